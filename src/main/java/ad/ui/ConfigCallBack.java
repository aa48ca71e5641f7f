/*
 * Base callback for config requests. Both paths only write to the debug log under the
 * ConfigCallBack tag: the response's string form on success, the error message on failure.
 */
package ad.ui;

import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

/**
 * Logs each answer and error; subclasses call super and handle them.
 */
public class ConfigCallBack<T> extends SimpleCallBack<T> {
    private static final String TAG = "ConfigCallBack";

    @Override
    public void onSuccess(T response) {
        AppLogger.log(TAG, "onSuccess " + response);
    }

    @Override
    public void onError(ApiException e) {
        AppLogger.log(TAG, "onError " + e.getMessage());
    }
}
