/*
 * Shows a paged, pull-to-refresh list of job postings for the signed-in user, either the collected
 * ones or the viewed ones, chosen by the "tag" argument, and lets each row be opened, applied to
 * or deleted. initView reads the arguments and builds the adapter, initListener wires refresh,
 * load-more and row child taps, and initData dispatches on tag to the collection or history
 * request. The fields page and isLoad are shared between the listeners and the result handlers:
 * listeners set them before a request, and handlers read them to append or replace rows and then
 * reset them. EventBus events keep delivery state and removals in step with other lists;
 * registration starts in initView and ends in onDestroy.
 */
package com.normeto.app.jobrecruitment.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.JobAppleEvent;
import com.normeto.app.event.JobColectEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.activity.PostsDetailActivity;
import com.normeto.app.jobrecruitment.model.JobHistoryCollectBean;
import com.normeto.app.jobrecruitment.popup.ApplyCertificationPopup;
import com.normeto.app.jobrecruitment.popup.DeliveryPopup;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.view.FlowLayout;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.XPopup;

import okhttp3.RequestBody;

public class JobRecruitHotFragment extends BaseFragment {


    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private JobRecruitHotAdapter mAdapter;
    /**
     * Rows asked for per request; a reply shorter than this marks the end of the list, e.g. 7 rows
     * against 10 calls finishLoadMoreWithNoMoreData.
     */
    private final int pageSize = 10;
    /**
     * True only while a load-more request is pending; the handlers use it to choose addData over
     * setList and set it back to false.
     */
    private boolean isLoad = false;
    /**
     * One-based page number sent with each request; load-more raises it before the call and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Only "collection" and "history" lead to a request or a delete; any other value makes
     * initData and the delete tap do nothing.
     */
    private String tag;
    /**
     * When true the history list uses the text-only empty layout and rows cannot be swiped.
     */
    private Boolean isMeFragment;
    /**
     * Kept so onResume can forward to the delivery popup last opened from tv_apply.
     */
    private DeliveryPopup deliveryPopup;
    /**
     * Overlay shown for 2000 ms after a delivery succeeds.
     */
    private View congratulations;

    /**
     * Packs the three flags into the arguments bundle; initView reads them back by the same keys,
     * so the keys here and there must match.
     */
    public static JobRecruitHotFragment newInstance(boolean isWhite, String tag, boolean isMeFragment) {
        JobRecruitHotFragment fragment = new JobRecruitHotFragment();
        Bundle args = new Bundle();
        args.putBoolean("isWhite", isWhite);
        args.putString("tag", tag);
        args.putBoolean("isMeFragment", isMeFragment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        // The layout must hold the refreshLayout, recyclerView and congratulations ids looked up
        // in initView.
        return R.layout.normal_reflushed_recycleview;
    }

    @Override
    public void initView() {
        EventBusUtils.register(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        isMeFragment = getArguments().getBoolean("isMeFragment");
        tag = getArguments().getString("tag");
        // isWhite falls back to true when the argument is absent, which keeps the layout's own
        // card background.
        mAdapter = new JobRecruitHotAdapter(getArguments().getBoolean("isWhite", true));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        congratulations = view.findViewById(R.id.congratulations);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1; isLoad is cleared, so the handler replaces
                // the list instead of appending to it.
                page = 1;
                isLoad = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so the observable builders send the next
                // page; the result handlers undo this on failure.
                page++;
                isLoad = true;
                initData();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row object is captured here and used by the callbacks below once the popup
                // or the request returns.
                JobHistoryCollectBean.PageBreakListDTO pageBreakListDTO = (JobHistoryCollectBean.PageBreakListDTO) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_apply: {
                        // Without a token the user is sent to login and nothing else happens.
                        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                            ActivityUtils.startActivity(LoginActivity.class);
                        } else {
                            // A stored value of 0, also the default when nothing is stored, shows
                            // the certification popup that cannot be closed by tapping outside;
                            // any other value opens the delivery popup with the row's mail,
                            // recruitment id and language id.
                            int authentication = SPUtils.getInstance().getInt("authentication", 0);
                            if (authentication == 0) {
                                XPopup.Builder builder = new XPopup.Builder(mActivity);
                                builder.dismissOnTouchOutside(false);
                                builder.asCustom(new ApplyCertificationPopup(mActivity)).show();
                            } else {
                                XPopup.Builder builder = new XPopup.Builder(mActivity);
                                builder.dismissOnTouchOutside(true);
                                deliveryPopup = (DeliveryPopup) builder
                                        .asCustom(new DeliveryPopup(mActivity, pageBreakListDTO.getMail(), pageBreakListDTO.getRecruitingInfoId(), pageBreakListDTO.getLanguageId())).show();
                                deliveryPopup.setCallBackListener(new CallBackListener() {
                                    @Override
                                    public void success() {
                                        // On success the overlay shows for two seconds and the
                                        // row's isDelivery becomes "true", so convert redraws
                                        // tv_apply as delivered and disabled.
                                        congratulations.setVisibility(View.VISIBLE);
                                        congratulations.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                congratulations.setVisibility(View.GONE);
                                            }
                                        }, 2000);
                                        //投递成功
                                        pageBreakListDTO.setIsDelivery("true");
                                        adapter.notifyItemChanged(position);
                                    }
                                });
                            }
                        }
                        break;
                    }
                    case R.id.cardView: {
                        //招聘详情
                        PostsDetailActivity.invoke(pageBreakListDTO.getRecruitingInfoId(), pageBreakListDTO.getAreaId(),LoginInfoUtil.getUid());
                        break;
                    }
                    case R.id.delete: {
                        // A tap is dropped before any request is made when
                        // SystemUtil.isFastClick() returns false.
                        if (!SystemUtil.isFastClick()) {
                            return;
                        }
                        // The delete dispatches on tag the same way initData does, so each list
                        // deletes through its own endpoint.
                        switch (tag) {
                            case "collection": {
                                deleteCollection(pageBreakListDTO, adapter, position);
                                break;
                            }
                            case "history": {
                                deleteHistory(pageBreakListDTO, adapter, position);
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * 删除我的收藏
     */
    public void deleteCollection(JobHistoryCollectBean.PageBreakListDTO pageBreakListDTO, BaseQuickAdapter adapter, int position) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                // Cancels one favorite: the uid plus a one-element array holding this row's
                // recruitment id.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils
                        .cancelModuleMyFavorite(LoginInfoUtil.getUid(), new String[]{pageBreakListDTO.getRecruitingInfoId()}));
                return ApiUtils.getApiService().cancelModuleMyFavorite(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                // The row is removed by the item tapped, not by its position at click time, so
                // a list that changed before the response arrives loses the right row.
                adapter.remove(pageBreakListDTO);
                // Other lists remove the same recruitment through the JobColectEvent handler. This
                // fragment is registered too, and its handler finds the row already gone.
                EventBusUtils.sendObject(new JobColectEvent(pageBreakListDTO.getRecruitingInfoId()));
            }
        });
    }

    /**
     * 删除我的历史
     */
    public void deleteHistory(JobHistoryCollectBean.PageBreakListDTO pageBreakListDTO, BaseQuickAdapter adapter, int position) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                // The history delete sends only the one-element id array and null as the second
                // argument, with no uid.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils
                        .deleteMyHistory(new String[]{pageBreakListDTO.getRecruitingInfoId()}, null));
                return ApiUtils.getApiService().deleteMyHistory(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                // Same removal and broadcast as deleteCollection, so any other registered list
                // showing this recruitment drops it too.
                adapter.remove(pageBreakListDTO);
                EventBusUtils.sendObject(new JobColectEvent(pageBreakListDTO.getRecruitingInfoId()));
            }
        });
    }

    @Override
    public void initData() {
        // Refresh and load-more also come through here after setting page and isLoad, so the
        // request always reflects those fields.
        switch (tag) {
            case "collection": {
                getCollect();
                break;
            }
            case "history": {
                getHistory();
                break;
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so no event reaches a destroyed fragment.
        EventBusUtils.unRegister(this);
    }

    /**
     * 获取我的历史
     */
    public void getHistory() {
        // getHistoryObservable builds the request from the current page and the reply goes to
        // handleHistoryResult.
        RequestUtil.request(mActivity, false, false,
                this::getHistoryObservable,
                this::handleHistoryResult
        );
    }

    private Observable getHistoryObservable() {
        // Asks for page number page, pageSize rows long, for the current uid.
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getMyHistory(LoginInfoUtil.getUid(), 0, 8, page, pageSize));
        return ApiUtils.getApiService().getJobMyHistory(requestBody);
    }

    private void handleHistoryResult(BaseResult result) {
        JobHistoryCollectBean jobHistoryCollectBean = (JobHistoryCollectBean) result.customData;
        // The empty view is set on every reply, picking the text-only layout inside the Me screen.
        if (isMeFragment) {
            mAdapter.setEmptyView(R.layout.layout_empty_view_text);
        } else {
            mAdapter.setEmptyView(R.layout.layout_empty_view);
        }
        // A null customData or a null page list is handled as a failure in the else branch.
        if (jobHistoryCollectBean != null && jobHistoryCollectBean.getPageBreakList() != null) {
            List<JobHistoryCollectBean.PageBreakListDTO> pageBreakList = jobHistoryCollectBean.getPageBreakList();
            // Fewer rows than pageSize means this was the last page, e.g. 4 of 10 turns load-more
            // off; a full 10 leaves it on.
            if (pageBreakList.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            mRefreshLayout.finishRefresh();// 完成刷新
            // Load-more appends and clears isLoad; a refresh or the first load replaces the whole
            // list.
            if (isLoad) {
                mAdapter.addData(pageBreakList);
                isLoad = false;
            } else {
                mAdapter.setList(pageBreakList);
            }
        } else {
            // On a failed first page the list is cleared so the empty view shows. On a later page
            // the rows already loaded stay, and page is stepped back so that page is asked again.
            if (page == 1) mAdapter.setList(null);
            if (isLoad) {
                page--;
                isLoad = false;
            }
            //加载数据出错，终止加载
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(JobAppleEvent jobAppleEvent) {
        // Only the first row whose recruitment id equals the event's is marked delivered, then the
        // whole list is redrawn.
        for (JobHistoryCollectBean.PageBreakListDTO pageBreakListDTO : mAdapter.getData()) {
            if (pageBreakListDTO.getRecruitingInfoId().equals(jobAppleEvent.getRecruitingInfoId())) {
                pageBreakListDTO.setIsDelivery("true");
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(JobColectEvent jobColectEvent) {
        // Deletes made in other lists reach this one here; the break right after remove ends the
        // loop before the changed list is iterated again.
        for (JobHistoryCollectBean.PageBreakListDTO pageBreakListDTO : mAdapter.getData()) {
            if (pageBreakListDTO.getRecruitingInfoId().equals(jobColectEvent.getColectInfoId())) {
                mAdapter.remove(pageBreakListDTO);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 获取我的收藏
     */
    public void getCollect() {
        // getCollectObservable builds the request from the current page and the reply goes to
        // handleCollectResult.
        RequestUtil.request(mActivity, false, false,
                this::getCollectObservable,
                this::handleCollectResult
        );
    }

    private Observable getCollectObservable() {
        // Uses the same parameter builder, page and pageSize as the history request but calls the
        // favorites endpoint.
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getMyHistory(LoginInfoUtil.getUid(), 0, 8, page, pageSize));
        return ApiUtils.getApiService().getJobMyFavorite(requestBody);
    }

    private void handleCollectResult(BaseResult result) {
        JobHistoryCollectBean jobHistoryCollectBean = (JobHistoryCollectBean) result.customData;
        // The collection list always uses the plain empty layout, whatever isMeFragment is.
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        if (jobHistoryCollectBean != null && jobHistoryCollectBean.getPageBreakList() != null) {
            List<JobHistoryCollectBean.PageBreakListDTO> dataList = jobHistoryCollectBean.getPageBreakList();
            // Same end-of-list rule as the history handler: fewer than pageSize rows disables
            // further load-more.
            if (dataList.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            mRefreshLayout.finishRefresh();// 完成刷新
            if (isLoad) {
                mAdapter.addData(dataList);
                isLoad = false;
            } else {
                mAdapter.setList(dataList);
            }

        } else {
            //加载数据出错，终止加载
            mRefreshLayout.finishRefresh();
            if (isLoad) {
                page--;
                isLoad = false;
            }
            mRefreshLayout.finishLoadMore();
        }

    }

    /**
     * A non-static inner class, so convert can read the fragment's isMeFragment field.
     */
    public class JobRecruitHotAdapter extends BaseQuickAdapter<JobHistoryCollectBean.PageBreakListDTO, BaseViewHolder> {
        /**
         * When false each card gets the gray background; when true the layout's own background
         * stays.
         */
        private boolean bkGroundIsWhite;

        public JobRecruitHotAdapter(boolean b) {
            super(R.layout.item_job_home_menu);
            bkGroundIsWhite = b;
            // Registers the three child views whose taps reach the listener set in initListener.
            addChildClickViewIds(R.id.tv_apply);
            addChildClickViewIds(R.id.cardView);
            addChildClickViewIds(R.id.delete);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, JobHistoryCollectBean.PageBreakListDTO o) {
            // The flag is fixed for the adapter's life, so recycled cards never need resetting to
            // the white background.
            if (!bkGroundIsWhite) {
                baseViewHolder.setBackgroundResource(R.id.cardView, R.drawable.gray_round_bg_8_f5f5f5);
            }
            TextView tv_apply = (TextView) baseViewHolder.getView(R.id.tv_apply);
            // Only the exact string "true" shows the delivered, disabled button; every other value
            // falls to the enabled apply state.
            switch (o.getIsDelivery()) {
                default: {
                    tv_apply.setText(getContext().getString(R.string.apply_immediately));
                    tv_apply.setEnabled(true);
                    tv_apply.setBackgroundResource(R.drawable.btn_bg_red_4_red2);
                    break;
                }
                case "true": {
                    tv_apply.setText(getContext().getString(R.string.delivered));
                    tv_apply.setEnabled(false);
                    tv_apply.setBackgroundResource(R.drawable.btn_bg_apple_checked_4);
                    break;
                }
            }

            // Inside the Me screen swiping is turned off, so the row's swipe menu cannot open.
            if (isMeFragment) {
                ((SwipeMenuLayout) baseViewHolder.getView(R.id.swipe_layout)).setSwipeEnable(false);
            }

            // The salary reads as the formatted minimum, a dash, the formatted maximum, a tab,
            // then the money unit flag, a slash and the billing cycle name, e.g. formatted A and B
            // give "A-B\t<unit>/<cycle>".
            baseViewHolder.setText(R.id.positionValue, o.getTitle())
                    .setText(R.id.degreeName, o.getCityName())
                    .setText(R.id.WorkExp, o.getWorkExpName())
                    .setText(R.id.money, DataUtils.dataFormat("" + o.getSalaryRangeMin())
                            + "-" + DataUtils.dataFormat("" + o.getSalaryRangeMax()) +
                            "\t" + o.getMoneyUnitFlag() + "/" + o.getBillingCycleName());
            // An account type of 2 shows getEntName in tv_petName; any other type shows
            // getPetName.
            if(o.getAccountType()==2){
                //是商家
                baseViewHolder.setText(R.id.tv_petName, o.getEntName());
            }else {
                baseViewHolder.setText(R.id.tv_petName, o.getPetName());
            }
            GlideUtil.setImageWithAvatarPlaceholder(getContext(), o.getAvatarPath(), (ImageView) baseViewHolder.getView(R.id.avatar));
            List<JobHistoryCollectBean.PageBreakListDTO.LabelListDTO> labelList = o.getLabelList();
            FlowLayout fl = baseViewHolder.getView(R.id.flowLayout);
            // The flow layout is cleared on every bind because row views are recycled; without
            // this the labels of earlier rows would pile up. Only one line of labels is shown.
            fl.removeAllViews();
            fl.setMaxLines(1);
            // Each label becomes a new small red, centered TextView with a rounded background.
            for (int i = 0; i < labelList.size(); i++) {
                TextView tv1 = new TextView(getContext());
                tv1.setText(labelList.get(i).getName());
                tv1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_red2));
                tv1.setTextSize(10);
                tv1.setPadding(6, 4, 6, 4);
                tv1.setGravity(Gravity.CENTER);
                tv1.setBackgroundResource(R.drawable.flowlayout_rount_2);
                fl.addView(tv1);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards onResume to the delivery popup last opened, if one was ever opened.
        if (deliveryPopup != null) {
            deliveryPopup.onResume();
        }
    }
}
