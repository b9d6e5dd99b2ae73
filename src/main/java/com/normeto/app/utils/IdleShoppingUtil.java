/*
 * Wraps two cart requests made through RequestUtil, each building its body from the stored uid and
 * the fixed type 4. getShoppingCount hands the count to an optional DataListener.
 * updateInKindShoppingCart sends an item's checkout flag and quantity and reports success with the
 * result code.
 */
package com.normeto.app.utils;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;


import io.reactivex.Observable;

import okhttp3.RequestBody;

public class IdleShoppingUtil {

        /**
         * 获取购物车数量
         */
        public static void getShoppingCount(BaseActivity activity,DataListener dataListener) {
        RequestUtil.request(activity, false, false, new RequestUtil.ObservableProvider<Integer>() {
            @Override
            public Observable<? extends BaseResult<? extends Integer>> getObservable() {
                // 发送请求
                String uid = LoginInfoUtil.getUid();
                int type = 4;
                String params = RequestParamsUtils.selectMyInKindCartNum(uid,type);
                RequestBody body = BaseRequestParams.hashMapParam(params);
                return ApiUtils.getApiService().selectMyInKindCartNum(body);
            }
        }, new RequestUtil.OnSuccessListener<Integer>() {
            @Override
            public void onSuccess(BaseResult<? extends Integer> result) {
                // A null count returns here without calling the listener, so callers get no update
                // rather than a null.
                Integer shoppingCount= result.customData;
                if (shoppingCount == null) {
                    return;
                }

                if(dataListener!=null){
                    dataListener.resultData(shoppingCount);
                }

            }
        });
    }

        /**
         * 更新购物车
         * @param quantity 重新选购数量
         */
        public static void updateInKindShoppingCart(BaseActivity activity ,String id,Number isCheckout,Number quantity,DataListener listener) {
            // id, isCheckout and quantity are passed unchanged to RequestParamsUtils, and the uid
            // is read only when RequestUtil asks for the observable.
            RequestUtil.request(activity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public Observable<? extends BaseResult<? extends Object>> getObservable() {
                    // 发送请求
                    String uid = LoginInfoUtil.getUid();
                    int type = 4;
                    String params = RequestParamsUtils.updateInKindShoppingCart(uid,type ,id, isCheckout,  quantity );
                    RequestBody body = BaseRequestParams.hashMapParam(params);
                    return ApiUtils.getApiService().updateInKindShoppingCart(body);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<? extends Object> result) {
                    // Only the exact string "200" counts as success; any other code shows the
                    // server message as a short toast and skips the listener.
                    if(!result.code.equals("200")){
                        ToastUtils.showShort(result.message);
                    }else{
                        if(listener!=null){
                            // The listener receives the code string, which on this branch is
                            // always "200".
                            listener.resultData(result.code);
                        }
                    }
                }
            });
        }
}
