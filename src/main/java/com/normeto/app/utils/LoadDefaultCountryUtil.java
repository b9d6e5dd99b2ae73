/*
 * Fetches the default country for the current language and passes its id to a LoadListener. The
 * body is built from LanguageInfo.getLanguageId when RequestUtil asks for the observable, and the
 * listener fires only on a successful result with non-null data.
 */
package com.normeto.app.utils;

import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.CountryBean;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;


import io.reactivex.Observable;

import okhttp3.RequestBody;

public class LoadDefaultCountryUtil {

    public interface LoadListener{
            /**
             * Receives the country's id; there is no failure callback.
             */
            void success(String id);
    }
        /**
         * 加载默认国家
         */
        public static void  defaultCountry(BaseActivity activity, LoadListener listener) {
            RequestUtil.request(activity, false, false, new RequestUtil.ObservableProvider<CountryBean>() {
                @Override
                public Observable<? extends BaseResult<? extends CountryBean>> getObservable() {
                    // 发送请求
                    String languageId = LanguageInfo.getLanguageId();
                    String params = RequestParamsUtils.defaultCountry(languageId);
                    RequestBody body = BaseRequestParams.hashMapParam(params);
                    return ApiUtils.getApiService().defaultCountry(body);
                }
            }, new RequestUtil.OnSuccessListener<CountryBean>() {
                @Override
                public void onSuccess(BaseResult<? extends CountryBean> result) {
                    CountryBean data=result.customData;
                    // Missing customData skips the callback entirely; the listener itself is
                    // called without a null check, so it must be non-null.
                    if(data!=null){
                        listener.success(data.getId());
                    }
                }
            });
        }
}
