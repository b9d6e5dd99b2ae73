/*
 * Wraps every API call in one flow: the caller's Observable is subscribed on the IO scheduler and
 * observed on the main thread. An optional waiting dialog is shown before the call and hidden in
 * both the result branch and the error branch. The result's code picks the outcome: onSuccess,
 * opening the empty-hint screen, or fail, which prefers the failure listener and falls back to a
 * toast.
 */
package com.normeto.app.utils;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs one API call: the provider's request goes out on the IO scheduler and its result comes back
 * on the main thread. Code "200" goes to onSuccess; "401" (no valid login) opens EmptyHintActivity
 * with the server's message; any other code, or a failed transport, goes to onFailure when one is
 * given and is shown as a toast otherwise.
 */
public class RequestUtil {

    public static final String CODE_SUCCESS = "200";
    public static final String CODE_NOT_LOGGED_IN = "401";

    /** T is the type of customData that the success listener reads. */
    public interface ObservableProvider<T> {
        /**
         * This is called synchronously on the caller's thread; only the subscription moves to the
         * IO scheduler.
         */
        Observable<? extends BaseResult<?>> getObservable();
    }

    public interface OnSuccessListener<T> {
        void onSuccess(BaseResult<? extends T> result);
    }

    public interface OnFailureListener {
        void onFailure(String message);
    }

    /**
     * Passing a null onFailure means every failure ends up as a toast.
     */
    public static <T> void request(BaseActivity activity, boolean showLoading, boolean cancelable,
                                   ObservableProvider<T> provider, OnSuccessListener<T> onSuccess) {
        request(activity, showLoading, cancelable, provider, onSuccess, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> void request(BaseActivity activity, boolean showLoading, boolean cancelable,
                                   ObservableProvider<T> provider, OnSuccessListener<T> onSuccess,
                                   OnFailureListener onFailure) {
        // The dialog is opened before subscribing, and each of the two callbacks below closes it
        // again.
        if (showLoading) activity.showWaitingDialog(cancelable);
        provider.getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (showLoading) activity.hideWaitingDialog();
                    if (CODE_SUCCESS.equals(result.code)) {
                        // The cast is unchecked, so a provider whose customData isn't a T fails
                        // with ClassCastException only when the listener reads it.
                        onSuccess.onSuccess((BaseResult<? extends T>) result);
                    } else if (CODE_NOT_LOGGED_IN.equals(result.code)) {
                        // Because the activity is named by a string, renaming it is not caught by
                        // the compiler; the name must match a declared activity.
                        Intent intent = new Intent()
                                .setClassName(activity, "com.normeto.app.activity.EmptyHintActivity");
                        intent.putExtra("message", result.message);
                        activity.startActivity(intent);
                    } else {
                        fail(onFailure, result.message);
                    }
                }, error -> {
                    if (showLoading) activity.hideWaitingDialog();
                    // A throwable without a message falls back to toString, which at least gives
                    // its class name.
                    fail(onFailure, error.getMessage() != null ? error.getMessage() : error.toString());
                });
    }

    /**
     * A given listener replaces the toast entirely, so an empty listener makes failures silent.
     */
    private static void fail(OnFailureListener onFailure, String message) {
        if (onFailure != null) {
            onFailure.onFailure(message);
        } else {
            ToastUtils.showShort(message);
        }
    }

    /** The click that RequestUtil hands views: it has no action of its own. */
    public static void onViewClick(View view) {
    }
}
