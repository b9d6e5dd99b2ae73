/*
 * Lists the help questions of one category. invoke passes the category as a Parcelable, initView
 * reads it back and uses its name as the title, and initData requests that category's questions by
 * its id. Tapping a question opens ServiceHelpDetailActivity with that item.
 */
package com.normeto.app.help.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.help.adapter.ServiceHelpAdapter;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.model.HelpServiceBean;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.NormalTopView;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 帮助与服务列表
 */
public class ServiceHelpListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private NormalTopView top_view;
    private ServiceHelpAdapter serviceHelpAdapter;
    /**
     * Category from the intent. It is required, because initView and initData both dereference it
     * without a null check.
     */
    private AllModuleBean allModuleBean;

    /**
     * Opens the list screen through ActivityUtils and passes the category under the key that
     * initView reads back.
     */
    public static void invoke(AllModuleBean data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("allModuleBean", data);
        ActivityUtils.startActivity(bundle, ServiceHelpListActivity.class);
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        allModuleBean = getIntent().getParcelableExtra("allModuleBean");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        serviceHelpAdapter = new ServiceHelpAdapter(true);
        recyclerView.setAdapter(serviceHelpAdapter);
        top_view = findViewById(R.id.top_view);
        // The back button finishes only this activity, through BackClickListener.
        top_view.setBackListener(new BackClickListener());
        top_view.setTitle(allModuleBean.getName());
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_service_help_list;
    }

    @Override
    public void initData() {

        // Requests the questions of the chosen category, using allModuleBean.getId() as the
        // filter.
        RequestUtil.request(mActivity, true,
                false,
                new RequestUtil.ObservableProvider<HelpServiceBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends HelpServiceBean>> getObservable() {
                        RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtils.getHelpAndService(allModuleBean.getId()));
                        return ApiUtils.getApiService().getHelpAndService(param);
                    }
                },
                new RequestUtil.OnSuccessListener<HelpServiceBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends HelpServiceBean> result) {
                        // Set inside the callback so the empty placeholder appears only after a
                        // reply. A null customData keeps the current list.
                        serviceHelpAdapter.setEmptyView(R.layout.layout_empty_view);
                        HelpServiceBean customData = result.customData;
                        if (customData != null)
                            serviceHelpAdapter.setList(customData.getHelpServiceList());

                    }
                });
    }

    @Override
    public void initListener() {
        serviceHelpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter is only filled with help items from initData, so the cast holds.
                HelpServiceBean.HelpServiceListDTO data = (HelpServiceBean.HelpServiceListDTO) adapter.getData().get(position);
                ServiceHelpDetailActivity.invoke(data);
            }
        });
    }

    /**
     * Back handler for the top bar. It finishes the host activity with no other navigation.
     */
    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mActivity.finish();
        }
    }
}
