/*
 * Keeps the saved language id in the adapter so it can mark the current row and compare clicks
 * against it. The click handling is set up in initView, while the list arrives from the server in
 * initData, so a tap only acts once rows exist. Choosing the current language just closes the
 * screen. Choosing another saves its id and name through LanguageInfo and relaunches the app's
 * launch activity in a fresh task.
 */
package com.normeto.app.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.SwitchLanguageAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.LanguageBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.LanguageInfo;

import java.util.List;

/**
 * Language setting: lists the languages the server offers, marks the saved one, and on another
 * choice saves it and restarts the app from its launcher so every screen is rebuilt in it.
 */
public class SwitchLanguageActivity extends BaseActivity {

    private SwitchLanguageAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_switch_language;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(v -> finish()));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new SwitchLanguageAdapter();
        // Set before any data arrives, so the current row can be marked when the list is filled.
        mAdapter.setLanguageId(LanguageInfo.getLanguageId());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LanguageBean bean = mAdapter.getData().get(position);
            // Compares against the id held in the adapter rather than reading LanguageInfo again;
            // bean.getId() must not be null here.
            if (bean.getId().equals(mAdapter.getLanguageId())) {
                finish();
                return;
            }
            // Saved before the restart so the new task starts in the chosen language.
            LanguageInfo.saveLanguageInfo(bean.getId(), bean.getName());
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // CLEAR_TASK together with NEW_TASK removes every existing activity of the task, this
            // one included, so no screen keeps the old language.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<List<LanguageBean>>() {
            @Override
            public io.reactivex.Observable<? extends com.seldenex.android.module_library.model.BaseResult<?>> getObservable() {
                return ApiUtils.getApiService().language(BaseRequestParams.hashMapParam(RequestParamsUtils.language()));
            }
        }, result -> {
            // A null list keeps the adapter empty.
            if (result.customData != null) {
                mAdapter.setList(result.customData);
            }
        });
    }
}
