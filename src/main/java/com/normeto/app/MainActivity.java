/*
 * Hosts the app's bottom-tab shell: three fragments (home, news, account) switched by a
 * FragmentTabAdapter, plus a tab row that opens IdleActivity instead of a fragment. initView
 * registers with EventBus, sets the tab labels and opens the shared SQLite handle; initData builds
 * the fragments and starts push registration, SDK setup, the version check, the consent popup and
 * the token refresh, and initListener needs the adapter initData creates. EventBus events and the
 * intent's "type" extra pick the shown tab, while onResume refreshes the unread badge from SQLite.
 * The version check can lead through the install-permission screen to an APK download, and
 * onDestroy undoes the EventBus and app-status registrations.
 */
package com.normeto.app;

import af.SdkInitializer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnenor.beautypushlib.bean.PushMessage;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.normeto.app.activity.IdleActivity;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.adapter.FragmentTabAdapter;
import com.normeto.app.base.BaseApplication;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.InvokeAccountEvent;
import com.normeto.app.event.NotificationEvent;
import com.normeto.app.event.ReceptionMqEvent;
import com.normeto.app.fragment.AccountFragment;
import com.normeto.app.fragment.MainHomeFragment;
import com.normeto.app.fragment.TabNewsFragment;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.im.FaceConversionUtil;
import com.normeto.app.model.CheckVersionBean;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.popup.LoginPointPopup;
import com.normeto.app.popup.UpdateCenterPopup;
import com.normeto.app.rabbitmq.MqttManagener;
import com.normeto.app.rabbitmq.sqlite.SqliteUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GenerateTokenUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.com.salsoft.sqlitestudioremote.SQLiteStudioService;

import com.lxj.xpopup.XPopup;

import okhttp3.RequestBody;

import com.elnenor.beautypushlib.PushManager;

import com.elnenor.beautypushlib.PushChannel;
import com.elnenor.beautypushlib.PushChannelType;
import com.elnenor.beautypushlib.PushEventListener;

import com.elnenor.beautypushlib.PushRegisterResult;

import cf.SqliteOpenHelper;

import com.azhon.appupdate.manager.DownloadManager;

import json.LevelConverter;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the fragments at indexes 0 (home), 1 (news) and 2 (account); null until initData runs,
     * which is also the guard against building them twice.
     */
    private FragmentTabAdapter tabAdapter;

    private ImageView mIv_tab_one;
    private ImageView mIv_tab_four;
    private ImageView mIv_tab_five;

    private TextView mTv_tab_one;
    private TextView mTv_tab_four;
    private TextView mTv_tab_five;
    private TextView mMessageBadgeTxt;
    /**
     * Time of the last back press that showed the exit hint; 0 means the first press always shows
     * the hint.
     */
    private long exitTime = 0;

    //  app 更新路径
    private String mAppFilePath;

    /**
     * Read from the launching intent's "toMe" extra; when true, initListener opens the account
     * tab.
     */
    private boolean toMe = false;

    /**
     * Created in initNotificationPush and kept so onDestroy can unregister the same instance.
     */
    private Utils.OnAppStatusChangedListener activityLifecycleCallback;


    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

        // Registration enables the @Subscribe pageEvent handlers below; onDestroy unregisters it.
        EventBusUtils.register(this);

        toMe = getIntent().getBooleanExtra("toMe", false);

        LinearLayout ll_tab_one = findViewById(R.id.ll_tab_one);
        // Each tab row gets its own ClickProxy built around this activity as the click listener.
        ll_tab_one.setOnClickListener(new ClickProxy(this));
        LinearLayout ll_tab_two = findViewById(R.id.ll_tab_two);
        ll_tab_two.setOnClickListener(new ClickProxy(this));
        LinearLayout ll_tab_four = findViewById(R.id.ll_tab_four);
        ll_tab_four.setOnClickListener(new ClickProxy(this));
        LinearLayout ll_tab_five = findViewById(R.id.ll_tab_five);
        ll_tab_five.setOnClickListener(new ClickProxy(this));

        mMessageBadgeTxt = findViewById(R.id.messageBadgeTxt);
        mIv_tab_one = findViewById(R.id.iv_tab_one);
        mIv_tab_four = findViewById(R.id.iv_tab_four);
        mIv_tab_five = findViewById(R.id.iv_tab_five);

        mTv_tab_one = findViewById(R.id.tv_tab_one);
        TextView tv_tab_two = findViewById(R.id.tv_tab_two);
        mTv_tab_four = findViewById(R.id.tv_tab_four);
        mTv_tab_five = findViewById(R.id.tv_tab_five);

        mTv_tab_one.setText(getString(R.string.home_tab_text1));
        tv_tab_two.setText(getString(R.string.home_tab_text2));
        mTv_tab_four.setText(R.string.home_tab_text3);
        // The label for the fifth tab is picked once from whether a token is stored when the view
        // is built.
        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            mTv_tab_five.setText(getString(R.string.home_tab_text4));
        } else {
            mTv_tab_five.setText(getString(R.string.home_tab_text7));
        }


        // 初始化消息表情
        FaceConversionUtil.getInstace().getFileText(mActivity);

        // The database handle is a static field, so it is opened once and reused by later
        // instances of this activity.
        if (SqliteOpenHelper.database == null) {
            SqliteOpenHelper.database = new SqliteOpenHelper(this, "com.normeto.app.cache.sqlite").getWritableDatabase();
        }
    }

    @Override
    public void initData() {
        // 已初始化过则不再重复执行
        if (tabAdapter != null && tabAdapter.getFragments() != null) {
            return;
        }
        // Insertion order fixes the tab indexes that setCurrentFragment, onClick, onResume and the
        // event handlers rely on.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(MainHomeFragment.newInstance());
        fragments.add(TabNewsFragment.newInstance(false));
        fragments.add(AccountFragment.newInstance());
        tabAdapter = new FragmentTabAdapter(mActivity, fragments, R.id.fl_layout);
        // 初始化推送
        initNotificationPush();

        // 初始化第三方 SDK
        SdkInitializer.with(BaseApplication.instance).init();

        // 版本检查
        checkVersion();

        // The first start asks for consent to the agreements; declining closes the app.
        if (SPUtils.getInstance().getBoolean("FIRST_LOGIN", true)) {
            LoginPointPopup pointPopup = new LoginPointPopup(mActivity);
            pointPopup.setCallBack(this::finish);
            // Touch-outside and back are both disabled so the consent popup can only be closed
            // through its own controls; its callback finishes the activity.
            new XPopup.Builder(mActivity).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(pointPopup).show();
        }

        //更新用户信息
        if (LoginInfoUtil.isLogin()) {
            // The stored token is refreshed first; the user's info loads with the new one. A
            // logged-out user has the authentication flag reset to -1, so a flag left by an
            // earlier account is not reused.
            GenerateTokenUtil.generateToken(mActivity, this::loadInfoData);
        } else
            SPUtils.getInstance().put("authentication", -1);
    }

    @Override
    public void initListener() {
        // Uses the adapter built in initData, so initData must run first or this call has no
        // adapter to register on.
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int currentTab) {
                updateTabSelection(currentTab);
            }
        });

        if(toMe) {
            tabAdapter.setCurrentFragment(2);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_tab_one) {
            //切换fragment
            tabAdapter.setCurrentFragment(0);
        } else if (id == R.id.ll_tab_two) {
            // The second tab row never selects a fragment; it only opens IdleActivity, which is
            // why updateTabSelection has no state for it.
            IdleActivity.invoke(4);
        } else if (id == R.id.ll_tab_four) {
            // Without a token, the news and account tabs send the user to login instead of
            // switching.
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                //切换fragment
                tabAdapter.setCurrentFragment(1);
            }
        } else if (id == R.id.ll_tab_five) {
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                //切换fragment
                tabAdapter.setCurrentFragment(2);
            }
        }
    }

    /**
     * All three tab labels and icons are reset to their normal look first, then only the one for
     * checkIndex is highlighted; an index outside 0 to 2 leaves every tab unselected.
     */
    void updateTabSelection(int checkIndex) {
        mTv_tab_one.setTextColor(getResources().getColor(R.color.color_constant_3));
        mTv_tab_four.setTextColor(getResources().getColor(R.color.color_constant_3));
        mTv_tab_five.setTextColor(getResources().getColor(R.color.color_constant_3));

        mIv_tab_one.setImageResource(R.mipmap.home_tab_01_normal);
        mIv_tab_four.setImageResource(R.mipmap.home_tab_04_normal);
        mIv_tab_five.setImageResource(R.mipmap.home_tab_05_normal);

        switch (checkIndex) {
            case 0:
                //首页
                mTv_tab_one.setTextColor(getResources().getColor(R.color.color_red));
                mIv_tab_one.setImageResource(R.mipmap.home_tab_01_selected);
                break;
            case 1:
                //消息
                mTv_tab_four.setTextColor(getResources().getColor(R.color.color_red));
                mIv_tab_four.setImageResource(R.mipmap.home_tab_04_selected);
                break;
            case 2:
                //我的
                mTv_tab_five.setTextColor(getResources().getColor(R.color.color_red));
                mIv_tab_five.setImageResource(R.mipmap.home_tab_05_selected);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
        if (activityLifecycleCallback != null) {
            AppUtils.unregisterAppStatusChangedListener(activityLifecycleCallback);
        }
        // Also stops the SQLiteStudioService instance when the activity is destroyed.
        SQLiteStudioService.instance().stop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume read the "type" extra of the newest launch
        // instead of the one that first created the activity.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user has the recruiting flag reset; a logged-in user gets the badge
        // refreshed, the MQTT singleton obtained and a possible tab switch.
        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            // 退出后清除有没有上架
            LoginInfoUtil.setIsRecruiting(0);
        } else {
            getTotalNum();
            // 消息推送
            MqttManagener.getSingleton(mActivity);
            // 跳转对应的页面
            if (getIntent().getExtras() != null) {
                // "chat" opens the news tab (index 1) and "account" opens the account tab (index
                // 2); other values change nothing.
                String type = (String) getIntent().getExtras().get("type");
                if (type != null && type.equals("chat")) {
                    tabAdapter.setCurrentFragment(1);
                }
                if (type != null && type.equals("account")) {
                    tabAdapter.setCurrentFragment(2);
                }
                // The extra is removed after use so a later resume does not jump to the same tab
                // again.
                getIntent().removeExtra("type");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 shows the hint and stores 10000; a press at 11500 (1500 ms
        // later) exits, while one at 12500 (2500 ms later) only shows the hint again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showShort(getString(R.string.exit_hint));
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(ReceptionMqEvent messTypeEvent) {
        // Reads the stored unread count rather than recounting the database.
        int totalNum = SPUtils.getInstance().getInt("UN_MESSAGE_COUNT");
        setUnMessage(totalNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(NotificationEvent messTypeEvent) {
        // 消息 index
        tabAdapter.setCurrentFragment(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(InvokeAccountEvent accountEvent) {
        // 我的 index
        tabAdapter.setCurrentFragment(2);
    }

    // 设置消息总条数
    private void getTotalNum() {
        // The unread total from SqliteUtil is cached in preferences, then read back (default 0) to
        // drive the badge.
        int num = SqliteUtil.getAllUnRead();
        SPUtils.getInstance().put("UN_MESSAGE_COUNT", num);
        setUnMessage(SPUtils.getInstance().getInt("UN_MESSAGE_COUNT", 0));
    }

    public void setUnMessage(int unReadCount) {
        if (unReadCount > 0) {
            mMessageBadgeTxt.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the text: 150 shows "99+", 5 shows "5"; zero or less
            // hides the badge but keeps its layout space.
            mMessageBadgeTxt.setText(unReadCount > 99 ? "99+" : String.valueOf(unReadCount));
        } else {
            mMessageBadgeTxt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化，检查版本
     */
    private void checkVersion() {
        // On success the result goes to showUpdateDialog, which decides whether any popup is
        // shown.
        RequestUtil.request(
                mActivity,
                false,
                false,
                new RequestUtil.ObservableProvider() {
                    @Override
                    public Observable getObservable() {
                        return buildCheckVersionObservable();
                    }
                },
                new RequestUtil.OnSuccessListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        showUpdateDialog(baseResult);
                    }
                }

        );
    }

    Observable buildCheckVersionObservable() {
        // Sends the installed app's version code with the request so the server can compare it
        // with the latest release.
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkLatestRelease(2, SystemUtil.getAppVersionCode(getApplicationContext())));
        return ApiUtils.getApiService().checkLatestRelease(requestBody);
    }

    void showUpdateDialog(BaseResult baseResult) {
        CheckVersionBean customData = (CheckVersionBean) baseResult.customData;
        // No data or isLatest equal to 1 means there is nothing to offer, so no popup appears.
        if (customData == null) return;
        if (customData.getIsLatest() == 1) return;
        // 更新操作
        mAppFilePath = customData.getAppFilePath();
        Log.e("mAppFilePath", "onSuccess:>>" + mAppFilePath);
        // isStage equal to 1 makes the update mandatory: the popup ignores touch-outside and back,
        // and closing it finishes the activity.
        Boolean canCancel = customData.getIsStage() == 1 ? false : true;
        XPopup.Builder popupBuilder = new XPopup.Builder(mActivity).dismissOnTouchOutside(canCancel).dismissOnBackPressed(canCancel);
        UpdateCenterPopup centerPopup = (UpdateCenterPopup) popupBuilder.asCustom(new UpdateCenterPopup(mActivity)).show();
        centerPopup.setCallBackListener(new UpdateCenterPopup.UpdateCallBackListener() {
            @Override
            public void toCallBackListener() {
                // Confirming the update starts the permission check, which leads to upAPP.
                requestInstallPermissionAndUpgrade();
            }
        });

        centerPopup.setOnClickDismiss(new UpdateCenterPopup.OnClickDismiss() {
            @Override
            public void dismiss() {
                if (customData.getIsStage() == 1) {
                    finish();
                } else {
                    centerPopup.dismiss();
                }
            }
        });

    }

    void requestInstallPermissionAndUpgrade() {
        // From API 26 the app needs the per-app permission to install packages; below that the
        // download starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean installAllowed = mActivity.getPackageManager().canRequestPackageInstalls();
            if (!installAllowed) {
                //跳转至“安装未知应用”权限界面，引导用户开启权限
                Uri selfPackageUri = Uri.parse("package:" + mActivity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, selfPackageUri);
                // The request code 666 must match the check in onActivityResult, where the granted
                // permission starts the upgrade.
                startActivityForResult(intent, 666);
            } else { //已授权
                upAPP();
            }
        } else {
            //8.0以下，不需要申请直接更新
            upAPP();
        }
    }

    private void upAPP() {
        // Downloads the APK from mAppFilePath under the name normeto.apk, with the logo as the
        // notification icon.
        DownloadManager manager = DownloadManager.getInstance(this);
        manager.setApkName("normeto.apk");
        manager.setApkUrl(mAppFilePath);
        manager.setSmallIcon(R.mipmap.logo1);
        manager.download();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission is checked again because the user may return from the settings screen
        // without granting it.
        if (requestCode == 666 && mActivity.getPackageManager().canRequestPackageInstalls()) {
            upAPP();
        }
        // Results are forwarded to every attached fragment so requests they started still reach
        // them.
        final List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 获取登录用户信息
     */
    private void loadInfoData() {
        RequestUtil.request(
                mActivity,
                false,
                false,
                new RequestUtil.ObservableProvider<MineInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MineInfoBean>> getObservable() {
                        // The profile is requested for the stored uid; GenerateTokenUtil calls
                        // this method once the token is refreshed.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getMineInside(LoginInfoUtil.getUid()));
                        return ApiUtils.getApiService().getMineInside(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<MineInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MineInfoBean> BaseResult) {
                        MineInfoBean customData = BaseResult.customData;
                        // A null payload leaves all stored profile values as they were.
                        if (customData != null) {
                            LoginInfoUtil.setIsRecruiting(customData.getIsRecruiting());
                            LoginInfoUtil.setAvatar(customData.getAvatarPath());
                            LoginInfoUtil.setPetName(customData.getPetName());
                            LoginInfoUtil.setMemberLevelId(customData.getMemberLevelId());
                            LoginInfoUtil.setMemberLevel(customData.getMemberLevel());
                            // The level list is stored as the JSON text produced by
                            // LevelConverter.toJson.
                            LoginInfoUtil.setLevelRelatedVOS(LevelConverter.toJson(customData.getLevelRelatedVOS()));
                            // 更新是否认证
                            LoginInfoUtil.setAccountType(customData.getAccountType());
                            // The same account type is also written to the "authentication"
                            // preference that initData sets to -1 for logged-out users.
                            SPUtils.getInstance().put("authentication", customData.getAccountType());
                        }
                    }
                }
        );
    }

    /**
     * 初始化推送
     *
     */
    private void initNotificationPush() {
        // The register and new-token callbacks store non-empty tokens under "PUSH_TOKEN"; the
        // message callbacks only log.
        PushEventListener pushListener = new PushEventListener() {

            @Override
            public void onRegisterSucceed(PushRegisterResult result) {
                Log.e("TAG", "onRegisterSucceed");
                String registerId = result.token;
                if (!TextUtils.isEmpty(registerId)) {
                    SPUtils.getInstance().put("PUSH_TOKEN", registerId);
                }
            }

            @Override
            public void onDeviceNewToken(String token) {
                Log.e("TAG", "onDeviceNewToken");
                // 更新当前设备的新Token
                if (!TextUtils.isEmpty(token)) {
                    SPUtils.getInstance().put("PUSH_TOKEN", token);
                }
            }

            @Override
            public void onNotificationMessageArrived(PushMessage pushMessage) {
                // 收到通知消息
                Log.e("TAG", "onNotificationMessageArrived: " + pushMessage.toString());
            }

            @Override
            public void onNotificationMessageClicked(PushMessage pushMessage) {
                // 收到通知消息被点击
                Log.e("TAG", "onNotificationMessageClicked: " + pushMessage.toString());
            }

            @Override
            public void onPassThroughMessageArrived(PushMessage pushMessage) {
                // 收到透传消息。
                Log.e("TAG", "onPassThroughMessageArrived: " + pushMessage.toString());
            }
        };

        PushManager pushManager = PushManager.getInstance();

        // The mi channel is the fallback used when no other supported channel is found.
        PushChannelType lastOpenChannel = PushChannelType.mi;

        // 推送初始化
        String processName = "";
        // The current process name is found by matching this process's pid in the running-process
        // list; it stays empty if no entry matches.
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.pid == pid) {
                processName = processInfo.processName;
            }
        }
        // 若为主进程则初始化推送
        if (getPackageName().equals(processName)) {
            pushManager.notifier.listener = pushListener;
            // 添加推送通道
            pushManager.registerProvider(PushChannelType.mi);
            pushManager.registerProvider(PushChannelType.huawei);
            HashMap<String, PushChannel> allChannel = pushManager.providers;
            PushChannel registerChannel = null;
            // 查找可用的非小米通道
            for (String key : allChannel.keySet()) {
                if (!key.equals(lastOpenChannel.getValue())) {
                    PushChannel pushChannel = allChannel.get(key);
                    if (pushChannel != null && pushChannel.isSupported(MainActivity.this)) {
                        registerChannel = pushChannel;
                    }
                }
            }
            PushChannel lastOpenChannelObj = allChannel.get(lastOpenChannel.getValue());
            // 注册找到的通道，没有则使用小米通道
            if (lastOpenChannelObj != null) {
                if (registerChannel == null) {
                    lastOpenChannelObj.register(MainActivity.this);
                } else {
                    registerChannel.register(MainActivity.this);
                }
            }
        }

        // 进入前后台
        activityLifecycleCallback = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onBackground(Activity activity) {
                PushManager.getInstance().updateBackgroundState(activity, true);
            }

            @Override
            public void onForeground(Activity activity) {
                PushManager.getInstance().updateBackgroundState(activity, false);
            }
        };
        AppUtils.registerAppStatusChangedListener(activityLifecycleCallback);
    }

}
