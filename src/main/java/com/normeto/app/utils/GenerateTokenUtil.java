/*
 * Requests a fresh token for the stored user id, saves the returned user id and authorization
 * through LoginInfoUtil, then notifies the caller. The request body is built inside the provider,
 * so it uses the uid stored at the moment RequestUtil asks for the observable.
 */
package com.normeto.app.utils;

import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LoginBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;


import io.reactivex.Observable;

import okhttp3.RequestBody;

public class GenerateTokenUtil {

    /**
     * Has a single callback and no failure method, so this class reports nothing to the caller
     * when the request fails.
     */
    public interface GenerateTokenListener{
        /**
         * 成功
         */
        void success();
    }
    /**
     * 重置token
     */
    public static void generateToken(BaseActivity activity, GenerateTokenListener tokenListener) {
        RequestUtil.request(activity, false, false, new RequestUtil.ObservableProvider<LoginBean>() {
            @Override
            public Observable<? extends BaseResult<? extends LoginBean>> getObservable() {
                // 发送请求
                String uid = LoginInfoUtil.getUid();
                String params = RequestParamsUtils.generateToken(uid);
                RequestBody body = BaseRequestParams.hashMapParam(params);
                return ApiUtils.getApiService().generateToken(body);
            }
        }, new RequestUtil.OnSuccessListener<LoginBean>() {
            @Override
            public void onSuccess(BaseResult<? extends LoginBean> LoginBean) {
                LoginBean data = LoginBean.customData;
                // Saving comes before success(), so the listener already sees the new
                // authorization; the listener is called without a null check and must be supplied.
                LoginInfoUtil.saveLoginInfo(data.getUserId(), data.getAuthorization());
                tokenListener.success();
            }
        });
    }
}
