/*
 * Connects Retrofit and RxJava calls to an IOnApiRequestListener. Error bodies are parsed into a
 * class the caller chooses. Observables are run and each success or error is passed to the
 * listener, tagged with an ApiAction.
 */
package ph.com.mellavo.serenipi.dto.api;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;

import ph.com.mellavo.serenipi.interfaces.api.ApiInterface;
import ph.com.mellavo.serenipi.interfaces.api.IOnApiRequestListener;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiRequestHelper {

    private IOnApiRequestListener onApiRequestListener;
    private ApiInterface apiInterface;
    private Retrofit retrofit;

    /**
     * Deserializes raw JSON into errorClass with a new Gson on each call. The cast is unchecked,
     * so if T does not match errorClass, the failure shows up only where the caller assigns the
     * result.
     */
    public <T> T parseError(Class errorClass, String json) {
        return (T) new Gson().fromJson(json, errorClass);
    }

    /**
     * Reads the error body with the converter Retrofit has registered for errorClass. This needs
     * the three-argument constructor, because the one-argument constructor leaves retrofit null.
     * If conversion throws an IOException, it logs and returns null.
     */
    public <T> T parseError(Class errorClass, Response<?> response) {

        Converter converter = retrofit.responseBodyConverter(errorClass, new Annotation[0]);
        T error = null;
        try {
            error = (T) converter.convert(response.errorBody());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("err", "error in mapping ---> " + e.getMessage());
        }
        return error;

    }

    public ApiRequestHelper(IOnApiRequestListener onApiRequestListener) {
        this.onApiRequestListener = onApiRequestListener;
    }

    public ApiRequestHelper (IOnApiRequestListener onApiRequestListener, Retrofit retrofit, ApiInterface api){
        this.onApiRequestListener = onApiRequestListener;
        this.retrofit = retrofit;
        this.apiInterface = api;
    }

    /**
     * Work is subscribed on the IO scheduler and results are delivered on the Android main thread,
     * so listener callbacks can touch views; completion only logs.
     */
    private void handleObservableResult(final ApiAction apiAction, Observable observable) {

        observable

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(

                        result_success -> onApiRequestListener.onApiRequestSuccess(apiAction, result_success),

                        result_error -> onApiRequestListener.onApiRequestFailed(apiAction, (Throwable) result_error),

                        () -> {
                            Log.d("api", "api request completed --> " + apiAction);
                        }

                );

    }

}
