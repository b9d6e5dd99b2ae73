/*
 * Runs the purchase-request search screen: it shows saved search keywords as tappable chips, sends
 * a keyword search to the purchase search API one page at a time, and appends or replaces results
 * in a list that can play videos. Every search path first sets keyWords and page, then calls
 * loadRecruitContent, which builds the request from those fields and passes the response to
 * handleSearchResult. Load-more is the only path that sets isLoad, and that flag makes the
 * response append to resultList instead of clearing it. Before items are appended, assignment maps
 * each one to a display type. resultList is the same list the adapter was built with, so changing
 * it and notifying the adapter updates the screen.
 */
package com.normeto.app.purchase.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.model.JobHomeItemBean;
import com.normeto.app.jobrecruitment.popup.ApplyCertificationPopup;
import com.normeto.app.jobrecruitment.popup.DeliveryPopup;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.purchase.adapter.PurchaseAdapter;
import com.normeto.app.purchase.model.PurchaseBean;
import com.normeto.app.utils.AutoPlayUtils;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.view.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import json.LevelConverter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import util.TextUtil;

/**
 * @Description 求购中心 - 搜索
 */
public class PurchaseSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Container for the history chips; hidden as soon as any search runs, with the refresh layout
     * shown in its place.
     */
    private LinearLayout mHistory_notes;
    private FlowLayout mFlowLayout;
    private TextView mCancel;
    private EditText mEt_input;
    /**
     * Parsed from the "KEY_PURCHASE" preference in initData; stays null when nothing is stored,
     * and that null is what selects the no-history view.
     */
    private List<String> mHistoryRecord;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private SmartRefreshLayout mRefreshLayout;//刷新布局
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private PurchaseAdapter mAdapter;
    /**
     * Also the end-of-data threshold: a response with fewer items than this tells the refresh
     * layout there is nothing more to load.
     */
    private final int pageSize = 10;//一页显示多少条
    /**
     * True only between a load-more and its response; it makes handleSearchResult append rather
     * than replace and roll the page back if the response is empty.
     */
    private boolean isLoad = false;
    /**
     * 1-based page number sent with each request; reset to 1 by every new search, chip tap and
     * pull-to-refresh.
     */
    private int page = 1; //列表页数
    private String keyWords = "";
    /**
     * This list instance is handed to the adapter in initView, so clear and addAll here followed
     * by notifyDataSetChanged change what the list shows.
     */
    private List<PurchaseBean.ResultListDTO> resultList = new ArrayList();
    /**
     * Field type given to every "releaseData" item in assignment; nothing here changes it from 1.
     */
    private int viewType = 1;

    /**
     * Starts the screen with an empty bundle; it reads no extras.
     */
    public static void invoke() {
        ActivityUtils.startActivity(new Bundle(), PurchaseSearchActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_job_search_view;
    }

    @Override
    public void initView() {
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
        // Kept as a field because both scroll callbacks ask it for the first and last visible
        // positions.
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PurchaseAdapter(resultList);
        recyclerView.setAdapter(mAdapter);

        // When a row leaves the window, any playing video that belongs to it is stopped, so
        // playback doesn't continue for a row the user can no longer see.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                // A row counts as the player's row when its data source contains the URL the
                // current player is playing; a fullscreen player is left running.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only vertical movement triggers this, and the visible range is handed to
                // AutoPlayUtils on every such scroll event.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition(), .2f);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback is started only once scrolling stops, using the rows visible at that
                // moment.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video, linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
                }

            }
        });
    }

    /**
     * Builds one single-line, end-ellipsized chip per stored keyword, in stored order (newest
     * first, because searchContent inserts at index 0). Tapping a chip searches that keyword from
     * page 1 but does not write it to history again, since only searchContent saves keywords. When
     * the preference is empty, the no-history layout is inflated instead. Chips are built only
     * here, so searches made on this screen do not add chips to the ones already shown.
     */
    @Override
    public void initData() {
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_PURCHASE", ""))) {
            mHistoryRecord = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_PURCHASE", ""));
        }
        if (mHistoryRecord != null) {
            for (int i = 0; i < mHistoryRecord.size(); i++) {
                TextView textView = new TextView(mActivity);
                textView.setText(mHistoryRecord.get(i));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                textView.setTextSize(12);
                // setPadding takes pixels, while setTextSize(12) is in scaled pixels, so chip
                // padding does not scale with the font setting.
                textView.setPadding(25, 15, 25, 15);
                textView.setGravity(Gravity.CENTER);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.hideSoftInput(mActivity);
                        mHistory_notes.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        keyWords = textView.getText().toString();
                        // Resetting the page with isLoad still false makes the response replace
                        // the current results.
                        page = 1;
                        loadRecruitContent();
                    }
                });
                textView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.circle_bg_style_20));
                mFlowLayout.addView(textView);
            }
        } else {
            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_nohistory_view, mHistory_notes, false);
            mHistory_notes.addView(emptyView);
        }
    }

    @Override
    public void initListener() {
        mEt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label follows the trimmed input: cancel when blank, search otherwise.
                // onClick uses the same trimmed test, so the label always matches what a tap will
                // do.
                if (TextUtils.isEmpty(mEt_input.getText().toString().trim())) {
                    mCancel.setText(getString(R.string.text_cancel));
                } else {
                    mCancel.setText(getString(R.string.et_search));
                }
            }
        });
        mEt_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and it is consumed by returning
                // true; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(mActivity);
                    searchContent();
                    return true;
                }
                return false;
            }
        });
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads page 1 with isLoad false, so handleSearchResult clears
                // resultList before adding the new page.
                page = 1;
                loadRecruitContent();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the response has no list,
                // handleSearchResult decrements it again, so the next load-more asks for the same
                // page.
                page++;
                isLoad = true;
                loadRecruitContent();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The click goes on only when SystemUtil.isFastClick() returns true.
                if (!SystemUtil.isFastClick())
                    return;
                // Type 1 items open the detail screen with their purchase id and info id. Any
                // other type is treated as a link: it opens in WebViewActivity only when its
                // invoke URL type is "external" and the URL is non-null, and otherwise nothing
                // happens.
                if (mAdapter.getData().get(position).getItemType() != 1) {
                    Object url = mAdapter.getData().get(position).getInvokeUrl();
                    if (mAdapter.getData().get(position).getInvokeUrlType().equals("external")) {
                        if (url != null)
                            WebViewActivity.invoke(url.toString(), "");
                    }
                } else {
                    PurchaseBean.ResultListDTO dtoBean = mAdapter.getData().get(position);
                    PurchaseDetailsActivity.invoke(dtoBean.getPurchaseId(), dtoBean.getEsInfoId());
                }
            }
        });
        // 监听 RecyclerView 的子项点击事件
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Handles the apply button in three steps: no token opens login; an
                // "authentication" preference of 0 (also the default when unset) shows a
                // certification popup that ignores outside taps; otherwise a delivery popup opens
                // with the item's mail, recruiting id and language id.
                if (view.getId() == R.id.tv_apply) {
                    JobHomeItemBean.ResultListDTO resultListDTO = (JobHomeItemBean.ResultListDTO) adapter.getData().get(position);
                    if (TextUtils.isEmpty(LoginInfoUtil.getToken())) { // 判断用户是否登录
                        ActivityUtils.startActivity(LoginActivity.class); // 如果用户未登录则启动登录界面
                    } else if (SPUtils.getInstance().getInt("authentication", 0) == 0) {
                        new XPopup.Builder(mActivity).dismissOnTouchOutside(false)
                                .asCustom(new ApplyCertificationPopup(mActivity)).show();
                    } else {
                        XPopup.Builder builder = new XPopup.Builder(mActivity);
                        builder.dismissOnTouchOutside(true);
                        BasePopupView popup = builder.asCustom(new DeliveryPopup(mActivity, resultListDTO.getMail(), resultListDTO.getRecruitingInfoId(), resultListDTO.getLanguageId())).show();
                        ((DeliveryPopup) popup).setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {
                                // After a successful delivery, the item is flagged as delivered
                                // and only its row is redrawn.
                                resultListDTO.setIsDelivery("true");
                                adapter.notifyItemChanged(position);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Takes the keyword from the input, saves it at the front of the "KEY_PURCHASE" JSON list,
     * then loads page 1. The same keyword searched twice is stored twice, because no duplicate
     * check is made.
     */
    private void searchContent() {
        KeyboardUtils.hideSoftInput(mActivity);
        mHistory_notes.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        keyWords = TextUtil.getText(mEt_input);
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_PURCHASE", ""))) {
            List<String> list = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_PURCHASE", ""));
            //最多保留15条搜索记录
            if (list.size() == 15) {
                // Keeps history at 15: with 15 stored, an entry equal to the 15th is removed
                // before the new keyword is inserted, so the list returns to 15 items.
                list.remove(list.get(14));
            }
            // Inserting at index 0 keeps the list newest-first, which is the order initData lays
            // out the chips.
            list.add(0, keyWords);
            SPUtils.getInstance().put("KEY_PURCHASE", LevelConverter.toJson(list));
        } else {
            // First saved search: the history list starts with just this keyword.
            List<String> list = new ArrayList<>();
            list.add(keyWords);
            SPUtils.getInstance().put("KEY_PURCHASE", LevelConverter.toJson(list));
        }
        // A new search always starts again from the first page.
        page = 1;
        loadRecruitContent();
    }

    @Override
    public void onClick(View v) {
        // Back always closes the screen. Cancel closes it when the input is blank and runs the
        // search otherwise, matching the label set in afterTextChanged.
        int id = v.getId();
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

    private void loadRecruitContent() {
        // The request is built lazily through createSearchRequest, which reads keyWords and page
        // at that moment, so callers must set both before calling this.
        RequestUtil.request(mActivity, false, false, () -> createSearchRequest(), result -> handleSearchResult(result));
    }

    /**
     * 求购搜索
     */
    private Observable createSearchRequest() {
        // Only the keyword, page and page size are sent; every other search term is passed as
        // null.
        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.searchByTerms(null, null, keyWords,
                null, null, null, null, null, null, null, null, page, pageSize));
        Observable workRequest = ApiUtils.getApiService().searchPurchaseByTerms(body);
        return workRequest;
    }

    private void handleSearchResult(BaseResult baseResult) {
        // For a non-empty page, the refresh layout is told whether more data exists; for example,
        // 7 items with pageSize 10 disables further load-more. The items are then appended or
        // replace the list, depending on isLoad. With no list, a first-page search empties the
        // adapter, and a failed load-more restores the page: for example, a failed request for
        // page 3 sets page back to 2.
        PurchaseBean result = (PurchaseBean) baseResult.customData;
        // The empty view is installed on each response and shows whenever the adapter's list is
        // empty.
        mAdapter.setEmptyView(R.layout.layout_nohistory_view);
        if (result != null && result.getResultList() != null) {
            List<PurchaseBean.ResultListDTO> pageItems = result.getResultList();
            if (pageItems.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            mRefreshLayout.finishRefresh();
            if (isLoad) {
                isLoad = false;
            } else {
                // Clearing the list here is what makes a refresh or new search replace old results
                // instead of adding to them.
                resultList.clear();
            }
            addAds(pageItems);
        } else {
            if (page == 1) {
                // Emptying the adapter on page 1 lets the empty view appear for a search with no
                // results.
                mAdapter.setList(null);
            }
            if (isLoad) {
                page--;
                isLoad = false;
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Appends the whole page, including items that assignment left unmapped, which keep whatever
     * field type they already had; the full list is then redrawn.
     */
    public void addAds(List<PurchaseBean.ResultListDTO> ads) {
        assignment(ads);
        resultList.addAll(ads);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Maps each item to a field type: "releaseData" becomes viewType. "adData" from source
     * "adCompany" becomes 2 for "adPic", 3 for "adGif" and 4 for "adVideo". Any other data type,
     * ad source or ad type is left unchanged.
     */
    public void assignment(List<PurchaseBean.ResultListDTO> ads) {
        for (PurchaseBean.ResultListDTO dto : ads) {
            if (dto.getDataType().equals("releaseData")) {
                dto.setFieldType(viewType);
            } else {
                if (dto.getDataType().equals("adData")) {
                    if (TextUtils.isEmpty(dto.getAdSource())) {
                        // continue skips only this item; later items in this page are still
                        // mapped.
                        continue;
                    }
                    if ("adCompany".equals(dto.getAdSource())) {
                        // An ad type not listed in these cases keeps its existing field type.
                        switch (dto.getAdType()) {
                            case "adPic":
                                dto.setFieldType(2);
                                break;
                            case "adGif":
                                dto.setFieldType(3);
                                break;
                            case "adVideo":
                                dto.setFieldType(4);
                                break;
                        }
                    }
                } else {
                    // Any data type other than releaseData or adData is skipped, and the rest of
                    // the page is still mapped.
                    continue;
                }
            }
        }
    }
}
