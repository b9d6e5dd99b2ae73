/*
 * Shows one company's profile together with the job postings linked to it, and lets a signed-in
 * user apply to those postings. The company key arrives as the "userId" extra set by invoke and
 * read in initView. initData requests the company record, and its result handler both fills the
 * header and starts the second request for the postings, so the two loads always run one after the
 * other. An apply tap opens either a certification popup or a delivery popup; a successful
 * delivery marks the row as delivered. A JobAppleEvent received over EventBus, which is registered
 * in initView and unregistered in onDestroy, does the same for a matching posting.
 */
package com.normeto.app.jobrecruitment.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.blankj.utilcode.util.ActivityUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.JobAppleEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.adapter.JobHomeItemAdapter;
import com.normeto.app.jobrecruitment.model.JobEntBean;
import com.normeto.app.jobrecruitment.model.JobHomeItemBean;
import com.normeto.app.jobrecruitment.popup.ApplyCertificationPopup;
import com.normeto.app.jobrecruitment.popup.DeliveryPopup;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import com.bumptech.glide.request.target.SimpleTarget;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.RequestBody;

/**
 * @description: 公司详情
 **/
public class CompanyDetailsActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private JobHomeItemAdapter listAdapter;
    private RoundedImageView ivLicense;
    private String userId;
    private DeliveryPopup deliveryPopup;

    /**
     * Static launcher: stores the id under the key "userId", the same key initView reads back, and
     * starts this activity through ActivityUtils.
     */
    public static void invoke(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        ActivityUtils.startActivity(bundle, CompanyDetailsActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_company_details;
    }

    /**
     * Uses listAdapter, so it needs initView to have created the adapter first; tapping a row
     * opens the posting detail, while the apply button runs the login and certification checks.
     */
    @Override
    public void initListener() {
        //item点击
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The handler goes on only when SystemUtil.isFastClick() returns true; any other
                // tap is dropped.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                JobHomeItemBean.ResultListDTO resultListDTO = (JobHomeItemBean.ResultListDTO) adapter.getData().get(position);
                // Opens the posting detail with the row's esInfoId, its areaId and the current
                // user id from LoginInfoUtil.
                PostsDetailActivity.invoke(resultListDTO.getEsInfoId(), resultListDTO.getAreaId(), LoginInfoUtil.getUid());
            }
        });
        listAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_apply) {
                    //申请按钮
                    JobHomeItemBean.ResultListDTO resultListDTO = (JobHomeItemBean.ResultListDTO) adapter.getData().get(position);
                    // An empty token counts as not logged in, so the user is sent to LoginActivity
                    // and no popup is built.
                    if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                        com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                        return;
                    }
                    // The "authentication" preference defaults to 0 when absent, so a user with no
                    // stored value is also treated as not certified.
                    if (SPUtils.getInstance().getInt("authentication", 0) == 0) {
                        //未认证
                        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(CompanyDetailsActivity.this.mActivity);
                        // The certification popup cannot be closed by touching outside it, whereas
                        // the delivery popup below can.
                        builder.dismissOnTouchOutside(false);
                        BasePopupView popupView = new ApplyCertificationPopup(CompanyDetailsActivity.this.mActivity);
                        builder.asCustom(popupView);
                        popupView.show();
                    } else {
                        //已认证
                        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(CompanyDetailsActivity.this.mActivity);
                        builder.dismissOnTouchOutside(true);
                        BasePopupView popupView = new DeliveryPopup(CompanyDetailsActivity.this.mActivity, resultListDTO.getMail(), resultListDTO.getRecruitingInfoId(), resultListDTO.getLanguageId());
                        builder.asCustom(popupView);
                        // The popup returned by show() is kept in the field so that onResume can
                        // forward its own resume to it.
                        deliveryPopup = (DeliveryPopup) popupView.show();

                        deliveryPopup.setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {
                                // Shows the congratulations overlay and hides it again after 2000
                                // ms, using a delayed post on the same view.
                                RelativeLayout congratulations = findViewById(R.id.congratulations);
                                congratulations.setVisibility(View.VISIBLE);
                                congratulations.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        congratulations.setVisibility(View.GONE);
                                    }
                                }, 2000);
                                //修改投递状态
                                resultListDTO.setIsDelivery("true");
                                adapter.notifyItemChanged(position);

                            }
                        });
                    }
                }
            }

        });

    }

    @Override
    public void initView() {
        // Registering here means delivery events are received as long as the activity lives;
        // onDestroy undoes it.
        EventBusUtils.register(this);
        // Null if the activity was started without the "userId" extra; both requests then pass
        // that null value on.
        userId = getIntent().getStringExtra("userId");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new JobHomeItemAdapter(Boolean.FALSE);
        recyclerView.setAdapter(listAdapter);
        View jobTopView = findViewById(R.id.job_top_view);
        //隐藏收藏按钮
        jobTopView.findViewById(R.id.iv_collection).setVisibility(View.GONE);
        //返回按钮
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        // Held in a field because setEntInfo shows it and loads into it only when a license path
        // exists.
        ivLicense = findViewById(R.id.iv_license);
        setTextView(R.id.title, getString(R.string.company_details));
    }

    @Override
    public void onClick(View view) {
        // Only the back button is wired to this listener, through ClickProxy in initView.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        //查询公司信息
        RequestUtil.request(mActivity, false, false, () -> createEntInfoRequest(this), result -> handleEntInfoResult(this, result));
    }

    //查询公司信息成功
    public static void handleEntInfoResult(CompanyDetailsActivity activity, BaseResult result) {
        // customData is cast straight to JobEntBean, so the response for selectEntInfo must carry
        // that type.
        JobEntBean jobEntBean = (JobEntBean) result.customData;
        activity.setEntInfo(jobEntBean);
        //查询关联招聘信息
        activity.getRecruitingInfo(jobEntBean.getEntInfoId());
    }

    //查询公司信息
    public static Observable createEntInfoRequest(CompanyDetailsActivity activity) {
        String hashMap = RequestParamsUtils.selectEntInfo(activity.userId);
        RequestBody requestBody = BaseRequestParams.hashMapParam(hashMap);
        return ApiUtils.getApiService().selectEntInfo(requestBody);
    }

    //通过企业查询关联招聘信息
    public void getRecruitingInfo(String entInfoId) {
        // The request is built from the activity's userId field, the same key used for the company
        // query.
        RequestUtil.request(mActivity, false, false, () -> createRecruitingInfoRequest(this), result -> handleRecruitingInfoResult(this, result));
    }

    //查询关联招聘信息成功
    public static void handleRecruitingInfoResult(CompanyDetailsActivity activity, BaseResult result) {
        JobHomeItemBean jobHomeItemBean = (JobHomeItemBean) result.customData;
        // The empty-state layout is attached only once the response is in, so it stays hidden
        // while the list loads.
        activity.listAdapter.setEmptyView(R.layout.layout_empty_view);
        // If the bean or its list is null, the adapter keeps what it already held, which is empty
        // on first load.
        if (jobHomeItemBean != null && jobHomeItemBean.getResultList() != null)
            activity.listAdapter.setList(jobHomeItemBean.getResultList());
    }

    //查询关联招聘信息
    public static Observable createRecruitingInfoRequest(CompanyDetailsActivity activity) {
        // Every leading argument is null and the activity's userId is passed, along with the fixed
        // values 1 and 100.
        String hashMap = RequestParamsUtils.searchByTerms(null, null, null, null, null, null, null, null
                , null, null, activity.userId, 1, 100);
        RequestBody requestBody = BaseRequestParams.hashMapParam(hashMap);
        return ApiUtils.getApiService().searchByTerms(requestBody);
    }

    private void setEntInfo(JobEntBean jobEntBean) {
        // The avatar goes through GlideUtil's placeholder helper, while the cover and license
        // images use Glide directly.
        GlideUtil.setImageWithAvatarPlaceholder(this, jobEntBean.getAvatarPath(), (ImageView) findViewById(R.id.avatar));
        // An empty or null cover path shows ic_defult without any request; otherwise Glide
        // delivers the drawable to a SimpleTarget, which sets it on the image view.
        if (TextUtils.isEmpty(jobEntBean.getCoverImgPath())) {
            ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.ic_defult);
        } else {
            com.bumptech.glide.Glide.with(mActivity).load(jobEntBean.getCoverImgPath())
                    .placeholder(R.drawable.ic_defult).error(R.drawable.ic_error)
                    .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    ((ImageView) findViewById(R.id.image)).setImageDrawable(resource);
                }
            });
        }
        // The license view is made visible only when a path exists; otherwise it keeps the
        // visibility given by the layout.
        if (!TextUtils.isEmpty(jobEntBean.getEntLicense())) {
            ivLicense.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(mActivity).load(jobEntBean.getEntLicense())
                    .placeholder(R.drawable.ic_defult).error(R.drawable.ic_error)
                    .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    ivLicense.setImageDrawable(resource);
                }
            });
        }
        setTextView(R.id.entName, jobEntBean.getEntName());
        // The address is appended to a label string, so a null address shows as the text "null"
        // after the label.
        setTextView(R.id.entAddress, getString(R.string.name_address1) + jobEntBean.getEntAddress());
        setTextView(R.id.content_title, getString(R.string.company_profile));
        // An empty introduction is replaced by the no_introduction_yet string rather than leaving
        // the field blank.
        if (TextUtils.isEmpty(jobEntBean.getEntIntroduce())) {
            setTextView(R.id.content, getString(R.string.no_introduction_yet));
        } else {
            setTextView(R.id.content, jobEntBean.getEntIntroduce());
        }
        // With no images, the whole entInfo_view block is hidden; otherwise each entry's imgPath
        // is collected in list order for the banner.
        if (jobEntBean.getEntInfoImgs() == null || jobEntBean.getEntInfoImgs().size() == 0) {
            findViewById(R.id.entInfo_view).setVisibility(View.GONE);
        } else {
            List<String> urls = new ArrayList<>();
            for (JobEntBean.EntInfoImgsDTO entInfoImgsDTO : jobEntBean.getEntInfoImgs()) {
                urls.add(entInfoImgsDTO.getImgPath());
            }
            setBanner(urls);
        }

    }

    /**
     * The id must name a TextView, because the found view is cast without a check.
     */
    public void setTextView(int resource, String content) {
        ((TextView) findViewById(resource)).setText(content);
    }

    /**
     * The banner observes this activity's lifecycle, changes page every 3000 ms, has corners
     * rounded to 8 dp converted to pixels, and shows circle indicators.
     */
    public void setBanner(List<String> imageUrls) {
        Banner banner = findViewById(R.id.banner);
        banner.addBannerLifecycleObserver(this)
                .setLoopTime(3000)
                .setAdapter(new BannerImageAdapter<String>(imageUrls) {

                    @Override
                    public void onBindView(BannerImageHolder holder, String bannerItemBean, int position, int size) {
                        // Each page loads its URL with Glide and uses ic_banner1 both as the
                        // placeholder and as the error image.
                        com.bumptech.glide.Glide.with(holder.itemView).load(bannerItemBean).placeholder(R.mipmap.ic_banner1).error(R.mipmap.ic_banner1).into(holder.imageView);

                    }
                })
                .setBannerRound(DensityUtils.dp2px(this, 8))
                .setIndicator(new CircleIndicator(mActivity));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, pairing with the register call made in initView.
        EventBusUtils.unRegister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // deliveryPopup is set only in the certified apply branch, so it is null until a delivery
        // popup has been opened.
        if (deliveryPopup != null)
            deliveryPopup.onResume();
    }

    //监听投递成功事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(JobAppleEvent event) {
        // Finds the first row whose recruitingInfoId equals the event's id, marks it delivered,
        // redraws the whole list and stops; rows with no match are left unchanged.
        for (JobHomeItemBean.ResultListDTO resultListDTO : listAdapter.getData()) {
            if (resultListDTO.getRecruitingInfoId().equals(event.getRecruitingInfoId())) {
                //修改投递状态
                resultListDTO.setIsDelivery("true");
                listAdapter.notifyDataSetChanged();
                break;
            }
        }

    }
}
