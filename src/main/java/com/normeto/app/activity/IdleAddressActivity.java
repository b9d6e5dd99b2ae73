/*
 * Shows the user's saved receiving addresses, loaded by goodsReceiptSelect into a list that the
 * RecyclerView adapter shares. Each row's children set the default, delete, open the editor, or
 * pick the address, which returns it to the caller with RESULT_OK and finishes. The list reloads
 * on every onResume and after set-default and delete succeed, so edits and additions made in
 * IdleAddressNewActivity show up on return. Pressing back with an empty list returns a blank
 * IdleAddressBean as the result.
 */
package com.normeto.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.IdleAddressAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.IdleAddressBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class IdleAddressActivity extends BaseActivity implements View.OnClickListener {


    private IdleAddressAdapter adapter;
    /**
     * The adapter holds this same list object, so reloads replace its contents in place with clear
     * and addAll, never a new list.
     */
    private List<IdleAddressBean> idleAddressBeans = new ArrayList<>();
    /**
     * Holds the swipe menu of the row acted on last; each action looks it up again by position
     * before closing it.
     */
    private SwipeMenuLayout swipeMenuLayout;

    @Override
    public int getContentView() {
        return R.layout.activity_idleaddress;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initData() {

        // Called from onResume and after set-default or delete succeed; each call fully replaces
        // the list with the server's current addresses.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<IdleAddressBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<IdleAddressBean>>> getObservable() {
                        String params = RequestParamsUtils.goodsReceiptSelect(LoginInfoUtil.getUid());
                        RequestBody requestBody = BaseRequestParams.hashMapParam(params);
                        return ApiUtils.getApiService().goodsReceiptSelect(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<IdleAddressBean>>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(BaseResult<? extends List<IdleAddressBean>> result) {
                        // The empty view is set before the data is swapped, so a result with no
                        // addresses shows layout_empty_view.
                        adapter.setEmptyView(R.layout.layout_empty_view);
                        idleAddressBeans.clear();
                        idleAddressBeans.addAll(result.customData);
                        adapter.notifyDataSetChanged();
                    }
                });


    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.top_view).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_add).setOnClickListener(new ClickProxy(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new IdleAddressAdapter(idleAddressBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initListener() {
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is captured at click time, and the request callbacks below read
                // idleAddressBeans with it after the request completes.
                switch (view.getId()) {
                    case R.id.set_moren:

                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                                    @Override
                                    public Observable<? extends BaseResult<? extends Object>> getObservable() {
                                        // Setting the default sends the user id together with the
                                        // address id.
                                        String params = RequestParamsUtils.goodsReceiptDefault(LoginInfoUtil.getUid(),
                                                idleAddressBeans.get(position).getId());
                                        RequestBody requestBody = BaseRequestParams.hashMapParam(params);
                                        return ApiUtils.getApiService().goodsReceiptDefault(requestBody);
                                    }
                                }, new RequestUtil.OnSuccessListener<Object>() {
                                    @Override
                                    public void onSuccess(BaseResult<? extends Object> result) {
                                        // Here the list is reloaded first and the swipe menu
                                        // closed after; the delete branch does the same two steps
                                        // in the opposite order.
                                        initData();
                                        // getViewByPosition returns null if the row is not on
                                        // screen, so quickClose() is only called when it exists.
                                        swipeMenuLayout = (SwipeMenuLayout) adapter.getViewByPosition(position, R.id.swipe_layout);
                                        if (swipeMenuLayout != null) swipeMenuLayout.quickClose();
                                    }
                                });


                        break;
                    case R.id.delete:

                        RequestUtil.request(mActivity, false, false,
                                () -> {
                                    // Delete sends only the address id, with no user id.
                                    String params = RequestParamsUtils.goodsReceiptDelete(idleAddressBeans.get(position).getId());
                                    RequestBody requestBody = BaseRequestParams.hashMapParam(params);
                                    return ApiUtils.getApiService().goodsReceiptDelete(requestBody);
                                }, result -> {
                                    swipeMenuLayout = (SwipeMenuLayout) adapter.getViewByPosition(position, R.id.swipe_layout);
                                    if (swipeMenuLayout != null) swipeMenuLayout.quickClose();
                                    initData();

                                });

                        break;
                    case R.id.edit:
                        Intent editIntent = new Intent(IdleAddressActivity.this, IdleAddressNewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("idleAddressBean", idleAddressBeans.get(position));
                        editIntent.putExtras(bundle);
                        startActivity(editIntent);
                        // The swipe menu is closed 500 ms after the editor starts, once the new
                        // screen is already covering this list.
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeMenuLayout = (SwipeMenuLayout) adapter.getViewByPosition(position, R.id.swipe_layout);
                                swipeMenuLayout.quickClose();
                            }
                        }, 500);

                        break;
                    case R.id.item_idle_address:
                        // Picking a row sends the whole bean back under "address" with RESULT_OK
                        // and finishes.
                        Intent intent = new Intent();
                        intent.putExtra("address", idleAddressBeans.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With no addresses, a blank IdleAddressBean is returned with RESULT_OK before finishing;
        // with addresses, only super.onBackPressed runs and no result is set here.
        // super.onBackPressed runs in both cases.
        if (idleAddressBeans == null || idleAddressBeans.size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("address", new IdleAddressBean());
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Routed through onBackPressed so the back icon follows the same empty-list rule.
                onBackPressed();
                break;
            case R.id.tv_add:
                // Opens the editor without the "idleAddressBean" extra, while the edit branch
                // passes the bean under that key; the new address appears through the reload in
                // onResume.
                startActivity(new Intent(this, IdleAddressNewActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here is what picks up addresses added or edited in IdleAddressNewActivity.
        initData();
    }
}
