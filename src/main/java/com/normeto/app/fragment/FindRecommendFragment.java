package com.normeto.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.normeto.app.R;
import com.normeto.app.activity.FindDetailsActivity;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.adapter.FindRecommendAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.RefreshEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.FindRecommendBean;
import com.normeto.app.model.ShieldBean;
import com.normeto.app.utils.AutoPlayUtils;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class FindRecommendFragment extends BaseFragment {
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView mRecyclerView;
    private FindRecommendAdapter mRecommendAdapter;
    private SmartRefreshLayout mRefreshLayout;

    private String mTagId;
    private int page = 1;
    private final int pageSize = 10;
    private boolean isLoad = false;

    private List<FindRecommendBean.ResultListDTO> mResultList = new ArrayList<>();
    private int viewType = 1;

    public static FindRecommendFragment newInstance(String p_tags) {
        FindRecommendFragment mFragment = new FindRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", p_tags);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    public void addAds(List<FindRecommendBean.ResultListDTO> p_Ads) {
        assignment(p_Ads);
        mResultList.addAll(p_Ads);
        mRecommendAdapter.notifyDataSetChanged();
    }

    public void assignment(List<FindRecommendBean.ResultListDTO> p_Ads) {
        for (FindRecommendBean.ResultListDTO bean : p_Ads) {
            if (bean.getDataType().equals("releaseData")) {
                bean.setFieldType(viewType);
            } else if (bean.getDataType().equals("adData")) {
                if (TextUtils.isEmpty(bean.getAdSource())) {
                    continue;
                }
                if ("adCompany".equals(bean.getAdSource())) {
                    switch (bean.getAdType()) {
                        case "adPic":
                            bean.setFieldType(2);
                            break;
                        case "adGif":
                            bean.setFieldType(3);
                            break;
                        case "adVideo":
                            bean.setFieldType(4);
                            break;
                        default:
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        mTagId = getArguments().getString("tagId");
        EventBus.getDefault().register(this); //注册事件

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        mRecommendAdapter = new FindRecommendAdapter(mResultList);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mRecommendAdapter);

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition(), 0.2f);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video, linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
                }
            }
        });
    }

    @Override
    public void initData() {
        loadPostData();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadPostData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                isLoad = true;
                loadPostData();
            }
        });
        mRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //点击事件
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                //判断是否为第三方跳转
                int itemType = mRecommendAdapter.getData().get(position).getItemType();
                if (itemType != 1) {
                    Object targetContent = mRecommendAdapter.getData().get(position).getInvokeUrl();
                    if (mRecommendAdapter.getData().get(position).getInvokeUrlType().equals("external")) {
                        if (targetContent != null) {
                            WebViewActivity.invoke(targetContent.toString(), "");
                        }
                    }
                } else {
                    FindRecommendBean.ResultListDTO resultListDTO = mRecommendAdapter.getData().get(position);
                    FindDetailsActivity.invoke(mActivity, resultListDTO.getDiscoverId(), position, 323);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("发布成功", "resultCode==" + resultCode + "requestCode==" + requestCode);

        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 323) {
            int mPosition = data.getIntExtra("mPosition", 0);
            String mDiscoverId = data.getStringExtra("mDiscoverId");
            int isLike = data.getIntExtra("isLike", 0);

            if (mPosition >= mResultList.size()) {
                return;
            }
            FindRecommendBean.ResultListDTO dto = mResultList.get(mPosition);

            //判断删除 或 评论 点赞数
            if (mDiscoverId != null && mDiscoverId.equals(dto.getDiscoverId())) {
                mResultList.get(mPosition).setIsKudos(isLike);
                mRecommendAdapter.notifyItemChanged(mPosition);
            }
        } else if (resultCode == 1) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //事件取消
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostSuccessEventReceive(RefreshEvent p_dto) {
        if (p_dto.position >= mResultList.size()) {
            return;
        }
        FindRecommendBean.ResultListDTO dto = mRecommendAdapter.getData().get(p_dto.position);

        //判断删除 或 评论 点赞数
        if (p_dto.discoverId.equals(dto.getDiscoverId())) {
            dto.setCommentNum(p_dto.commentNum);
            dto.setKudosNum(p_dto.kudosNum);
            mRecommendAdapter.notifyItemChanged(p_dto.position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostSuccessEventReceive(ShieldBean p_dto) {
        if (p_dto.discoverId == null) {
            return;
        }
        int disPosition = -1;
        for (int i = 0; i < mResultList.size(); i++) {
            FindRecommendBean.ResultListDTO dto = mResultList.get(i);
            if (dto.getDiscoverId().equals(p_dto.getDiscoverId())) {
                disPosition = i;
                break;
            }
        }
        if (disPosition == -1) {
            return;
        }
        mResultList.remove(disPosition);
        mRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadPostData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<FindRecommendBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends FindRecommendBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchDiscoverByTerms(
                                LoginInfoUtil.getUid(), mTagId, "", page, pageSize));
                        return ApiUtils.getApiService().searchDiscoverByTerms(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<FindRecommendBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends FindRecommendBean> result) {
                        FindRecommendBean findPostList = result.customData;
                        mRecommendAdapter.setEmptyView(R.layout.layout_empty_view);

                        Log.e("发现列表", "onSuccess: " + mResultList.size());
                        if (findPostList != null) {
                            List<FindRecommendBean.ResultListDTO> mList = findPostList.getResultList();
                            if (mList.size() < 10) {
                                //没有数据
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                            //设置刷新结束
                            mRefreshLayout.finishRefresh();

                            if (isLoad) {
                                isLoad = false;
                            } else {
                                mResultList.clear();
                            }
                            addAds(mList);
                        } else {
                            if (page == 1) {
                                mRecommendAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            //设置刷新结束
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        //设置刷新结束
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (isLoad) {
                            isLoad = false;
                            page--;
                        }
                    }
                }
        );
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_find_recommend;
    }
}
