/*
 * Runs a screen with three tabs (idle listings, shopping cart, "me") shown in R.id.fl_idle_layout
 * through FragmentTabAdapter, plus a send button that checks release rights before it jumps
 * onward. initData builds the fragments and the adapter, and initListener later hangs the
 * tab-change listener on that adapter, which repaints the tab bar for the active index. A login
 * token gates the cart and "me" tabs and the cart badge. EventBus is registered in initView and
 * unregistered in onDestroy. onNewIntent stores each new intent so that onResume can read its
 * "type" and "param" extras, and those extras set mAppMain, which decides how back behaves.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.base.BaseRequestParams;
import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.FragmentTabAdapter;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.IntentEvent;
import com.normeto.app.fragment.IdleShoppingCartFragment;
import com.normeto.app.fragment.TabIdleFragment;
import com.normeto.app.fragment.TabLandMeFragment;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.CheckReleaseBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.utils.AuthCheckUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.CommentJumpUtil;
import com.normeto.app.utils.IdleShoppingUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.viewmodel.CreationExtras;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import okhttp3.RequestBody;

public class IdleActivity extends BaseActivity implements View.OnClickListener{

    //tab布局
    private ImageView mIv_tab_idle, mIv_tab_me,mIv_tab_shopping_cart;
    private TextView mTv_tab_idle, mTv_tab_me,mTv_tab_shopping_cart;
    /**
     * Created in initData, so initListener and every click handler need initData to have run
     * first; indices 0, 1 and 2 follow the fragment list order.
     */
    private FragmentTabAdapter tabAdapter;
    /**是否跳转到App主页*/
    private boolean mAppMain;


    @Override
    public int getContentView() {
        return R.layout.activity_idle;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initData() {
        // List order fixes the tab indices used everywhere else: 0 is TabIdleFragment, 1 is the
        // cart and 2 is TabLandMeFragment.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TabIdleFragment.newInstance(4));
        fragments.add(IdleShoppingCartFragment.newInstance());
        fragments.add(TabLandMeFragment.newInstance(4));
        tabAdapter = new FragmentTabAdapter(mActivity, fragments,R.id.fl_idle_layout);
        // The badge count is loaded here once and loaded again on every onResume.
        initShoppingCount();
    }


    /**
     * Loads the cart count on its own and updates the badge in the callback; with no token it
     * returns at once and leaves the badge as it was.
     */
    public void initShoppingCount() {
        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            return;
        }
        IdleShoppingUtil.getShoppingCount(mActivity, new DataListener() {
            @Override
            public void resultData(Object result) {
                // The result is unboxed to an int, so the listener must deliver an Integer.
                int count = (int) result;
                if (count > 0) {
                    // Caps the shown number, e.g. a count of 150 is shown as "99"; a count of 0 or
                    // below hides the badge instead.
                    if (count > 99) {
                        count = 99;
                    }
                    findViewById(R.id.shopping_count_view).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.count)).setText(count + "");
                }else {
                    findViewById(R.id.shopping_count_view).setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void initView() {
        EventBusUtils.register(this);
        findViewById(R.id.tab_idle).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_sendIdle).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_me).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_shopping_cart).setOnClickListener(new ClickProxy(this));
        mIv_tab_idle = findViewById(R.id.iv_tab_idle);
        mIv_tab_me = findViewById(R.id.iv_tab_me);
        mIv_tab_shopping_cart = findViewById(R.id.iv_tab_shopping_cart);
        mTv_tab_idle = findViewById(R.id.tv_tab_idle);
        mTv_tab_me = findViewById(R.id.tv_tab_me);
        mTv_tab_shopping_cart = findViewById(R.id.tv_tab_shopping_cart);
        // The "me" label is set once here from the token state at the time the view is built.
        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            mTv_tab_me.setText(getString(R.string.home_tab_text4));
        }else {
            mTv_tab_me.setText(getString(R.string.home_tab_text6));
        }

    }

    @Override
    public void initListener() {
        // Every change first resets all three tabs to the normal color and icon, then highlights
        // only the given index; an index outside 0 to 2 leaves all three unhighlighted.
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int index) {
                //这里监听返回的index即可，为当前显示的fragment索引
                mTv_tab_idle.setTextColor(getResources().getColor(R.color.color_constant_3));
                mTv_tab_me.setTextColor(getResources().getColor(R.color.color_constant_3));
                mTv_tab_shopping_cart.setTextColor(getResources().getColor(R.color.color_constant_3));
                mIv_tab_idle.setImageResource(R.mipmap.tab_idle_normal);
                mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_normal);
                mIv_tab_shopping_cart.setImageResource(R.mipmap.ic_shopingcar_nothing);
                switch (index) {
                    case 0:
                        mTv_tab_idle.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_idle.setImageResource(R.mipmap.tab_idle_selected);
                        break;
                    case 1:
                        mTv_tab_shopping_cart.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_shopping_cart.setImageResource(R.mipmap.ic_shopingcar);
                        break;
                    case 2:
                        mTv_tab_me.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_selected);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // mAppMain is true only after onResume saw type "unusedItem". In that case MainActivity
        // starts with NEW_TASK and CLEAR_TASK, which clears the current task; otherwise the
        // activity finishes. super.onBackPressed runs after either branch.
        if (mAppMain){
            Intent mintent = new Intent(mActivity, MainActivity.class);
            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mintent);
        }else {
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Starts this activity through ActivityUtils with the given index stored under the "position"
     * extra.
     */
    public static void invoke(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        ActivityUtils.startActivity(bundle, IdleActivity.class);
    }

    /**
     * Delivered on the main thread; only events whose isMark is true switch to tab 2, and this
     * path does no login check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(IntentEvent mEvent) {
        if (mEvent.isMark()) {
           tabAdapter.setCurrentFragment(2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_idle:
                tabAdapter.setCurrentFragment(0);
                break;
            case R.id.tab_sendIdle:
                // RepeatJumpUtil, keyed by the SendIdleActivity class name, can refuse the jump,
                // and then the click is dropped before any auth check or request.
                if (!RepeatJumpUtil.getSingleton().JumpTo(SendIdleActivity.class.getName())) {
                    return;
                }
                // Only a successful auth check sends the checkRelease request; the release
                // decision is made in its success callback.
                AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                    @Override
                    public void success() {

                        RequestUtil.request(mActivity, true, false,
                                new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                                    @Override
                                    public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                                        // The release check uses the same 4 that is passed to the
                                        // tab fragments and to CommentJumpUtil.
                                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(4, LoginInfoUtil.getUid()));
                                        return ApiUtils.getApiService().checkRelease(requestBody);
                                    }
                                }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                                    @Override
                                    public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                                        CheckReleaseBean customData = result.customData;
                                        if (customData != null) {
                                            // A hasReleaseNum of exactly 1 jumps with (4, 2); any
                                            // other value opens a confirm popup whose confirm
                                            // button opens VipServiceActivity. A null customData
                                            // does nothing.
                                            if (customData.getHasReleaseNum() == 1) {
                                                CommentJumpUtil.jumpTo(mActivity, 4, 2);
                                            } else {
                                                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                                                builder.dismissOnTouchOutside(true);
                                                BasePopupView popupView = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                                                builder.asCustom(popupView);
                                                ((ConfirmCenterPopup) popupView.show()).setCallBackListener(new CallBackListener() {
                                                    @Override
                                                    public void success() {
                                                        startActivity(new Intent(mActivity, VipServiceActivity.class));
                                                    }
                                                });
                                            }

                                        }

                                    }
                                });


                    }
                });
                break;
            case R.id.tab_me:
                // The "me" and cart tabs need a token; without one LoginActivity opens and the
                // current tab stays selected.
                if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                tabAdapter.setCurrentFragment(2);
                break;

            case R.id.tab_shopping_cart:
                if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                tabAdapter.setCurrentFragment(1);

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so pageEvent stops getting events once the
        // activity is destroyed.
        EventBusUtils.unRegister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume lets cart changes made on other screens show in the badge.
        initShoppingCount();
        // This runs on every resume and reads the intent that onNewIntent last stored; the "mine"
        // param is removed once applied, so a return to this screen keeps the user's tab.
        if (getIntent().getExtras() != null){
            String type = (String) getIntent().getExtras().get("type");
            if (type != null && type.equals("unusedItem")) {
                String param = (String) getIntent().getExtras().get("param");
                if (param != null && param.equals("mine")) {
                    tabAdapter.setCurrentFragment(2);
                    getIntent().removeExtra("param");
                }
                // Set whenever type is "unusedItem", whether or not "param" was present; nothing
                // in this class sets it back to false.
                mAppMain =true;
            }

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would keep returning the intent that first
        // started the activity, and the new extras would be ignored.
        setIntent(intent);

    }
}
