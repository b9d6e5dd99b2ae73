/*
 * Holds a receiver and an argument so one object can act as a request-success listener, a
 * card-selection listener and an RxJava predicate, with each method casting both fields to the
 * types it needs. Only the method that matches how the instance was built can run. test needs a
 * StompClient and a String, onSuccess needs a JobRecruitFragment and a TabBean, and
 * onTaskCompleted needs a PayPalSnappingRecyclerView and a Context. Any other pairing throws
 * ClassCastException.
 */
package com.normeto.app.jobrecruitment.fragment;

import android.content.Context;

import com.normeto.app.activity.IdleSoldBoughtActivity;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.model.BaseResult;
import com.paypal.pyplcheckout.home.view.customviews.CardUiModel;
import com.paypal.pyplcheckout.home.view.customviews.PayPalSnappingRecyclerView;
import com.paypal.pyplcheckout.interfaces.SelectedListener;

import io.reactivex.functions.Predicate;

// One callback object shared by several call sites; each interface method forwards to its own target.
public final class ForwardingCallback implements RequestUtil.OnSuccessListener, SelectedListener, Predicate {
    public final Object receiver;
    public final Object argument;

    /**
     * Accepts a STOMP message only when its "destination" lookup is non-null and equals the stored
     * string exactly; a message without one is rejected.
     */
    @Override
    public final boolean test(Object obj) {
        ua.naiksoftware.stomp.StompClient owner = (ua.naiksoftware.stomp.StompClient) this.receiver;
        String str = (String) this.argument;
        ua.naiksoftware.stomp.dto.StompMessage node = (ua.naiksoftware.stomp.dto.StompMessage) obj;
        owner.f.getClass();
        String destination = node.b("destination");
        if (destination != null) {
            return str.equals(destination);
        }
        return false;
    }


    public ForwardingCallback(Object obj, Object obj2) {
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void onSuccess(BaseResult baseResult) {
        JobRecruitFragment.onTabTwoResult((JobRecruitFragment) this.receiver, (IdleSoldBoughtActivity.TabBean) this.argument, baseResult);
    }

    @Override
    public final void onTaskCompleted(CardUiModel cardUiModel) {
        PayPalSnappingRecyclerView.h((PayPalSnappingRecyclerView) this.receiver, (Context) this.argument, cardUiModel);
    }
}
