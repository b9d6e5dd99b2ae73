/*
 * Builds a help screen with a five-column grid of help categories above an expandable list of
 * questions and answers. initView sets up both RecyclerViews and creates one Transferee image
 * viewer, which the question adapter, the dismiss listener and onDestroy share. initData then
 * starts two independent requests, one to fill the grid and one to fill the question list. A grid
 * tap opens ServiceHelpListActivity for that category. A press on the screen can hide the soft
 * keyboard, as decided by KeyBoardUtil.
 */
package com.normeto.app.activity;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.HelpTypeAdapter;
import com.normeto.app.adapter.NodeSectionAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.help.activity.ServiceHelpListActivity;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.model.HelpServiceBean;
import com.normeto.app.model.ItemNode;
import com.normeto.app.model.RootNode;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.KeyBoardUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.hitomi.tilibrary.transfer.Transferee;

/**
 * 帮助中心
 */
public class SetHelpActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private RecyclerView mTypeRecyclerView;
    private HelpTypeAdapter mAdapter;
    private NodeSectionAdapter mNodeAdapter;
    /**
     * Image viewer created in initView, passed to NodeSectionAdapter and released in onDestroy.
     */
    private Transferee mTransferee;

    /**
     * 点击屏幕隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on ACTION_DOWN, so it happens once per gesture. The event is always
        // passed on to super, so normal dispatch to the views still takes place.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_set_help;
    }

    @Override
    public void initData() {
        // The two loads do not depend on each other and may complete in either order.
        loadHelpType();
        loadHelpQuestion();
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A new AllModuleBean carrying only the id and name is passed on, rather than the
                // adapter's own item.
                AllModuleBean item = mAdapter.getData().get(position);
                ServiceHelpListActivity.invoke(new AllModuleBean(item.getId(), item.getName()));
            }
        });

        // This listener needs mTransferee, so initView must already have run.
        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Runs when the image preview closes. It sets the light status bar mode on this
                // activity again.
                com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });
    }

    @Override
    public void initView() {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        // Created before the node adapter, which takes it in its constructor.
        mTransferee = Transferee.getDefault(this);

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mRecyclerView = findViewById(R.id.recyclerView);
        mTypeRecyclerView = findViewById(R.id.typeRecyclerView);

        // Lays out five categories per row.
        mTypeRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mAdapter = new HelpTypeAdapter();
        mTypeRecyclerView.setAdapter(mAdapter);

        mNodeAdapter = new NodeSectionAdapter(mTransferee);
        mRecyclerView.setAdapter(mNodeAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared Transferee after the activity's own teardown in super.
        mTransferee.destroy();
    }

    private void loadHelpQuestion() {
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<HelpServiceBean>() {
            @Override
            public Observable<? extends BaseResult<? extends HelpServiceBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getHelpAndServiceQuestion());
                return ApiUtils.getApiService().getHelpAndService(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<HelpServiceBean>() {
            @Override
            public void onSuccess(BaseResult<? extends HelpServiceBean> result) {
                // Set before the null check, so a response without data still shows the empty
                // layout in place of the list.
                mNodeAdapter.setEmptyView(R.layout.layout_empty_view);
                HelpServiceBean customData = result.customData;
                if (null != customData) {
                    List<HelpServiceBean.HelpServiceListDTO> helpServiceList = customData.getHelpServiceList();
                    List<BaseNode> baseNodeList = new ArrayList<>();

                    // Each entry becomes a RootNode titled with its title that holds one ItemNode
                    // with its content. For example, two entries give two headers, each with one
                    // answer under it.
                    for (int i = 0; i < helpServiceList.size(); i++) {
                        HelpServiceBean.HelpServiceListDTO item = helpServiceList.get(i);
                        ItemNode itemNode = new ItemNode(item.getContent());
                        List<BaseNode> baseNodeA = new ArrayList<>();
                        baseNodeA.add(itemNode);

                        RootNode rootNode = new RootNode(baseNodeA, item.getTitle());
                        // Any nonzero isUnfold opens the entry at the start, for example 1 shows
                        // it expanded and 0 shows it collapsed.
                        rootNode.setExpanded(item.getIsUnfold() != 0);
                        baseNodeList.add(rootNode);
                    }
                    mNodeAdapter.setList(baseNodeList);
                }
            }
        });
    }

    private void loadHelpType() {

        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<AllModuleBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<AllModuleBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getHelpAndServiceTag());
                return ApiUtils.getApiService().getHelpAndServiceTag(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<AllModuleBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<AllModuleBean>> result) {
                List<AllModuleBean> customData = result.customData;
                // A null list leaves the category grid empty; a non-null list replaces its
                // contents.
                if (null != customData) {
                    mAdapter.setList(customData);
                }
            }
        });
    }

}
