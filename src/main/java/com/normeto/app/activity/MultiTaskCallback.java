package com.normeto.app.activity;

import com.normeto.app.jobrecruitment.activity.JobSearchActivity;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.web.MySeaWayApi;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import io.reactivex.subjects.PublishSubject;

/**
 * Shared forwarder for unrelated listener interfaces. Each method casts target to the one type it
 * expects, so an instance is valid only for the interface its creator registered it under.
 */
public final class MultiTaskCallback
        implements RequestUtil.ObservableProvider, RequestUtil.OnSuccessListener, Consumer {

    // Not read: each role has one target type.
    public final int kind;

    public final Object target;

    public MultiTaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Target must be a PublishSubject; each accepted value is passed on to it.
     */
    @Override
    public void accept(Object uri) {
        ((PublishSubject) target).onNext(uri);
    }

    @Override
    public Observable getObservable() {
        // Target must be a JobSearchActivity.
        return JobSearchActivity.createJobContentRequest((JobSearchActivity) target);
    }

    @Override
    public void onSuccess(BaseResult response) {
        // Target must be a String, passed on with the response.
        MySeaWayApi.handleMineResult((String) target, response);
    }

}
