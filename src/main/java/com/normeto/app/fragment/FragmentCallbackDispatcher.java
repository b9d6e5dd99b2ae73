/*
 * Serves three unrelated callbacks with the same two untyped fields, whose real classes depend on
 * which interface method is invoked. As a request builder and success listener, it passes both
 * fields to static fragment helpers. As a write-error listener, it treats them as a lock and a
 * thread factory and hands the failed connection and exception to a new thread.
 */
package com.normeto.app.fragment;

import cn.jzvd.h_2;

import com.normeto.app.activity.IdleSoldBoughtActivity;
import com.normeto.app.jobrecruitment.fragment.JobBrecruitmentFragment;
import com.normeto.app.model.IdleSoldBoughtBean;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.model.BaseResult;

import java.io.IOException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.Lock;

import com.rabbitmq.client.impl.ErrorOnWriteListener;

/**
 * 通用回调分发器——两个字段的含义随所实现的接口而定
 */
public final class FragmentCallbackDispatcher implements RequestUtil.ObservableProvider, RequestUtil.OnSuccessListener,
        ErrorOnWriteListener {

    public final Object fragment;
    public final Object data;

    public FragmentCallbackDispatcher(Object fragment, Object data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void b(com.rabbitmq.client.impl.AMQConnection call, IOException e) throws IOException {
        // 此回调中两个字段分别为锁和线程工厂
        Lock lock = (Lock) fragment;
        ThreadFactory threadFactory = (ThreadFactory) data;
        // 仅读取静态字段，未使用
        af.d_2 shared = af.g_2.s;
        // tryLock does not wait, so if another thread holds the lock no thread is started for this
        // failure, though the exception is still rethrown.
        if (lock.tryLock()) {
            try {
                Thread thread = threadFactory.newThread(new h_2(2, call, e));
                thread.setName("RabbitMQ Error On Write Thread");
                thread.start();
            } finally {
                // The lock covers only creating and starting the thread, not the work that thread
                // goes on to do.
                lock.unlock();
            }
        }

        // Reached whether or not a thread was started, so the caller always sees the original
        // write failure.
        throw e;
    }

    // RequestUtil.ObservableProvider
    @Override
    public final io.reactivex.Observable getObservable() {
        return IdleSoldBoughtFragment.buildExtendReceiptCall((IdleSoldBoughtFragment) fragment,
                (IdleSoldBoughtBean.ResultListDTO) data);
    }

    // RequestUtil.OnSuccessListener
    @Override
    public final void onSuccess(BaseResult result) {
        JobBrecruitmentFragment.handleTabTwoResult((JobBrecruitmentFragment) fragment, (IdleSoldBoughtActivity.TabBean) data, result);
    }
}
