/*
 * Shows one job posting fetched by id and, beneath it, a list of similar postings found by
 * searching the posting's title. initView reads the three intent extras, builds the list adapter,
 * wires the click targets and registers for EventBus. initData then loads the detail; on success
 * it stores the bean and favorite flag, fills the screen through setView and only then starts
 * loadLikeContent. Clicks toggle the favorite, apply through DeliveryPopup, switch between two
 * language versions of the text, or open chat, feedback or the company page. A successful apply is
 * broadcast as a JobAppleEvent, which pageEvent uses to mark matching rows in the similar list.
 */
package com.normeto.app.jobrecruitment.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.ChatActivity;
import com.normeto.app.activity.FeedbackActivity;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.JobAppleEvent;
import com.normeto.app.event.JobColectEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.adapter.JobDetailsHotItemAdapter;
import com.normeto.app.jobrecruitment.model.PostsDetailBean;
import com.normeto.app.jobrecruitment.popup.ApplyCertificationPopup;
import com.normeto.app.jobrecruitment.popup.DeliveryPopup;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.RecruitBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SubStringContentUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.view.FlowLayout;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.RequestBody;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup.Builder;

public class PostsDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_collection;
    /**
     * Zero means not favorited; the toggle in onClick treats any nonzero value as favorited, but
     * setView shows the filled icon only for exactly 1. It is set from the detail response and
     * changed only inside the success callbacks of the favorite requests.
     */
    private int mIsFavorite;//是否收藏
    /**
     * Filled from the extras written by invoke; serviceId and userId feed the detail request, and
     * serviceId is also part of the chat key.
     */
    private String serviceId, collectAreaId, userId;
    private TextView mPresent_en, mPresent_cn;
    private TextView mTv_transType;
    private TextView submit;
    private RecyclerView business_recyclerView;
    private JobDetailsHotItemAdapter mAdapter;
    private RelativeLayout congratulations;
    private LinearLayout job_company_info;
    /**
     * Holds only the most recently shown delivery popup, from either the bottom button or a row's
     * apply button, so onResume can forward to it.
     */
    private DeliveryPopup deliveryPopup;
    /**
     * Stays null until the detail request succeeds with data, which is why each onClick branch
     * that reads it checks for null.
     */
    private PostsDetailBean postsDetailBean;

    /**
     * Packs the ids under the keys initView reads back, so the two sets of keys must match. Also
     * used by the similar list to open another posting on top of this one.
     */
    public static void invoke(String postId, String areaId, String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("serviceId", postId);
        bundle.putString("collectAreaId", areaId);
        bundle.putString("userId", uid);
        ActivityUtils.startActivity(bundle, PostsDetailActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_posts_detail;
    }

    @Override
    public void initData() {
        // Detail load; the click handlers that dereference postsDetailBean check for null first.
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<PostsDetailBean>() {
            @Override
            public Observable<? extends BaseResult<? extends PostsDetailBean>> getObservable() {
                // The detail is requested by serviceId and the userId extra, with the middle
                // search argument left null.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchDetailById(serviceId, null, userId));
                return ApiUtils.getApiService().searchJobDetailById(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<PostsDetailBean>() {
            @Override
            public void onSuccess(BaseResult<? extends PostsDetailBean> result) {
                postsDetailBean = result.customData;
                // With no data the bean stays null and the layout keeps its defaults, so the click
                // handlers that need the bean do nothing.
                if (postsDetailBean == null) return;
                // Must be assigned before setView, because setView reads mIsFavorite to choose the
                // favorite icon.
                mIsFavorite = postsDetailBean.getResultMap().getIsFavorite();
                setView(postsDetailBean.getResultMap());
                // The similar search needs the title, so it can only start after the detail has
                // arrived.
                loadLikeContent(postsDetailBean.getResultMap().getTitle());
            }
        });
    }

    // Loads similar postings matching the given title into the list below
    public void loadLikeContent(String content) {
        RequestUtil.request(mActivity, false, true, () -> {
            RequestBody requestBody = BaseRequestParams.hashMapParam(
                    RequestParamsUtils.searchRecruitByTerms(content, null, null, null,
                            null, null, 1, 10, 1, null, null));
            return ApiUtils.getApiService().searchRecruitByTerms(requestBody);
        }, result -> {
            // The empty layout is attached only once a response arrives, so the list is blank
            // rather than showing "empty" while loading. If customData is null, the list keeps its
            // previous contents.
            mAdapter.setEmptyView(R.layout.layout_empty_view_text);
            RecruitBean customData = (RecruitBean) result.customData;
            if (customData != null) {
                List<RecruitBean.ResultListDTO> resultList = customData.getResultList();
                mAdapter.setList(resultList);
            }
        });
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!SystemUtil.isFastClick()) return;
                // The adapter's data is the ResultListDTO list supplied by loadLikeContent, so the
                // cast matches what setList received.
                RecruitBean.ResultListDTO resultListDTO = (RecruitBean.ResultListDTO) adapter.getData().get(position);
                // Opens a new detail screen for the tapped posting, passing the logged-in uid
                // instead of this screen's userId extra. The tap is acted on only when
                // SystemUtil.isFastClick() returns true.
                invoke(resultListDTO.getRecruitingInfoId(), resultListDTO.getAreaId(), LoginInfoUtil.getUid());
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecruitBean.ResultListDTO pageBreakListDTO = (RecruitBean.ResultListDTO) adapter.getData().get(position);
                // tv_apply is the only child view handled; other child clicks fall through with no
                // effect.
                if (view.getId() == R.id.tv_apply) {
                    // An empty token sends the user to login instead of applying.
                    if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                        ActivityUtils.startActivity(LoginActivity.class);
                        return;
                    }
                    // A stored "authentication" value of 0 (also the default when the key is
                    // missing) shows the certification popup, which cannot be dismissed by
                    // touching outside it, and no application is made.
                    if (SPUtils.getInstance().getInt("authentication", 0) == 0) {
                        ApplyCertificationPopup applyCertificationPopup = (ApplyCertificationPopup) new Builder(mActivity).dismissOnTouchOutside(false).asCustom(new ApplyCertificationPopup(mActivity)).show();
                        return;
                    }

                    // The popup gets the row's own mail, posting id and language id, not those of
                    // the posting shown at the top.
                    deliveryPopup = (DeliveryPopup) new Builder(mActivity).dismissOnTouchOutside(true)
                            .asCustom(new DeliveryPopup(mActivity, pageBreakListDTO.getMail(), pageBreakListDTO.getRecruitingInfoId(), pageBreakListDTO.getLanguageId())).show();
                    deliveryPopup.setCallBackListener(new CallBackListener() {
                        @Override
                        public void success() {
                            congratulations.setVisibility(View.VISIBLE);
                            // The overlay is hidden again after 2000 ms through the view's message
                            // queue.
                            congratulations.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    congratulations.setVisibility(View.GONE);
                                }
                            }, 2000);
                            // Only the model row is flagged and redrawn, so its apply button
                            // re-renders as delivered. No JobAppleEvent is posted from this path.
                            pageBreakListDTO.setIsDelivery("true");
                            adapter.notifyItemChanged(position);
                        }
                    });
                }

            }
        });
    }

    @Override
    public void initView() {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        // Registered here and unregistered in onDestroy, so pageEvent receives events while the
        // screen exists, including those this screen posts itself.
        EventBusUtils.register(this);
        serviceId = getIntent().getStringExtra("serviceId");
        collectAreaId = getIntent().getStringExtra("collectAreaId");
        userId = getIntent().getStringExtra("userId");
        business_recyclerView = findViewById(R.id.business_recyclerView);

        // initListener and loadLikeContent both dereference mAdapter, so the adapter must be
        // created here before either runs.
        mAdapter = new JobDetailsHotItemAdapter(false);
        business_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        business_recyclerView.setAdapter(mAdapter);


        job_company_info = findViewById(R.id.job_company_information);
        job_company_info.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.talk).setOnClickListener(new ClickProxy(this));

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_feedback).setOnClickListener(new ClickProxy(this));
        iv_collection = findViewById(R.id.iv_collection);
        iv_collection.setOnClickListener(new ClickProxy(this));
        submit = findViewById(R.id.submit);
        // submit and the congratulations overlay call this activity directly, while the other
        // click targets go through ClickProxy.
        submit.setOnClickListener(this);
        congratulations = findViewById(R.id.congratulations);
        // Giving the overlay a listener makes it clickable, so touches on it are consumed; its
        // branch in onClick does nothing.
        congratulations.setOnClickListener(this);

        mPresent_en = findViewById(R.id.present_en);
        mPresent_en.setOnClickListener(new ClickProxy(this));
        mPresent_cn = findViewById(R.id.present_cn);
        mPresent_cn.setOnClickListener(new ClickProxy(this));
        mTv_transType = findViewById(R.id.tv_transType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(JobAppleEvent jobAppleEvent) {

        // Finds the first similar posting whose id equals the applied one, flags it as delivered
        // and redraws the list. It stops at the first match, so a second row with the same id is
        // left unchanged.
        for (RecruitBean.ResultListDTO listDTO : mAdapter.getData()) {
            if (listDTO.getRecruitingInfoId().equals(jobAppleEvent.getRecruitingInfoId())) {
                listDTO.setIsDelivery("true");
                mAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_feedback:
                // Feedback needs a login first and then the loaded detail, whose posting id and
                // poster id are passed along.
                if (LoginInfoUtil.isLogin()) {
                    if (postsDetailBean == null) {
                        return;
                    }
                    FeedbackActivity.invoke(postsDetailBean.getResultMap().getRecruitingInfoId(), 8, postsDetailBean.getResultMap().getUserId());
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }

                break;
            case R.id.congratulations:
                break;
            case R.id.iv_collection:
                if (postsDetailBean == null) {
                    return;
                }
                // Any nonzero flag sends a cancel request for this single posting id; zero sends
                // an insert request.
                if (mIsFavorite != 0) {
                    //取消收藏
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                        @Override
                        public Observable<? extends BaseResult<?>> getObservable() {
                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.cancelModuleMyFavorite(LoginInfoUtil.getUid(), new String[]{postsDetailBean.getResultMap().getRecruitingInfoId()}));
                            return ApiUtils.getApiService().cancelModuleMyFavorite(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(BaseResult<?> result) {
                            Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                            // Flag and icon change only on success, so a failed request leaves
                            // both as they were.
                            mIsFavorite = 0;
                            iv_collection.setImageResource(R.mipmap.ic_collection);
                            // Only removal is broadcast as a JobColectEvent; adding a favorite
                            // posts nothing.
                            EventBusUtils.sendObject(new JobColectEvent(postsDetailBean.getResultMap().getRecruitingInfoId()));
                        }
                    });
                } else {
                    //收藏
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                        @Override
                        public Observable<? extends BaseResult<?>> getObservable() {
                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.insertFavorite(LoginInfoUtil.getUid(), postsDetailBean.getResultMap().getRecruitingInfoId(), 8, null));
                            return ApiUtils.getApiService().insertFavorite(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(BaseResult<?> result) {
                            Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                            mIsFavorite = 1;
                            iv_collection.setImageResource(R.mipmap.ic_collection_yes);
                        }
                    });
                }
                break;
            case R.id.submit:
                // setView disables the button for postings that were already delivered. After an
                // apply in this session only the text changes, so this text comparison is what
                // blocks a second apply.
                if (submit.getText().equals(getString(R.string.delivered))) {
                    return;
                } else {

                    // Same certification gate as the list's apply button: 0 or a missing key shows
                    // the popup and stops here.
                    if (SPUtils.getInstance().getInt("authentication", 0) == 0) {

                        ApplyCertificationPopup applyCertificationPopup = (ApplyCertificationPopup) new Builder(mActivity).dismissOnTouchOutside(false).asCustom(new ApplyCertificationPopup(mActivity)).show();
                        return;
                    }

                    if (postsDetailBean == null) {
                        return;
                    }
                    // The popup gets this posting's mail, id and language id from resultMap.
                    deliveryPopup = (DeliveryPopup) new Builder(mActivity).dismissOnTouchOutside(true).asCustom(new DeliveryPopup(mActivity, postsDetailBean.getResultMap().getMail(), postsDetailBean.getResultMap().getRecruitingInfoId(), postsDetailBean.getResultMap().getLanguageId())).show();
                    deliveryPopup.setCallBackListener(new CallBackListener() {
                        @Override
                        public void success() {
                            congratulations.setVisibility(View.VISIBLE);
                            congratulations.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    congratulations.setVisibility(View.GONE);
                                }
                            }, 2000);
                            // Only text and background change here; the button stays enabled, and
                            // the text check above prevents reapplying.
                            submit.setText(getString(R.string.delivered));
                            submit.setBackgroundResource(R.drawable.btn_bg_apple_checked_4);
                            // Other screens registered for JobAppleEvent can mark this posting as
                            // applied, and this screen's own pageEvent receives it as well.
                            EventBusUtils.sendObject(new JobAppleEvent(postsDetailBean.getResultMap().getRecruitingInfoId()));
                        }
                    });
                }


                break;
            case R.id.job_company_information:
                if (postsDetailBean == null) {
                    return;
                }
                // The company page is opened by the poster's userId from the detail.
                CompanyDetailsActivity.invoke(postsDetailBean.getResultMap().getUserId());
                break;
            case R.id.talk:
                if (postsDetailBean == null) {
                    return;
                }

                if (LoginInfoUtil.isLogin()) {
                    // Chat opens with the poster's userMq, the title and a shortened copy of the
                    // content from SubStringContentUtil. The last argument is the literal prefix
                    // joined with serviceId.
                    ChatActivity.invoke(PostsDetailActivity.this, postsDetailBean.getResultMap().getUserMq(), true
                            , postsDetailBean.getResultMap().getTitle(),
                            SubStringContentUtil.subStringContent(postsDetailBean.getResultMap().getContent()), null, null, "8|" + serviceId);

                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }

                break;
            case R.id.present_en:
                if (postsDetailBean == null) {
                    return;
                }
                // Restores the resultMap text (labelled with the app's language name in setView)
                // and swaps the highlight to the left button.
                setTextView(R.id.content, postsDetailBean.getResultMap().getContent());
                setTextView(R.id.positionName, postsDetailBean.getResultMap().getTitle());
                mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_red_round));
                mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
                mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_gray_round));

                break;
            case R.id.present_cn:
                if (postsDetailBean == null) {
                    return;
                }
                // Without orgMap nothing changes, including the button highlight, so the left
                // version stays selected.
                if (postsDetailBean.getOrgMap() == null) {
                    return;
                }
                // Shows orgMap's text, which the right button labels with the posting's own
                // language.
                setTextView(R.id.content, postsDetailBean.getOrgMap().getOrgContent());
                setTextView(R.id.positionName, postsDetailBean.getOrgMap().getOrgTitle());

                mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_red_round));
                mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
                mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_gray_round));
                break;
        }
    }


    /**
     * Looks the view up by id on every call, so it works for any TextView in the layout.
     */
    public void setTextView(int id, String text) {
        TextView textView = findViewById(id);
        textView.setText(text);
    }

    @SuppressLint("SetTextI18n")
    public void setView(PostsDetailBean.ResultMapDTO resultMapDTO) {
        // The salary line reads min-max, a space, the money unit and then "/" plus the billing
        // cycle. For example, bounds 1000 and 2000, unit "USD" and cycle "Month" give "<fmt
        // 1000>-<fmt 2000> USD/Month", where each bound passes through DataUtils.dataFormat.
        String salaryRangeMin = String.valueOf(resultMapDTO.getSalaryRangeMin());
        setTextView(R.id.money, DataUtils.dataFormat("" + salaryRangeMin) + "-" + DataUtils.dataFormat("" + resultMapDTO.getSalaryRangeMax()) + " " + resultMapDTO.getMoneyUnitFlag() + "/" + resultMapDTO.getBillingCycleName());
        // The count, the people string, the experience name and the degree name are joined with
        // "·" separators.
        setTextView(R.id.degree, resultMapDTO.getRecruitNum() + getString(R.string.people) + "·" + resultMapDTO.getWorkExpName() + "·" + resultMapDTO.getDegreeName());
        setTextView(R.id.zhuantai, resultMapDTO.getWorkNatureName());


        List<PostsDetailBean.ResultMapDTO.LabelListDTO> labelList = resultMapDTO.getLabelList();

        FlowLayout flowLayout = findViewById(R.id.flowLayout);


        // Builds one styled tag per label and appends it to the FlowLayout without clearing it
        // first. setTextSize(10) is in sp, and the padding values are in pixels.
        for (int i = 0; i < labelList.size(); i++) {
            TextView textView = new TextView(this);

            textView.setText(labelList.get(i).getName());
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_red2));
            textView.setTextSize(10);
            textView.setPadding(6, 4, 6, 4);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.flowlayout_rount_2);
            flowLayout.addView(textView);

        }

        // Only the exact string "true" counts as delivered; any other value leaves the button
        // enabled with the apply text.
        switch (resultMapDTO.getIsDelivery()) {
            case "true":
                submit.setText(getString(R.string.delivered));
                submit.setBackgroundResource(R.drawable.btn_bg_apple_checked_4);
                submit.setEnabled(false);
                break;
            default:
                submit.setText(getString(R.string.job_apply));
                submit.setBackgroundResource(R.drawable.btn_bg_red_4_red2);
                submit.setEnabled(true);
                break;
        }

        // "1" and "2" choose a translation label; any other value leaves the label's layout text
        // unchanged.
        if (resultMapDTO.getTranslationType().equals("1")) {
            mTv_transType.setText(getString(R.string.machine_translation));
        } else if (resultMapDTO.getTranslationType().equals("2")) {
            mTv_transType.setText(getString(R.string.human_translation));
        }

        // When the posting's language equals the app language, both language buttons, the
        // translation label and translate_view are hidden. INVISIBLE keeps the buttons' space,
        // while GONE collapses translate_view.
        if (LanguageInfo.getLanguageId().equals(resultMapDTO.getLanguageId())) {
            mPresent_en.setVisibility(View.INVISIBLE);
            mPresent_cn.setVisibility(View.INVISIBLE);
            mTv_transType.setVisibility(View.INVISIBLE);
            setViewVisibility(R.id.translate_view, View.GONE);
        } else {
            mPresent_en.setVisibility(View.VISIBLE);
            mPresent_cn.setVisibility(View.VISIBLE);
            mTv_transType.setVisibility(View.VISIBLE);
            setViewVisibility(R.id.translate_view, View.VISIBLE);
            // The left button names the app language. The right button names the posting's
            // language only for cn, en or fr; for any other id its text is set to an empty string.
            mPresent_en.setText(LanguageInfo.getLanguageName());
            String languageName = "";
            String languageId = resultMapDTO.getLanguageId();
            if ("cn".equals(languageId)) {
                languageName = "简体中文";
            } else if ("en".equals(languageId)) {
                languageName = "English";
            } else if ("fr".equals(languageId)) {
                languageName = "Français";
            }
            mPresent_cn.setText(languageName);
        }

        // The company row is shown only for account type 2 and hidden for every other value.
        if (resultMapDTO.getAccountType() == 2) {

            job_company_info.setVisibility(View.VISIBLE);
        } else {
            job_company_info.setVisibility(View.GONE);
        }
        setTextView(R.id.searchingStatusName, resultMapDTO.getIndustryName() + " - " + resultMapDTO.getPositionName());
        setTextView(R.id.content, resultMapDTO.getContent());
        setTextView(R.id.positionName, resultMapDTO.getTitle());
        setTextView(R.id.createTime, resultMapDTO.getReleaseTime());
        setTextView(R.id.entName, resultMapDTO.getEntName());
        // An empty location shows the city name alone; otherwise the two are joined, e.g. "Paris"
        // and "Rue X" give "Paris-Rue X".
        if (TextUtils.isEmpty(resultMapDTO.getLocation())) {
            setTextView(R.id.address, resultMapDTO.getCountryCityName());
        } else {
            setTextView(R.id.address, resultMapDTO.getCountryCityName() + "-" + resultMapDTO.getLocation());
        }
        setTextView(R.id.entAddress, getString(R.string.name_address1) + resultMapDTO.getEntAddress());
        GlideUtil.setImageWithAvatarPlaceholder(PostsDetailActivity.this, resultMapDTO.getAvatarPath(), findViewById(R.id.entAvatar));
        // The null check comes first because comparing the boxed value with 1 would unbox null and
        // throw.
        if (resultMapDTO.getUrgentRecruitment() != null && resultMapDTO.getUrgentRecruitment() == 1) {
            findViewById(R.id.urgentRecruitment).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.urgentRecruitment).setVisibility(View.GONE);
        }

        // Only the filled icon is set here; any other flag value keeps the icon from the layout.
        if (mIsFavorite == 1) {
            iv_collection.setImageResource(R.mipmap.ic_collection_yes);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume callback to the last delivery popup, if one was ever shown.
        if (deliveryPopup != null) {
            deliveryPopup.onResume();
        }
    }
}
