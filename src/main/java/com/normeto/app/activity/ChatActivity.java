/*
 * Runs a one-to-one chat screen. It resolves the session through MqttManagener, fills a
 * ChatAdapter from the local TalkMessageUtil store, and falls back to server records when that
 * store is empty. Every send has two steps: a local Message row is added for immediate display,
 * then sendMsg builds a ReceptionMQ and hands it to MqttManagener, whose reply is stored and
 * re-posted as a ReceptionMqEvent. Incoming messages and session switches arrive through the
 * EventBus subscriber pageEvent. chatList is the shared session state that almost every method
 * reads, and initChatSession, the switch button and pageEvent rewrite it. Panels, keyboard and
 * list scrolling are coordinated by a PanelSwitchHelper built once in onStart.
 */
package com.normeto.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.ChatAdapter;
import com.normeto.app.cache.sqlite.ChatList;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.ReceptionMqEvent;
import com.normeto.app.jobrecruitment.model.MyResumeBean;
import com.normeto.app.jobrecruitment.popup.ApplyCertificationPopup;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.DataListener;
import com.normeto.app.listener.OnSelectDataByPositionListener;
import com.normeto.app.model.AudioMsgBody;
import com.normeto.app.model.CardMsgBody;
import com.normeto.app.model.FileMsgBody;
import com.normeto.app.model.ImageMsgBody;
import com.normeto.app.model.Message;
import com.normeto.app.model.MsgInfoBean;
import com.normeto.app.model.MsgSendStatus;
import com.normeto.app.model.MsgType;
import com.normeto.app.model.TextMsgBody;
import com.normeto.app.model.VideoMsgBody;
import com.normeto.app.popup.ChatDeliveryPopup;
import com.normeto.app.popup.PermissionHintPopup;
import com.normeto.app.rabbitmq.MqttManagener;
import com.normeto.app.rabbitmq.PKGenerator;
import com.normeto.app.rabbitmq.model.MsgData;
import com.normeto.app.rabbitmq.model.MsgParameter;
import com.normeto.app.rabbitmq.model.RecentChatRecordsBean;
import com.normeto.app.rabbitmq.model.ReceptionChatList;
import com.normeto.app.rabbitmq.model.ReceptionMQ;
import com.normeto.app.rabbitmq.model.UserInfoBean;
import com.normeto.app.rabbitmq.sqlite.ChatListUtil;
import com.normeto.app.rabbitmq.sqlite.TalkMessageUtil;
import com.normeto.app.utils.AdIntentUtil;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.ChatUiHelper;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.MediaManager;
import com.normeto.app.utils.PictureFileUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.view.AutoHidePanelRecyclerView;
import com.normeto.app.view.PermissionInterceptor;
import com.normeto.app.view.RecordButton;
import com.normeto.app.view.StateButton;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.google.gson.Gson;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.Base64Util;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so a single onClick switch serves every button, whether
 * registered directly or wrapped in ClickProxy. Implements OnRefreshListener so pulling the list
 * down loads older history.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private int page = 1;
    private final int pageSize = 10;
    /**
     * Set by onRefresh and read in initChatData's callback. When true, fetched server records are
     * inserted at the top as older history and the flag is cleared. When false, they are appended
     * and the list jumps to the newest row.
     */
    private boolean isLoad = false;
    /**
     * 相册-视频
     */
    public static final int REQUEST_CODE_VIDEO = 1111;
    /**
     * 相册-图片
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    /**
     * 文件
     */
    public static final int REQUEST_CODE_FILE = 2222;

    /**
     * Becomes true once the resolved session has a sessionType above zero. While it is true,
     * tapping the other party's avatar opens no profile page. The shown code only ever sets it to
     * true.
     */
    private boolean rabbit = false;
    //----------------------------------------- 聊天界面
    /**
     * 我的id
     */
    public static final String mSenderId = "right";
    /**
     * 对方id
     */
    public static final String mTargetId = "left";

    /**
     * Created once in initChatSession over the messages list. Every display path adds rows to it,
     * and getItemCount() - 1 is the target wherever the code scrolls to the newest row.
     */
    private ChatAdapter mAdapter;
    //文本显示
    private RelativeContentContainer mLlContent;
    private StateButton mBtnSend;
    private EditText mEtContent;
    //底部布局
    private ImageView mIvAdd, mIvEmo;
    //显示布局
    private AutoHidePanelRecyclerView mRvChat;
    private View rlResume;
    private RelativeLayout mRlBottomLayout;

    private RecordButton mBtnAudio;

    /**
     * Filled asynchronously by getMyAvatarPath. Until the reply arrives it is null, so showMessage
     * leaves the avatar of the user's own rows unset when the record carries none, and sendMsg
     * stores results with a null avatar.
     */
    private UserInfoBean myInfo;

    private LinearLayoutManager mLinearLayout;
    //列表底部未填满的高度
    private int unfilledHeight = 0;

    /**
     * Assigned in initChatUi. It owns the bindings of the input area views and switches between
     * the record button and the text field.
     */
    private ChatUiHelper mMUiHelper;
    /**
     * Icon of the voice message currently playing, or null when nothing plays. While it is
     * non-null, a tap on any audio row stops playback instead of starting another.
     */
    private ImageView ivAudio;
    /**
     * Frame animation of the playing voice icon. It is stopped together with MediaManager.reset on
     * user interaction, on leave hint and on pause.
     */
    private AnimationDrawable drawable;

    private ImageView mIvAudio;
    private LinearLayout mLlEmotion;
    private LinearLayout mLlAdd;

    /**
     * Preview card shown above the input when the activity was started with isShowInfo. It is
     * hidden once the card is sent or cancelled.
     */
    private LinearLayout mInfo_view;

    private SwipeRefreshLayout swipe_chat;
    /**
     * Other party's queue name taken from the intent. It decides the session only when no ChatList
     * was passed.
     */
    private String otherMq;

    /**
     * Session record shared by nearly every method. initChatSession replaces it with the server's
     * copy, and the switch button and pageEvent rewrite its other-party fields and session id in
     * place. sendMsg addresses every outgoing message from its current values, so changes here
     * redirect all later sends.
     */
    private ChatList chatList;
    /**
     * List handed to the adapter at creation. pageEvent uses its size as the insert index for
     * incoming rows.
     */
    private List<Message> messages = new ArrayList<>();
    /**
     * Full-screen image viewer opened by picture taps. Its dismiss listener restores the status
     * bar, and onDestroy destroys it.
     */
    private com.hitomi.tilibrary.transfer.Transferee mTransferee;

    /**
     * Built only on the first onStart. The touch handler and the audio toggle call resetState on
     * it, so it must exist before the user can touch the list.
     */
    private com.effective.android.panel.PanelSwitchHelper mHelper;
    /**
     * Hint popup kept while a system permission prompt is pending. Both the grant and the deny
     * callbacks dismiss it.
     */
    private PermissionHintPopup mPermissionHintPopup;
    /**
     * These card preview fields come from the second invoke overload and stay null after the first
     * one. send_info packs them into a MsgInfoBean for both the local row and the wire.
     */
    private boolean mIsShowInfo;
    private String mTitleInfo;
    private String mContentInfo;
    private String mImgPathInfo;
    private String mPriceInfo;
    private String mInvokeUrl;

    /**
     * Opens a chat for an existing session. It refuses with a toast when otherMq equals the
     * current uid, either bare or with the "CA-Users-" prefix, so a user cannot chat with
     * themselves. A null otherMq skips the check entirely.
     */
    public static void invoke(Context context, ChatList chatList, String otherMq) {
        if (otherMq != null && (otherMq.equals("CA-Users-" + LoginInfoUtil.getUid()) || otherMq.equals(LoginInfoUtil.getUid()))) {
            ToastUtils.showShort(context.getString(R.string.not_do_on_myself));
            return;
        }
        // Both extras are read back in initView. When chatList is null, otherMq alone drives the
        // session lookup.
        Bundle bundle = new Bundle();
        bundle.putParcelable("chatList", chatList);
        bundle.putString("otherMq", otherMq);
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, ChatActivity.class);
    }

    /**
     * Opens a chat that may carry a card preview. No ChatList is passed, so initView always
     * resolves the session from otherMq and loads cached messages only after the lookup replies.
     */
    public static void invoke(Context context, String otherMq, boolean isShowInfo, String title, String content, String imgPath, String priceDisplay, String invokeUrl) {
        if (otherMq != null && (otherMq.equals("CA-Users-" + LoginInfoUtil.getUid()) || otherMq.equals(LoginInfoUtil.getUid()))) {
            ToastUtils.showShort(context.getString(R.string.not_do_on_myself));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("otherMq", otherMq);
        bundle.putBoolean("isShowInfo", isShowInfo);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("imgPath", imgPath);
        bundle.putString("price", priceDisplay);
        bundle.putString("invokeUrl", invokeUrl);
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, ChatActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        // Registered first so pageEvent can receive messages as soon as the screen exists. It is
        // paired with unRegister in onDestroy.
        EventBusUtils.register(this);
        // Missing string extras come back as null and isShowInfo defaults to false. The card
        // fields may therefore be null, and setText then leaves the views empty.
        otherMq = getIntent().getStringExtra("otherMq");
        chatList = getIntent().getParcelableExtra("chatList");
        mIsShowInfo = getIntent().getBooleanExtra("isShowInfo", false);
        mTitleInfo = getIntent().getStringExtra("title");
        mContentInfo = getIntent().getStringExtra("content");
        mImgPathInfo = getIntent().getStringExtra("imgPath");
        mPriceInfo = getIntent().getStringExtra("price");
        mInvokeUrl = getIntent().getStringExtra("invokeUrl");
        mTransferee = com.hitomi.tilibrary.transfer.Transferee.getDefault(this);
        mLlContent = findViewById(R.id.llContent);
        mRvChat = findViewById(R.id.rv_chat_list);
        mEtContent = findViewById(R.id.et_content);
        mRlBottomLayout = findViewById(R.id.bottom_layout);

        mIvAdd = findViewById(R.id.ivAdd);
        mIvEmo = findViewById(R.id.ivEmo);
        mBtnSend = findViewById(R.id.btn_send);
        // The send button and the tiles below are wrapped in ClickProxy, while ivAudio, send_info
        // and cancel_info call onClick directly.
        mBtnSend.setOnClickListener(new ClickProxy(this));
        mIvAudio = findViewById(R.id.ivAudio);
        mIvAudio.setOnClickListener(this);
        mBtnAudio = findViewById(R.id.btnAudio);
        mLlEmotion = findViewById(R.id.rlEmotion);
        mLlAdd = findViewById(R.id.llAdd);

        swipe_chat = findViewById(R.id.swipe_chat);
        rlResume = findViewById(R.id.rlResume);
        findViewById(R.id.rlPhoto).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.rlResume).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.rlFile).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.rlLocation).setOnClickListener(new ClickProxy(this));

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.change_view).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_more).setOnClickListener(new ClickProxy(this));

        mInfo_view = findViewById(R.id.info_view);
        // The card preview is shown only for the second invoke path with isShowInfo true.
        if (mIsShowInfo) {
            mInfo_view.setVisibility(View.VISIBLE);
        } else {
            mInfo_view.setVisibility(View.GONE);
        }
        RoundedImageView pic_info = findViewById(R.id.pic_info);
        TextView title_info = findViewById(R.id.title_info);
        TextView content_info = findViewById(R.id.content_info);
        TextView price_info = findViewById(R.id.price_info);
        // Without an image path the picture view is hidden rather than left with a placeholder.
        // The text fields are filled even when their values are null.
        if (!TextUtils.isEmpty(mImgPathInfo)) {
            GlideUtil.setDetailsPlaceholder(mActivity, mImgPathInfo, pic_info);
        } else {
            pic_info.setVisibility(View.GONE);
        }
        title_info.setText(mTitleInfo);
        content_info.setText(mContentInfo);
        price_info.setText(mPriceInfo);
        findViewById(R.id.send_info).setOnClickListener(this);
        findViewById(R.id.cancel_info).setOnClickListener(this);

        // A passed ChatList wins: its otherUserMq is used and cached rows load at once. Otherwise
        // rows load only when the session lookup replies. Example: opened through the second
        // invoke, chatList is null, so initChatSession(otherMq, false) runs and getMsgCache is
        // called from inside its callback.
        if (chatList == null && otherMq != null) {
            initChatSession(otherMq, false);
        } else {
            initChatSession(chatList.getOtherUserMq(), true);
        }
        // The user's own profile is fetched so that own rows and stored messages get the current
        // avatar. The fetch happens after the session lookup has been started.
        if (myInfo == null) {
            getMyAvatarPath();
        }
    }

    /**
     * 初始化聊天会话，获取会话信息后加载消息
     */
    public void initChatSession(String otherMq, boolean haveChatList) {
        // Passes the known session id and type when a ChatList exists, and nulls otherwise. The
        // DataListener runs later, so the adapter creation and the synchronous cache load below
        // execute before it.
        MqttManagener.getSingleton(null).initChatWindow(otherMq, chatList == null ? null : chatList.getChatSessionId(), chatList == null ? null : chatList.getSessionType(), new DataListener() {
            @Override
            public void resultData(Object data) {
                ReceptionChatList.ChatSessionListDTO chatSessionListDTO = (ReceptionChatList.ChatSessionListDTO) data;
                // A first lookup simply adopts the server copy. A refresh keeps the locally known
                // sessionType, which the fresh copy would otherwise replace, and first rewrites
                // stored avatars for the other party through updateOtherInfo.
                if (chatList == null) {
                    chatList = ChatListUtil.changDate(chatSessionListDTO);
                } else {
                    int sessionType = chatList.getSessionType();
                    chatList = ChatListUtil.changDate(chatSessionListDTO);
                    updateOtherInfo();
                    chatList.setSessionType(sessionType);
                }
                setTitle(chatList.getOtherUserPetName());
                // When the session was not known up front, the cache can be queried only now,
                // because getMsgCache needs the session id and type from chatList.
                if (!haveChatList) {
                    getMsgCache();
                }
                // A sessionType above zero reveals the switch control and hides the resume tile;
                // INVISIBLE keeps the tile's space in the layout. It also sets rabbit. The switch
                // icon is refreshed only when the other queue name lacks "Robot".
                if (chatList.getSessionType() > 0) {
                    findViewById(R.id.change).setVisibility(View.VISIBLE);
                    findViewById(R.id.change_view).setVisibility(View.VISIBLE);
                    rlResume.setVisibility(View.INVISIBLE);
                    rabbit = true;
                    if (!chatList.getOtherUserMq().contains("Robot")) {
                        changeServerText();
                    }
                } else {
                    // For sessionType zero or below, a queue name containing "Robot" also hides
                    // the resume tile.
                    if (chatList.getOtherUserMq().contains("Robot"))
                        rlResume.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The adapter is created once. Later calls, such as the one from the switch button, reuse
        // it, so rows already shown stay in place.
        if (mAdapter == null) {
            mAdapter = new ChatAdapter(messages, this);
        }
        // With a ChatList passed in, the cache loads synchronously here, before the server reply
        // arrives.
        if (haveChatList) {
            getMsgCache();
        }
    }

    /**
     * Picks the switch icon and its tag from the current partner. The tag is "client" when
     * otherUserMq equals rabbitMq and "rabbit" otherwise. onClick reads this tag to choose between
     * requesting service and ending it, so chatList and the tag must always be updated together.
     */
    private void changeServerText() {
        ImageView change_view = findViewById(R.id.change);
        if (chatList.getSessionType() > 0) {
            if (chatList.getOtherUserMq().equals(chatList.getRabbitMq())) {
                change_view.setTag("client");
                change_view.setBackgroundResource(R.mipmap.ic_chat_client);
            } else {
                change_view.setTag("rabbit");
                change_view.setBackgroundResource(R.mipmap.ic_chat_rabbit);
            }
        }
    }

    @Override
    public void initData() {
        mLinearLayout = new LinearLayoutManager(this);
        // Attaches the adapter that initChatSession created, so initData depends on initView
        // having run first.
        mRvChat.setAdapter(mAdapter);
        swipe_chat.setOnRefreshListener(this);
        initChatUi();
        //===================================================点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A row tap is handled only when SystemUtil.isFastClick() returns true; otherwise it
            // is dropped.
            if (!SystemUtil.isFastClick()) {
                return;
            }
            int id = view.getId();
            // An image row opens the viewer on thumbPath when it is non-empty and on thumbUrl
            // otherwise. Sent rows hold a local path and loaded rows hold the message content.
            if (id == R.id.bivPic) {
                ImageMsgBody body = (ImageMsgBody) ((Message) mAdapter.getData().get(position)).getBody();
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(TextUtils.isEmpty(body.getThumbPath()) ? body.getThumbUrl() : body.getThumbPath());
                com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = getBuilder();
                // Adds the long-press handler from BitmapUtil and sets the image loader on the
                // builder that getBuilder prepared.
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(mActivity.getApplicationContext()));
                builder.setSourceUrlList(arrayList);
                mTransferee.apply(builder.create()).show();
            } else if (id == R.id.rlAudio) {
                // Orientation means the row's sender is mSenderId. It selects the right-hand or
                // the left-hand icon set.
                boolean orientation = mAdapter.getItem(position).getSenderId().equals(mSenderId);
                if (ivAudio != null) {
                    if (orientation) {
                        ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                    } else {
                        ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                    }
                    ivAudio = null;
                    //停止音频的播放
                    MediaManager.reset();
                } else {
                    ivAudio = view.findViewById(R.id.ivAudio);
                    // Resets the player before a new clip starts so no earlier playback overlaps
                    // it.
                    MediaManager.reset();
                    if (orientation) {
                        ivAudio.setBackgroundResource(R.drawable.audio_animation_right_list);
                    } else {
                        ivAudio.setBackgroundResource(R.drawable.audio_animation_left_list);
                    }
                    drawable = (AnimationDrawable) ivAudio.getBackground();
                    drawable.start();
                    // The completion callback restores the static icon and clears ivAudio so the
                    // next tap starts playback again. It then releases the player.
                    MediaManager.playSound(this, ((AudioMsgBody) ((Message) mAdapter.getData().get(position)).getBody()).getLocalPath(), mediaPlayer -> {
                        if (orientation) {
                            ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                        } else {
                            ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                        }
                        ivAudio = null;
                        //结束之后从管理类中移除
                        MediaManager.release();
                    });
                }
            } else if (id == R.id.chat_item_header) {
                if (((Message) adapter.getData().get(position)).getSenderId().equals(mSenderId)) {
                    FindHomePageActivity.invoke(LoginInfoUtil.getUid(), "", myInfo != null ? myInfo.getAvatarPath() : LoginInfoUtil.getAvatar());
                } else {
                    if (rabbit || chatList.getOtherUserMq().contains("CA-Robot")) {
                        return;
                    }
                    FindHomePageActivity.invoke(chatList.getOtherUserMq().replace("CA-Users-", ""), chatList.getOtherUserPetName(), chatList.getOtherUserAvatarPath());
                }
            } else if (id == R.id.translation_button) {
                TextMsgBody body = (TextMsgBody) ((Message) adapter.getData().get(position)).getBody();
                if (!body.isSelect()) {
                    body.setSelect(true);
                    adapter.notifyItemChanged(position);
                }
            } else if (id == R.id.info_view) {
                CardMsgBody body = (CardMsgBody) ((Message) adapter.getData().get(position)).getBody();
                String invokeUrl = body.getInvokeUrl();
                if (!TextUtils.isEmpty(invokeUrl)) {
                    AdIntentUtil.toRedirect(invokeUrl);
                }
            }
        });
    }

    @Override
    public void initListener() {
        mTransferee.setOnTransfereeStateChangeListener(new com.hitomi.tilibrary.transfer.Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            // After the viewer closes, restores a light, white status bar. It reuses the view
            // tagged TAG_STATUS_BAR under the content root, making it visible and recolouring it,
            // or adds one of status-bar height when none exists.
            @Override
            public void onDismiss() {
                com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(mActivity, true);
                // 关闭预览后恢复白色状态栏
                int color = androidx.core.content.ContextCompat.getColor(mActivity, R.color.white);
                Activity activity = mActivity;
                com.blankj.utilcode.util.BarUtils.transparentStatusBar(activity);
                Window window = activity.getWindow();
                ViewGroup parent = window.findViewById(android.R.id.content);
                // Looking the bar up by tag keeps repeated dismissals from stacking extra bars.
                View statusBarView = parent.findViewWithTag("TAG_STATUS_BAR");
                if (statusBarView != null) {
                    if (statusBarView.getVisibility() == View.GONE) {
                        statusBarView.setVisibility(View.VISIBLE);
                    }
                    statusBarView.setBackgroundColor(color);
                } else {
                    View fakeStatusBar = new View(window.getContext());
                    fakeStatusBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.blankj.utilcode.util.BarUtils.getStatusBarHeight()));
                    fakeStatusBar.setBackgroundColor(color);
                    fakeStatusBar.setTag("TAG_STATUS_BAR");
                    parent.addView(fakeStatusBar);
                }
            }
        });
    }

    /**
     * Loads the next batch of stored messages and inserts it at the top of the list. The number of
     * rows already shown is passed to getMessages. Session type 0 queries by type and rabbitMq
     * only, while other types also filter by session id. Example: with 20 rows shown the query
     * receives 20, and the sorted results are placed at index 0.
     */
    private void getMsgCache() {
        int size = mAdapter.getData().size();
        List<MsgData> msgBodies1 = TalkMessageUtil.getMsgDates(chatList.getSessionType() == 0
                ? TalkMessageUtil.getMessages(chatList.getSessionType(), chatList.getRabbitMq(), size)
                : TalkMessageUtil.getMessages(chatList.getChatSessionId(), chatList.getSessionType(), chatList.getRabbitMq(), size));
        // If the first load finds nothing cached, it falls back to the server's recent records. On
        // later pages an empty result adds nothing.
        if (msgBodies1.size() > 0) {
            // Sorting relies on MsgData's own Comparable ordering before the records are converted
            // to rows.
            Collections.sort(msgBodies1);
            List<Message> messages = showMessage(msgBodies1);
            mAdapter.addData(0, messages);
        } else if (size == 0) {
            initChatData(null, null);
        }
        // Only the first load jumps to the newest row; paging keeps the current position.
        if (size == 0) {
            mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * Fetches recent records from the server for this session and partner; recordStart and
     * recordEnd bound the range, and getMsgCache passes null for both. Each returned record is
     * saved locally, marked read and made the session's last message before the sorted batch is
     * displayed.
     */
    private void initChatData(String recordStart, String recordEnd) {
        MqttManagener.getSingleton(null).getRecentChatRecords(chatList.getChatSessionId(), LoginInfoUtil.getUid(), chatList.getOtherUserMq(), null, null, recordStart, recordEnd, new DataListener() {
            @Override
            public void resultData(Object data) {
                RecentChatRecordsBean recordsBean = (RecentChatRecordsBean) data;
                // A null or empty page list adds nothing and leaves isLoad unchanged.
                if (recordsBean.getPageBreakList() != null && recordsBean.getPageBreakList().size() != 0) {
                    List<MsgData> msgDataList = new ArrayList<>();
                    List<ReceptionMQ> pageBreakList = recordsBean.getPageBreakList();
                    for (int i = 0; i < pageBreakList.size(); i++) {
                        ReceptionMQ receptionMQ = pageBreakList.get(i);
                        msgDataList.add(receptionMQ.getMsgData());
                        // The msgType is held by ReceptionMQ, not MsgData, so it is copied across
                        // because showMessage needs it to spot askForAResume. Index i matches the
                        // element just added because exactly one item is added per iteration.
                        msgDataList.get(i).setMsgType(receptionMQ.getMsgType());
                        TalkMessageUtil.insert(receptionMQ, null);
                        TalkMessageUtil.updateReadByChatMessageId(receptionMQ.getMsgData().getChatMessageId());
                        ChatListUtil.updateRead(receptionMQ.getMsgData().getChatSessionId());
                        ChatListUtil.upDateLastTalk(receptionMQ);
                    }
                    Collections.sort(msgDataList);
                    List<Message> messageList = showMessage(msgDataList);
                    // Paging inserts older records at the top without scrolling. The first load
                    // appends them and jumps to the end.
                    if (isLoad) {
                        mAdapter.addData(0, messageList);
                        isLoad = false;
                    } else {
                        mAdapter.addData(messageList);
                        mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
                    }
                }
            }
        });
    }

    /**
     * 将消息数据转换为聊天消息
     */
    public List<Message> showMessage(List<MsgData> msg) {
        List<Message> list = new ArrayList<>();
        for (MsgData msgData : msg) {
            // A record is the user's own when mqFrom is "CA-Users-" plus their uid. Own records
            // get senderId mSenderId from the Left builders or getBaseReceiveMessage, and others
            // get mTargetId from the Right builders or getBaseReceiveMessage1. That senderId is
            // what the audio and header handlers compare.
            boolean orientation = msgData.getMqFrom().equals("CA-Users-" + LoginInfoUtil.getUid());
            // Unescapes &nbsp;, &amp; and <br> in that order, so an escaped entity is decoded only
            // one level. Example: "a&amp;nbsp;b" becomes "a&nbsp;b", not "a b".
            String content = msgData.getContent().replaceAll("&nbsp;", " ").replaceAll("&amp;", "&").replaceAll("<br>", "\n");
            // Types 0 text, 1 image, 2 audio and 6 card produce rows. Any other type, including
            // the 3 and 4 used when sending video and files, is skipped and yields no row.
            switch (msgData.getType()) {
                case 0://文字
                    if (orientation) {
                        TextMsgBody textMsgBody = new TextMsgBody();
                        Message receiveMessage;
                        // A non-empty seek-classify list turns the row into SEEKCLASSLIST and
                        // keeps the list on the body.
                        if (TextUtils.isEmpty(msgData.getChatSeekClassifyList())) {
                            receiveMessage = getBaseReceiveMessage(MsgType.TEXT);
                        } else {
                            receiveMessage = getBaseReceiveMessage(MsgType.SEEKCLASSLIST);
                            textMsgBody.setSeekClass(msgData.getChatSeekClassifyList());
                        }
                        textMsgBody.setMessage(content);
                        // The avatar comes from the record's own path first, then from myInfo.
                        // Before myInfo loads, an own row without a stored path has no avatar.
                        if (msgData.getAvatarPath() != null && !TextUtils.isEmpty(msgData.getAvatarPath())) {
                            textMsgBody.setAvatarPath(msgData.getAvatarPath());
                        } else {
                            if (myInfo != null) {
                                textMsgBody.setAvatarPath(myInfo.getAvatarPath());
                            }
                        }
                        receiveMessage.setBody(textMsgBody);
                        list.add(receiveMessage);
                    } else {
                        TextMsgBody textMsgBody = new TextMsgBody();
                        Message receiveMessage;
                        // An askForAResume from the other side becomes an ASKRESUME row, which
                        // takes priority over any seek list.
                        if (msgData.getMsgType() != null && msgData.getMsgType().equals("askForAResume")) {
                            receiveMessage = getBaseReceiveMessage1(MsgType.ASKRESUME);
                        } else {
                            if (TextUtils.isEmpty(msgData.getChatSeekClassifyList())) {
                                receiveMessage = getBaseReceiveMessage1(MsgType.TEXT);
                            } else {
                                receiveMessage = getBaseReceiveMessage1(MsgType.SEEKCLASSLIST);
                                textMsgBody.setSeekClass(msgData.getChatSeekClassifyList());
                            }
                        }
                        textMsgBody.setMessage(content);
                        // Translation fields and the target language are copied only onto the
                        // other side's text rows.
                        textMsgBody.setMqContentFanyi(msgData.getMqContentFanyi());
                        textMsgBody.setMqContentFanyiType(msgData.getMqContentFanyiType());
                        textMsgBody.setToUserLanguageId(msgData.getToUserLanguageId());
                        if (msgData.getAvatarPath() != null && !TextUtils.isEmpty(msgData.getAvatarPath())) {
                            textMsgBody.setAvatarPath(msgData.getAvatarPath());
                        } else {
                            // Without a path in the record, the other party's rows fall back to
                            // the avatar held in chatList.
                            textMsgBody.setAvatarPath(chatList.getOtherUserAvatarPath());
                        }
                        receiveMessage.setBody(textMsgBody);
                        list.add(receiveMessage);
                    }

                    break;
                case 1://图片
                    if (orientation) {
                        Message baseReceiveMessageImageLeft = getBaseReceiveMessageImageLeft(MsgType.IMAGE);
                        ImageMsgBody imageMsgBody = new ImageMsgBody();
                        // The content string is used directly as the image thumbUrl.
                        imageMsgBody.setThumbUrl(content);
                        if (msgData.getAvatarPath() != null && !TextUtils.isEmpty(msgData.getAvatarPath())) {
                            imageMsgBody.setAvatarPath(msgData.getAvatarPath());
                        } else {
                            if (myInfo != null) {
                                imageMsgBody.setAvatarPath(myInfo.getAvatarPath());
                            }
                        }
                        baseReceiveMessageImageLeft.setBody(imageMsgBody);
                        list.add(baseReceiveMessageImageLeft);
                    } else {
                        Message baseReceiveMessageImageRight = getBaseReceiveMessageImageRight(MsgType.IMAGE);
                        ImageMsgBody imageMsgBody = new ImageMsgBody();
                        imageMsgBody.setThumbUrl(content);
                        imageMsgBody.setAvatarPath(chatList.getOtherUserAvatarPath());
                        baseReceiveMessageImageRight.setBody(imageMsgBody);
                        list.add(baseReceiveMessageImageRight);
                    }
                    break;
                case 2://语音
                    if (orientation) {
                        Message baseReceiveMessageAudioLeft = getBaseReceiveMessageAudioLeft(MsgType.AUDIO);
                        AudioMsgBody audioMsgBody = new AudioMsgBody();
                        // Audio content is stored as localPath, the same field sendAudioMessage
                        // fills with the recording's path, so playback uses whichever value the
                        // row holds.
                        audioMsgBody.setLocalPath(content);
                        audioMsgBody.setDuration(msgData.getDuration());
                        if (msgData.getAvatarPath() != null && !TextUtils.isEmpty(msgData.getAvatarPath())) {
                            audioMsgBody.setAvatarPath(msgData.getAvatarPath());
                        } else {
                            if (myInfo != null) {
                                audioMsgBody.setAvatarPath(myInfo.getAvatarPath());
                            }
                        }
                        baseReceiveMessageAudioLeft.setBody(audioMsgBody);
                        list.add(baseReceiveMessageAudioLeft);
                    } else {
                        Message baseReceiveMessageAudioRight = getBaseReceiveMessageAudioRight(MsgType.AUDIO);
                        AudioMsgBody audioMsgBody = new AudioMsgBody();
                        audioMsgBody.setLocalPath(content);
                        audioMsgBody.setDuration(msgData.getDuration());
                        audioMsgBody.setAvatarPath(chatList.getOtherUserAvatarPath());
                        baseReceiveMessageAudioRight.setBody(audioMsgBody);
                        list.add(baseReceiveMessageAudioRight);
                    }

                    break;
                case 6://卡片
                    if (orientation) {
                        Message baseReceiveMessageCardLeft = getBaseReceiveMessageCardLeft(MsgType.CARDINFO);
                        CardMsgBody cardMsgBody = new CardMsgBody();
                        // Card content is Base64 text of MsgInfoBean JSON, the reverse of what
                        // send_info produces with Gson and encodeData.
                        String s = Base64Util.decodeData(content);
                        MsgInfoBean msgInfoBean = (MsgInfoBean) new Gson().fromJson(s, MsgInfoBean.class);
                        cardMsgBody.setTitle(msgInfoBean.getTitle());
                        cardMsgBody.setContent(msgInfoBean.getContent());
                        cardMsgBody.setImgPath(msgInfoBean.getImgPath());
                        cardMsgBody.setPriceDisplay(msgInfoBean.getPriceDisplay());
                        cardMsgBody.setInvokeUrl(msgInfoBean.getInvokeUrl());
                        if (msgData.getAvatarPath() != null && !TextUtils.isEmpty(msgData.getAvatarPath())) {
                            cardMsgBody.setAvatarPath(msgData.getAvatarPath());
                        } else {
                            if (myInfo != null) {
                                cardMsgBody.setAvatarPath(myInfo.getAvatarPath());
                            }
                        }
                        baseReceiveMessageCardLeft.setBody(cardMsgBody);
                        list.add(baseReceiveMessageCardLeft);
                    } else {
                        Message baseReceiveMessageCardRight = getBaseReceiveMessageCardRight(MsgType.CARDINFO);
                        CardMsgBody cardMsgBody = new CardMsgBody();
                        String s = Base64Util.decodeData(content);
                        MsgInfoBean msgInfoBean = (MsgInfoBean) new Gson().fromJson(s, MsgInfoBean.class);
                        cardMsgBody.setTitle(msgInfoBean.getTitle());
                        cardMsgBody.setContent(msgInfoBean.getContent());
                        cardMsgBody.setImgPath(msgInfoBean.getImgPath());
                        cardMsgBody.setPriceDisplay(msgInfoBean.getPriceDisplay());
                        cardMsgBody.setInvokeUrl(msgInfoBean.getInvokeUrl());
                        cardMsgBody.setAvatarPath(chatList.getOtherUserAvatarPath());
                        baseReceiveMessageCardRight.setBody(cardMsgBody);
                        list.add(baseReceiveMessageCardRight);
                    }
                    break;
            }
        }
        return list;
    }

    /**
     * Shared viewer setup: a pie progress indicator, a numeric index indicator and a Glide loader
     * bound to the application context.
     */
    private com.hitomi.tilibrary.transfer.TransferConfig.Builder getBuilder() {
        com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = new com.hitomi.tilibrary.transfer.TransferConfig.Builder();
        builder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
        builder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
        builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(getApplicationContext()));
        return builder;
    }

    //=================================================
    public void updateOtherInfo() {
        // Rewrites the avatar stored on every cached message from the other party's queue with
        // chatList's current avatar.
        TalkMessageUtil.updateAvatarPathByMq(chatList.getOtherUserMq(), chatList.getOtherUserAvatarPath());
    }

    private void getMyAvatarPath() {
        // Fetches the user's own info from their "CA-Users-" queue. On reply it caches the info in
        // myInfo and rewrites the avatar on the user's own stored messages.
        MqttManagener.getSingleton(null).getUserInfo("CA-Users-" + LoginInfoUtil.getUid(), new DataListener() {
            @Override
            public void resultData(Object data) {
                myInfo = (UserInfoBean) data;
                TalkMessageUtil.updateMyAvatarPath(myInfo.getAvatarPath(), "CA-Users-" + LoginInfoUtil.getUid());
            }
        });
    }

    /**
     * Sets SENT on the message, then finds its row by uuid, where the last match wins and no match
     * leaves index at 0. The redraw is requested for position index + 1.
     */
    private void markMessageSent(Message message) {
        message.setSentStatus(MsgSendStatus.SENT);
        int index = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            Message m = (Message) mAdapter.getData().get(i);
            if (message.getUuid().equals(m.getUuid())) {
                index = i;
            }
        }
        mAdapter.notifyItemChanged(index + 1);
    }

    /************************************************************************************
     * 发送
     ***********************************************************************************/
    private void sendAudioMessage(String audioUrl, int time) {
        // Builds only the local row: a SENDING audio row with the recording's path, its seconds
        // and the login avatar. It is appended, and updateMsg then flips it to SENT. The network
        // send is a separate sendMsg call made by the recorder callback.
        Message message = getBaseSendMessage(MsgType.AUDIO);
        AudioMsgBody audioMessage = new AudioMsgBody();
        audioMessage.setLocalPath(audioUrl);
        audioMessage.setDuration(time);
        audioMessage.setAvatarPath(LoginInfoUtil.getAvatar());
        message.setBody(audioMessage);
        mAdapter.addData(message);
        updateMsg(message);
    }

    private void sendFileMessage(String filePath) {
        // The display name is the text after the last File.separator, and a blank path yields an
        // empty name. Example: "/sdcard/docs/b.pdf" gives "b.pdf", and a path without separators
        // is used whole.
        Message message = getBaseSendMessage(MsgType.FILE);
        FileMsgBody sendFileMessage = new FileMsgBody();
        sendFileMessage.setLocalPath(filePath);
        String displayName;
        if (com.blankj.utilcode.util.StringUtils.isSpace(filePath)) {
            displayName = "";
        } else {
            int lastSeparator = filePath.lastIndexOf(File.separator);
            displayName = lastSeparator == -1 ? filePath : filePath.substring(lastSeparator + 1);
        }
        sendFileMessage.setDisplayName(displayName);
        // The size is -1 when neither a network lookup nor a local file provides a length.
        sendFileMessage.setSize(getSizeWithUrl(filePath));
        message.setBody(sendFileMessage);
        mAdapter.addData(message);
        updateMsg(message);
    }

    private long getSizeWithUrl(String url) {
        if (Pattern.matches("[a-zA-z]+://[^\\s]*", url)) {
            try {
                URL u = new URL(url);
                HttpsURLConnection urlc = (HttpsURLConnection) u.openConnection();
                urlc.setRequestProperty("Accept-Encoding", "identity");
                urlc.connect();
                int responseCode = urlc.getResponseCode();
                if (responseCode == 200) {
                    return urlc.getContentLength();
                }
                return -1;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 连接失败或不是网络地址时按本地文件计算
        File file = com.blankj.utilcode.util.StringUtils.isSpace(url) ? null : new File(url);
        if (file != null && file.exists() && file.isFile()) {
            return file.length();
        }
        return -1;
    }

    private void sendImageMessage(LocalMedia localMedia) {
        Message message = getBaseSendMessage(MsgType.IMAGE);
        ImageMsgBody imageMessage = new ImageMsgBody();
        // The local row shows the picked file's real path; the uploaded path is used only in the
        // message sent.
        imageMessage.setThumbUrl(localMedia.getRealPath());
        imageMessage.setAvatarPath(LoginInfoUtil.getAvatar());
        message.setBody(imageMessage);
        mAdapter.addData(message);
        updateMsg(message);
    }

    private void sendTextMsg(String message) {
        Message msg = getBaseSendMessage(MsgType.TEXT);
        TextMsgBody textMessage = new TextMsgBody();
        // Local echo of the typed text with the login avatar. onClick sends the same text over the
        // wire separately.
        textMessage.setMessage(message);
        textMessage.setAvatarPath(LoginInfoUtil.getAvatar());
        msg.setBody(textMessage);
        mAdapter.addData(msg);
        updateMsg(msg);
    }

    private void sendCardInfoMsg(MsgInfoBean msgInfoBean) {
        // Local card row built from the same MsgInfoBean that send_info encodes for the wire.
        Message msg = getBaseSendMessage(MsgType.CARDINFO);
        CardMsgBody cardmessage = new CardMsgBody();
        cardmessage.setTitle(msgInfoBean.getTitle());
        cardmessage.setContent(msgInfoBean.getContent());
        cardmessage.setImgPath(msgInfoBean.getImgPath());
        cardmessage.setPriceDisplay(msgInfoBean.getPriceDisplay());
        cardmessage.setAvatarPath(LoginInfoUtil.getAvatar());
        cardmessage.setInvokeUrl(msgInfoBean.getInvokeUrl());
        msg.setBody(cardmessage);
        mAdapter.addData(msg);
        updateMsg(msg);
    }

    private void sendVedioMessage(LocalMedia localMedia) {
        Message message = getBaseSendMessage(MsgType.VIDEO);
        String file_url = localMedia.getPath();

        // Grabs a frame of the picked video as a cover and writes it as PNG under the external
        // storage root, named by the current milliseconds. Bitmap.compress ignores the quality
        // value for PNG.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(file_url); // 设置视频文件
        Bitmap bitmap = mmr.getFrameAtTime(); // 获取视频第一帧作为封面
        //将封面图片保存到本地获取地址
        String filePath = System.currentTimeMillis() + ".jpg";
        filePath = Environment.getExternalStorageDirectory() + "/" + filePath;
        File file = new File(filePath);
        try {
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            LogUtils.d("视频缩略图路径获取失败：" + e.toString());
            e.printStackTrace();
        }
        // The video body keeps only the cover path in extra; the video path itself is not stored
        // on the row.
        FileMsgBody videoMessage = new VideoMsgBody();
        videoMessage.setExtra(filePath);
        message.setBody(videoMessage);
        mAdapter.addData(message);
        updateMsg(message);
    }

    private Message getBaseSendMessage(MsgType msgType) {
        // Outgoing rows start as SENDING with a random uuid, which markMessageSent later uses to
        // find the row again.
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mSenderId);
        message.setTargetId(mTargetId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENDING);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessage(MsgType msgType) {
        // Same fields as getBaseSendMessage but already SENT, used for the user's own history
        // rows. sentTime is the moment the row was built, not the record's sendTime.
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mSenderId);
        message.setTargetId(mTargetId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessage1(MsgType msgType) {
        // Swaps sender and target so the row counts as the other party's.
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mTargetId);
        message.setTargetId(mSenderId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessageImageLeft(MsgType msgType) {
        // Own-side image row; it builds the same fields as getBaseReceiveMessage.
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mSenderId);
        message.setTargetId(mTargetId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessageImageRight(MsgType msgType) {
        // Other-side image row; it builds the same fields as getBaseReceiveMessage1.
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mTargetId);
        message.setTargetId(mSenderId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessageAudioLeft(MsgType msgType) {
        // Own-side audio row, with the same fields as getBaseReceiveMessage.
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mSenderId);
        message.setTargetId(mTargetId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessageAudioRight(MsgType msgType) {
        // Other-side audio row, with the same fields as getBaseReceiveMessage1.
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mTargetId);
        message.setTargetId(mSenderId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessageCardLeft(MsgType msgType) {
        // Own-side card row, with the same fields as getBaseReceiveMessage.
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mSenderId);
        message.setTargetId(mTargetId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessageCardRight(MsgType msgType) {
        // Other-side card row, with the same fields as getBaseReceiveMessage1.
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mTargetId);
        message.setTargetId(mSenderId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    /**
     * 更新界面
     */
    private void updateMsg(Message message) {

        // Posting defers markMessageSent to a later pass of the current thread's looper, after the
        // row just added by addData exists. The status becomes SENT whether or not sendMsg later
        // succeeds.
        Handler handler = new Handler();    //创建一个Handler
        handler.post(() -> markMessageSent(message));

        mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
    }


    /************************************************************************************
     * 点击事件
     ***********************************************************************************/

    @Override
    public void onClick(View v) {
        // One switch serves every registered view, including those reached through ClickProxy.
        switch (v.getId()) {
            case R.id.iv_more:
                com.blankj.utilcode.util.ActivityUtils.startActivity(FeedbackActivity.class);
                break;
            // The tag set by changeServerText decides the action. Unless the tag is "rabbit", an
            // onlineServiceList request is sent with number 1. With "rabbit", the service is ended
            // and chatList is pointed back at the rabbit queue under a new session.
            case R.id.change_view:
                if (!"rabbit".equals(((ImageView) findViewById(R.id.change)).getTag())) {
                    sendMsg(1, "onlineServiceList", "", 0, 0, null, new CallBackListener() {
                        @Override
                        public void success() {

                        }
                    });
                } else {
                    // The new id must exist before sendMsg, which still sends on the old session
                    // and carries the new id as chatChangeSessionId. chatList switches to the new
                    // id only afterwards, and updateBackRabbit stores the same value.
                    String chatSessionId = "ChatSession_" + PKGenerator.generate();
                    sendMsg(1, "endService", "", 0, 0, null, chatSessionId, new CallBackListener() {
                        @Override
                        public void success() {

                        }
                    });
                    ChatListUtil.updateBackRabbit(chatList.getSessionType(), chatSessionId);
                    chatList.setOtherUserMq(chatList.getRabbitMq());
                    chatList.setOtherUserPetName(chatList.getRabbitPetName());
                    chatList.setOtherUserAvatarPath(chatList.getRabbitPetAvatarPath());
                    chatList.setChatSessionId(chatSessionId);
                    setTitle(chatList.getOtherUserPetName());
                    // Passing false makes the lookup callback reload the cache for the new
                    // session. Rows already shown stay, because the adapter is reused.
                    initChatSession(chatList.getRabbitMq(), false);
                    changeServerText();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Empty input is ignored, but whitespace-only text is sent. The local row is added and
            // the field cleared before the network send starts.
            case R.id.btn_send:
                String text = mEtContent.getText().toString();
                if (text.length() <= 0) {
                    return;
                }
                sendTextMsg(text);
                mEtContent.setText("");
                sendMsg(null, "chatInfo", text, 0, 0, null, new CallBackListener() {
                    @Override
                    public void success() {

                    }
                });
                break;
            // The card goes over the wire as Base64 of Gson JSON with type 6, while the local row
            // uses the bean directly. showMessage decodes the same format on load.
            case R.id.send_info:
                MsgInfoBean msgInfoBean = new MsgInfoBean();
                msgInfoBean.setTitle(mTitleInfo);
                msgInfoBean.setContent(mContentInfo);
                msgInfoBean.setImgPath(mImgPathInfo);
                msgInfoBean.setPriceDisplay(mPriceInfo);
                msgInfoBean.setInvokeUrl(mInvokeUrl);
                String s = new Gson().toJson(msgInfoBean);
                String infoJson = Base64Util.encodeData(s);
                sendCardInfoMsg(msgInfoBean);
                mInfo_view.setVisibility(View.GONE);
                sendMsg(null, "chatInfo", infoJson, 6, 0, null, new CallBackListener() {
                    @Override
                    public void success() {

                    }
                });
                break;
            case R.id.cancel_info:
                mInfo_view.setVisibility(View.GONE);
                break;
            // Requests RECORD_AUDIO. The interceptor shows a hint popup below the status bar while
            // the system prompt is up, and both results dismiss it.
            case R.id.ivAudio:
                com.hjq.permissions.XXPermissions request = com.hjq.permissions.XXPermissions.with(this);
                request.permission("android.permission.RECORD_AUDIO");
                request.interceptor(new PermissionInterceptor(new CallBackListener() {
                    @Override
                    public void success() {
                        int statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
                        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        popupBuilder.isDestroyOnDismiss(true);
                        popupBuilder.isCenterHorizontal(true);
                        popupBuilder.offsetY(statusBarHeight);
                        BasePopupView permissionHintPopup = new PermissionHintPopup(mActivity, getString(R.string.audio_title), getString(R.string.audio_content));
                        popupBuilder.asCustom(permissionHintPopup);
                        mPermissionHintPopup = (PermissionHintPopup) permissionHintPopup.show();
                    }
                }));
                request.request(new com.hjq.permissions.OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (mPermissionHintPopup != null) {
                            mPermissionHintPopup.dismiss();
                        }
                        // Once granted, the button toggles modes. If the record button is showing,
                        // it returns to the text field with the keyboard. Otherwise it drops
                        // focus, shows the record button and resets the panel state.
                        if (allGranted) {
                            if (mBtnAudio.isShown()) {
                                mMUiHelper.hideAudioButton();
                                mEtContent.requestFocus();
                                mMUiHelper.showSoftInput();
                            } else {
                                mEtContent.clearFocus();
                                mMUiHelper.showAudioButton();
                                mHelper.resetState();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (mPermissionHintPopup != null) {
                            mPermissionHintPopup.dismiss();
                        }
                        ToastUtils.showShort(getString(R.string.permission_hint));
                    }
                });
                break;
            // Requests CAMERA, then opens the image gallery with REQUEST_CODE_IMAGE; the pick is
            // handled in onActivityResult.
            case R.id.rlPhoto: // 图片
                request = com.hjq.permissions.XXPermissions.with(this);
                request.permission("android.permission.CAMERA");
                request.interceptor(new PermissionInterceptor(new CallBackListener() {
                    @Override
                    public void success() {
                        int statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
                        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        popupBuilder.isDestroyOnDismiss(true);
                        popupBuilder.isCenterHorizontal(true);
                        popupBuilder.offsetY(statusBarHeight);
                        BasePopupView permissionHintPopup = new PermissionHintPopup(mActivity, getString(R.string.camera_title), getString(R.string.camera_content));
                        popupBuilder.asCustom(permissionHintPopup);
                        mPermissionHintPopup = (PermissionHintPopup) permissionHintPopup.show();
                    }
                }));
                request.request(new com.hjq.permissions.OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (mPermissionHintPopup != null) {
                            mPermissionHintPopup.dismiss();
                        }
                        if (allGranted) {
                            PictureFileUtil.openGalleryPic(ChatActivity.this, SelectMimeType.ofImage(), 1, 1, REQUEST_CODE_IMAGE);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (mPermissionHintPopup != null) {
                            mPermissionHintPopup.dismiss();
                        }
                        ToastUtils.showShort(getString(R.string.permission_hint));
                    }
                });
                break;
            case R.id.rlResume: // 发简历
                // Resume actions go through openResumeWindow, which first checks the stored
                // authentication flag.
                openResumeWindow();
                break;
            case R.id.rlFile: // 文件
                // The file picker's result arrives under REQUEST_CODE_FILE.
                PictureFileUtil.openFile(this, REQUEST_CODE_FILE);
                break;
            case R.id.rlLocation: // 位置

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked image is uploaded from its compressed path. Only when the upload returns a
        // path does the local row appear and a type 1 message go out with that path.
        if (requestCode == REQUEST_CODE_IMAGE) {
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            for (LocalMedia localMedia : list) {
                LogUtils.d("获取图片路径成功:" + localMedia.getPath());
                MqttManagener.getSingleton(null).uploadChatImg(localMedia.getCompressPath(), new DataListener() {
                    @Override
                    public void resultData(Object data) {
                        String apath = (String) data;
                        sendImageMessage(localMedia);
                        sendMsg(null, "chatInfo", apath, 1, 0, null, new CallBackListener() {
                            @Override
                            public void success() {

                            }
                        });
                    }
                });
            }
        } else if (requestCode == REQUEST_CODE_VIDEO) {
            // Videos upload from the original path and go out as type 3, while sendVedioMessage
            // builds the cover locally.
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            for (LocalMedia localMedia : list) {
                LogUtils.d("获取视频路径成功:" + localMedia.getPath());
                MqttManagener.getSingleton(null).uploadChatFile(localMedia.getPath(), new DataListener() {
                    @Override
                    public void resultData(Object data) {
                        String apath = (String) data;
                        sendVedioMessage(localMedia);
                        sendMsg(null, "chatInfo", apath, 3, 0, null, new CallBackListener() {
                            @Override
                            public void success() {

                            }
                        });
                    }
                });
            }
        } else if (requestCode == REQUEST_CODE_FILE) {
            // 取消选择时没有返回数据
            if (data == null) {
                return;
            }
            // The picker returns the path in the result_file_path extra. The order is upload, then
            // the local row, then a type 4 message with the uploaded path.
            String filePath = data.getStringExtra("result_file_path");
            LogUtils.d("获取到的文件路径:" + filePath);
            MqttManagener.getSingleton(null).uploadChatFile(filePath, new DataListener() {
                @Override
                public void resultData(Object data) {
                    String apath = (String) data;
                    sendFileMessage(filePath);
                    sendMsg(null, "chatInfo", apath, 4, 0, null, new CallBackListener() {
                        @Override
                        public void success() {

                        }
                    });
                }
            });
        }
    }

    public void sendMsg(Number number, String msgType, String content, int type, int duration, MsgParameter.OtherDataDTO otherDataDTO, CallBackListener callBackListener) {
        // Convenience overload that sends no session-change id.
        sendMsg(number, msgType, content, type, duration, otherDataDTO, null, callBackListener);
    }

    /**
     * Builds and sends one outgoing ReceptionMQ addressed from chatList, with a new ChatMsg_ id
     * and a PKGenerator timestamp. A given otherDataDTO takes precedence. changeSessionId is
     * wrapped in a fresh DTO only when no DTO is passed.
     */
    public void sendMsg(Number number, String msgType, String content, int type, int duration, MsgParameter.OtherDataDTO otherDataDTO, String changeSessionId, CallBackListener callBackListener) {
        // Sending to the user's own queue is refused with a toast. This stops every caller,
        // including the switch button and the resume request.
        if (chatList.getOtherUserMq().equals("CA-Users-" + LoginInfoUtil.getUid())) {
            ToastUtils.showShort(R.string.can_not_send_to_myself);
            return;
        }
        ReceptionMQ receptionMQ = new ReceptionMQ();
        receptionMQ.setMsgType(msgType);
        MsgData msgData = new MsgData();
        msgData.setChatMessageId("ChatMsg_" + PKGenerator.generate());
        msgData.setChatSessionId(chatList.getChatSessionId());
        msgData.setMqFrom("CA-Users-" + LoginInfoUtil.getUid());
        msgData.setMqTo(chatList.getOtherUserMq());
        msgData.setFromUserPetName(LoginInfoUtil.getPetName());
        msgData.setFromUserLanguageId(LanguageInfo.getLanguageId());
        msgData.setToUserPetName(chatList.getOtherUserPetName());
        msgData.setSessionType(chatList.getSessionType());
        msgData.setToUserLanguageId(chatList.getOtherUserLanguageId());
        // Duration is set only when positive, so only the audio path supplies it.
        if (duration > 0) {
            msgData.setDuration(duration);
        }
        msgData.setType(type);
        msgData.setContent(content);
        msgData.setSendTime(PKGenerator.getLongDate());
        receptionMQ.setMsgData(msgData);
        MsgParameter msgParameter = new MsgParameter();
        msgParameter.setSaveInformation(1);
        msgParameter.setSaveNeed(1);
        msgParameter.setMessageSource(1);
        msgParameter.setMessageState(0);
        if (otherDataDTO != null) {
            msgParameter.setOtherData(otherDataDTO);
        }
        if (otherDataDTO == null && changeSessionId != null) {
            MsgParameter.OtherDataDTO chatChangeSessionIdDto = new MsgParameter.OtherDataDTO();
            chatChangeSessionIdDto.setChatChangeSessionId(changeSessionId);
            msgParameter.setOtherData(chatChangeSessionIdDto);
        }
        receptionMQ.setMsgParameter(msgParameter);
        // number is passed through unchanged: the switch button uses 1 and other callers pass
        // null.
        MqttManagener.getSingleton(null).sendMsg(receptionMQ, number, new DataListener() {
            @Override
            public void resultData(Object data) {
                // The callback runs before the result is checked, so it fires even when data is
                // null.
                if (callBackListener != null) {
                    callBackListener.success();
                }
                ReceptionMQ result = (ReceptionMQ) data;
                // On a result with data, the message is stored with the user's avatar when known
                // and marked read. A list entry is created for a new plain chat (sessionType zero
                // or below); otherwise the last message is updated. The posted event is ignored by
                // pageEvent because mqFrom is the current user.
                if (result != null && result.getMsgData() != null) {
                    TalkMessageUtil.insert(result, myInfo != null ? myInfo.getAvatarPath() : null);
                    TalkMessageUtil.updateRead(result.getMsgData().getChatMessageId());
                    ChatListUtil.updateRead(result.getMsgData().getChatSessionId());
                    if (!ChatListUtil.haveUser(result) && chatList.getSessionType() <= 0) {//更新聊天、添加
                        ChatListUtil.insert(receptionMQ);
                    } else {
                        ChatListUtil.upDateLastTalk(receptionMQ);
                    }
                    EventBusUtils.sendObject(new ReceptionMqEvent(result));
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initChatUi() {
        mMUiHelper = ChatUiHelper.with(this);
        // Binds the input views into ChatUiHelper in one chain. Later calls such as
        // hideAudioButton and showSoftInput act on these bindings.
        mMUiHelper.bindContentLayout(mLlContent).bindttToSendButton(mBtnSend).bindEditText(mEtContent).bindBottomLayout(mRlBottomLayout).bindEmojiLayout(mLlEmotion).bindAddLayout(mLlAdd).bindToAddButton(mIvAdd).bindToEmojiButton(mIvEmo).bindAudioBtn(mBtnAudio).bindAudioIv(mIvAudio, mActivity).bindEmojiData();

        mRvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // When the list's bottom edge moves up, as when the keyboard or a panel opens, it
                // scrolls smoothly to the last row. Posting waits until the layout pass that
                // caused the change has finished.
                if (bottom < oldBottom) {
                    mRvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter.getItemCount() > 0) {
                                mRvChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });

        // Touching the list closes panels and the keyboard and restores the emoji icon. Returning
        // false lets the list still scroll.
        mRvChat.setOnTouchListener((view, motionEvent) -> {
            mMUiHelper.hideBottomLayout(false);
            mMUiHelper.hideSoftInput();
            mEtContent.clearFocus();
            mIvEmo.setImageResource(R.mipmap.ic_emoji);
            mHelper.resetState();
            return false;
        });

        //录音结束后上传并发送
        mBtnAudio.setOnFinishedRecordListener((audioPath, secs) -> {
            LogUtils.d("录音结束回调", audioPath);
            MqttManagener.getSingleton(null).uploadChatFile(audioPath, new DataListener() {
                @Override
                public void resultData(Object data) {
                    String apath = (String) data;
                    sendAudioMessage(audioPath, secs);
                    sendMsg(null, "chatInfo", apath, 2, secs, null, new CallBackListener() {
                        @Override
                        public void success() {

                        }
                    });
                }
            });
        });
    }

    @Override
    public void onRefresh() {
        // isLoad is set before getMsgCache so that, if initChatData runs, its rows go to the top.
        // The spinner stops at once without waiting for any asynchronous load.
        page++;
        isLoad = true;
        getMsgCache();
        swipe_chat.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, releases the player and the viewer, and clears the session's
        // unread count on the server when a session exists.
        super.onDestroy();
        EventBusUtils.unRegister(this);
        MediaManager.release();
        if (mTransferee != null) mTransferee.destroy();
        if (chatList != null) {
            MqttManagener.getSingleton(null).cleanChatUnread(LoginInfoUtil.getUid(), chatList.getOtherUserMq(), chatList.getChatSessionId(), null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards onResume to the delivery popup once it has been opened.
        if (chatDeliveryPopup != null) {
            chatDeliveryPopup.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The panel helper and its listeners are built on the first start only. Later starts just
        // reattach the helper to the list and scroll to the newest row.
        if (mHelper == null) {
            com.effective.android.panel.PanelSwitchHelper.Builder builder = new com.effective.android.panel.PanelSwitchHelper.Builder(this);
            com.effective.android.panel.interfaces.listener.OnViewClickListener viewClickListener = new com.effective.android.panel.interfaces.listener.OnViewClickListener() {

                @Override
                public void onClickBefore(View v) {
                    // Before a trigger acts, emoji and add hide the record button. The text field,
                    // add, emoji and audio all scroll to the newest row.
                    if (v != null) {
                        if (v.getId() == R.id.ivEmo || v.getId() == R.id.ivAdd) {
                            mMUiHelper.hideAudioButton();
                        }
                        switch (v.getId()) {
                            case R.id.et_content:
                            case R.id.ivAdd:
                            case R.id.ivEmo:
                            case R.id.ivAudio:
                                scrollToBottom();
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
            builder.addViewClickListener(viewClickListener);
            // Gaining focus on the text field scrolls to the newest row so it stays above the
            // keyboard.
            com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener focusChangeListener = (view, hasFocus) -> {
                if (hasFocus) {
                    scrollToBottom();
                }
            };
            builder.addEditTextFocusChangeListener(focusChangeListener);
            // The emoji button shows the keyboard glyph only while the emoji panel is open; the
            // keyboard, none and other panel states restore the emoji glyph.
            com.effective.android.panel.interfaces.listener.OnPanelChangeListener panelChangeListener = new com.effective.android.panel.interfaces.listener.OnPanelChangeListener() {
                @Override
                public void onKeyboard() {
                    mIvEmo.setImageResource(R.mipmap.ic_emoji);
                    scrollToBottom();
                }

                @Override
                public void onNone() {
                    mIvEmo.setImageResource(R.mipmap.ic_emoji);
                }

                @Override
                public void onPanel(com.effective.android.panel.view.panel.IPanelView view) {
                    if (view instanceof PanelView) {
                        mIvEmo.setImageResource(((PanelView) view).getId() == R.id.panel_emotion ? R.mipmap.ic_keyboard : R.mipmap.ic_emoji);
                        scrollToBottom();
                    }
                }

                @Override
                public void onPanelSizeChange(com.effective.android.panel.view.panel.IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
                    if (panelView instanceof PanelView) {
                        ((PanelView) panelView).getId();
                    }
                }
            };
            builder.addPanelChangeListener(panelChangeListener);
            // Both panels open at 200dp and keep that height instead of matching the keyboard.
            // Each is tied to its trigger button id.
            com.effective.android.panel.interfaces.PanelHeightMeasurer emojiPanelMeasurer = new com.effective.android.panel.interfaces.PanelHeightMeasurer() {
                @Override
                public int getTargetPanelDefaultHeight() {
                    return DensityUtils.dp2px(mActivity, 200.0F);
                }

                @Override
                public boolean synchronizeKeyboardHeight() {
                    return false;
                }

                @Override
                public int getPanelTriggerId() {
                    return R.id.ivEmo;
                }
            };
            builder.addPanelHeightMeasurer(emojiPanelMeasurer);
            com.effective.android.panel.interfaces.PanelHeightMeasurer addPanelMeasurer = new com.effective.android.panel.interfaces.PanelHeightMeasurer() {
                @Override
                public int getTargetPanelDefaultHeight() {
                    return DensityUtils.dp2px(mActivity, 200.0F);
                }

                @Override
                public boolean synchronizeKeyboardHeight() {
                    return false;
                }

                @Override
                public int getPanelTriggerId() {
                    return R.id.ivAdd;
                }
            };
            builder.addPanelHeightMeasurer(addPanelMeasurer);
            // Shifts the list by the default distance minus the empty space below the last row, so
            // short conversations do not push their rows off the top. Example: a default of 600px
            // with 250px unfilled scrolls by 350px.
            com.effective.android.panel.interfaces.ContentScrollMeasurer scrollMeasurer = new com.effective.android.panel.interfaces.ContentScrollMeasurer() {
                @Override
                public int getScrollViewId() {
                    return R.id.rv_chat_list;
                }

                @Override
                public int getScrollDistance(int defaultDistance) {
                    Object[] contents = {"滑动距离 defaultDistance:" + defaultDistance + "==unfilledHeight：" + unfilledHeight};
                    LogUtils.getConfig();
                    LogUtils.log(4, "", contents);
                    return defaultDistance - unfilledHeight;
                }
            };
            builder.addContentScrollMeasurer(scrollMeasurer);
            mHelper = builder.logTrack(true).build(false);
            // Keeps unfilledHeight current as the gap between the last visible child's bottom and
            // the list's inner bottom, floored at 0. Example: height 1000, bottom padding 20 and a
            // last bottom of 730 give 250; a last bottom of 990 gives 0.
            mRvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        int childCount = recyclerView.getChildCount();
                        if (childCount > 0) {
                            View childAt = recyclerView.getChildAt(childCount - 1);
                            int bottom = childAt.getBottom();
                            int i = mRvChat.getHeight() - mRvChat.getPaddingBottom() - bottom;
                            if (i >= 0) {
                                unfilledHeight = i;
                            } else {
                                unfilledHeight = 0;
                            }
                        }
                    }
                }
            });
        }
        // Reattached on every start so the list can close panels through the helper.
        mRvChat.setPanelSwitchHelper(mHelper);
        if (mAdapter.getItemCount() > 0) {
            scrollToBottom();
        }
    }

    private void scrollToBottom() {
        // Jumps without animation; smooth scrolling is used only by the layout-change listener.
        mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    private void setTitle(String title) {
        TextView key_name = findViewById(R.id.chatName);
        key_name.setText(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity and consumes the event instead of passing it to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUserInteraction() {
        // Called before each touch, key or trackball event is dispatched, so any interaction stops
        // the voice animation and resets the player.
        super.onUserInteraction();
        if (drawable != null) {
            drawable.stop();
        }
        MediaManager.reset();
    }

    @Override
    public void onUserLeaveHint() {
        // Leaving through the home key or a similar action also stops voice playback and its
        // animation.
        super.onUserLeaveHint();
        if (drawable != null) {
            drawable.stop();
        }
        MediaManager.reset();
    }

    @Override
    public void onPause() {
        // Pausing stops playback too, so no audio continues after the screen loses focus.
        super.onPause();
        if (drawable != null) {
            drawable.stop();
        }
        MediaManager.reset();
    }

    /**
     * Set only when the delivery popup is shown, and kept so onResume can forward to it.
     */
    private ChatDeliveryPopup chatDeliveryPopup;

    public void openResumeWindow() {
        // An "authentication" value of 0, or no stored value, shows a certification prompt that
        // cannot be dismissed by touching outside. Otherwise the delivery popup maps position 0 to
        // requesting the other side's resume and position 1 to sending a chosen resume.
        if (com.blankj.utilcode.util.SPUtils.getInstance().getInt("authentication", 0) == 0) {
            com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
            popupBuilder.dismissOnTouchOutside(false);
            BasePopupView applyCertificationPopup = new ApplyCertificationPopup(mActivity);
            popupBuilder.asCustom(applyCertificationPopup);
            applyCertificationPopup.show();
        } else {
            com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
            popupBuilder.dismissOnTouchOutside(true);
            BasePopupView basePopupView = new ChatDeliveryPopup(mActivity);
            popupBuilder.asCustom(basePopupView);
            chatDeliveryPopup = (ChatDeliveryPopup) basePopupView.show();
            chatDeliveryPopup.setCallBackListener(new OnSelectDataByPositionListener() {
                @Override
                public void onSelect(int position, Object mainObj, Object obj) {
                    switch (position) {
                        case 0:
                            getOtherResume();
                            break;
                        case 1:
                            sendResume((MyResumeBean.PageBreakListDTO) mainObj, (MyResumeBean) obj);
                            break;
                    }
                }
            });
        }
    }

    public void getOtherResume() {
        // Sends an empty askForAResume message; on the receiving side showMessage turns it into an
        // ASKRESUME row. A success toast follows the reply.
        sendMsg(null, "askForAResume", "", 0, 0, null, new CallBackListener() {
            @Override
            public void success() {
                ToastUtils.showShort(getString(R.string.operation_succeeded));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(ReceptionMqEvent event) {
        if (event.getReceptionMQ() == null) return;
        if (event.getReceptionMQ().getMsgData().getMqFrom().equals("CA-Users-" + LoginInfoUtil.getUid())) {
            return;
        }
        if (!event.getReceptionMQ().getMsgData().getChatSessionId().equals(chatList.getChatSessionId())) {
            return;
        }
        MsgData msgData = event.getReceptionMQ().getMsgData();
        // endService points chatList back at the rabbit queue and takes the new session id from
        // otherData. switchingQueue copies only the non-null other-party fields. Both refresh the
        // switch icon and the title before any content is handled.
        if (event.getReceptionMQ().getMsgType().equals("endService")) {
            this.chatList.setOtherUserMq(this.chatList.getRabbitMq());
            this.chatList.setOtherUserPetName(this.chatList.getRabbitPetName());
            this.chatList.setOtherUserAvatarPath(this.chatList.getRabbitPetAvatarPath());
            this.chatList.setChatSessionId(event.getReceptionMQ().getMsgParameter().getOtherData().getChatChangeSessionId());
            changeServerText();
            setTitle(this.chatList.getOtherUserPetName());
        } else if (event.getReceptionMQ().getMsgType().equals("switchingQueue")) {
            if (event.getReceptionMQ().getMsgParameter().getOtherData() != null) {
                MsgParameter.OtherDataDTO otherDataDTO = event.getReceptionMQ().getMsgParameter().getOtherData();
                if (otherDataDTO.getOtherUserMq() != null) {
                    this.chatList.setOtherUserMq(otherDataDTO.getOtherUserMq());
                }
                if (otherDataDTO.getOtherUserPetName() != null) {
                    this.chatList.setOtherUserPetName(otherDataDTO.getOtherUserPetName());
                }
                if (otherDataDTO.getOtherUserLanguageId() != null) {
                    this.chatList.setOtherUserLanguageId(otherDataDTO.getOtherUserLanguageId());
                }
                if (otherDataDTO.getOtherUserAvatarPath() != null) {
                    this.chatList.setOtherUserAvatarPath(otherDataDTO.getOtherUserAvatarPath());
                }
                if (otherDataDTO.getChatChangeSessionId() != null) {
                    this.chatList.setChatSessionId(otherDataDTO.getChatChangeSessionId());
                }
                changeServerText();
                setTitle(this.chatList.getOtherUserPetName());
            }
        }
        // Control messages without content stop here after updating the session; only messages
        // with content become rows.
        if (event.getReceptionMQ().getMsgData().getContent() == null || TextUtils.isEmpty(event.getReceptionMQ().getMsgData().getContent())) {
            return;
        }
        // The seek list from otherData is serialised onto MsgData so showMessage selects
        // SEEKCLASSLIST.
        if (event.getReceptionMQ().getMsgParameter().getOtherData() != null) {
            msgData.setChatSeekClassifyList(event.getReceptionMQ().getMsgParameter().getOtherData().seekToJson());
        }
        // Marks everything from this sender read, locally and on the session entry, because the
        // conversation is open on screen.
        TalkMessageUtil.updateReadByMqFrom(event.getReceptionMQ().getMsgData().getMqFrom());
        ChatListUtil.updateRead(event.getReceptionMQ().getMsgData().getChatSessionId());
        // Messages from the current partner are stored with chatList's avatar.
        if (event.getReceptionMQ().getMsgData().getMqFrom().equals(chatList.getOtherUserMq())) {
            TalkMessageUtil.updateAvatarPath(event.getReceptionMQ().getMsgData().getChatMessageId(), chatList.getOtherUserAvatarPath());
        }
        List<MsgData> msgDataList = new ArrayList<>();
        // The msgType is copied onto MsgData so showMessage can pick ASKRESUME.
        if (event.getReceptionMQ().getMsgType().equals("askForAResume")) {
            msgData.setMsgType(event.getReceptionMQ().getMsgType());
        }
        msgDataList.add(msgData);
        // The converted row is inserted at index messages.size(), and the list jumps to the newest
        // row.
        mAdapter.addData(messages.size(), showMessage(msgDataList));
        mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * Sends a resume to the function robot named in MyResumeBean, not to the chat partner. The
     * content is resumeId-languageId, messageSource is 0, and the partner's queue travels as
     * resumeReceiverMq. No local row is added and the reply only shows a toast.
     */
    public void sendResume(MyResumeBean.PageBreakListDTO pageBreakListBean, MyResumeBean myResumeBean) {
        ReceptionMQ receptionMQ = new ReceptionMQ();
        receptionMQ.setMsgType("sendResume");
        MsgData msgData = new MsgData();
        msgData.setChatMessageId("ChatMsg_" + PKGenerator.generate());
        msgData.setChatSessionId(chatList.getChatSessionId());
        msgData.setSessionType(chatList.getSessionType());
        msgData.setMqFrom("CA-Users-" + LoginInfoUtil.getUid());
        msgData.setFromUserPetName(LoginInfoUtil.getPetName());
        msgData.setFromUserLanguageId(LanguageInfo.getLanguageId());
        msgData.setMqTo(myResumeBean.getChatFuncRobotMq());
        msgData.setToUserPetName(myResumeBean.getChatFuncRobotName());
        msgData.setToUserLanguageId(myResumeBean.getChatFuncRobotLanguageId());
        msgData.setType(0);
        // Example: resume 15 in language 2 sends the content "15-2".
        msgData.setContent(pageBreakListBean.getResumeId() + "-" + pageBreakListBean.getLanguageId());
        msgData.setSendTime(PKGenerator.getLongDate());
        receptionMQ.setMsgData(msgData);
        MsgParameter msgParameter = new MsgParameter();
        msgParameter.setSaveInformation(1);
        msgParameter.setSaveNeed(1);
        msgParameter.setMessageSource(0);
        msgParameter.setMessageState(0);
        MsgParameter.OtherDataDTO otherDataDTO = new MsgParameter.OtherDataDTO();
        otherDataDTO.setChatFuncMsgType("sendResume");
        otherDataDTO.setChatFuncRobotMq(myResumeBean.getChatFuncRobotMq());
        otherDataDTO.setChatFuncRobotId(myResumeBean.getChatFuncRobotId());
        otherDataDTO.setChatFuncRobotUserId(myResumeBean.getChatFuncRobotUserId());
        otherDataDTO.setChatFuncRobotName(myResumeBean.getChatFuncRobotName());
        otherDataDTO.setChatFuncRobotLanguageId(myResumeBean.getChatFuncRobotLanguageId());
        otherDataDTO.setResumeReceiverMq(chatList.getOtherUserMq());
        msgParameter.setOtherData(otherDataDTO);

        receptionMQ.setMsgParameter(msgParameter);
        MqttManagener.getSingleton(null).sendMsg(receptionMQ, null, new DataListener() {
            @Override
            public void resultData(Object data) {
                ToastUtils.showShort(getString(R.string.operation_succeeded));
            }
        });
    }

}
