/*
 * Groups several single-method callbacks in one class, with the int type choosing behaviour only
 * in getObservable. For type 0 it returns the company-info request from VerResultsActivity, and
 * for any other value the MainMeFragment request. getInterceptors builds a new ApiInterceptor on
 * each call. test accepts a StompMessage whose status equals "CONNECTED".
 */
package com.normeto.app.authentication.activity;

import com.normeto.app.fragment.MainMeFragment;
import com.normeto.app.utils.RequestUtil;
import com.paypal.pyplcheckout.utils.DialogMaker;
import com.paypal.pyplcheckout.utils.DialogPresets;

import interceptors.ApiInterceptor;

import io.reactivex.Observable;

import io.reactivex.functions.Predicate;

import ua.naiksoftware.stomp.dto.StompMessage;

import interception.Interceptor;
import interception.InterceptorProvider;

public final class SwitchableObservableProvider implements RequestUtil.ObservableProvider, InterceptorProvider, DialogMaker.NegativeClickListener, Predicate {
    public final int type;

    public SwitchableObservableProvider(int i10) {
        this.type = i10;
    }

    @Override // interception.InterceptorProvider
    public final Interceptor[] getInterceptors() {
        return new Interceptor[]{new ApiInterceptor()};
    }

    @Override
    public final Observable getObservable() {
        switch (this.type) {
            case 0:
                return VerResultsActivity.getCompanyObservable();
            default:
                return MainMeFragment.fetchEntInfoOnClick();
        }
    }

    @Override // com.paypal.pyplcheckout.utils.DialogMaker.NegativeClickListener
    public final void onNegativeClick(DialogMaker dialog) {
        DialogPresets.b(dialog);
    }

    @Override // gating.JobGate
    public final boolean test(Object obj) {
        // The cast throws ClassCastException for anything other than a StompMessage, and a null
        // status throws NullPointerException on the equals call.
        StompMessage it = (StompMessage) obj;
        return it.status.equals("CONNECTED");
    }
}
