/*
 * Shows a titled page of collapsible help entries fetched for the help service id passed to
 * invoke. initView reads the title and id, then builds a NodeSectionAdapter that shares this
 * activity's Transferee image viewer. initData requests the entries and turns each one into a
 * RootNode holding a single ItemNode with its content. The Transferee is created in initView,
 * given its dismiss listener in initListener and destroyed in onDestroy.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.NodeSectionAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.HelpServiceBean;
import com.normeto.app.model.ItemNode;
import com.normeto.app.model.RootNode;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.hitomi.tilibrary.transfer.Transferee;

/**
 * @类描述   帮助手机页
 */
public class HelpPhoneActivity extends BaseActivity implements View.OnClickListener {

    private NodeSectionAdapter mAdapter;
    /**
     * Read from the intent in initView and sent as the request parameter. It is 0 when the extra
     * is missing.
     */
    private int mHelpServiceId;
    private Transferee mTransferee;

    /**
     * Stores the page title and service id under the keys that initView reads back.
     */
    public static void invoke(String title, int helpServiceId) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("helpServiceId", helpServiceId);
        ActivityUtils.startActivity(bundle, HelpPhoneActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_help_phone;
    }

    @Override
    public void initView() {
        // BarUtils.transparentStatusBar here is paired with BarUtils.setStatusBarLightMode(mActivity, true)
        // when the image viewer closes, so that state is restored after a preview.
        BarUtils.transparentStatusBar(mActivity);
        mTransferee = Transferee.getDefault(this);

        String title = getIntent().getStringExtra("title");
        mHelpServiceId = getIntent().getIntExtra("helpServiceId", 0);
        ((TextView) findViewById(R.id.title)).setText(title);

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter receives the same Transferee instance whose dismiss listener is set in
        // initListener and which onDestroy releases.
        mAdapter = new NodeSectionAdapter(mTransferee);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                BarUtils.setStatusBarLightMode(mActivity, true);

            }
        });
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<HelpServiceBean>() {
            @Override
            public Observable<? extends BaseResult<? extends HelpServiceBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getHelpAndService(mHelpServiceId));
                return ApiUtils.getApiService().getHelpAndService(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<HelpServiceBean>() {
            @Override
            public void onSuccess(BaseResult<? extends HelpServiceBean> result) {
                // Set on every success so the empty layout is used when no sections are listed.
                mAdapter.setEmptyView(R.layout.layout_empty_view);
                HelpServiceBean data = result.customData;
                // A null payload leaves the adapter's current list untouched.
                if (data != null) {
                    List<HelpServiceBean.HelpServiceListDTO> dataList = data.getHelpServiceList();
                    List<BaseNode> baseNodes = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        HelpServiceBean.HelpServiceListDTO item = dataList.get(i);
                        ItemNode itemNode = new ItemNode(item.getContent());
                        List<BaseNode> childNode = new ArrayList<>();
                        childNode.add(itemNode);
                        // Each service entry becomes one section: its title is the header and its
                        // content is the only child node.
                        RootNode rootNode = new RootNode(childNode, item.getTitle());
                        // Any non-zero isUnfold opens the section at first. For example, 1 starts
                        // expanded and 0 starts collapsed.
                        rootNode.setExpanded(item.getIsUnfold() != 0);
                        baseNodes.add(rootNode);
                    }
                    // Replaces the whole list, so sections appear in the order the server returned
                    // them.
                    mAdapter.setList(baseNodes);
                }
            }
        });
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
        // Releases the image viewer created in initView.
        mTransferee.destroy();
    }

}
