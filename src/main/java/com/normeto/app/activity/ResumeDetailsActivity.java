/*
 * Shows one resume's details, fetched by id, with a "guess you like" list of similar resumes
 * beneath it. Views are bound in initView, and initData picks the id (from invoke extras or a
 * "type"/"param" pair) and requests the detail. The response callback fills the views, keeps the
 * result and org maps in fields, and starts the similar-resume request using the resume title.
 * onClick reads those fields for language switching, favorites, feedback, attachment download,
 * contact reveal and chat; each such branch returns early until the detail has arrived.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.ResumeAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.RecruitBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.DownloadTool;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 描述:简历详情
 */
public class ResumeDetailsActivity extends BaseActivity implements View.OnClickListener {

    // Intent
    private String mRecruitingInfoId;
    /**
     * Optional; only the two-argument invoke puts it in the extras, so it is null otherwise and is
     * passed as is into the detail request.
     */
    private String areaId;

    // View
    private RoundedImageView mAvatar;
    private TextView mTv_title;
    private TextView mTv_experience;
    private TextView mTv_jobStatus;
    private TextView mTv_jobNature;
    private TextView mTv_jobHope;
    private TextView mTv_jobPosition;
    private TextView mTv_jobLocation;
    private TextView mTv_jobSalary;
    private TextView mAnnexName;
    private TextView mActiveTimeValue;
    private RoundedImageView mAvatarHead;
    private TextView mLand_name;
    private TextView mLand_company;
    private ImageView mIv_phone;
    private TextView mTv_name;
    private TextView mTv_email;
    private TextView mTv_call1;
    private TextView mTv_call2;
    private TextView mTv_call3;
    private LinearLayout mLl_phone2;
    private LinearLayout mLl_phone3;
    private TextView mTv_transType;
    private TextView mPresent_en;
    private TextView mPresent_cn;
    private ImageView mIv_collection;
    private TextView mTv_content;
    private TextView mTv_refreshTime;
    private ResumeAdapter mResumeAdapter;

    // data
    private final int page = 1, pageSize = 10;
    /**
     * Favorite flag from the detail response (0 means not a favorite); the favorite click reads it
     * to choose add or cancel and updates it only when that request succeeds.
     */
    private int mIsFavorite;

    // Orgs
    private RecruitBean.ResultMapDTO mResultMap;
    /**
     * Both maps stay null until the detail response arrives; onClick checks them before use.
     */
    private RecruitBean.OrgMapDTO mOrgMap;

    // opened via "type"/"param" extras: back returns to MainActivity
    private boolean mAppMain;

    /**
     * Opens the screen without an area id; initListener also uses this overload, so a tapped
     * similar resume opens a new instance of this activity.
     */
    public static void invoke(String recruitingInfoId) {
        Bundle bundle = new Bundle();
        bundle.putString("recruitingInfoId", recruitingInfoId);
        ActivityUtils.startActivity(bundle, ResumeDetailsActivity.class);
    }

    /**
     * Same as the one-argument form but also passes the area id, which initView reads back under
     * the same key.
     */
    public static void invoke(String recruitingInfoId, String areaId) {
        Bundle bundle = new Bundle();
        bundle.putString("recruitingInfoId", recruitingInfoId);
        bundle.putString("areaId", areaId);
        ActivityUtils.startActivity(bundle, ResumeDetailsActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_resume_details;
    }

    @Override
    public void initView() {
        // BarUtils removes the status bar background so the layout can draw beneath it.
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        //====================获取传递过来的参数====================================
        Intent intent = getIntent();
        // May be replaced in initData when the activity is opened with a "recruitingResume" type.
        mRecruitingInfoId = intent.getStringExtra("recruitingInfoId");
        areaId = intent.getStringExtra("areaId");
        // Back
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        // Feedback
        findViewById(R.id.tv_feedback).setOnClickListener(new ClickProxy(this));

        // Kept in a field because the favorite icon is swapped after load and after each favorite
        // request.
        mIv_collection = findViewById(R.id.iv_collection);
        mIv_collection.setOnClickListener(new ClickProxy(this));

        mAvatar = findViewById(R.id.avatar);
        mTv_title = findViewById(R.id.tv_title);
        mTv_experience = findViewById(R.id.tv_experience);
        mTv_jobStatus = findViewById(R.id.tv_jobStatus);
        mTv_jobNature = findViewById(R.id.tv_jobNature);
        mTv_jobHope = findViewById(R.id.tv_jobHope);
        mTv_jobPosition = findViewById(R.id.tv_jobPosition);
        mTv_jobLocation = findViewById(R.id.tv_jobLocation);
        mTv_jobSalary = findViewById(R.id.tv_jobSalary);
        // 下载地址
        mAnnexName = findViewById(R.id.annexName);
        // The click handler reads the attachment path from mResultMap, not from this view's text.
        mAnnexName.setOnClickListener(new ClickProxy(this));

        mActiveTimeValue = findViewById(R.id.activeTimeValue);

        mAvatarHead = findViewById(R.id.avatarHead);
        mLand_name = findViewById(R.id.land_name);
        mLand_company = findViewById(R.id.land_company);
        mIv_phone = findViewById(R.id.iv_phone);
        // Tapping this reveals the full mail and phones and then hides the icon, so the reveal
        // happens only once per screen.
        mIv_phone.setOnClickListener(new ClickProxy(this));


        (findViewById(R.id.iv_chat)).setOnClickListener(new ClickProxy(this));

        mTv_name = findViewById(R.id.tv_name);
        mTv_email = findViewById(R.id.tv_email);
        mTv_call1 = findViewById(R.id.tv_call1);
        mTv_call2 = findViewById(R.id.tv_call2);
        mTv_call3 = findViewById(R.id.tv_call3);
        mLl_phone2 = findViewById(R.id.ll_phone2);
        mLl_phone3 = findViewById(R.id.ll_phone3);
        // The language label and the two switch buttons are shown or hidden together, depending on
        // whether the resume language matches the app language.
        mTv_transType = findViewById(R.id.tv_transType);

        mPresent_en = findViewById(R.id.present_en);
        mPresent_en.setOnClickListener(new ClickProxy(this));
        mPresent_cn = findViewById(R.id.present_cn);
        mPresent_cn.setOnClickListener(new ClickProxy(this));

        mTv_content = findViewById(R.id.tv_content);
        mTv_refreshTime = findViewById(R.id.tv_refreshTime);

        // 猜你喜欢
        RecyclerView hot_resume_recyclerView = findViewById(R.id.hot_resume_recyclerView);
        // Starts empty; onLikeContentLoaded fills it once the similar-resume request returns.
        mResumeAdapter = new ResumeAdapter();
        hot_resume_recyclerView.setAdapter(mResumeAdapter);


    }

    @Override
    public void onBackPressed() {
        // When opened through the "type"/"param" path, back starts MainActivity in a cleared task,
        // so the user does not leave the app with no screen underneath.
        if (mAppMain){
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void initData() {
        // The "type"/"param" extras take priority over the id read in initView, but only when type
        // is "recruitingResume".
        if (getIntent().getExtras()!=null){
            String type = (String) getIntent().getExtras().get("type");
            if (type!=null&&type.equals("recruitingResume")){
                String param = (String) getIntent().getExtras().get("param");
                if (param!=null){
                    // The id is the text after the first "-" in "param" and before any second one;
                    // "x-123" gives "123". A param with no "-" keeps the id read in initView.
                    String[] split = param.split("-");
                    if (split.length > 1) {
                        mRecruitingInfoId = split[1];
                    }
                    // Set whenever param is present, even if it holds no "-" and the id is left
                    // unchanged.
                    mAppMain = true;
                }
            }
        }
        // The provider lambda runs inside RequestUtil, so the request is built with whatever id
        // and area id are set at that moment.
        RequestUtil.request(mActivity, true, true, (RequestUtil.ObservableProvider<Object>) () -> createResumeDetailRequest(),
                (RequestUtil.OnSuccessListener<Object>) result -> onResumeDetailLoaded(result));
    }

    private Observable createResumeDetailRequest() {
        // Sends the resume id and the possibly null area id read from the intent.
        RequestBody requestParams = BaseRequestParams.hashMapParam(RequestParamsUtils.searchResumeDetailById(mRecruitingInfoId, areaId));
        return ApiUtils.getApiService().searchResumeDetailById(requestParams);
    }

    private void onResumeDetailLoaded(BaseResult result) {
        // The detail response is cast to RecruitBean; the result map holds the resume fields and
        // the org map the alternate content.
        RecruitBean data = (RecruitBean) result.customData;
        // 判断简历详情是否是登录用户
        if (data.getResultMap().getUserId().equals(LoginInfoUtil.getUid())) {
            // Hides chat when the resume belongs to the logged-in user, since there is nobody else
            // to message.
            findViewById(R.id.iv_chat).setVisibility(View.INVISIBLE);
        }

        mOrgMap = data.getOrgMap();
        mResultMap = data.getResultMap();

        // 判断当前语言与简历语言是否一致
        if (LanguageInfo.getLanguageId().equals(mResultMap.getLanguageId())) {
            // 隐藏汉化功能
            mPresent_en.setVisibility(View.INVISIBLE);
            mPresent_cn.setVisibility(View.INVISIBLE);
            mTv_transType.setVisibility(View.INVISIBLE);
        } else {
            // 显示汉化功能
            mPresent_en.setVisibility(View.VISIBLE);
            mPresent_cn.setVisibility(View.VISIBLE);
            mTv_transType.setVisibility(View.VISIBLE);
            // The left button shows the app's language name and the right button the resume's
            // language name; e.g. a resume with languageId "fr" gets "Français", while an unknown
            // id leaves the right button blank.
            mPresent_en.setText(LanguageInfo.getLanguageName());
            String languageId = mResultMap.getLanguageId();
            String string;
            if ("cn".equals(languageId)) {
                string = "简体中文";
            } else if ("en".equals(languageId)) {
                string = "English";
            } else if ("fr".equals(languageId)) {
                string = "Français";
            } else {
                string = "";
            }
            mPresent_cn.setText(string);
        }

        // 1.猜你喜欢走岗位描述请求
        loadLikeContent(mResultMap.getTitle());

        // 2.头像
        GlideUtil.setDetailsPlaceholder(mActivity, mResultMap.getAvatarPath(), mAvatar);

        // 3.姓名
        mTv_title.setText(mResultMap.getPetName());

        // 4.学历+工作经验
        mTv_experience.setText(mResultMap.getDegreeName() + "|" + mResultMap.getWorkExpName());

        // 5.求职状态
        mTv_jobStatus.setText(mResultMap.getSearchingStatusName());
        // 6.工作性质
        mTv_jobNature.setText(mResultMap.getWorkNatureName());
        // 7.期望行业
        mTv_jobHope.setText(mResultMap.getIndustryName());
        // 8.期望岗位
        mTv_jobPosition.setText(mResultMap.getPositionName());
        // 9.期望城市
        mTv_jobLocation.setVisibility(TextUtils.isEmpty(mResultMap.getWorkStation()) ? View.GONE : View.VISIBLE);
        // Appends the location to the text already in the view, so any label set in the layout
        // stays in front.
        mTv_jobLocation.setText(mTv_jobLocation.getText() + mResultMap.getWorkStation());
        // 10.期望薪资
        mTv_jobSalary.setText(DataUtils.dataFormat(mResultMap.getExpectSalary()) + " " +
                mResultMap.getMoneyUnitFlag() + "/" + mResultMap.getBillingCycleName());

        // 11.下载地址
        String resumePath = mResultMap.getResumePath();
        if (!TextUtils.isEmpty(resumePath)) {
            // Shows only the file name after the last "/", e.g. ".../files/cv.pdf" gives "cv.pdf";
            // with no "/" lastIndexOf is -1, so the whole path is shown.
            String type = resumePath.substring(resumePath.lastIndexOf("/") + 1);
            mAnnexName.setText(type);
        } else {
            // An invisible view gets no clicks, so the download branch of onClick only runs for a
            // non-empty path.
            mAnnexName.setVisibility(View.INVISIBLE);
        }
        // 12.活跃时间
        mActiveTimeValue.setText(mResultMap.getRefreshTime());
        mLand_name.setText(mResultMap.getPetName());
        // 13.企业名称
        mLand_company.setText(mResultMap.getEntName());
        // 14.联系人
        mTv_name.setText(mResultMap.getContacts());
        // 15.电邮
        mTv_email.setText(mResultMap.getHideMail());
        // 16.简介
        mTv_content.setText(mResultMap.getContent());
        // 17.刷新时间
        mTv_refreshTime.setText(mResultMap.getRefreshTime());
        // 18.收藏
        mIsFavorite = mResultMap.getIsFavorite();

        // 19.头像
        GlideUtil.setImageWithAvatarPlaceholder(mActivity, mResultMap.getAvatarPath(), mAvatarHead);

        // 20.电话
        List<String> hidePhoneList = mResultMap.getHidePhoneList();
        // Masked phones fill up to three rows; rows two and three are only made visible here, and
        // a list of 0 or more than 3 entries leaves every row as it is.
        if (hidePhoneList != null) {
            switch (hidePhoneList.size()) {
                case 1:
                    mTv_call1.setText(hidePhoneList.get(0));
                    break;
                case 2:
                    mLl_phone2.setVisibility(View.VISIBLE);
                    mTv_call1.setText(hidePhoneList.get(0));
                    mTv_call2.setText(hidePhoneList.get(1));
                    break;
                case 3:
                    mLl_phone2.setVisibility(View.VISIBLE);
                    mLl_phone3.setVisibility(View.VISIBLE);
                    mTv_call1.setText(hidePhoneList.get(0));
                    mTv_call2.setText(hidePhoneList.get(1));
                    mTv_call3.setText(hidePhoneList.get(2));
                    break;
            }
        }
        // The icon follows the server flag that was just copied into mIsFavorite, so the icon and
        // the click state start out matching.
        if (mResultMap.getIsFavorite() == 0) {
            mIv_collection.setImageResource(R.mipmap.ic_collection);
        } else {
            mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
        }

    }

    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies empty CreationExtras, so ViewModel factories get no extras from this activity.
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // 返回
            onBackPressed();
        } else if (id == R.id.present_en) {
            // The language buttons exist before the detail loads, so the early return keeps them
            // inactive until then.
            if (mResultMap == null) {
                return;
            }
            // 英文描述
            mTv_content.setText(mResultMap.getContent());
            // The tapped side becomes white on red and the other side gray, marking which content
            // is shown.
            mPresent_en.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
            mPresent_en.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.left_red_round));
            mPresent_cn.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_cn.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.right_gray_round));
        } else if (id == R.id.present_cn) {
            if (mOrgMap == null) {
                return;
            }
            // 中文描述
            mTv_content.setText(mOrgMap.getOrgContent());
            mPresent_cn.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
            mPresent_cn.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.right_red_round));
            mPresent_en.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_en.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.left_gray_round));
        } else if (id == R.id.iv_collection) {
            if (mResultMap == null) {
                return;
            }
            // 收藏
            if (mIsFavorite == 0) {
                // The favorite flag and icon change only in the success callback, so a failed
                // request leaves both as they were.
                RequestUtil.request(mActivity, false, false, (RequestUtil.ObservableProvider<Object>) () -> {
                    RequestBody requestParams = BaseRequestParams.hashMapParam(RequestParamsUtils.insertFavorite(
                            LoginInfoUtil.getUid(), mResultMap.getRecruitingResumeId(), 8,
                            null));
                    return ApiUtils.getApiService().insertFavorite(requestParams);
                }, (RequestUtil.OnSuccessListener<Object>) result -> {
                    Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                    mIsFavorite = 1;
                    mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                });
            } else {
                RequestUtil.request(mActivity, false, false, (RequestUtil.ObservableProvider<Object>) () -> {
                    RequestBody requestParams = BaseRequestParams.hashMapParam(RequestParamsUtils.cancelModuleMyFavorite(
                            LoginInfoUtil.getUid(), new String[]{mResultMap.getRecruitingResumeId()}));
                    return ApiUtils.getApiService().cancelModuleMyFavorite(requestParams);
                }, (RequestUtil.OnSuccessListener<Object>) result -> {
                    Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                    mIsFavorite = 0;
                    mIv_collection.setImageResource(R.mipmap.ic_collection);
                });
            }
        } else if (id == R.id.tv_feedback) {
            // 反馈
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) {
                    return;
                }
                // Passes the same 8 used in the favorite request, along with the resume id and its
                // owner.
                FeedbackActivity.invoke(mResultMap.getRecruitingResumeId(), 8, mResultMap.getUserId());
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        } else if (id == R.id.annexName) {
            if (mResultMap == null) {
                return;
            }
            // 下载附件
            String type = mResultMap.getResumePath().substring(mResultMap.getResumePath().lastIndexOf("/") + 1);
            DownloadTool.DownloadFile(mResultMap.getResumePath(), type, mActivity);
        } else if (id == R.id.iv_phone) {
            // 赋值右边电话号码以及电邮
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) {
                    return;
                }
                // An empty full mail is taken to mean no permission to see contacts; a toast is
                // shown and the masked values stay.
                if (TextUtils.isEmpty(mResultMap.getMail())) {
                    ToastUtils.showShort(getString(R.string.see_authority));
                } else {
                    mTv_email.setText(mResultMap.getMail());
                    // The full phones overwrite the masked rows index by index, using the same 1–3
                    // switch as the masked list in onResumeDetailLoaded.
                    List<String> phones = mResultMap.getPhoneList();
                    if (phones != null) {
                        switch (phones.size()) {
                            case 1:
                                mTv_call1.setText(phones.get(0));
                                break;
                            case 2:
                                mLl_phone2.setVisibility(View.VISIBLE);
                                mTv_call1.setText(phones.get(0));
                                mTv_call2.setText(phones.get(1));
                                break;
                            case 3:
                                mLl_phone2.setVisibility(View.VISIBLE);
                                mLl_phone3.setVisibility(View.VISIBLE);
                                mTv_call1.setText(phones.get(0));
                                mTv_call2.setText(phones.get(1));
                                mTv_call3.setText(phones.get(2));
                                break;
                        }
                    }
                    mIv_phone.setVisibility(View.INVISIBLE);

                }
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        } else if (id == R.id.iv_chat) {
            // 聊天
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) {
                    return;
                }
                // Opens chat with the resume owner's messaging id and null as the second argument.
                com.normeto.app.activity.ChatActivity.invoke(this, null,
                        mResultMap.getUserMq());
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        }
    }

    /**
     * 点击RecyclerView子项回调跳转
     */
    @Override
    public void initListener() {
        // Each tap opens another detail screen for the tapped resume through the one-argument
        // invoke, so no area id is passed on.
        mResumeAdapter.setOnItemClickListener((com.chad.library.adapter.base.listener.OnItemClickListener) (adapter, view, i) -> {
            invoke(mResumeAdapter.getData().get(i).getRecruitingResumeId());
        });
    }

    /**
     * 猜你喜欢
     */
    private Observable createLikeContentRequest(String positionName) {
        // Searches by the position name only, on page 1 with 10 results; the fixed 1 after the
        // paging values is passed as is.
        RequestBody requestParams = BaseRequestParams.hashMapParam(RequestParamsUtils.searchResumeByTerms(
                positionName, null, null, null, null, null, null,
                page, pageSize, 1, null, null));
        return ApiUtils.getApiService().searchResumeByTerms(requestParams);
    }

    private void onLikeContentLoaded(BaseResult result) {
        RecruitBean data = (RecruitBean) result.customData;
        // A null result clears the list and shows the empty layout; a non-null result replaces the
        // list, even with an empty one.
        if (data != null) {
            List<RecruitBean.ResultListDTO> recruitList = data.getResultList();
            mResumeAdapter.setList(recruitList);
        } else {
            mResumeAdapter.setList(null);
            mResumeAdapter.setEmptyView(R.layout.layout_empty_view);
        }

    }

    private void loadLikeContent(String positionName){
        // Called once per detail response, using the title passed in from onResumeDetailLoaded.
        RequestUtil.request(mActivity, false, true, (RequestUtil.ObservableProvider<Object>) () -> createLikeContentRequest(positionName),
                (RequestUtil.OnSuccessListener<Object>) result -> onLikeContentLoaded(result));
    }

}
