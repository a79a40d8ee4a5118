/*
 * Receives the stages of an API request, each tagged with its ApiAction: start, success with data,
 * or failure with a Throwable.
 */
package ph.com.mellavo.serenipi.interfaces.api;

import ph.com.mellavo.serenipi.dto.api.ApiAction;

public interface IOnApiRequestListener {

    void onApiRequestSuccess(ApiAction apiAction, Object data);

    void onApiRequestFailed(ApiAction apiAction, Throwable throwable);

    void onApiRequestStart(ApiAction apiAction);

}
