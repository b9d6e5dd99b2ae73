/*
 * Shows one job resume fetched by id and, once it arrives, a list of similar resumes searched by
 * its title. invoke packs the resume id, an area id and a user id into the extras; initView reads
 * them and binds the views, initData requests the detail, and applyResumeDetailResult stores it
 * and calls setView, which fills the screen and then starts loadLikeContent. The chat, favorite
 * and feedback taps do nothing until jobResumeDetailBean is set, and mIsFavorite carries the
 * favorite state from setView to the favorite toggle. Tapping a similar resume opens a new
 * instance of this activity for that resume.
 */
package com.normeto.app.jobrecruitment.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.activity.ChatActivity;
import com.normeto.app.activity.FeedbackActivity;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.JobColectEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.adapter.JobRecruitHoteItemAdapter;
import com.normeto.app.jobrecruitment.model.JobResumeDetailBean;
import com.normeto.app.model.RecruitBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class JobResumeDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the extras and sent as the id in the detail request.
     */
    private String serviceId;//简历id
    private String collectAreaId;
    /**
     * Sent as the third argument of the detail request; opening from the similar list fills it
     * with the viewer's own uid.
     */
    private String userId;

    private TextView fetch, talk;
    private ImageView job_resume, iv_collection;
    private RecyclerView business_recyclerView;
    private JobRecruitHoteItemAdapter mAdapter;
    /**
     * Null until the detail request returns data; every click branch except back checks it first.
     */
    private JobResumeDetailBean jobResumeDetailBean;
    /**
     * 0 means not a favorite and makes the star tap add one, any other value makes it remove one;
     * set from the server in setView and flipped only after a toggle request succeeds.
     */
    private int mIsFavorite;
    private LinearLayout mLl_work_language;


    /**
     * Puts the three values in string extras under the keys initView reads back, so the key names
     * must match on both sides.
     */
    public static void invoke(String ResumeId, String collectAreaId, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("serviceId", ResumeId);
        bundle.putString("collectAreaId", collectAreaId);
        bundle.putString("userId", userId);
        ActivityUtils.startActivity(bundle, JobResumeDetailsActivity.class);
    }


    @Override
    public void initListener() {
        // mAdapter is created in initView, so this must run after it.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Continues only when isFastClick() returns true.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                RecruitBean.ResultListDTO listDTO = (RecruitBean.ResultListDTO) adapter.getData().get(position);
                // Opens another detail screen on top of this one with the tapped resume's id and
                // area and the current user's uid.
                JobResumeDetailsActivity.invoke(listDTO.getRecruitingResumeId(), listDTO.getAreaId(), LoginInfoUtil.getUid());
            }
        });
    }

    @Override
    public void initView() {
        fetch = findViewById(R.id.fetch);
        // setFlags replaces all paint flags with underline and anti-alias rather than adding to
        // the existing ones.
        fetch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线
        fetch.setOnClickListener(new ClickProxy(this));
        talk = findViewById(R.id.talk);
        talk.setOnClickListener(new ClickProxy(this));
        // initData builds its request from these extras, so it depends on them being read here
        // first.
        serviceId = getIntent().getStringExtra("serviceId");
        collectAreaId = getIntent().getStringExtra("collectAreaId");
        userId = getIntent().getStringExtra("userId");

        findViewById(R.id.tv_feedback).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));

        job_resume = findViewById(R.id.job_resume);

        iv_collection = findViewById(R.id.iv_collection);
        iv_collection.setOnClickListener(new ClickProxy(this));

        business_recyclerView = findViewById(R.id.business_recyclerView);
        mAdapter = new JobRecruitHoteItemAdapter(false);

        business_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        business_recyclerView.setAdapter(mAdapter);

        // Kept as a field so setView can hide the whole work-language row when no languages are
        // given.
        mLl_work_language = findViewById(R.id.ll_work_language);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the underlined fetch link and the talk button open chat with the resume owner's
            // userMq value; a user who is not logged in goes to login instead.
            case R.id.fetch:
            case R.id.talk:
                if (jobResumeDetailBean == null) return;
                if (LoginInfoUtil.isLogin()) {
                    ChatActivity.invoke(this, null, jobResumeDetailBean.getResultMap().getUserMq());
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_collection:
                if (jobResumeDetailBean == null) return;
                if (mIsFavorite == 0) {
                    // This branch needs the loaded jobResumeDetailBean, like the fetch/talk
                    // and feedback branches.
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                        @Override
                        public Observable<? extends BaseResult<?>> getObservable() {
                            // Uses the resume id from the loaded detail, not serviceId from the
                            // extras.
                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.insertFavorite(LoginInfoUtil.getUid(), jobResumeDetailBean.getResultMap().getRecruitingResumeId(), 8, null));
                            return ApiUtils.getApiService().insertFavorite(body);
                        }
                    }, new RequestUtil.OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(BaseResult<?> result) {
                            Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                            mIsFavorite = 1;
                            iv_collection.setImageResource(R.mipmap.ic_collection_yes);
                        }
                    });
                } else {//删除
                    // Removal sends the resume id wrapped in a one-element array.
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                        @Override
                        public Observable<? extends BaseResult<?>> getObservable() {
                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.cancelModuleMyFavorite(LoginInfoUtil.getUid(), new String[]{jobResumeDetailBean.getResultMap().getRecruitingResumeId()}));
                            return ApiUtils.getApiService().cancelModuleMyFavorite(body);
                        }
                    }, new RequestUtil.OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(BaseResult<?> result) {
                            Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                            mIsFavorite = 0;
                            iv_collection.setImageResource(R.mipmap.ic_collection);
                            // Only a removal posts this event with the resume id; adding a
                            // favorite posts none.
                            EventBusUtils.sendObject(new JobColectEvent(jobResumeDetailBean.getResultMap().getRecruitingResumeId()));
                        }
                    });
                }
                break;
            case R.id.tv_feedback:
                if (jobResumeDetailBean == null) return;
                if (LoginInfoUtil.isLogin()) {
                    // Passes the resume id, the same type value 8 as the favorite insert, and the
                    // resume owner's user id.
                    FeedbackActivity.invoke(jobResumeDetailBean.getResultMap().getRecruitingResumeId(), 8, jobResumeDetailBean.getResultMap().getUserId());
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Looks the view up on every call; the id must name a TextView present in the current layout.
     */
    public void setTextView(int id, String text) {
        TextView textView = findViewById(id);
        textView.setText(text);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_job_resume_details;
    }

    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initData() {
//        根据ID检索求职简历详情
        RequestUtil.request(mActivity, false, false, () -> createResumeDetailRequest(), result -> applyResumeDetailResult(result));

    }

    /**
     * 根据ID检索求职简历详情
     */
    private Observable createResumeDetailRequest() {
        // The middle argument is always null here.
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchJobResumeDetailById(serviceId, null, userId));
        return ApiUtils.getApiService().searchJobResumeDetailById(requestBody);
    }

    private void applyResumeDetailResult(BaseResult baseResult) {
        // Stored even when null; in that case setView and the similar-list load do not run, and
        // every click branch except back stays inactive.
        jobResumeDetailBean = (JobResumeDetailBean) baseResult.customData;
        if (jobResumeDetailBean != null) {
            setView(jobResumeDetailBean);
        }
    }

    /**
     * 综合检索求职简历
     */

    private static Observable createResumeSearchRequest(String position) {
        // Only the title varies; every other search term is a fixed null or number.
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchResumeByTerms(position, null, null, null, null, null, null, 1, 20, 1, null, null));
        return ApiUtils.getApiService().searchResumeByTerms(requestBody);
    }

    private void applyLikeContentResult(BaseResult baseResult) {
        RecruitBean likeBean = (RecruitBean) baseResult.customData;
        // A text placeholder shows for an empty list, and a null response clears rows from an
        // earlier load.
        mAdapter.setEmptyView(R.layout.layout_empty_view_text);
        if (likeBean != null) {
            List<RecruitBean.ResultListDTO> resultListDTOS = likeBean.getResultList();
            mAdapter.setList(resultListDTOS);
        } else {
            mAdapter.setList(null);
        }

    }

    private void setView(JobResumeDetailBean jobResumeDetail) {
        // Copied here so the star tap knows whether to add or remove the favorite.
        mIsFavorite = jobResumeDetail.getResultMap().getIsFavorite();
        //        头像
        GlideUtil.setImageWithAvatarPlaceholder(this, jobResumeDetail.getResultMap().getAvatar(), (ImageView) findViewById(R.id.avatar));
        //        昵称
        setTextView(R.id.tv_petName, jobResumeDetail.getResultMap().getContacts());

        //学历
        setTextView(R.id.education, jobResumeDetail.getResultMap().getDegreeName());
        setTextView(R.id.pocket, jobResumeDetail.getResultMap().getPositionName());
        //职业  全职
        setTextView(R.id.occupation, jobResumeDetail.getResultMap().getWorkNatureName());
        //        预期薪资  需要转化
        setTextView(R.id.money, DataUtils.dataFormat("" + jobResumeDetail.getResultMap().getExpectSalary()) + " " + jobResumeDetail.getResultMap().getMoneyUnitFlag() + "/" + jobResumeDetail.getResultMap().getBillingCycleName());
        //        工作经验
        setTextView(R.id.workExp, jobResumeDetail.getResultMap().getWorkExpName());
        //        工作语言
        if (!TextUtils.isEmpty(jobResumeDetail.getResultMap().getWorkLanguageNames())) {
            setTextView(R.id.workLanguage, jobResumeDetail.getResultMap().getWorkLanguageNames());
        } else {
            mLl_work_language.setVisibility(View.GONE);
        }
        //        工作地点
        if (TextUtils.isEmpty(jobResumeDetail.getResultMap().getWorkStation())) {
            setTextView(R.id.location, jobResumeDetail.getResultMap().getCountryCityName());
        } else {
            setTextView(R.id.location, jobResumeDetail.getResultMap().getCountryCityName() + "-" + jobResumeDetail.getResultMap().getWorkStation());
        }
        //        求职状态
        setTextView(R.id.searchingStatusName, jobResumeDetail.getResultMap().getSearchingStatusName());
        //        自我介绍
        setTextView(R.id.content_title, getString(R.string.self_introduction));
        setTextView(R.id.content, jobResumeDetail.getResultMap().getSelfIntroduction());
        //       求职时间
        setTextView(R.id.createTime, jobResumeDetail.getResultMap().getCreateTime());

        //       性别
        ImageView gender = findViewById(R.id.gender);
        // genderId 0 picks gender_semale; any other value picks gender_male.
        if (jobResumeDetail.getResultMap().getGenderId() == 0) {
            gender.setImageResource(R.mipmap.gender_semale);
        } else {
            gender.setImageResource(R.mipmap.gender_male);
        }
        //        简历
        if (jobResumeDetail.getResultMap().getHas_resume() == 1) {
            job_resume.setBackgroundResource(R.mipmap.job_resume_upload);
        } else {
            job_resume.setBackgroundResource(R.mipmap.job_resume_upload_un);
        }
        //         收藏
        iv_collection.setImageResource(jobResumeDetail.getResultMap().getIsFavorite()==0?R.mipmap.ic_collection:R.mipmap.ic_collection_yes);
        //        相似推荐接口加载
        loadLikeContent(jobResumeDetail.getResultMap().getTitle());

    }


    //相似推荐：根据查看的简历岗位推荐

    private void loadLikeContent(String position) {
        RequestUtil.request(mActivity, false, true, () -> createResumeSearchRequest(position), result -> applyLikeContentResult(result));
    }

}
