/*
 * A single callback object serving several interfaces. It supplies one StreamExtractor per
 * extractor request and logs any received Throwable at error level under the tag "d". It also
 * tells each listener it was cleared and provides the observable from
 * MySeaWayApi.entInfoObservable.
 */
package app.observable;

import analytics.EventTarget;

import android.util.Log;

import callbacks.Receiver;

import com.normeto.app.utils.RequestUtil;
import com.normeto.app.web.MySeaWayApi;

import events.ListenerList;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import io.reactivex.functions.Consumer;

import handlers.ErrorCallback;

import jobs.JobGate;

import io.reactivex.Observable;

import streams.StreamExtractor;

public final class DisconnectLogger implements Receiver, RequestUtil.ObservableProvider, ListenerList.Event, ExtractorsFactory, ErrorCallback, Consumer {
    // The argument is not used.
    public DisconnectLogger(int kind) {
    }

    @Override
    public final Extractor[] createExtractors() {
        // A new array and extractor are built on each call, so callers never share instances.
        return new Extractor[]{new StreamExtractor()};
    }

    @Override
    public final void accept(Object value) {
        // The cast throws ClassCastException if accept is given a value that is not a Throwable.
        Throwable error = (Throwable) value;
        int gateState = JobGate.state;
        Log.e("d", "Disconnect error", error);
    }

    /**
     * Each listener passed in must be an EventTarget, or the cast fails.
     */
    @Override
    public final void invoke(Object listener) {
        ((EventTarget) listener).onClear();
    }

    @Override
    public final Observable getObservable() {
        return MySeaWayApi.entInfoObservable();
    }
}
