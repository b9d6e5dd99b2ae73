/*
 * Works as a small tagged callback: the action field picks what run() does with the untyped target
 * and payload, and onSuccess() passes a request result on to the fragment's tab handler. In run(),
 * action 1 clears a path's subscription entries on a StompClient and sends an UNSUBSCRIBE frame
 * with the stored id; any other value pushes a LifecycleEvent into the client's lifecycle subject.
 */
package com.normeto.app.jobrecruitment.fragment;

import android.util.Log;

import com.normeto.app.activity.IdleSoldBoughtActivity;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.model.BaseResult;

import java.util.Collections;

import io.reactivex.functions.Action;

import ua.naiksoftware.stomp.StompClient;

import io.reactivex.internal.observers.EmptyCompletableObserver;

import io.reactivex.internal.operators.completable.CompletableOnErrorComplete;

public final class SubscriptionActionRunnable implements RequestUtil.OnSuccessListener, Action {
    public final int action;
    public final Object target;
    public final Object payload;

    // action 1 unsubscribes from a path; any other value publishes the open lifecycle event
    @Override
    public void run() {
        switch (action) {
            case 1: {
                final StompClient webSocket = (StompClient) target;
                final String path = (String) payload;
                webSocket.subscribedPaths.remove(path);
                // The id is read before the entry is removed on the next line, so the stored id is
                // still there to put in the frame's id header.
                final String conid = webSocket.topicIds.get(path);
                webSocket.topicIds.remove(path);

                Log.d("d", "Unsubscribe path: " + path + " id: " + conid);

                // The frame carries only an id header and no body, so the id read above is the
                // only thing that tells the server which subscription to drop.
                final io.reactivex.Completable obs = webSocket.send(
                        new ua.naiksoftware.stomp.dto.StompMessage(
                                "UNSUBSCRIBE",
                                null,
                                Collections.singletonList(new ua.naiksoftware.stomp.dto.StompHeader(
                                        "id",
                                        conid)))
                );
                // The send Completable does nothing until it is subscribed.
                // CompletableOnErrorComplete turns a send failure into plain completion, so an
                // unsubscribe over a dropped connection raises no error.
                new CompletableOnErrorComplete(obs).subscribe(new EmptyCompletableObserver());
            }
            break;
            default: {
                final StompClient webSocket = (StompClient) target;
                final ua.naiksoftware.stomp.dto.LifecycleEvent event = (ua.naiksoftware.stomp.dto.LifecycleEvent) payload;
                Log.d("d", "Publish open");
                // Observers subscribed to lifecycleSubject receive this event.
                webSocket.lifecycleSubject.onNext(event);
            }
            break;
        }
    }

    public SubscriptionActionRunnable(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onSuccess(BaseResult baseResult) {
        // Ignores action: target must be a JobRecruitFragment and payload a TabBean, so an
        // instance built for run() fails these casts with ClassCastException.
        JobRecruitFragment.handleTabResult((JobRecruitFragment) target, (IdleSoldBoughtActivity.TabBean) payload, baseResult);
    }
}
