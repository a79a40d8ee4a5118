/*
 * Interface with no methods; it declares nothing to call.
 */
package ph.com.mellavo.serenipi.interfaces.api;

public interface ApiInterface {
}
