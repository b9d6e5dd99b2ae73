/*
 * Detail screen of one job post: invoke puts the post id and an optional area id in the extras,
 * initView reads them back, and initData loads the post. onRecruitDetailLoaded fills the text
 * views and stores the post in mResultMap and the favourite flag in mIsFavorite. It then asks for
 * related posts, which onLikeContentLoaded puts into the adapter. onClick needs mResultMap, so
 * only back works until the detail has arrived, and the favourite button changes mIsFavorite only
 * after the server confirms.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.RecruitAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.RecruitBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import io.reactivex.Observable;

/**
 * 招聘详情 (older job-post detail; PostsDetailActivity is the newer one).
 */
public class RecruitDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the extras in initView; areaId is null when the one-argument invoke was used.
     */
    private String mRecruitingInfoId, areaId;
    private TextView mTv_title, mTv_wage, mTv_content, mTv_company, mTv_contacts;
    private ImageView mIv_collection;
    private RecruitAdapter mRecruitAdapter;
    /**
     * Null until the detail request succeeds; onClick checks it before any action that needs the
     * post.
     */
    private RecruitBean.ResultMapDTO mResultMap;
    /**
     * 0 means not a favourite and picks the empty icon; any other value shows the filled one.
     */
    private int mIsFavorite;

    public static void invoke(String recruitingInfoId) {
        invoke(recruitingInfoId, null);
    }

    public static void invoke(String recruitingInfoId, String areaId) {
        Bundle bundle = new Bundle();
        bundle.putString("recruitingInfoId", recruitingInfoId);
        bundle.putString("areaId", areaId);
        ActivityUtils.startActivity(bundle, RecruitDetailsActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_recruit_details;
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        mRecruitingInfoId = getIntent().getStringExtra("recruitingInfoId");
        areaId = getIntent().getStringExtra("areaId");
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_feedback).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_chat).setOnClickListener(new ClickProxy(this));
        mIv_collection = findViewById(R.id.iv_collection);
        mIv_collection.setOnClickListener(new ClickProxy(this));
        mTv_title = findViewById(R.id.tv_title);
        mTv_wage = findViewById(R.id.tv_wage);
        mTv_company = findViewById(R.id.tv_company);
        mTv_contacts = findViewById(R.id.tv_contacts);
        mTv_content = findViewById(R.id.tv_content);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mRecruitAdapter = new RecruitAdapter();
        recyclerView.setAdapter(mRecruitAdapter);
        // A related post opens in a new instance of this screen, stacked over this one and started
        // without an area id.
        mRecruitAdapter.setOnItemClickListener((adapter, view, i) -> invoke(mRecruitAdapter.getData().get(i).getRecruitingInfoId()));
    }

    @Override
    public void initData() {
        // The request and the result handler are static methods taking the activity, so they reach
        // its fields through that reference.
        RequestUtil.request(mActivity, true, true, () -> buildRecruitDetailObservable(this), result -> onRecruitDetailLoaded(this, result));
    }

    /**
     * Builds the detail request from the post id and area id, so initView must already have read
     * them from the intent.
     */
    public static Observable buildRecruitDetailObservable(RecruitDetailsActivity activity) {
        return ApiUtils.getApiService().searchRecruitDetailById(BaseRequestParams.hashMapParam(
                RequestParamsUtils.searchRecruitDetailById(activity.mRecruitingInfoId, activity.areaId)));
    }

    /**
     * Example of the wage line: min 3000, max 5000, flag "$" and cycle "month" give
     * dataFormat("3000") + "-" + dataFormat("5000") + " $/month".
     */
    public static void onRecruitDetailLoaded(RecruitDetailsActivity activity, BaseResult result) {
        RecruitBean data = (RecruitBean) result.customData;
        // A missing body or missing resultMap leaves the views empty and mResultMap null, so every
        // button but back stays inert.
        if (data == null || data.getResultMap() == null) {
            return;
        }
        RecruitBean.ResultMapDTO map = activity.mResultMap = data.getResultMap();
        activity.mTv_title.setText(map.getTitle());
        activity.mTv_wage.setText(DataUtils.dataFormat(String.valueOf(map.getSalaryRangeMin())) + "-"
                + DataUtils.dataFormat(String.valueOf(map.getSalaryRangeMax())) + " " + map.getMoneyUnitFlag() + "/" + map.getBillingCycleName());
        activity.mTv_company.setText(map.getEntName() + "\n" + map.getCityName() + "|" + map.getWorkExpName() + "|" + map.getDegreeName());
        activity.mTv_contacts.setText(map.getContacts() + "  " + map.getHideMail());
        activity.mTv_content.setText(map.getContent());
        activity.mIsFavorite = map.getIsFavorite();
        activity.mIv_collection.setImageResource(activity.mIsFavorite == 0 ? R.mipmap.ic_collection : R.mipmap.ic_collection_yes);
        // The chat button is hidden on the user's own post; INVISIBLE keeps its space in the
        // layout.
        if (map.getUserId() != null && map.getUserId().equals(LoginInfoUtil.getUid())) {
            activity.findViewById(R.id.iv_chat).setVisibility(View.INVISIBLE);
        }
        // 猜你喜欢: the first page of posts found by this post's title
        RequestUtil.request(activity, false, true, () -> ApiUtils.getApiService().searchRecruitByTerms(BaseRequestParams.hashMapParam(
                RequestParamsUtils.searchRecruitByTerms(map.getTitle(), null, null, null, null, null, 1, 10, 1, null, null))),
                likes -> onLikeContentLoaded(activity, likes));
    }

    /**
     * When the body is missing, null is handed on to setList.
     */
    public static void onLikeContentLoaded(RecruitDetailsActivity activity, BaseResult result) {
        RecruitBean data = (RecruitBean) result.customData;
        activity.mRecruitAdapter.setList(data == null ? null : data.getResultList());
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: back always works, nothing else happens without the loaded post,
        // and a logged-out user is sent to LoginActivity before feedback, chat or favourite are
        // reached.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (mResultMap == null) {
            return;
        } else if (!LoginInfoUtil.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else if (id == R.id.tv_feedback) {
            FeedbackActivity.invoke(mResultMap.getRecruitingInfoId(), 8, mResultMap.getUserId());
        } else if (id == R.id.iv_chat) {
            ChatActivity.invoke(this, null, mResultMap.getUserMq());
        } else if (id == R.id.iv_collection) {
            // add is fixed before the request, so the handler sets the state that was asked for.
            // With mIsFavorite 0, insertFavorite is sent and success sets 1 and the filled icon.
            // With 1, cancelModuleMyFavorite is sent with a one-element id array and success sets
            // 0.
            boolean add = mIsFavorite == 0;
            RequestUtil.request(mActivity, false, false, () -> add
                    ? ApiUtils.getApiService().insertFavorite(BaseRequestParams.hashMapParam(RequestParamsUtils.insertFavorite(LoginInfoUtil.getUid(), mResultMap.getRecruitingInfoId(), 8, null)))
                    : ApiUtils.getApiService().cancelModuleMyFavorite(BaseRequestParams.hashMapParam(RequestParamsUtils.cancelModuleMyFavorite(LoginInfoUtil.getUid(), new String[]{mResultMap.getRecruitingInfoId()}))),
                    result -> {
                        ToastUtils.showShort(result.message);
                        mIsFavorite = add ? 1 : 0;
                        mIv_collection.setImageResource(add ? R.mipmap.ic_collection_yes : R.mipmap.ic_collection);
                    });
        }
    }
}
