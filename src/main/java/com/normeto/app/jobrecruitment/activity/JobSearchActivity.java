/*
 * A search screen for one of two kinds of listing, chosen by the "isRecruit" extra. True searches
 * resumes through searchJobResumeByTerms into JobRecruitItemAdapter, and false searches postings
 * through searchByTerms into JobHomeItemAdapter. A typed keyword or a tapped history chip sets
 * keyWords, and a request is sent through RequestUtil. Its result handler then replaces or appends
 * rows and closes the refresh layout's refresh and load-more states. The fields page, isLoad and
 * keyWords carry paging state between the listeners, request builders and handlers. Past keywords
 * persist in SPUtils as a JSON string list, newest first, under "KEY_JOB" or "KEY_RECRUIT".
 */
package com.normeto.app.jobrecruitment.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import util.TextUtil;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.adapter.JobHomeItemAdapter;
import com.normeto.app.jobrecruitment.adapter.JobRecruitItemAdapter;
import com.normeto.app.jobrecruitment.model.JobHomeItemBean;
import com.normeto.app.jobrecruitment.model.JobRecruitItemBean;
import com.normeto.app.jobrecruitment.popup.ApplyCertificationPopup;
import com.normeto.app.jobrecruitment.popup.DeliveryPopup;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.FlowLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import com.lxj.xpopup.XPopup;

import okhttp3.RequestBody;

import json.LevelConverter;

/**
 * initListener and initData use views, adapters and isRecruit that initView assigns, so initView
 * has to run before them.
 */
public class JobSearchActivity extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mHistory_notes;
    private FlowLayout mFlowLayout;
    private EditText mEt_input;
    /**
     * Stays null when no history is stored; only initData reads it.
     */
    private List<String> mHistoryRecord;
    private ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private RecyclerView recyclerView;
    private TextView mCancel;
    private JobHomeItemAdapter mAdapter;

    /**
     * Boxed Boolean read after initView sets it; each branch in this class picks adapter, endpoint
     * and history key by it.
     */
    private Boolean isRecruit;
    /**
     * Used when isRecruit is true; mAdapter is used when it is false. Both are always built, but
     * only one is attached to the list.
     */
    private JobRecruitItemAdapter jobRecruitItemAdapter;
    //每一页展示多少条数据
    private final int pageSize = 10;
    //是否上拉加载
    private boolean isLoad = false;
    //当前页
    private int page = 1;
    /**
     * Starts empty and is sent as the keyword term by both request builders, so it must be set
     * before a request is built.
     */
    private String keyWords = "";

    /**
     * The flag travels as a bundle extra and is read back in initView.
     */
    public static void invoke(boolean isRecruit) {
        Bundle b = new Bundle();
        b.putBoolean("isRecruit", isRecruit);
        ActivityUtils.startActivity(b, JobSearchActivity.class);
    }

    /**
     * Only keyWords, page and pageSize are filled; every other search term is null. The fields are
     * read when this runs, so page and keyWords must already be updated.
     */
    private Observable buildRecruitContentRequest() {
        // 实例化对象进行网络请求参数的封装处理
        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.searchByTerms(null, null, keyWords, null, null, null, null, null, null, null, null,
                page, pageSize));
        return ApiUtils.getApiService().searchByTerms(body);
    }

    /**
     * result.customData is cast to JobHomeItemBean, so it must hold that type or be null.
     */
    private void loadRecruitContentResult(BaseResult result) {
        JobHomeItemBean jsonResult = (JobHomeItemBean) result.customData;
        // Set on each result so that an empty first page shows the no-result layout.
        mAdapter.setEmptyView(R.layout.layout_nohistory_view);
        // A null bean or null list is treated as no result. The method returns before the list is
        // touched, so the rows already shown stay as they are, and a failed load-more rolls page
        // back.
        if (jsonResult == null || jsonResult.getResultList() == null) {
            if (isLoad) page--;
            isLoad = false;
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }
        List<JobHomeItemBean.ResultListDTO> resultList = jsonResult.getResultList();
        // With pageSize 10, a page of 7 rows ends load-more with no more data, while a page of 10
        // leaves load-more open for page + 1.
        if (resultList.size() < pageSize) {
            //不足一页，没有更多数据
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        mRefreshLayout.finishRefresh();
        // isLoad picks append or replace and is cleared, so the next refresh or new search
        // replaces the list.
        if (isLoad) {
            mAdapter.addData(resultList);
            isLoad = false;
        } else {
            mAdapter.setList(resultList);
        }

    }

    /**
     * Resume counterpart of buildRecruitContentRequest, with the same keyword and paging fields
     * and fewer null terms.
     */
    private Observable buildJobContentRequest() {
        // 实例化对象进行网络请求参数的封装处理
        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.searchResumeByTerms(null, null, keyWords, null, null,
                null, null, null, null, page, pageSize));
        return ApiUtils.getApiService().searchJobResumeByTerms(body);
    }

    /**
     * Mirrors loadRecruitContentResult for JobRecruitItemBean rows and jobRecruitItemAdapter.
     */
    private void loadJobContentResult(BaseResult result) {
        JobRecruitItemBean jsonResult = (JobRecruitItemBean) result.customData;
        jobRecruitItemAdapter.setEmptyView(R.layout.layout_nohistory_view);
        // As in the posting handler, a null result leaves the rows as they are and undoes the page
        // step of a failed load-more.
        if (jsonResult == null || jsonResult.getResultList() == null) {
            if (isLoad) page--;
            isLoad = false;
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }
        List<JobRecruitItemBean.ResultListDTO> resultList = jsonResult.getResultList();
        // A page of fewer than 10 rows marks the end of the data. A full page lets the user pull
        // for more.
        if (resultList.size() < pageSize) {
            //不足一页，没有更多数据
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        mRefreshLayout.finishRefresh();
        // Appends after a load-more and replaces otherwise, then clears isLoad.
        if (isLoad) {
            jobRecruitItemAdapter.addData(resultList);
            isLoad = false;
        } else {
            jobRecruitItemAdapter.setList(resultList);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_job_search_view;
    }

    @Override
    public void initView() {
        // Defaults to false, which means posting mode, when the extra is absent.
        isRecruit = getIntent().getBooleanExtra("isRecruit", false);
        mHistory_notes = findViewById(R.id.history_notes);
        mFlowLayout = findViewById(R.id.flowLayout);
        mCancel = findViewById(R.id.cancel);
        mCancel.setOnClickListener(new ClickProxy(this));
        mEt_input = findViewById(R.id.et_input);
        findViewById(R.id.back).setOnClickListener(new ClickProxy(this));
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters are built whatever the mode, so initListener can attach listeners to each
        // without null checks.
        jobRecruitItemAdapter = new JobRecruitItemAdapter(false);
        mAdapter = new JobHomeItemAdapter(false);
        if (isRecruit) {
            recyclerView.setAdapter(jobRecruitItemAdapter);
        } else {
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void initListener() {
        // Toggles the right-hand button between cancel and search. The test is the same
        // trim-and-empty check onClick uses, so the label always matches the action taken.
        mEt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEt_input.getText().toString().trim())) {
                    mCancel.setText(getString(R.string.text_cancel));
                } else {
                    mCancel.setText(getString(R.string.et_search));
                }
            }
        });

        // Only the keyboard's search action is consumed. Any other action returns false and keeps
        // its default handling.
        mEt_input.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(mActivity);
                searchContent();
                return true;
            }
            return false;
        });
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1. isLoad is left as it is, so a false value
                // makes the handler replace the list.
                page = 1;
                if (isRecruit) {
                    loadJobContent();
                } else {
                    loadRecruitContent();
                }
            }
        });
        //上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载下一页
                page += 1;
                isLoad = true;
                if (isRecruit) {
                    loadJobContent();
                } else {
                    loadRecruitContent();
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // The row is cast from the adapter's data, which setList or addData filled with
                // posting DTOs.
                JobHomeItemBean.ResultListDTO resultListDTO = (JobHomeItemBean.ResultListDTO) adapter.getData().get(position);
                PostsDetailActivity.invoke(resultListDTO.getEsInfoId(), resultListDTO.getAreaId(), LoginInfoUtil.getUid());
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                if (view.getId() == R.id.tv_apply) {
                    final JobHomeItemBean.ResultListDTO resultListDTO = (JobHomeItemBean.ResultListDTO) adapter.getData().get(position);
                    // With no login token the user is sent to login and no popup opens.
                    if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                        ActivityUtils.startActivity(LoginActivity.class);
                        return;
                    }
                    // An "authentication" value of 0, also the default when unset, opens the
                    // certification popup, which cannot be dismissed by tapping outside. Any other
                    // value opens the delivery popup for this posting.
                    int authentication = SPUtils.getInstance().getInt("authentication", 0);
                    if (authentication == 0) {
                        XPopup.Builder builder = new XPopup.Builder(mActivity).dismissOnTouchOutside(false);
                        BasePopupView certificationPopup = new ApplyCertificationPopup(mActivity);
                        builder.asCustom(certificationPopup);
                        certificationPopup.show();
                    } else {
                        XPopup.Builder builder = new XPopup.Builder(mActivity).dismissOnTouchOutside(true);
                        DeliveryPopup deliveryPopup = new DeliveryPopup(mActivity, resultListDTO.getMail(), resultListDTO.getRecruitingInfoId(),resultListDTO.getLanguageId());
                        builder.asCustom(deliveryPopup);
                        ((DeliveryPopup) deliveryPopup.show()).setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {
                                // Marks the row as delivered and redraws only that row instead of
                                // reloading the list.
                                resultListDTO.setIsDelivery("true");
                                adapter.notifyItemChanged(position);
                            }
                        });
                    }
                }
            }
        });

        // A tapped resume row opens its details with the same ids and uid that the posting rows
        // pass.
        jobRecruitItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                JobRecruitItemBean.ResultListDTO mResultBean = (JobRecruitItemBean.ResultListDTO) adapter.getData().get(position);
                JobResumeDetailsActivity.invoke(mResultBean.getEsInfoId(), mResultBean.getAreaId(), LoginInfoUtil.getUid());
            }
        });
        // The see_details button opens the same details screen as tapping the row.
        jobRecruitItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.see_details) {
                    JobRecruitItemBean.ResultListDTO mResultBean = (JobRecruitItemBean.ResultListDTO) adapter.getData().get(position);
                    JobResumeDetailsActivity.invoke(mResultBean.getEsInfoId(), mResultBean.getAreaId(), LoginInfoUtil.getUid());
                }
            }
        });
    }

    @Override
    public void initData() {
        // isRecruit true reads "KEY_JOB" and false reads "KEY_RECRUIT". Only a non-empty stored
        // string is parsed; otherwise mHistoryRecord stays null.
        if (isRecruit) {
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_JOB", ""))) {
                mHistoryRecord = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_JOB", ""));
            }
        } else {
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_RECRUIT", ""))) {
                mHistoryRecord = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_RECRUIT", ""));
            }
        }

        //把搜索历史记录抽取出来方便重复搜索
        if (mHistoryRecord != null) {
            // One chip per stored keyword, in stored order, so the newest search comes first
            // because searchContent inserts at index 0.
            for (int i = 0; i < mHistoryRecord.size(); i++) {
                final TextView textView = new TextView(mActivity);
                textView.setText(mHistoryRecord.get(i));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                textView.setTextSize(12);
                //设置textView的内边距  好看一点
                textView.setPadding(25, 15, 25, 15);
                textView.setGravity(Gravity.CENTER);
                //点击重复搜索
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.hideSoftInput(mActivity);
                        mHistory_notes.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        // The chip's text becomes the keyword. The keyword is not written to
                        // history again.
                        keyWords = textView.getText().toString();
                        if (isRecruit) {
                            loadJobContent();
                        } else {
                            loadRecruitContent();
                        }
                    }
                });
                textView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.circle_bg_style_20));
                mFlowLayout.addView(textView);
            }
        } else {
            // Inflated without attaching to the root, then added by hand into the history area.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_nohistory_view, mHistory_notes, false);
            mHistory_notes.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Back always closes the screen. Cancel closes it when the input is blank and searches
        // otherwise, matching the label the text watcher set.
        final int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.cancel) {
            if (TextUtils.isEmpty(mEt_input.getText().toString().trim())) {
                finish();
            } else {
                searchContent();
            }
        }
    }

    /**
     * Hides the history area and shows the results, saves the keyword to the mode's history, then
     * requests page 1.
     */
    private void searchContent() {
        KeyboardUtils.hideSoftInput(mActivity);
        mHistory_notes.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        keyWords = TextUtil.getText(mEt_input);
        // A new keyword always starts again from the first page.
        page = 1;
        if (isRecruit) {
            // The first search stores a one-element list, since there is nothing to parse yet.
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_JOB", ""))) {
                List<String> list = new ArrayList<>();
                list.add(keyWords);
                SPUtils.getInstance().put("KEY_JOB", LevelConverter.toJson(list));
            } else {
                List<String> caseList = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_JOB", ""));
                // At exactly 15 entries one is removed before the new keyword is inserted at 0, so
                // the count stays at 15. remove(Object) drops the first entry equal to the string
                // at index 14. Repeated keywords are not filtered, so searching the same word
                // twice stores it twice.
                if (caseList.size() == 15) {
                    caseList.remove(caseList.get(14));
                }
                caseList.add(0, keyWords);
                SPUtils.getInstance().put("KEY_JOB", LevelConverter.toJson(caseList));
            }
            loadJobContent();
        } else {
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_RECRUIT", ""))) {
                List<String> list = new ArrayList<>();
                list.add(keyWords);
                SPUtils.getInstance().put("KEY_RECRUIT", LevelConverter.toJson(list));
            } else {
                // Same cap and insert for posting mode, under "KEY_RECRUIT".
                List<String> caseList = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_RECRUIT", ""));
                if (caseList.size() == 15) {
                    caseList.remove(caseList.get(14));
                }
                caseList.add(0, keyWords);
                SPUtils.getInstance().put("KEY_RECRUIT", LevelConverter.toJson(caseList));
            }
            loadRecruitContent();
        }
    }

    /**
     * Clears only the posting-mode key. Stored as an empty string, it is read by initData and
     * searchContent as no history.
     */
    public static void cleanSearchHistory() {
        SPUtils.getInstance().put("KEY_RECRUIT", "");
    }

    /**
     * Static entry points that forward to the private instance methods; the request lambdas call
     * them with this.
     */
    public static void onJobContentResult(JobSearchActivity activity, BaseResult result) {
        activity.loadJobContentResult(result);
    }

    public static void onRecruitContentResult(JobSearchActivity activity, BaseResult result) {
        activity.loadRecruitContentResult(result);
    }

    /**
     * Returns a fresh Observable built from the activity's current keyWords and page.
     */
    public static Observable createJobContentRequest(JobSearchActivity activity) {
        return activity.buildJobContentRequest();
    }

    public static Observable createRecruitContentRequest(JobSearchActivity activity) {
        return activity.buildRecruitContentRequest();
    }

    private void loadJobContent() {
        // The supplier builds the request from the current fields, and the callback sends the
        // result to the resume handler.
        RequestUtil.request(mActivity, false, false, () -> createJobContentRequest(this), result -> onJobContentResult(this, result));
    }

    private void loadRecruitContent() {
        // Posting counterpart: builds through buildRecruitContentRequest and handles the result in
        // loadRecruitContentResult.
        RequestUtil.request(mActivity, false, false, () -> createRecruitContentRequest(this), result -> onRecruitContentResult(this, result));
    }

    /**
     * Returns the empty CreationExtras singleton for view models created against this activity.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
