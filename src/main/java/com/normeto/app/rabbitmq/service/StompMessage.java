package com.normeto.app.rabbitmq.service;

import af.f_2;

import ah.j_2;

import android.annotation.SuppressLint;
import android.util.Log;

import com.normeto.app.IndexedPredicate;
import com.normeto.app.activity.IndexedConsumer;
import com.normeto.app.activity.MultiTaskCallback;
import com.normeto.app.authentication.activity.IndexedCondition;
import com.normeto.app.fragment.ActionDispatcher;
import com.normeto.app.jobrecruitment.fragment.IndexedAction;
import com.normeto.app.jobrecruitment.fragment.PathFilter;
import com.normeto.app.rabbitmq.model.MqConfigBean;
import com.seldenex.android.module_library.util.Base64Util;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import mg.h_2;
import mg.i_2;
import mg.k_2;

import si.w_2;

import tk.a_2;
import tk.b_2;
import tk.d_2;

import vk.e_2;

import wg.g_2;

import xg.c_2;
import xg.l_2;
import xg.n_2;
import xg.o_2;

/**
 * Opens one STOMP connection to the configured broker and subscribes to the current user's queue.
 * Incoming frames are only base64-decoded and logged.
 */
public class StompMessage {
    String TAG = StompMessage.class.getName();
    private d_2 mStompClient;

    @SuppressLint("CheckResult")
    public StompMessage(MqConfigBean mqConfigBean) {
        // A port of exactly "443" connects to the host with no path. Any other value connects to
        // port 15674 with path /ws, so the configured port is never used as such. A null port
        // throws here.
        if (mqConfigBean.getMqPort().equals("443")) {
            if (b_2.OKHTTP == b_2.JWS) {
                mStompClient = new d_2(new e_2("ws://" + mqConfigBean.getMqIp() + ":443"));
            } else {
                mStompClient = new d_2(new vk.d_2("ws://" + mqConfigBean.getMqIp() + ":443", new w_2()));
            }
        } else {
            if (b_2.OKHTTP == b_2.JWS) {
                mStompClient = new d_2(new e_2("ws://" + mqConfigBean.getMqIp() + ":15674/ws"));
            } else {
                mStompClient = new d_2(new vk.d_2("ws://" + mqConfigBean.getMqIp() + ":15674/ws", new w_2()));
            }
        }

        mStompClient.j.e = 1000;
        mStompClient.j.d = 1000;

        // 监听连接生命周期事件
        mg.a_2 strategy = mg.a_2.BUFFER;
        mg.d_2 lifecycle = mStompClient.i.c(strategy);
        k_2 subscribeScheduler = ih.a_2.a;
        if (subscribeScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        o_2 lifecycleSubscribed = new o_2<>(lifecycle, subscribeScheduler);
        ng.b_2 observeScheduler = ng.a_2.a;
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = mg.d_2.a;
        f_2.K(bufferSize, "bufferSize");
        mg.d_2 lifecycleObserved = new xg.f_2<>(lifecycleSubscribed, observeScheduler, bufferSize);
        IndexedConsumer lifecycleConsumer = new IndexedConsumer(14, this);
        xg.e_2 onSubscribe = xg.e_2.INSTANCE;
        if (onSubscribe == null) {
            throw new NullPointerException("onSubscribe is null");
        }
        lifecycleObserved.c(new dh.a_2<>(lifecycleConsumer, onSubscribe));

        // These headers are also appended to the SUBSCRIBE frame and passed to the connect
        // handler, so login, passcode and x-expires go out with both. x-expires is getExpTtl() as
        // a decimal string.
        ArrayList<uk.b_2> headers = new ArrayList<>();
        headers.add(new uk.b_2("login", mqConfigBean.getMqUsername()));
        headers.add(new uk.b_2("passcode", mqConfigBean.getMqPassword()));
        headers.add(new uk.b_2("x-expires", String.valueOf(mqConfigBean.getExpTtl())));

        // 订阅当前用户的队列
        d_2 topicClient = this.mStompClient;
        // Each user has its own queue. For example, uid 42 gives "/queue/CA-Users-42".
        String path = "/queue/CA-Users-" + LoginInfoUtil.getUid();
        mg.d_2 topic;
        if (path == null) {
            IllegalArgumentException error = new IllegalArgumentException("Topic path cannot be null");
            tg.a_2.e_2 errorSupplier = new tg.a_2.e_2<>(error);
            topic = new c_2<>(errorSupplier);
        } else {
            // One shared stream is cached per path. A later subscription to the same path reuses
            // it and builds no new frame.
            ConcurrentHashMap<String, mg.d_2<uk.c_2>> streams = topicClient.e;
            if (!streams.containsKey(path)) {
                String subscriptionId = UUID.randomUUID().toString();
                if (topicClient.b == null) {
                    topicClient.b = new ConcurrentHashMap<>();
                }
                mg.b_2 subscribeSend;
                // b maps each path to its subscription id. A path already present only logs, and
                // no second SUBSCRIBE frame is built.
                if (topicClient.b.containsKey(path)) {
                    Log.d("d", "Attempted to subscribe to already-subscribed path!");
                    subscribeSend = wg.c_2.a;
                } else {
                    // The same random UUID is stored here and sent as the frame's "id" header.
                    topicClient.b.put(path, subscriptionId);
                    ArrayList subscribeHeaders = new ArrayList<>();
                    subscribeHeaders.add(new uk.b_2("id", subscriptionId));
                    subscribeHeaders.add(new uk.b_2("destination", path));
                    // The order is id, destination and ack, followed by the connection headers.
                    subscribeHeaders.add(new uk.b_2("ack", "auto"));
                    subscribeHeaders.addAll(headers);
                    subscribeSend = topicClient.c(new uk.c_2("SUBSCRIBE", null, subscribeHeaders));
                }
                jh.b_2 messages = topicClient.b();
                PathFilter pathFilter = new PathFilter(topicClient, path);
                mg.d_2 filtered = new ah.f_2<>(messages, pathFilter).c(strategy);
                f_2.K(bufferSize, "bufferSize");
                AtomicReference reference = new AtomicReference<>();
                xg.k_2.a_2 publishSubscriber = new xg.k_2.a_2<>(reference, bufferSize);
                xg.k_2 published = new xg.k_2<>(publishSubscriber, filtered, reference, bufferSize);
                n_2 shared = new n_2<>(new l_2<>(published.b, published.d));
                zg.a_2 stream = new zg.a_2<>(subscribeSend, shared);
                IndexedAction cleanup = new IndexedAction(1, topicClient, path);
                streams.put(path, new xg.b_2<>(stream, cleanup));
            }
            topic = streams.get(path);
        }
        o_2 topicSubscribed = new o_2<>(topic, subscribeScheduler);
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        f_2.K(bufferSize, "bufferSize");
        new xg.f_2<>(topicSubscribed, observeScheduler, bufferSize).c(new io.reactivex.subscribers.a_2<uk.c_2>() {
                    @Override
                    public void onNext(uk.c_2 topicMessage) {
                        // The body is base64-decoded and logged. Nothing else here consumes it.
                        String response = Base64Util.decodeData(topicMessage.c);
                        Log.d(TAG, "decodeResponse:" +  response);
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "Stomp connection onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. This method never resubscribes.
                        Log.d(TAG, "Stomp topic error", e);

                    }
                });

        // 建立连接，已连接时忽略
        d_2 connectClient = this.mStompClient;
        Log.d("d", "Connect");
        // Connects only when the stored state is not true. Otherwise the existing observers stay
        // as they are.
        Object state = connectClient.a().a.get();
        if ((Boolean) (!fh.e_2.isComplete(state) && !fh.e_2.isError(state) ? fh.e_2.getValue(state) : null)) {
            Log.d("d", "Already connected, ignore");
        } else {
            vk.b_2 provider = (vk.b_2) connectClient.a;
            h_2 providerEvents = provider.a;
            tk.c_2 eventHandler = new tk.c_2(connectClient, headers);
            vg.f_2 eventObserver = new vg.f_2<>(eventHandler);
            providerEvents.a(eventObserver);
            // The observer is kept on the client after it is attached to the provider events.
            connectClient.g = eventObserver;
            ActionDispatcher openAction = new ActionDispatcher(16, provider);
            wg.d_2 openCompletable = new wg.d_2(openAction);
            h_2 openObservable;
            if ((Object) openCompletable instanceof ug.b_2) {
                openObservable = ((ug.b_2) (Object) openCompletable).a();
            } else {
                openObservable = new g_2<>(openCompletable);
            }
            jh.b_2<String> rawMessages = provider.b;
            if (openObservable == null) {
                throw new NullPointerException("other is null");
            }
            i_2[] sources = {openObservable, rawMessages};
            // The open step and the provider's string stream are merged before parsing, filtering
            // and forwarding into the client's message subject.
            ah.b_2 merged = new ah.b_2<>(new ah.g_2<>(sources), bufferSize, fh.c_2.BOUNDARY);
            m.b_2 parser = new m.b_2(6);
            j_2 parsed = new j_2<>(merged, parser);
            a_2 config = connectClient.j;
            IndexedPredicate configFilter = new IndexedPredicate(16, config);
            ah.f_2 checked = new ah.f_2<>(parsed, configFilter);
            jh.b_2<uk.c_2> messageSubject = connectClient.b();
            MultiTaskCallback forwarder = new MultiTaskCallback(17, messageSubject);
            ah.c_2 forwarded = new ah.c_2<>(checked, forwarder);
            IndexedCondition condition = new IndexedCondition(4);
            h_2 filteredMessages = new ah.f_2<>(forwarded, condition);
            IndexedConsumer messageConsumer = new IndexedConsumer(19, connectClient);
            vg.f_2 messageObserver = new vg.f_2<>(messageConsumer);
            filteredMessages.a(messageObserver);
            // The message observer is stored on the client, just as the event observer is.
            connectClient.h = messageObserver;
        }
    }

    /**
     * Only OPENED, ERROR and CLOSED are logged. Any other event type does nothing. ERROR passes
     * event.b as the throwable.
     */
    private void logEvent(uk.a_2 event) throws Exception {
        switch (event.a) {
            case OPENED:
                Log.d(TAG, "milo debug stomp connection opened");
                break;
            case ERROR:
                Log.e(TAG, "milo debug stomp connection error is ", event.b);
                break;

            case CLOSED:
                Log.d(TAG, "milo debug stomp connection closed");
                break;
        }
    }

    /**
     * Rethrows whatever logEvent throws, unchanged and unwrapped.
     */
    public static void handleEvent(StompMessage activity, uk.a_2 event) {
        try {
            activity.logEvent(event);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 原样抛出受检异常，不做包装
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable propagates. The return type only
        // lets callers write "throw".
        throw (T) thrown;
    }
}
