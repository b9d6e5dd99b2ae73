/*
 * Lists the signed-in user's account log and opens a detail screen for a tapped entry. initView
 * creates the adapter, initData fetches the log for LoginInfoUtil.getUid() and fills it, and
 * initListener maps taps to entries. Both initData and initListener use the adapter created in
 * initView, so initView must run before them.
 */
package com.normeto.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.AccountLogAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.AccountLogBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AccountLogActivity extends BaseActivity implements View.OnClickListener {
    private AccountLogAdapter mAccountLogAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_account_log;
    }

    @Override
    public void initView() {
        // The status bar is made transparent so the layout draws behind it.
        BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        RecyclerView rvData = findViewById(R.id.recyclerView);
        mAccountLogAdapter = new AccountLogAdapter();
        rvData.setAdapter(mAccountLogAdapter);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<AccountLogBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<AccountLogBean>>> getObservable() {
                String requestMap = RequestParamsUtils.getUserAccLog(LoginInfoUtil.getUid());
                RequestBody body = BaseRequestParams.hashMapParam(requestMap);
                return ApiUtils.getApiService().getUserAccLog(body);
            }
        }, new RequestUtil.OnSuccessListener<List<AccountLogBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<AccountLogBean>> result) {
                // The empty view is attached only when a response succeeds, so before that, or
                // after a failed request, the list shows nothing; with a null list the empty view
                // is what appears.
                mAccountLogAdapter.setEmptyView(R.layout.layout_empty_view);
                List<AccountLogBean> data = result.customData;
                if (data != null) {
                    // setList replaces the adapter's whole data set with the returned entries, so
                    // a second load does not append.
                    mAccountLogAdapter.setList(data);
                }
            }
        });
    }

    @Override
    public void initListener() {
        mAccountLogAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's current data, and the bean goes to the detail
                // screen as a Serializable extra.
                AccountOperationDetailActivity.invoke((AccountLogBean) mAccountLogAdapter.getData().get(position));
            }
        });
    }
}
