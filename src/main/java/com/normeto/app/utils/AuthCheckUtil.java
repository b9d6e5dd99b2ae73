/*
 * Sends the server's auth check request on behalf of an activity and calls back only when it
 * succeeds. The request body is built inside the provider from RequestParamsUtils.authCheck and
 * wrapped by BaseRequestParams.hashMapParam. The listener has no failure method, so callers hear
 * nothing from this class when the check fails.
 */
package com.normeto.app.utils;

import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AuthCheckUtil {
    public static void authCheck(BaseActivity activity, AuthCheckListener authCheckListener) {
        RequestUtil.request(activity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.authCheck());
                        return ApiUtils.getApiService().authCheck(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {
                        // The result body is not read; success alone triggers the callback.
                        authCheckListener.success();
                    }
                });
    }

    public interface AuthCheckListener {
        void success();
    }
}
