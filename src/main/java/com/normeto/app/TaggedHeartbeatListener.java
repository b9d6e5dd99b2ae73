/*
 * Adapts many callback interfaces onto one tag-and-target object: request building, request
 * results and failures, a finished audio recording, a shipping submission, a dialog button, a
 * connection close action and a STOMP frame filter. Most of the logic sits in test, which inspects
 * each frame it is given, outgoing SEND frames included, and configures, restarts or resets the
 * heart-beat timers held by a HeartBeatTask target. getObservable and onSuccess branch on the tag;
 * every other method ignores it and casts the target to one fixed type.
 */
package com.normeto.app;

import android.util.Log;

import com.normeto.app.activity.ChatActivity;
import com.normeto.app.activity.IdleOrderDetailActivity;
import com.normeto.app.activity.IdleShoppingChatActivity;
import com.normeto.app.activity.ResumeDetailsActivity;
import com.normeto.app.fragment.FindElitePostFragment;
import com.normeto.app.fragment.IdleShoppingCartFragment;
import com.normeto.app.fragment.IdleSoldBoughtFragment;
import com.normeto.app.fragment.SortNewsFragment;
import com.normeto.app.jobrecruitment.activity.CompanyModificationActivity;
import com.normeto.app.jobrecruitment.activity.JobResumeDetailsActivity;
import com.normeto.app.jobrecruitment.activity.ResumeManagementActivity;
import com.normeto.app.jobrecruitment.fragment.JobRecruitHotFragment;
import com.normeto.app.popup.ShipmentsCenterPopup;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.RecordButton;
import com.seldenex.android.module_library.model.BaseResult;
import com.paypal.pyplcheckout.addressbook.view.customviews.PayPalAddressBookInfoView;
import com.paypal.pyplcheckout.utils.DialogMaker;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import connection.ConnectionAction;
import connection.ConnectionHolder;
import io.reactivex.disposables.Disposable;
import ua.naiksoftware.stomp.dto.StompMessage;
import io.reactivex.functions.Predicate;
import ua.naiksoftware.stomp.HeartBeatTask;
import io.reactivex.Observable;
import schedulers.SchedulerHolder;

public final class TaggedHeartbeatListener implements RequestUtil.OnSuccessListener, RecordButton.OnFinishedRecordListener, ShipmentsCenterPopup.SubmitListener, RequestUtil.ObservableProvider, RequestUtil.OnFailureListener, DialogMaker.PositiveClickListener, ConnectionAction, Predicate {
    public final int tag;

    public final Object target;

    /**
     * Closes the connection held by a ConnectionHolder target; an IOException or TimeoutException
     * from close propagates to whoever runs this action.
     */
    @Override // connection.ConnectionAction
    public final void run() throws IOException, TimeoutException {
        ((ConnectionHolder) this.target).connection.close();
    }

    // Tracks heart-beat frames; a server pong yields false so it is not passed on.
    @Override // functions.Filter
    public final boolean test(Object obj) {
        // In this role the target must be the HeartBeatTask whose negotiated intervals and timers
        // are updated, and each item must be a StompMessage.
        HeartBeatTask monitor = (HeartBeatTask) this.target;
        StompMessage frame = (StompMessage) obj;
        boolean passOn = true;
        switch (frame.command) {
            case "CONNECTED": {
                // In a STOMP CONNECTED frame the header reads "x,y", where x is how often the
                // server sends beats and y how often it wants to receive them; hence index 1 feeds
                // the client send interval and index 0 the server check interval.
                String heartBeat = frame.findHeader("heart-beat");
                if (heartBeat != null) {
                    String[] intervals = heartBeat.split(",");
                    int clientSetting = monitor.clientHeartBeatSetting;
                    if (clientSetting > 0) {
                        // Negotiated only when the client setting is positive, and the larger
                        // value wins: setting 1000 with header "2000,5000" gives clientHeartBeat
                        // max(1000, 5000) = 5000.
                        monitor.clientHeartBeat = Math.max(clientSetting, Integer.parseInt(intervals[1]));
                    }
                    int serverSetting = monitor.serverHeartBeatSetting;
                    if (serverSetting > 0) {
                        // Same rule for the incoming side: setting 1000 with the same header gives
                        // serverHeartBeat max(1000, 2000) = 2000.
                        monitor.serverHeartBeat = Math.max(serverSetting, Integer.parseInt(intervals[0]));
                    }
                }
                // Read after negotiation, so it holds the negotiated value, or the field's
                // existing value when the header is absent or the client setting is not positive.
                int clientHeartBeat = monitor.clientHeartBeat;
                if (clientHeartBeat > 0 || monitor.serverHeartBeat > 0) {
                    // Set only when at least one direction is active, and before either schedule
                    // call is made.
                    monitor.scheduler = SchedulerHolder.instance;
                    if (clientHeartBeat > 0) {
                        Log.d("a", "Client will send heart-beat every " + monitor.clientHeartBeat + " ms");
                        monitor.scheduleClientHeartBeat();
                    }
                    if (monitor.serverHeartBeat > 0) {
                        Log.d("a", "Client will listen to server heart-beat every " + monitor.serverHeartBeat + " ms");
                        monitor.scheduleServerHeartBeatCheck();
                        // Stamps the current time as the last server beat right after the check is
                        // scheduled.
                        monitor.lastServerHeartBeat = System.currentTimeMillis();
                    }
                }
                break;
            }
            // Each outgoing SEND cancels the pending client heart-beat task and schedules a new
            // one; the null check covers the case where none has been scheduled yet.
            case "SEND": {
                Disposable clientHeartBeatTask = monitor.clientHeartBeatTask;
                if (clientHeartBeatTask != null) {
                    clientHeartBeatTask.dispose();
                }
                monitor.scheduleClientHeartBeat();
                break;
            }
            case "UNKNOWN":
                // A frame whose payload is a lone newline is a STOMP heart-beat: it resets the
                // server check and returns false, so subscribers never see it.
                if ("\n".equals(frame.payload)) {
                    Log.d("a", "<<< PONG");
                    monitor.resetServerHeartBeatCheck();
                    passOn = false;
                }
                break;
            // Real messages also reset the server check but, unlike beats, are passed on.
            case "MESSAGE":
                monitor.resetServerHeartBeatCheck();
                break;
            // Any other command leaves the timers untouched and is passed on.
            default:
                break;
        }
        return passOn;
    }

    public TaggedHeartbeatListener(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override // com.normeto.app.utils.RequestUtil.ObservableProvider
    public final Observable getObservable() {
        int i = this.tag;
        Object target = this.target;
        // Tags 5, 9 and 11 have their own builders; any other tag, such as 0 or 3, goes to
        // JobRecruitHotFragment.
        if (i == 5) {
            return FindElitePostFragment.refreshObservable((FindElitePostFragment) target);
        }
        if (i == 9) {
            return CompanyModificationActivity.requestCompleteEntInfo((CompanyModificationActivity) target);
        }
        // The test is inverted: tag 11 selects ResumeManagementActivity and everything else
        // selects JobRecruitHotFragment.
        return i != 11 ? JobRecruitHotFragment.getHistoryObservable((JobRecruitHotFragment) target) : ResumeManagementActivity.invokeResumeRequest((ResumeManagementActivity) target);
    }

    /**
     * Tag is ignored; the failure text goes to a SortNewsFragment target.
     */
    @Override // com.normeto.app.utils.RequestUtil.OnFailureListener
    public final void onFailure(String str) {
        ((SortNewsFragment) this.target).finishRefresh(str);
    }

    @Override // com.normeto.app.view.RecordButton.OnFinishedRecordListener
    public final void onFinishedRecord(String str, int i) {
        // Forwards the recording's string and int unchanged, with the ChatActivity target first.
        ChatActivity.sendRecordedAudio((ChatActivity) this.target, str, i);
    }

    @Override // com.paypal.pyplcheckout.utils.DialogMaker.PositiveClickListener
    public final void onPositiveClick(DialogMaker dialogMaker) {
        // Passes the clicked dialog on with the target; the tag is not used.
        PayPalAddressBookInfoView.g((PayPalAddressBookInfoView) this.target, dialogMaker);
    }

    @Override // com.normeto.app.utils.RequestUtil.OnSuccessListener
    public final void onSuccess(BaseResult baseResult) {
        int i = this.tag;
        Object target = this.target;
        // Tags 0, 3, 4, 6, 7 and 10 have handlers; tag 0 calls an instance method on MainActivity,
        // while the others call static handlers that take the target first.
        switch (i) {
            case 0:
                ((MainActivity) target).showUpdateDialog(baseResult);
                return;
            case 3:
                IdleShoppingChatActivity.markMessageSent((IdleShoppingChatActivity) target, baseResult);
                return;
            case 4:
                ResumeDetailsActivity.onResumeDetailLoaded((ResumeDetailsActivity) target, baseResult);
                return;
            case 6:
                IdleShoppingCartFragment.handleSelectAllResult((IdleShoppingCartFragment) target, baseResult);
                return;
            case 7:
                IdleSoldBoughtFragment.onOrderListResult((IdleSoldBoughtFragment) target, baseResult);
                return;
            case 10:
                JobResumeDetailsActivity.handleResumeDetailResult((JobResumeDetailsActivity) target, baseResult);
                return;
            // Every other tag, such as 5 or 9, expects a ShipmentsCenterPopup target.
            default:
                ShipmentsCenterPopup.showCourierListFor((ShipmentsCenterPopup) target, baseResult);
                return;
        }
    }

    @Override // com.normeto.app.popup.ShipmentsCenterPopup.SubmitListener
    public final void submit(int i, String str, int i2) {
        // The three submitted values keep their order when passed to the order-detail activity.
        IdleOrderDetailActivity.requestGoodsShipped((IdleOrderDetailActivity) this.target, i, str, i2);
    }
}
