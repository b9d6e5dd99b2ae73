/*
 * Member center page that shows the user's avatar, name, membership level and expiry from a
 * MineInfoBean handed in through invoke, then loads gift and purchased packages into two sectioned
 * lists. initView reads the extras, binds views and creates both adapters over empty lists.
 * initData requests member benefits and appends headers and items to those same lists before
 * handing them to the adapters. A scroll listener shows the overlay title bar only while the page
 * is scrolled, and clicks close the page, open the buy page or fetch level benefits before opening
 * the benefits page.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.PurchaseAdapter;
import com.normeto.app.adapter.VipRenewAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.activity.BuyVipActivity;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.model.VipRenewBean;
import com.normeto.app.model.VipSection;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.VipChildNodeBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 会员中心
 */
public class VipCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Overlay title bar, transparent at the top of the scroll and opaque once scrolled.
     */
    private FrameLayout top_title;
    private NestedScrollView scrollView;
    private TextView mVip_relate;
    private VipRenewAdapter mRenewAdapter;
    /**
     * Section lists for the gift and purchased packages. Each is created in initView and shared
     * with its adapter, so initData must run after initView.
     */
    private List<VipSection> mRenewBeans;
    private MineInfoBean mMMineInfoBean;
    private List<VipSection> purchaseBeans;
    private PurchaseAdapter mPurchaseAdapter;

    /**
     * isShowBuy controls the renew button's visibility and which title string both bars show.
     */
    public static void invoke(MineInfoBean mineInfoBean, boolean isShowBuy) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("mMineInfoBean", mineInfoBean);
        bundle.putBoolean("isShowBuy", isShowBuy);
        ActivityUtils.startActivity(bundle, VipCenterActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_vip_center;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initData() {
        // The request body is built in getObservable with the logged-in uid; on success the
        // response fills the two section lists.
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<VipRenewBean>() {
            @Override
            public Observable<? extends BaseResult<? extends VipRenewBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.memberBenefits(LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().memberBenefits(body);
            }
        }, new RequestUtil.OnSuccessListener<VipRenewBean>() {
            @Override
            public void onSuccess(BaseResult<? extends VipRenewBean> data) {
                if (data.customData != null) {
                    //赠送套餐
                    List<VipRenewBean.SetMealListDTO> memberSendList = data.customData.getMemberSendList();
                    if (memberSendList != null && memberSendList.size() > 0) {
                        // Each non-empty group gets one header entry followed by one entry per
                        // package. For example, two gift packages give three entries: header,
                        // item, item.
                        mRenewBeans.add(new VipSection(true, getString(R.string.give_pakage)));
                        for (int i = 0; i < memberSendList.size(); i++) {
                            VipRenewBean.SetMealListDTO setMealListDTO = memberSendList.get(i);
                            mRenewBeans.add(new VipSection(false, setMealListDTO));
                        }
                    }
                    //购买套餐
                    List<VipRenewBean.SetMealListDTO> productPurchaseList = data.customData.getProductPurchaseList();
                    // A null or empty purchase list adds no header, so the purchase section stays
                    // empty.
                    if (productPurchaseList != null && productPurchaseList.size() > 0) {
                        purchaseBeans.add(new VipSection(true, getString(R.string.self_purchased_package)));
                        for (int i = 0; i < productPurchaseList.size(); i++) {
                            VipRenewBean.SetMealListDTO setMealListDTO2 = productPurchaseList.get(i);
                            purchaseBeans.add(new VipSection(false, setMealListDTO2));
                        }
                    }
                }
                // These calls run even when customData is null, so both adapters are refreshed
                // with whatever the lists hold.
                mRenewAdapter.setList(mRenewBeans);
                mPurchaseAdapter.setList(purchaseBeans);
            }
        });
    }

    @Override
    public void initListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // There is no fade: any offset other than zero shows the bar fully. For example,
                // scrollY 1 gives alpha 1, and returning to 0 hides it again.
                if (scrollY == 0) {
                    top_title.setAlpha(0f);
                } else {
                    top_title.setAlpha(1f);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Later lines call methods on this bean directly, so every launch must supply it through
        // invoke.
        mMMineInfoBean = getIntent().getParcelableExtra("mMineInfoBean");
        boolean isShowBuy = getIntent().getBooleanExtra("isShowBuy", false);
        BarUtils.transparentStatusBar(this);
        top_title = findViewById(R.id.top_title);
        // The bar starts hidden because the page opens at scroll position zero.
        top_title.setAlpha(0f);
        scrollView = findViewById(R.id.scrollView);
        FrameLayout top_title1 = findViewById(R.id.top_title1);
        // Both title bars are pushed down by the status bar height because the status bar was made
        // transparent above.
        top_title.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        top_title1.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back1).setOnClickListener(new ClickProxy(this));
        mVip_relate = findViewById(R.id.vip_relate);
        mVip_relate.setOnClickListener(new ClickProxy(this));
        TextView tv_renew = findViewById(R.id.tv_renew);
        tv_renew.setOnClickListener(new ClickProxy(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        RecyclerView purchase_recyclerView = findViewById(R.id.purchase_recyclerView);
        RoundedImageView avatar = findViewById(R.id.avatar);
        TextView name = findViewById(R.id.name);
        TextView vip_time = findViewById(R.id.vip_time);
        TextView level = findViewById(R.id.level);
        TextView validTime = findViewById(R.id.validTime);
        RoundedImageView vipStyle = findViewById(R.id.vipStyle);
        TextView title = findViewById(R.id.title);
        TextView title1 = findViewById(R.id.title1);
        GlideUtil.setImageWithAvatarPlaceholder(mActivity, mMMineInfoBean.getAvatarPath(), avatar);
        name.setText(mMMineInfoBean.getPetName());
        // With isShowBuy false, the renew button is INVISIBLE and so still takes its space in the
        // layout, and both titles read the buy-service string.
        if (isShowBuy) {
            tv_renew.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.member_centre));
            title1.setText(getString(R.string.member_centre));
        } else {
            tv_renew.setVisibility(View.INVISIBLE);
            title.setText(getString(R.string.buy_service));
            title1.setText(getString(R.string.buy_service));
        }
        // Only an isMember value of 0 counts as non-member; any other value shows the renew and
        // member texts.
        if (mMMineInfoBean.getIsMember() == 0) {
            tv_renew.setText(getString(R.string.open_vip));
            mVip_relate.setText(getString(R.string.user_relate));
        } else {
            tv_renew.setText(getString(R.string.renew_now));
            mVip_relate.setText(getString(R.string.vip_relate));
        }
        // An empty or null level is shown as a general user with the default badge and no expiry
        // line. The level and the isMember flag are checked independently of each other.
        if (TextUtils.isEmpty(mMMineInfoBean.getMemberLevel())) {
            vip_time.setText(getString(R.string.general_user));
            level.setText(getString(R.string.general_user));
            vipStyle.setImageResource(R.drawable.vip_normal);
            validTime.setVisibility(View.GONE);
        } else {
            vip_time.setText(mMMineInfoBean.getMemberLevel());
            level.setText(mMMineInfoBean.getMemberLevel());
            validTime.setVisibility(View.VISIBLE);
        }
        // The expiry text is set in both cases; for general users it is simply hidden.
        validTime.setText(mMMineInfoBean.getExpiryTime());

        mRenewBeans = new ArrayList<>();
        // Each adapter gets the header layout, the item layout and the shared list that initData
        // later fills.
        mRenewAdapter = new VipRenewAdapter(R.layout.vip_renew_header, R.layout.vip_renew_view, mRenewBeans);

        recyclerView.setAdapter(mRenewAdapter);

        purchaseBeans = new ArrayList<>();
        mPurchaseAdapter = new PurchaseAdapter(R.layout.vip_renew_header, R.layout.vip_renew_view, purchaseBeans);

        purchase_recyclerView.setAdapter(mPurchaseAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The two back icons belong to the two title bars, and both close the page.
        if (id == R.id.iv_back || id == R.id.iv_back1) {
            finish();
        } else if (id == R.id.tv_renew) {
            // Opens the purchase page without extras.
            ActivityUtils.startActivity(BuyVipActivity.class);
        } else if (id == R.id.vip_relate) {
            loadMemberBenefits();
        }
    }

    /**
     * 会员权益
     */
    private void loadMemberBenefits() {

        // When this guard returns false, the benefits request is not sent at all.
        if (!RepeatJumpUtil.getSingleton().JumpTo(MemberBenefitsActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<VipChildNodeBean>() {
            @Override
            public Observable<? extends BaseResult<? extends VipChildNodeBean>> getObservable() {
                // The request uses the member level id from the bean passed in at launch.
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.memberLevelBenefits(mMMineInfoBean.getMemberLevelId()));
                return ApiUtils.getApiService().memberLevelBenefits(body);
            }
        }, new RequestUtil.OnSuccessListener<VipChildNodeBean>() {
            @Override
            public void onSuccess(BaseResult<? extends VipChildNodeBean> data) {
                // The benefits page opens only when the response carries data. Only the level id
                // is passed on, not the response itself.
                if (data.customData != null) {
                    VIPBenefitsActivity.invoke(mMMineInfoBean.getMemberLevelId());
                }

            }
        });

    }

}
