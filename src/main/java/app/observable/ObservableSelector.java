/*
 * A multi-purpose callback whose kind, fixed at construction, picks which request observable
 * getObservable returns. Its other methods ignore kind: they supply a ConfiguredExtractor or a new
 * Item, send onChange to listeners, and test a Boolean value by returning it unchanged.
 */
package app.observable;

import analytics.EventTarget;

import callbacks.Factory;

import com.normeto.app.fragment.MainMeFragment;
import com.normeto.app.purchase.activity.TypeSendSelectActivity;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.web.MyApi;

import containers.ConfiguredExtractor;

import events.ListenerList;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import io.reactivex.functions.Predicate;

import inject.Provider;

import jobs.JobGate;

import io.reactivex.Observable;

import support.Item;

public final class ObservableSelector implements Factory, Provider, RequestUtil.ObservableProvider, ListenerList.Event, ExtractorsFactory, Predicate {

    public final int kind;

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new ConfiguredExtractor(0, null)};
    }

    @Override
    public final boolean test(Object value) {
        Boolean bool = (Boolean) value;
        int gateState = JobGate.state;
        // Auto-unboxing throws NullPointerException for a null value, and the cast fails for a
        // non-Boolean.
        return bool;
    }

    public ObservableSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object listener) {
        ((EventTarget) listener).onChange();
    }

    @Override
    public final Object get() {
        return new Item();
    }

    @Override
    public final Observable getObservable() {
        int kind = this.kind;
        // Kind 2 selects the fragment's fetch and kind 3 the purchase-tags request. Every other
        // kind, such as 0 or 1, falls through to MyApi.
        if (kind == 2) {
            return MainMeFragment.fetchEntInfo();
        }
        if (kind == 3) {
            return TypeSendSelectActivity.createPurchaseTagsRequest();
        }
        return MyApi.getEntInfoObservable();
    }
}
