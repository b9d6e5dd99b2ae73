/*
 * Shows a paged list that is either job postings or resumes, chosen by
 * LoginInfoUtil.isRecruiting(), with filters for working years, degree, salary range and optional
 * second-level tags. The arguments from newInstance are read in initView, which also builds
 * whichever one of the two adapters is used; initListener then wires taps, refresh and load-more
 * to the same two loaders. Every filter change, refresh and onResume resets the shared page field
 * to 1 and calls loadVitae or loadRecruitData with all current filter fields. The success handlers
 * read that field to decide whether to replace or append rows. The apply button on a job row first
 * checks the user's profile, then the user's resumes, before opening the resume screen.
 */
package com.normeto.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.activity.MyResumeActivity;
import com.normeto.app.activity.RecruitDetailsActivity;
import com.normeto.app.activity.ResumeDetailsActivity;
import com.normeto.app.adapter.IdleFilterAdapter;
import com.normeto.app.adapter.RecruitAdapter;
import com.normeto.app.adapter.ResumeAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CustomPopupViewListener;
import com.normeto.app.model.LandPriceRangeBean;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.model.OrderCenterBean;
import com.normeto.app.model.RecruitBean;
import com.normeto.app.model.SecondTagsBean;
import com.normeto.app.popup.RecruitWorkingYearsPopupView;
import com.normeto.app.popup.ResumeHintPopup;
import com.normeto.app.popup.ScopePopup;
import com.normeto.app.popup.SelectDegreePopupView;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.CommentJumpUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import okhttp3.RequestBody;
import com.lxj.xpopup.XPopup.Builder;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import io.reactivex.Observable;

/**
 * Holds the filter state as plain fields that every loader call reads, so a filter set in one
 * popup stays applied when another filter, refresh or load-more runs. Only one of mResumeAdapter
 * and mRecruitAdapter is ever created, and each later use sits behind the same isRecruiting() == 1
 * check.
 */
public class RecruitRecommendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Category id from the arguments; sent as the catId search parameter and also used to fetch
     * the second-level filter tags in onResume.
     */
    private String mTagId;
    private IdleFilterAdapter mFilterAdapter;
    private ResumeAdapter mResumeAdapter;
    private RecruitAdapter mRecruitAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Search keyword from the arguments; passed unchanged to every search call and never cleared
     * by the reset tab.
     */
    private String mKeyWord;
    /**
     * When true, onResume also fetches the second-level tags that fill the horizontal filter row.
     */
    private boolean mIsLoadSecond;
    /**
     * Anchor view that all three filter popups open against.
     */
    private LinearLayout mLl_filter;
    private TextView mTv_rent, mTv_bedroom, mTv_region_selection, mTv_salary;
    /**
     * Display text of the chosen working years, degree and salary range. Empty or null means no
     * choice; the onDismiss callbacks test this to pick grey or red styling for their tab.
     */
    private String mContent, mDegreeContent, mSalaryContent;
    /**
     * Built on the first tap of the working-years tab and reused on later taps, so its list keeps
     * its own state; the reset tab sets it to null so a fresh one is built next time.
     */
    private RecruitWorkingYearsPopupView popupView;
    private SelectDegreePopupView degreePopupView;
    /**
     * Current filter values. mWordExpId is sent as the professionId argument and filterId as the
     * tagId argument; the salary bounds are kept as the raw strings from the scope popup, and ""
     * or null means the filter is not applied.
     */
    private String mWordExpId, mDegreeId, salaryRangeMax, salaryRangeMin, filterId;
    /**
     * Page shared by every load path. Each filter change and refresh sets it to 1 before loading
     * and load-more adds 1; the success handlers read this field, not the page passed to the
     * loader, when choosing setList or addData.
     */
    private int page = 1;
    /**
     * Rows asked for per request; sent as pageSize in both search calls.
     */
    private final int pageSize = 10;

    /**
     * Packs the four values into the arguments Bundle so they survive fragment re-creation;
     * initView reads them back under the same keys.
     */
    public static RecruitRecommendFragment newInstance(String catId, boolean isShowFilter, String keyWord, boolean isLoadSecond) {
        RecruitRecommendFragment fragment = new RecruitRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", catId);
        bundle.putBoolean("isShowFilter", isShowFilter);
        bundle.putString("keyWord", keyWord);
        bundle.putBoolean("isLoadSecond", isLoadSecond);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_recommend_recruit;
    }

    @Override
    public void initData() {
    }

    /**
     * Reads the arguments and builds the adapters. initListener and onResume dereference
     * mFilterAdapter and the chosen list adapter, so they rely on this having run first.
     */
    @Override
    public void initView() {
        mTagId = getArguments().getString("tagId");
        boolean isShowFilter = getArguments().getBoolean("isShowFilter");
        mKeyWord = getArguments().getString("keyWord");
        mIsLoadSecond = getArguments().getBoolean("isLoadSecond");
        mLl_filter = view.findViewById(R.id.ll_filter);
        HorizontalScrollView filterGroup = view.findViewById(R.id.filterGroup);
        // The tag bar and its RecyclerView are hidden together when isShowFilter is false; the
        // tags may still be loaded into the adapter in onResume.
        filterGroup.setVisibility(isShowFilter ? View.VISIBLE : View.GONE);
        RecyclerView filterRecyclerView = view.findViewById(R.id.filter_recyclerView);
        filterRecyclerView.setVisibility(isShowFilter ? View.VISIBLE : View.GONE);
        mFilterAdapter = new IdleFilterAdapter();
        // Horizontal layout so the second-level tags scroll sideways in one row.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mFilterAdapter);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mTv_salary = view.findViewById(R.id.tv_salary);
        // Each filter tab gets its own ClickProxy wrapping this fragment, so all four end up in
        // onClick, which tells them apart by view id.
        mTv_salary.setOnClickListener(new ClickProxy(this));
        mTv_rent = view.findViewById(R.id.tv_rent);
        mTv_rent.setOnClickListener(new ClickProxy(this));
        mTv_bedroom = view.findViewById(R.id.tv_bedroom);
        mTv_bedroom.setOnClickListener(new ClickProxy(this));
        mTv_region_selection = view.findViewById(R.id.tv_region_selection);
        mTv_region_selection.setOnClickListener(new ClickProxy(this));
        // The role check decides which adapter is built. The same check is repeated at every load
        // and listener site, so the right loader always pairs with the adapter that exists.
        if (LoginInfoUtil.isRecruiting() == 1) {
            mResumeAdapter = new ResumeAdapter();
            recyclerView.setAdapter(mResumeAdapter);
        } else {
            mRecruitAdapter = new RecruitAdapter();
            recyclerView.setAdapter(mRecruitAdapter);
        }
    }

    @Override
    public void initListener() {
        // Tapping a second-level tag toggles it and reloads from page 1 with the other filters
        // kept.
        mFilterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SecondTagsBean item = (SecondTagsBean) mFilterAdapter.getData().get(position);
                mFilterAdapter.changePosition(position);
                // Flips this item's selected flag after changePosition runs; the flag then decides
                // below whether the tag id is sent or cleared.
                item.setSelected(!item.isSelected());
                mFilterAdapter.notifyDataSetChanged();
                if (item.isSelected()) {
                    // A selected tag sends its id as filterId; tapping the same tag again
                    // deselects it and sends null, which removes the tag filter.
                    filterId = item.getId();
                } else {
                    filterId = null;
                }
                // Reset so the success handler replaces the list instead of appending to the rows
                // of an older filter.
                page = 1;
                if (LoginInfoUtil.isRecruiting() == 1) {
                    loadVitae(mKeyWord, null, mWordExpId, mTagId, filterId, null, mDegreeId, page, salaryRangeMin, salaryRangeMax);
                } else {
                    loadRecruitData(mKeyWord, null, mWordExpId, mTagId, filterId, mDegreeId, page, salaryRangeMin, salaryRangeMax);
                }
            }
        });
        // pull to refresh reloads from the first page
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (LoginInfoUtil.isRecruiting() == 1) {
                loadVitae(mKeyWord, null, mWordExpId, mTagId, filterId, null, mDegreeId, page, salaryRangeMin, salaryRangeMax);
            } else {
                loadRecruitData(mKeyWord, null, mWordExpId, mTagId, filterId, mDegreeId, page, salaryRangeMin, salaryRangeMax);
            }
        });
        // load more fetches the next page
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            if (LoginInfoUtil.isRecruiting() == 1) {
                loadVitae(mKeyWord, null, mWordExpId, mTagId, filterId, null, mDegreeId, page, salaryRangeMin, salaryRangeMax);
            } else {
                loadRecruitData(mKeyWord, null, mWordExpId, mTagId, filterId, mDegreeId, page, salaryRangeMin, salaryRangeMax);
            }
        });
        // Row taps open a detail screen that matches the adapter in use: resume details for the
        // resume list, job details for the job list.
        if (LoginInfoUtil.isRecruiting() == 1) {
            mResumeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Both adapters hold RecruitBean.ResultListDTO rows, so the cast matches
                    // whichever list is shown.
                    RecruitBean.ResultListDTO item = (RecruitBean.ResultListDTO) mResumeAdapter.getData().get(position);
                    ResumeDetailsActivity.invoke(item.getRecruitingResumeId());
                }
            });
        } else {
            mRecruitAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    RecruitBean.ResultListDTO item = (RecruitBean.ResultListDTO) mRecruitAdapter.getData().get(position);
                    RecruitDetailsActivity.invoke(item.getRecruitingInfoId());
                }
            });
            // Only job rows have child-click handling; the resume list has none.
            mRecruitAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    RecruitBean.ResultListDTO resultListDTO = (RecruitBean.ResultListDTO) adapter.getData().get(position);
                    // Applying first loads the user's profile, because the account type decides
                    // whether applying is allowed at all.
                    if (view.getId() == R.id.tv_apply) {
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MineInfoBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends MineInfoBean>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getMineInside(LoginInfoUtil.getUid()));
                                return ApiUtils.getApiService().getMineInside(requestBody);
                            }
                        }, new RequestUtil.OnSuccessListener<MineInfoBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends MineInfoBean> base) {
                                MineInfoBean customData = base.customData;
                                if (customData != null) {
                                    // Any account type other than 1 stops here with a toast asking
                                    // the user to complete certification; a null customData does
                                    // nothing.
                                    if (customData.getAccountType() != 1) {
                                        ToastUtils.showShort(getString(R.string.complete_certification));
                                        return;
                                    }
                                    applyResume(resultListDTO);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        // The list always reloads, so returning from a detail or resume screen shows fresh data
        // under the filters still held in the fields.
        super.onResume();
        // This reloads every time the fragment resumes, using the current filters from page 1.
        page = 1;
        if (LoginInfoUtil.isRecruiting() == 1) {
            loadVitae(mKeyWord, null, mWordExpId, mTagId, filterId, null, mDegreeId, page, salaryRangeMin, salaryRangeMax);
        } else {
            loadRecruitData(mKeyWord, null, mWordExpId, mTagId, filterId, mDegreeId, page, salaryRangeMin, salaryRangeMax);
        }
        // Second-level tags are fetched again on each resume for the current language and mTagId.
        if (mIsLoadSecond) {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<SecondTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<SecondTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getPositionTag(LanguageInfo.getLanguageId(), mTagId));
                    return ApiUtils.getApiService().getPositionTag(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<SecondTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<SecondTagsBean>> result) {
                    List<SecondTagsBean> list = result.customData;
                    // A null list leaves the tags already shown in place instead of clearing them.
                    if (list != null) {
                        mFilterAdapter.setList(list);
                    }
                }
            });
        }
    }

    /**
     * Decides where an application goes, based on whether the user already has a resume.
     */
    private void applyResume(final RecruitBean.ResultListDTO resultListDTO) {
        // JumpTo returning false for the MyResumeActivity key ends the call; on success the key is
        // released with cleanJump at the end of onSuccess.
        if (!RepeatJumpUtil.getSingleton().JumpTo(MyResumeActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<OrderCenterBean>() {
            @Override
            public Observable<? extends BaseResult<? extends OrderCenterBean>> getObservable() {
                // Asks resumeInfoMine about the current user; only whether pageBreakList is
                // non-empty is used below.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.resumeInfoMine(LoginInfoUtil.getUid(), "7", 0, 1, 10, null));
                return ApiUtils.getApiService().resumeInfoMine(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<OrderCenterBean>() {
            @Override
            public void onSuccess(BaseResult<? extends OrderCenterBean> base) {
                OrderCenterBean pageBean = base.customData;
                if (pageBean != null) {
                    List<OrderCenterBean.PageBreakListDTO> pageBreakList = pageBean.getPageBreakList();
                    // A non-empty list opens MyResumeActivity with the posting's mail and job id;
                    // an empty or null list goes to CommentJumpUtil.jumpTo instead.
                    if (pageBreakList != null && pageBreakList.size() > 0) {
                        MyResumeActivity.invoke(resultListDTO.getMail(), resultListDTO.getRecruitingInfoId());
                    } else {
                        CommentJumpUtil.jumpTo(mActivity, 8, 2);
                    }
                } else {
                    // A null customData shows ResumeHintPopup anchored to the activity, closable
                    // with the back key.
                    Builder builder = new Builder(mActivity);
                    builder.dismissOnBackPressed(true);
                    BasePopupView hintPopup = new ResumeHintPopup(mActivity);
                    builder.asCustom(hintPopup);
                    hintPopup.show();
                }
                RepeatJumpUtil.getSingleton().cleanJump(MyResumeActivity.class.getName());
            }
        });
    }

    /**
     * Job search. The parameters go into searchRecruitByTerms in the order shown, with pageSize
     * and a fixed 0 added; callers pass null for provinceId.
     */
    private void loadRecruitData(String keyWord, String provinceId, String professionId, String catId, String tagId,
                                 String degreeType, int page, String salaryRangeMin, String salaryRangeMax) {
        // The lambda captures the page parameter for the request body, while the success handler
        // below reads the field.
        RequestUtil.request(mActivity, false, false, () -> {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils
                            .searchRecruitByTerms(keyWord, provinceId, professionId, catId, tagId, degreeType,
                                    page, pageSize, 0, salaryRangeMin, salaryRangeMax));
                    return ApiUtils.getApiService().searchRecruitByTerms(requestBody);
                },
                new RequestUtil.OnSuccessListener<RecruitBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends RecruitBean> base) {
                        RecruitBean pageBean = base.customData;
                        // The empty view is set before the data, so it appears whenever the list
                        // ends up empty after this response.
                        mRecruitAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (pageBean != null) {
                            List<RecruitBean.ResultListDTO> list = pageBean.getResultList();
                            // An empty or null result list clears the rows on page 1. On a later
                            // page, the rows already loaded stay in place.
                            if (list != null && list.size() > 0) {
                                // Page 1 replaces the rows, so a refresh or a filter change never
                                // leaves old rows behind; later pages append.
                                if (RecruitRecommendFragment.this.page == 1) {
                                    mRecruitAdapter.setList(list);
                                } else {
                                    mRecruitAdapter.addData(list);
                                }
                            } else if (RecruitRecommendFragment.this.page == 1) {
                                mRecruitAdapter.setList(null);
                            }
                        } else {
                            // No customData on page 1 clears the list and shows the empty view; on
                            // a later page the rows stay as they were.
                            if (RecruitRecommendFragment.this.page == 1) {
                                mRecruitAdapter.setList(null);
                                mRecruitAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                        }
                        // Both indicators are stopped on every response, since the same handler
                        // serves refresh and load-more and only one of them is running.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Resume search, built like loadRecruitData but with the extra type argument, which every
     * caller passes as null, and sent to searchResumeByTerms.
     */
    private void loadVitae(String keyWord, String provinceId, String professionId, String catId, String tagId,
                           String type, String degreeType, int page, String salaryRangeMin, String salaryRangeMax) {
        RequestUtil.request(mActivity, false, false, () -> {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils
                            .searchResumeByTerms(keyWord, provinceId, professionId, catId, tagId, type, degreeType,
                                    page, pageSize, 0, salaryRangeMin, salaryRangeMax)
                    );
                    return ApiUtils.getApiService().searchResumeByTerms(requestBody);
                },
                new RequestUtil.OnSuccessListener<RecruitBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends RecruitBean> base) {
                        // Set first so an empty result on page 1 shows the empty layout.
                        mResumeAdapter.setEmptyView(R.layout.layout_empty_view);
                        RecruitBean pageBean = base.customData;
                        if (pageBean != null) {
                            List<RecruitBean.ResultListDTO> list = pageBean.getResultList();
                            if (list != null && list.size() > 0) {
                                // Same rule as the job loader: the field page 1 replaces the rows,
                                // any higher page appends.
                                if (RecruitRecommendFragment.this.page == 1) {
                                    mResumeAdapter.setList(list);
                                } else {
                                    mResumeAdapter.addData(list);
                                }
                            } else if (RecruitRecommendFragment.this.page == 1) {
                                mResumeAdapter.setList(null);
                            }
                        } else {
                            if (RecruitRecommendFragment.this.page == 1) {
                                mResumeAdapter.setList(null);
                                mResumeAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                        }
                        // Indicators are stopped whether the list changed or not.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Sends each filter tab to its handler by view id; every handler ends by resetting page to 1
     * and reloading with all current filters.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Working-years tab: opens or closes the years popup under the filter bar.
        if (viewId == R.id.tv_rent) {
            // The popup and its style callback are built only once, so opening the tab again keeps
            // the earlier selection shown in the popup.
            if (popupView == null) {
                Builder builder = new Builder(mActivity);
                builder.atView(mLl_filter);
                builder.setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        // While the popup is open the tab is red with an upward icon.
                        mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_top, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // On close, no chosen years makes the tab grey again and turns the reset
                        // tab red; a choice keeps this tab red with a downward icon and greys the
                        // reset tab.
                        if (TextUtils.isEmpty(mContent)) {
                            mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                            mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
                            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        } else {
                            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                            mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                            mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_bottom, 0);
                        }
                    }
                });
                RecruitWorkingYearsPopupView typesPopupView = new RecruitWorkingYearsPopupView(mActivity);
                builder.asCustom(typesPopupView);
                popupView = typesPopupView;
            }
            // toggle closes the popup if it is open, so a second tap on the tab dismisses it.
            popupView.toggle();
            // The selection listener is replaced on each tap; it clears or sets the years filter
            // and reloads.
            popupView.setmCustomPartShadowPopupViewListener(new CustomPopupViewListener() {
                @Override
                public void selectItem(LandPriceRangeBean landPriceRangeBean) {
                    if (landPriceRangeBean.isSelected()) {
                        mWordExpId = landPriceRangeBean.getId();
                        mContent = landPriceRangeBean.getName();
                        // Long names are cut to five characters plus an ellipsis, e.g. "10 years
                        // or more" shows as "10 ye…".
                        if (mContent.length() > 5) {
                            mTv_rent.setText(mContent.substring(0, 5) + "…");
                        } else {
                            mTv_rent.setText(mContent);
                        }
                    } else {
                        // Deselecting clears both id and text to "", which the search treats as no
                        // filter, and restores the default tab label.
                        mWordExpId = "";
                        mContent = "";
                        mTv_rent.setText(getString(R.string.recruit_empiric));
                    }
                    page = 1;
                    if (LoginInfoUtil.isRecruiting() == 1) {
                        loadVitae(mKeyWord, null, mWordExpId, mTagId, filterId, null, mDegreeId, page, salaryRangeMin, salaryRangeMax);
                    } else {
                        loadRecruitData(mKeyWord, null, mWordExpId, mTagId, filterId, mDegreeId, page, salaryRangeMin, salaryRangeMax);
                    }
                }
            });

        } else if (viewId == R.id.tv_salary) {
            Builder builder = new Builder(mActivity);
            builder.atView(mLl_filter);
            builder.setPopupCallback(new SimpleCallback() {
                @Override
                public void beforeShow(BasePopupView popupView) {
                    mTv_salary.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                    mTv_salary.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_top, 0);
                }

                @Override
                public void onDismiss(BasePopupView popupView) {
                    // An empty range greys the tab again; a set range keeps it red and greys the
                    // reset tab.
                    if (TextUtils.isEmpty(mSalaryContent)) {
                        mTv_salary.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                        mTv_salary.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
                    } else {
                        mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                        mTv_salary.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_salary.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_bottom, 0);
                    }
                }
            });
            ScopePopup scopePopup = new ScopePopup(mActivity);
            builder.asCustom(scopePopup);
            scopePopup.toggle();
            scopePopup.setOnCallBackListener(new ScopePopup.OnCallBackListener() {
                @Override
                public void scopeValue(String min, String max) {
                    // Both bounds empty clears the salary filter and restores the default label.
                    // If only one bound is given, both are still stored and the other is sent as
                    // empty.
                    if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                        salaryRangeMax = "";
                        salaryRangeMin = "";
                        mSalaryContent = "";
                        mTv_salary.setText(getString(R.string.salary));
                    } else {
                        salaryRangeMax = max;
                        salaryRangeMin = min;
                        // The label joins min and max with a dash and is cut at five characters,
                        // e.g. min "3000" and max "5000" give "3000-5000", shown as "3000-…".
                        mSalaryContent = min + "-" + max;
                        if (mSalaryContent.length() > 5) {
                            mTv_salary.setText(mSalaryContent.substring(0, 5) + "…");
                        } else {
                            mTv_salary.setText(mSalaryContent);
                        }
                    }
                    page = 1;
                    if (LoginInfoUtil.isRecruiting() == 1) {
                        loadVitae(mKeyWord, null, mWordExpId, mTagId, filterId, null, mDegreeId, page, salaryRangeMin, salaryRangeMax);
                    } else {
                        loadRecruitData(mKeyWord, null, mWordExpId, mTagId, filterId, mDegreeId, page, salaryRangeMin, salaryRangeMax);
                    }
                }
            });
        } else if (viewId == R.id.tv_region_selection) {
            mWordExpId = "";
            mDegreeId = "";
            mContent = "";
            mDegreeContent = "";
            salaryRangeMax = "";
            salaryRangeMin = "";
            mSalaryContent = "";
            // Dropping the cached popups makes the next tap build fresh ones, so they show no
            // leftover selection.
            popupView = null;
            degreePopupView = null;
            mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            mTv_rent.setText(getString(R.string.recruit_empiric));
            mTv_bedroom.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_bedroom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            mTv_bedroom.setText(getString(R.string.recruit_education));
            mTv_salary.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_salary.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            mTv_salary.setText(getString(R.string.salary));
            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
            page = 1;
            if (LoginInfoUtil.isRecruiting() == 1) {
                loadVitae(mKeyWord, null, mWordExpId, mTagId, filterId, null, mDegreeId, page, salaryRangeMin, salaryRangeMax);
            } else {
                loadRecruitData(mKeyWord, null, mWordExpId, mTagId, filterId, mDegreeId, page, salaryRangeMin, salaryRangeMax);
            }
        } else if (viewId == R.id.tv_bedroom) {
            if (degreePopupView == null) {
                Builder builder = new Builder(mActivity);
                builder.atView(mLl_filter);
                builder.setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        mTv_bedroom.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_bedroom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_top, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // On close, no chosen degree greys the tab again; a chosen degree keeps it
                        // red with a downward icon and greys the reset tab.
                        if (TextUtils.isEmpty(mDegreeContent)) {
                            mTv_bedroom.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                            mTv_bedroom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
                        } else {
                            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                            mTv_bedroom.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                            mTv_bedroom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_bottom, 0);
                        }
                    }
                });
                SelectDegreePopupView salaryPopup = new SelectDegreePopupView(mActivity);
                builder.asCustom(salaryPopup);
                degreePopupView = salaryPopup;
            }
            degreePopupView.toggle();
            degreePopupView.setmCustomPartShadowPopupViewListener(new CustomPopupViewListener() {

                @Override
                public void selectItem(LandPriceRangeBean landPriceRangeBean) {
                    if (landPriceRangeBean.isSelected()) {
                        mDegreeId = landPriceRangeBean.getId();
                        mDegreeContent = landPriceRangeBean.getName();
                        // Same five-character cut as the other tabs, e.g. a degree named
                        // "Master's" shows as "Maste…".
                        if (mDegreeContent.length() > 5) {
                            mTv_bedroom.setText(mDegreeContent.substring(0, 5) + "…");
                        } else {
                            mTv_bedroom.setText(mDegreeContent);
                        }
                        // The tab is styled red here as well as on dismiss, so it already shows
                        // the choice while the popup is still open.
                        mTv_bedroom.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_bedroom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_bottom, 0);
                    } else {
                        // Deselecting clears the degree to "" and restores the default label; the
                        // colours are then set by onDismiss when the popup closes.
                        mDegreeId = "";
                        mDegreeContent = "";
                        mTv_bedroom.setText(getString(R.string.recruit_education));
                    }
                    page = 1;
                    if (LoginInfoUtil.isRecruiting() == 1) {
                        loadVitae(mKeyWord, null, mWordExpId, mTagId, filterId, null, mDegreeId, page, salaryRangeMin, salaryRangeMax);
                    } else {
                        loadRecruitData(mKeyWord, null, mWordExpId, mTagId, filterId, mDegreeId, page, salaryRangeMin, salaryRangeMax);
                    }
                }
            });
        }
    }
}
