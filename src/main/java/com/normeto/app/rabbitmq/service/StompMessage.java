/*
 * Opens a STOMP-over-WebSocket connection to the configured broker entirely inside the
 * constructor, and logs what arrives. The constructor picks the endpoint from the port, sets two
 * values on the client's HeartBeatTask, and subscribes to lifecycle events. It then builds and
 * caches a stream for the current user's queue, subscribes to it, and connects unless the client
 * already reports being connected. One header list with login, passcode and x-expires is built
 * once and reused for both the SUBSCRIBE frame and the connect step. The static handleEvent and
 * the private logEvent turn a LifecycleEvent into a log line.
 */
package com.normeto.app.rabbitmq.service;

import af.f_2;

import io.reactivex.internal.operators.observable.ObservableMap;

import android.annotation.SuppressLint;
import android.util.Log;

import com.normeto.app.TaggedHeartbeatListener;
import com.normeto.app.activity.TaggedDispatcher;
import com.normeto.app.activity.MultiTaskCallback;
import com.normeto.app.authentication.activity.SwitchableObservableProvider;
import com.normeto.app.fragment.ActionDispatcher;
import com.normeto.app.jobrecruitment.fragment.SubscriptionActionRunnable;
import com.normeto.app.jobrecruitment.fragment.ForwardingCallback;
import com.normeto.app.rabbitmq.model.MqConfigBean;
import com.seldenex.android.module_library.util.Base64Util;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import okhttp3.OkHttpClient;

import ua.naiksoftware.stomp.HeartBeatTask;
import ua.naiksoftware.stomp.Stomp.ConnectionProvider;
import ua.naiksoftware.stomp.StompClient;

import ua.naiksoftware.stomp.provider.WebSocketsConnectionProvider;

import io.reactivex.internal.operators.completable.CompletableToObservable;

import io.reactivex.internal.operators.flowable.FlowableError;
import xg.l_2;
import io.reactivex.internal.operators.flowable.FlowableRefCount;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;

public class StompMessage {
    /**
     * Instance field, so each StompMessage carries its own copy; the topic subscriber and logEvent
     * use it as the log tag.
     */
    String TAG = StompMessage.class.getName();
    /**
     * Assigned once in the constructor; every later step reads it back through a local variable.
     */
    private StompClient mStompClient;

    @SuppressLint("CheckResult")
    public StompMessage(MqConfigBean mqConfigBean) {
        if (mqConfigBean.getMqPort().equals("443")) {
            if (ConnectionProvider.OKHTTP == ConnectionProvider.JWS) {
                mStompClient = new StompClient(new WebSocketsConnectionProvider("wss://" + mqConfigBean.getMqIp() + ":443"));
            } else {
                mStompClient = new StompClient(new ua.naiksoftware.stomp.provider.OkHttpConnectionProvider("wss://" + mqConfigBean.getMqIp() + ":443", new OkHttpClient()));
            }
        } else {
            if (ConnectionProvider.OKHTTP == ConnectionProvider.JWS) {
                mStompClient = new StompClient(new WebSocketsConnectionProvider("ws://" + mqConfigBean.getMqIp() + ":15674/ws"));
            } else {
                mStompClient = new StompClient(new ua.naiksoftware.stomp.provider.OkHttpConnectionProvider("ws://" + mqConfigBean.getMqIp() + ":15674/ws", new OkHttpClient()));
            }
        }

        // Both values are set before the connect step below, because that same HeartBeatTask
        // instance is later bound into the filter applied to incoming items.
        mStompClient.j.e = 1000;
        mStompClient.j.d = 1000;

        // 监听连接生命周期事件
        io.reactivex.BackpressureStrategy strategy = io.reactivex.BackpressureStrategy.BUFFER;
        // Lifecycle events become a Flowable with the BUFFER strategy, so bursts are queued rather
        // than dropped. The Flowable is subscribed on one scheduler and observed on the Android
        // HandlerScheduler.
        io.reactivex.Flowable lifecycle = mStompClient.i.c(strategy);
        Scheduler subscribeScheduler = ih.a_2.a;
        if (subscribeScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        FlowableSubscribeOn lifecycleSubscribed = new FlowableSubscribeOn<>(lifecycle, subscribeScheduler);
        io.reactivex.android.schedulers.HandlerScheduler observeScheduler = io.reactivex.android.schedulers.AndroidSchedulers.a;
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = io.reactivex.Flowable.a;
        f_2.K(bufferSize, "bufferSize");
        io.reactivex.Flowable lifecycleObserved = new io.reactivex.internal.operators.flowable.FlowableObserveOn<>(lifecycleSubscribed, observeScheduler, bufferSize);
        // Each observed event goes to a TaggedDispatcher built with this instance.
        TaggedDispatcher lifecycleConsumer = new TaggedDispatcher(14, this);
        io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax onSubscribe = io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE;
        if (onSubscribe == null) {
            throw new NullPointerException("onSubscribe is null");
        }
        // RequestMax asks upstream for an unbounded number of items at subscription, so no further
        // request calls are needed.
        lifecycleObserved.c(new dh.a_2<>(lifecycleConsumer, onSubscribe));

        // The list is built once and reused: it is appended to the SUBSCRIBE frame below and
        // passed to the handler of provider events during connect.
        ArrayList<ua.naiksoftware.stomp.dto.StompHeader> headers = new ArrayList<>();
        headers.add(new ua.naiksoftware.stomp.dto.StompHeader("login", mqConfigBean.getMqUsername()));
        headers.add(new ua.naiksoftware.stomp.dto.StompHeader("passcode", mqConfigBean.getMqPassword()));
        headers.add(new ua.naiksoftware.stomp.dto.StompHeader("x-expires", String.valueOf(mqConfigBean.getExpTtl())));

        // 订阅当前用户的队列
        StompClient topicClient = this.mStompClient;
        // The queue name uses the same CA-Users-<uid> form that ChatListUtil compares against to
        // find the current user's side of a message.
        String path = "/queue/CA-Users-" + LoginInfoUtil.getUid();
        io.reactivex.Flowable topic;
        if (path == null) {
            IllegalArgumentException error = new IllegalArgumentException("Topic path cannot be null");
            io.reactivex.internal.functions.Functions.e_2 errorSupplier = new io.reactivex.internal.functions.Functions.e_2<>(error);
            topic = new FlowableError<>(errorSupplier);
        } else {
            // Streams are cached per destination path; a path already present skips all
            // construction below and reuses the stored stream.
            ConcurrentHashMap<String, io.reactivex.Flowable<ua.naiksoftware.stomp.dto.StompMessage>> streams = topicClient.e;
            if (!streams.containsKey(path)) {
                String subscriptionId = UUID.randomUUID().toString();
                // The map from path to subscription id is created lazily on first use.
                if (topicClient.b == null) {
                    topicClient.b = new ConcurrentHashMap<>();
                }
                io.reactivex.Completable subscribeSend;
                // If the path already has a subscription id, no SUBSCRIBE frame is sent and an
                // empty Completable takes its place, but a new stream is still built and cached.
                if (topicClient.b.containsKey(path)) {
                    Log.d("d", "Attempted to subscribe to already-subscribed path!");
                    subscribeSend = io.reactivex.internal.operators.completable.CompletableEmpty.a;
                } else {
                    // The id is recorded before the frame is built, so a later attempt for this
                    // path takes the branch above.
                    topicClient.b.put(path, subscriptionId);
                    ArrayList subscribeHeaders = new ArrayList<>();
                    subscribeHeaders.add(new ua.naiksoftware.stomp.dto.StompHeader("id", subscriptionId));
                    subscribeHeaders.add(new ua.naiksoftware.stomp.dto.StompHeader("destination", path));
                    subscribeHeaders.add(new ua.naiksoftware.stomp.dto.StompHeader("ack", "auto"));
                    // The shared headers follow id, destination and ack=auto, so the frame also
                    // carries login, passcode and x-expires.
                    subscribeHeaders.addAll(headers);
                    subscribeSend = topicClient.c(new ua.naiksoftware.stomp.dto.StompMessage("SUBSCRIBE", null, subscribeHeaders));
                }
                io.reactivex.subjects.PublishSubject messages = topicClient.b();
                ForwardingCallback pathFilter = new ForwardingCallback(topicClient, path);
                // Only messages accepted by the ForwardingCallback for this client and path pass
                // from the client's message subject into the topic stream.
                io.reactivex.Flowable filtered = new io.reactivex.internal.operators.observable.ObservableFilter<>(messages, pathFilter).c(strategy);
                f_2.K(bufferSize, "bufferSize");
                AtomicReference reference = new AtomicReference<>();
                io.reactivex.internal.operators.flowable.FlowablePublish.a_2 publishSubscriber = new io.reactivex.internal.operators.flowable.FlowablePublish.a_2<>(reference, bufferSize);
                io.reactivex.internal.operators.flowable.FlowablePublish published = new io.reactivex.internal.operators.flowable.FlowablePublish<>(publishSubscriber, filtered, reference, bufferSize);
                // Publish plus ref-count lets several subscribers share one upstream subscription
                // to the filtered messages.
                FlowableRefCount shared = new FlowableRefCount<>(new l_2<>(published.b, published.d));
                // Subscribing runs the SUBSCRIBE Completable first, and the shared message stream
                // is subscribed only after it completes. An error there ends the stream before any
                // message arrives.
                io.reactivex.internal.operators.mixed.CompletableAndThenPublisher stream = new io.reactivex.internal.operators.mixed.CompletableAndThenPublisher<>(subscribeSend, shared);
                SubscriptionActionRunnable cleanup = new SubscriptionActionRunnable(1, topicClient, path);
                // The cached entry pairs the stream with a SubscriptionActionRunnable for this
                // client and path.
                streams.put(path, new xg.b_2<>(stream, cleanup));
            }
            topic = streams.get(path);
        }
        FlowableSubscribeOn topicSubscribed = new FlowableSubscribeOn<>(topic, subscribeScheduler);
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        f_2.K(bufferSize, "bufferSize");
        new io.reactivex.internal.operators.flowable.FlowableObserveOn<>(topicSubscribed, observeScheduler, bufferSize).c(new io.reactivex.subscribers.a_2<ua.naiksoftware.stomp.dto.StompMessage>() {
                    @Override
                    public void onNext(ua.naiksoftware.stomp.dto.StompMessage topicMessage) {
                        // The frame payload goes through Base64Util.decodeData, and the result is
                        // only logged; nothing else consumes it here.
                        String response = Base64Util.decodeData(topicMessage.c);
                        Log.d(TAG, "decodeResponse:" +  response);
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "Stomp connection onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and after onError this subscriber receives no
                        // further messages.
                        Log.d(TAG, "Stomp topic error", e);

                    }
                });

        // 建立连接，已连接时忽略
        StompClient connectClient = this.mStompClient;
        Log.d("d", "Connect");
        // The client's state subject holds its latest value in NotificationLite form. It is
        // unwrapped only when it is neither a completion nor an error, and a true value skips the
        // whole connect setup.
        Object state = connectClient.a().a.get();
        if ((Boolean) (!io.reactivex.internal.util.NotificationLite.isComplete(state) && !io.reactivex.internal.util.NotificationLite.isError(state) ? io.reactivex.internal.util.NotificationLite.getValue(state) : null)) {
            Log.d("d", "Already connected, ignore");
        } else {
            ua.naiksoftware.stomp.provider.AbstractConnectionProvider provider = (ua.naiksoftware.stomp.provider.AbstractConnectionProvider) connectClient.a;
            Observable providerEvents = provider.a;
            // The provider event observer gets the shared headers and is kept in the client's g
            // field, next to the message observer stored in h below.
            tk.c_2 eventHandler = new tk.c_2(connectClient, headers);
            io.reactivex.internal.observers.LambdaObserver eventObserver = new io.reactivex.internal.observers.LambdaObserver<>(eventHandler);
            providerEvents.a(eventObserver);
            connectClient.g = eventObserver;
            ActionDispatcher openAction = new ActionDispatcher(16, provider);
            io.reactivex.internal.operators.completable.CompletableFromAction openCompletable = new io.reactivex.internal.operators.completable.CompletableFromAction(openAction);
            Observable openObservable;
            // A Completable that can fuse to an Observable is converted directly; otherwise it is
            // wrapped in CompletableToObservable. Either way it emits no items, only completion or
            // error.
            if ((Object) openCompletable instanceof io.reactivex.internal.fuseable.FuseToObservable) {
                openObservable = ((io.reactivex.internal.fuseable.FuseToObservable) (Object) openCompletable).a();
            } else {
                openObservable = new CompletableToObservable<>(openCompletable);
            }
            io.reactivex.subjects.PublishSubject<String> rawMessages = provider.b;
            if (openObservable == null) {
                throw new NullPointerException("other is null");
            }
            // The open step is placed before the raw string subject in the source array, and the
            // two are joined with ErrorMode.BOUNDARY and the shared buffer size.
            ObservableSource[] sources = {openObservable, rawMessages};
            ah.b_2 merged = new ah.b_2<>(new io.reactivex.internal.operators.observable.ObservableFromArray<>(sources), bufferSize, io.reactivex.internal.util.ErrorMode.BOUNDARY);
            m.b_2 parser = new m.b_2(6);
            ObservableMap parsed = new ObservableMap<>(merged, parser);
            HeartBeatTask config = connectClient.j;
            // Mapped items are filtered with a TaggedHeartbeatListener bound to the HeartBeatTask
            // whose two values were set to 1000 at the top.
            TaggedHeartbeatListener configFilter = new TaggedHeartbeatListener(16, config);
            io.reactivex.internal.operators.observable.ObservableFilter checked = new io.reactivex.internal.operators.observable.ObservableFilter<>(parsed, configFilter);
            io.reactivex.subjects.PublishSubject<ua.naiksoftware.stomp.dto.StompMessage> messageSubject = connectClient.b();
            MultiTaskCallback forwarder = new MultiTaskCallback(17, messageSubject);
            // Each checked item is handed to a MultiTaskCallback wrapping the client's message
            // subject, the same subject the topic stream above filters by path.
            ah.c_2 forwarded = new ah.c_2<>(checked, forwarder);
            SwitchableObservableProvider condition = new SwitchableObservableProvider(4);
            Observable filteredMessages = new io.reactivex.internal.operators.observable.ObservableFilter<>(forwarded, condition);
            TaggedDispatcher messageConsumer = new TaggedDispatcher(19, connectClient);
            io.reactivex.internal.observers.LambdaObserver messageObserver = new io.reactivex.internal.observers.LambdaObserver<>(messageConsumer);
            // A last SwitchableObservableProvider filter sits before the TaggedDispatcher
            // consumer. Subscribing here starts the chain, and the observer is kept in the
            // client's h field.
            filteredMessages.a(messageObserver);
            connectClient.h = messageObserver;
        }
    }

    /**
     * Declared to throw Exception, though its body throws nothing; event types other than the
     * three cases produce no log.
     */
    private void logEvent(ua.naiksoftware.stomp.dto.LifecycleEvent event) throws Exception {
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
     * Static entry point that takes the instance explicitly; any Throwable from logEvent is
     * rethrown unchecked, without wrapping.
     */
    public static void handleEvent(StompMessage activity, ua.naiksoftware.stomp.dto.LifecycleEvent event) {
        try {
            activity.logEvent(event);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    // 原样抛出受检异常，不做包装
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, and T is inferred as RuntimeException at
        // the call site, so checked exceptions pass through with no throws clause.
        throw (T) thrown;
    }
}
