/*
 * Labels API requests in listener callbacks; it declares no constants, so only null fits.
 */
package ph.com.mellavo.serenipi.dto.api;

public enum ApiAction {

    ;
}
