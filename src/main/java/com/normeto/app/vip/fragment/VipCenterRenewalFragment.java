/*
 * Builds a member center screen that shows the user's profile, membership expiry, an ad banner, up
 * to three benefit items and a list of recommended items. Two separate requests are started from
 * initData, and their completion order is not fixed: the profile request fills the header and
 * stores the response in mMineInfoBean, and the recommendation request fills the lower list or
 * hides that section. The ad click and loadPrivilege later read mMineInfoBean, so those actions
 * depend on the profile request having succeeded first. initView must run before initListener,
 * because the listeners are attached to views and adapters that initView creates.
 */
package com.normeto.app.vip.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.activity.IdleRecommendDetailsActivity;
import com.normeto.app.activity.VIPBenefitsActivity;
import com.normeto.app.adapter.PrivilegeAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.utils.AdIntentUtil;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.TimeUtils;
import com.normeto.app.view.NormalTopView;
import com.normeto.app.vip.activity.PurchaseMemberActivity;
import com.normeto.app.vip.adapter.VipNewCenterUserAdapter;
import com.normeto.app.vip.model.VipNewCenterBean;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.VipChildNodeBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Description:新的会员中心页
 */
public class VipCenterRenewalFragment extends BaseFragment
        implements View.OnClickListener {

    private NormalTopView top_view;
    /**
     * Two toolbars share the header. Both are padded by the status bar height, and this one starts
     * fully transparent; its alpha follows the scroll position.
     */
    private NormalTopView font_top_view;
    private RoundedImageView mAvatar;
    private TextView mName;
    private ImageView mIc_vip;
    private TextView mPrompt;
    private TextView mPrivilege;
    private RecyclerView mNew_user_recycleview;
    private NestedScrollView nestedScrollView;
    private RoundedImageView ad_image;
    /**
     * The recommendation section is hidden when its request fails, returns no body, or returns an
     * empty list.
     */
    private View mRootView;
    private TextView mDisplayTitle;
    private VipNewCenterUserAdapter vipNewCenterUserAdapter;
    private PrivilegeAdapter mPrivilegeAdapter;
    private LinearLayout mPrivilegeView;

    /**
     * Stays null until the profile request succeeds with a body. loadPrivilege returns early while
     * it is null, and the ad click reads the first ad link from it.
     */
    private MineInfoBean mMineInfoBean;

    public static VipCenterRenewalFragment newInstance() {
        return new VipCenterRenewalFragment();
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_vip_center_renewal;
    }

    @Override
    public void initView() {
        // The status bar is made transparent so the page draws under it. Each toolbar is then
        // given top padding equal to the status bar height, which keeps its contents below the
        // status icons.
        BarUtils.transparentStatusBar(mActivity);
        top_view = view.findViewById(R.id.top_view);
        top_view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        font_top_view = view.findViewById(R.id.font_top_view);
        font_top_view.setBackActivity(mActivity);
        font_top_view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // Alpha 0 hides the overlay toolbar at the top of the page, and the scroll listener raises
        // it as the user scrolls down.
        font_top_view.setAlpha(0);

        top_view.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
        font_top_view.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        mAvatar = view.findViewById(R.id.avatar);
        mName = view.findViewById(R.id.name);
        mIc_vip = view.findViewById(R.id.ic_vip);
        mPrompt = view.findViewById(R.id.prompt);
        mPrivilege = view.findViewById(R.id.privilege);
        // This fragment is the click listener for the privilege text, the renewal button, the
        // arrow and the ad image. onClick tells them apart by view id.
        mPrivilege.setOnClickListener(this);
        view.findViewById(R.id.renewal).setOnClickListener(this);
        view.findViewById(R.id.iv_into).setOnClickListener(this);
        ad_image = view.findViewById(R.id.ad_image);
        ad_image.setOnClickListener(this);
        mRootView = view.findViewById(R.id.rootView);
        mDisplayTitle = view.findViewById(R.id.displayTitle);
        mNew_user_recycleview = view.findViewById(R.id.new_user_recycleview);
        vipNewCenterUserAdapter = new VipNewCenterUserAdapter();
        mNew_user_recycleview.setAdapter(vipNewCenterUserAdapter);
        RecyclerView privilegeRecyclerView = view.findViewById(R.id.privilegeRecyclerView);
        mPrivilegeView = view.findViewById(R.id.privilegeView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // The benefit items scroll horizontally in their own RecyclerView.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        privilegeRecyclerView.setLayoutManager(layoutManager);
        mPrivilegeAdapter = new PrivilegeAdapter();
        privilegeRecyclerView.setAdapter(mPrivilegeAdapter);
    }

    @Override
    public void initListener() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int y, int oldScrollX, int oldScrollY) {
                // Alpha is the scroll offset divided by the overlay toolbar's bottom edge. For
                // example, with a bottom edge of 200 px, y = 50 gives 0.25 and y = 200 gives 1.
                // Any offset past the edge is clamped to fully opaque.
                int fontTopViewHeight = font_top_view.getBottom();
                if (y <= fontTopViewHeight) {
                    font_top_view.setAlpha((float) y / fontTopViewHeight);
                } else {
                    font_top_view.setAlpha(1F);
                }
            }
        });
        vipNewCenterUserAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter item is cast to ResultListDTO, and its unused item id opens the
                // detail page for that item.
                VipNewCenterBean.ResultListDTO resultListDTO = (VipNewCenterBean.ResultListDTO) adapter.getData().get(position);
                IdleRecommendDetailsActivity.invoke(resultListDTO.getUnusedItemId());
            }
        });

        // Tapping any benefit item ignores its position and opens the benefits for the whole
        // member level.
        mPrivilegeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                loadPrivilege();
            }
        });
    }

    @Override
    public void initData() {
        // The profile request is started first, but it runs in parallel with the recommendation
        // request below.
        loadInfoData();
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<VipNewCenterBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends VipNewCenterBean>> getObservable() {
                        String map = RequestParamsUtils.searchRecommendList();
                        RequestBody body = BaseRequestParams.hashMapParam(map);
                        return ApiUtils.getApiService().searchRecommendList(body);
                    }
                }, new RequestUtil.OnSuccessListener<VipNewCenterBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends VipNewCenterBean> result) {
                        VipNewCenterBean customData = result.customData;
                        if (customData != null) {
                            // A non-empty list fills the adapter and sets the section title. A
                            // null body, an empty list or a failure each hide mRootView instead.
                            if (customData.getResultList() != null && customData.getResultList().size() > 0) {
                                vipNewCenterUserAdapter.setList(customData.getResultList());
                                mDisplayTitle.setText(customData.getDisplayTitle());
                            } else {
                                mRootView.setVisibility(View.GONE);
                            }
                        } else {
                            mRootView.setVisibility(View.GONE);
                        }
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String msg) {
                        mRootView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns an empty CreationExtras, so a default view model factory receives no
        // application, saved-state or argument entries from this fragment.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renewal:
                // Always opens the purchase page with the fixed currency code "CNY".
                PurchaseMemberActivity.invoke("CNY");
                break;
            case R.id.privilege:
            // The privilege count and the arrow both fall through to the same benefits loading.
            case R.id.iv_into:
                loadPrivilege();
                break;
            case R.id.ad_image:
                // Uses only the first ad link and redirects only when its access address is
                // non-empty.
                if (!TextUtils.isEmpty(mMineInfoBean.getMemberCenterAdLinksVOS().get(0).getAccessAddress())) {
                    AdIntentUtil.toRedirect(mMineInfoBean.getMemberCenterAdLinksVOS().get(0).getAccessAddress());
                }
                break;
            default:
                break;
        }
    }

    private void loadInfoData() {
        // No failure listener is passed here, so on failure the views keep their layout defaults
        // and mMineInfoBean stays null.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<MineInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MineInfoBean>> getObservable() {
                        String map = RequestParamsUtils.getMineInside(LoginInfoUtil.getUid());
                        RequestBody body = BaseRequestParams.hashMapParam(map);
                        return ApiUtils.getApiService().getMineInside(body);
                    }
                }, new RequestUtil.OnSuccessListener<MineInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MineInfoBean> result) {
                        MineInfoBean mineInfoBean = result.customData;
                        if (mineInfoBean != null) {
                            mMineInfoBean = mineInfoBean;
                            // The banner is made visible only when the ad list is non-empty and
                            // its first entry has an image. Otherwise ad_image keeps whatever
                            // visibility the layout gave it.
                            if (mMineInfoBean.getMemberCenterAdLinksVOS() != null && !mMineInfoBean.getMemberCenterAdLinksVOS().isEmpty()
                                    && mMineInfoBean.getMemberCenterAdLinksVOS().get(0).getAdImg() != null) {
                                ad_image.setVisibility(View.VISIBLE);
                                GlideUtil.setImageWithPicPlaceholder(getContext(), mMineInfoBean.getMemberCenterAdLinksVOS().get(0).getAdImg(), ad_image);
                            }
                            List<MineInfoBean.MemberCorporateRightsVOListDTO> memberCorporateRightsVOList =
                                    mMineInfoBean.getMemberCorporateRightsVOList();
                            if (memberCorporateRightsVOList != null && memberCorporateRightsVOList.size() > 0) {
                                // Shows at most the first three rights: five rights give indices 0
                                // to 2, and two rights give both. subList returns a view backed by
                                // the original list, not a copy.
                                List<MineInfoBean.MemberCorporateRightsVOListDTO> privilegeData = memberCorporateRightsVOList.
                                        subList(0, Math.min(memberCorporateRightsVOList.size(), 3));
                                mPrivilegeAdapter.setList(privilegeData);
                            } else {
                                mPrivilegeView.setVisibility(View.GONE);
                            }
                            GlideUtil.setImageWithAvatarPlaceholder(mActivity, mMineInfoBean.getAvatarPath(), mAvatar);
                            GlideUtil.setImageWithPicPlaceholder(mActivity, mMineInfoBean.getLevelPath(), mIc_vip);
                            mName.setText(mMineInfoBean.getPetName());
                            // With an expiry time, the text is the "time until" prefix followed by
                            // the formatted date. Without one, it shows the "service not opened"
                            // message.
                            if (!TextUtils.isEmpty(mMineInfoBean.getExpiryTime())) {
                                mPrompt.setText(mActivity.getString(R.string.time_until) +
                                        TimeUtils.getYMDByString(mMineInfoBean.getExpiryTime()));
                            } else {
                                mPrompt.setText(mActivity.getString(R.string.membe_service_not_opened));
                            }
                            // Displays the number of level-related entries as the privilege count.
                            mPrivilege.setText(String.valueOf(mMineInfoBean.getLevelRelatedVOS().size()));
                        }
                    }
                });
    }


    /**
     * Loads the benefits for the current member level and opens the benefits page only when the
     * response has a body. The response data is not passed on; only the level id is. It does
     * nothing until mMineInfoBean has loaded.
     */
    private void loadPrivilege() {
        if (mMineInfoBean == null) {
            return;
        }
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<VipChildNodeBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends VipChildNodeBean>> getObservable() {
                        // The level id is read when the request is built, so it reflects the
                        // latest profile response.
                        String map = RequestParamsUtils.memberLevelBenefits(mMineInfoBean.getMemberLevelId());
                        RequestBody body = BaseRequestParams.hashMapParam(map);
                        return ApiUtils.getApiService().memberLevelBenefits(body);
                    }
                }, new RequestUtil.OnSuccessListener<VipChildNodeBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends VipChildNodeBean> result) {
                        VipChildNodeBean vipChildNodeBean = result.customData;
                        // No failure listener is passed, so a failed benefits request opens
                        // nothing.
                        if (vipChildNodeBean != null) {
                            VIPBenefitsActivity.invoke(mMineInfoBean.getMemberLevelId());
                        }
                    }
                });
    }
}
