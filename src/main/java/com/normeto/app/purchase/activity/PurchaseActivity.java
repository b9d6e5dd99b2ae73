/*
 * Hosts a bottom bar over a fragment container, where tab 0 is the purchase home fragment and tab
 * 1 is the "me" fragment, both created in initData and switched through FragmentTabAdapter. The
 * tab-change listener restyles the bar whenever the adapter reports a new tab. The middle button
 * does not switch tabs: it runs an auth check, asks the server whether the user may publish, then
 * opens the publish flow or offers a popup that leads to the VIP screen. onResume reads the "type"
 * and "param" extras to open the me tab and to decide whether back should restart MainActivity,
 * and onNewIntent replaces the intent so that this check sees the newest one.
 */
package com.normeto.app.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.activity.SendHouseKeepingActivity;
import com.normeto.app.activity.VipServiceActivity;
import com.normeto.app.adapter.FragmentTabAdapter;
import com.normeto.app.fragment.TabLandMeFragment;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.CheckReleaseBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.purchase.fragment.PurchaseHomeFragment;
import com.normeto.app.utils.AuthCheckUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.CommentJumpUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;

import io.reactivex.Observable;

import com.lxj.xpopup.XPopup.Builder;

import okhttp3.RequestBody;

/**
 * 采购单页面;
 */
public class PurchaseActivity extends BaseActivity implements View.OnClickListener {
  /**创建Fragment的管理器对象*/
  private FragmentTabAdapter tabAdapter;

  /**采购item*/
  private ImageView mIv_tab_purchase;
  private TextView mTv_tab_purchase;

  /**我的 item*/
  private ImageView mIv_tab_me;
  private TextView mTv_tab_me;


  /**
   * Set to true in onResume when the intent's "type" is "purchase"; back then starts MainActivity
   * in a new, cleared task instead of only finishing.
   */
  private boolean mAppMain;


  public static void invoke(int position) {
    Bundle bundle = new Bundle();
    bundle.putInt("position", position);
    com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, PurchaseActivity.class);
  }

  @Override
  public int getContentView() {
    return R.layout.activity_purchase;
  }


  @Override
  public void initData() {
    // A fragment's index in this list is its tab index (0 purchase home, 1 me), and both
    // setCurrentFragment calls and the tab-change switch rely on that order.
    ArrayList<Fragment> fragments = new ArrayList<>();
    fragments.add(PurchaseHomeFragment.newInstance(41));
    fragments.add(TabLandMeFragment.newInstance(41));
    tabAdapter = new FragmentTabAdapter(mActivity, fragments,
        R.id.fl_purchase_layout);
  }


  @Override
  public void initListener() {
    tabAdapter.setOnTabChangeListener(
        new FragmentTabAdapter.OnTabChangeListener() {
      @Override
      public void OnTabChanged(int checkId) {
        // Both tabs are reset to the normal look first, so only the selected one ends up
        // highlighted; a checkId other than 0 or 1 leaves both normal.
        mTv_tab_purchase.setTextColor(getResources().getColor(
            R.color.color_constant_3));
        mTv_tab_me.setTextColor(getResources().getColor(
            R.color.color_constant_3));

        mIv_tab_purchase.setImageResource(R.mipmap.tab_purchase_normal);
        mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_normal);
        switch (checkId) {
          case 0:
            mTv_tab_purchase.setTextColor(getResources().getColor(R.color.color_red));
            mIv_tab_purchase.setImageResource(R.mipmap.tab_purchase_select);
            break;
          case 1:
            mTv_tab_me.setTextColor(getResources().getColor(R.color.color_red));
            mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_selected);
            break;
        }
      }
    });
  }

  @Override
  public void initView() {
    // Each tab's click goes through a ClickProxy that wraps this activity, which leads to onClick.
    findViewById(R.id.tab_purchase).setOnClickListener(new ClickProxy(this));
    findViewById(R.id.tab_sendPurchase).setOnClickListener(new ClickProxy(this));
    findViewById(R.id.tab_me).setOnClickListener(new ClickProxy(this));

    mIv_tab_purchase = findViewById(R.id.iv_tab_purchase);
    mIv_tab_me = findViewById(R.id.iv_tab_me);

    mTv_tab_purchase = findViewById(R.id.tv_tab_purchase);
    mTv_tab_me = findViewById(R.id.tv_tab_me);
    // The me tab's label depends on whether a login token exists, and in this class it is set only
    // here, when the view is created.
    if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
      mTv_tab_me.setText(getString(R.string.home_tab_text4));
    }else{
      mTv_tab_me.setText(getString(R.string.home_tab_text6));
    }

  }

  @Override
  public void onBackPressed() {
    // In both branches, super.onBackPressed still runs afterward.
    if (mAppMain) {
      Intent intent = new Intent(mActivity, MainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    } else {
      finish();
    }
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.tab_purchase) {
      tabAdapter.setCurrentFragment(0);
    } else if (id == R.id.tab_sendPurchase) {
      // The method returns early when RepeatJumpUtil's JumpTo returns false, before any auth check
      // or request.
      if (!RepeatJumpUtil.getSingleton().JumpTo(SendHouseKeepingActivity.class.getName())) {
        return;
      }
      AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener(){
        @Override
        public void success() {
          RequestUtil.request(mActivity, true, false
              , new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                @Override
                public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                  RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(41, LoginInfoUtil.getUid()));
                  return ApiUtils.getApiService().checkRelease(requestBody);
                }
              }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                @Override
                public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                  CheckReleaseBean customData = result.customData;
                  if (customData != null) {//0：无发布权限1：有发布权限

                    // Any value other than 1 shows the confirm popup, whose confirm callback opens
                    // VipServiceActivity; a null customData does nothing.
                    if (customData.getHasReleaseNum() == 1) {
                      CommentJumpUtil.jumpTo(mActivity,41,1);
                    } else {
                      Builder builder = new Builder(mActivity);
                      builder.autoDismiss(true);
                      BasePopupView popupView = new ConfirmCenterPopup(mActivity, getString
                              (R.string.not_enough_permissions_need_buy));
                      builder.asCustom(popupView);
                      ((ConfirmCenterPopup) popupView.show())
                          .setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {
                              startActivity(new Intent(mActivity,
                                  VipServiceActivity.class));
                            }
                          });
                    }
                  }
                }
              });

        }
      });

    } else if (id == R.id.tab_me) {
      // Without a token the login screen opens instead, and the current tab stays as it is.
      if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
      }else{
        tabAdapter.setCurrentFragment(1);
      }

    }
  }


  @Override
  public void onResume() {
    super.onResume();
    // This check runs on every resume, so the extras are read again each time the activity comes
    // to the front; mAppMain is never set back to false.
    if (getIntent().getExtras() != null) {
      String type = (String) getIntent().getExtras().get("type");
      if (type != null && type.equals("purchase")) {
        String param = (String) getIntent().getExtras().get("param");
        if (param != null && param.equals("mine")) {
          // A "param" of "mine" selects tab 1 directly, without the token check that onClick
          // applies to the me tab.
          tabAdapter.setCurrentFragment(1);
        }
        mAppMain = true;
      }
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // so that later getIntent() calls return the newest intent
    setIntent(intent);
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    return CreationExtras.Empty.INSTANCE;
  }
}
