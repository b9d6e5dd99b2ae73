/*
 * Bottom popup that lists company card types fetched from the server and lets the user pick one.
 * onCreate builds the adapter, starts the load and records each tapped row in mLanguageBean.
 * Confirm hands that choice to the DataListener and dismisses, while cancel just dismisses.
 */
package com.normeto.app.authentication.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.SelectSingleItemAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.LanguageBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.core.BottomPopupView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class CompanyCardTypePopup extends BottomPopupView implements View.OnClickListener {
    private SelectSingleItemAdapter mSingleItemAdapter;
    /**
     * Kept only to pass to RequestUtil.request when loading the list.
     */
    private BaseActivity mActivity;
    /**
     * Current selection: null until a row is tapped, and replaced by each later tap.
     */
    private LanguageBean mLanguageBean;
    /**
     * Optional receiver of the confirmed choice; when null, confirm closes the popup without
     * reporting anything.
     */
    private DataListener dataListener;

    public CompanyCardTypePopup(BaseActivity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_select_card;
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_confirm) {
            // With a listener set, confirming before any row is chosen returns without dismissing,
            // so the popup stays open.
            if (dataListener != null) {
                if (mLanguageBean == null) {
                    return;
                }
                dataListener.resultData(mLanguageBean);
            }
            dismiss();
        } else if (vId == R.id.tv_cancel) {
            dismiss();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_confirm).setOnClickListener(new ClickProxy(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter must exist before loadCompanyData runs, because the success callback writes
        // the fetched list into it.
        mSingleItemAdapter = new SelectSingleItemAdapter();
        recyclerView.setAdapter(mSingleItemAdapter);
        loadCompanyData();
        mSingleItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current list; notifyDataSetChanged then rebinds
                // the whole list after changePosition receives the new index.
                mLanguageBean = mSingleItemAdapter.getData().get(position);
                mSingleItemAdapter.changePosition(position);
                mSingleItemAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadCompanyData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LanguageBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LanguageBean>>> getObservable() {
                // Parameters come from the same personBlisType helper the personal popup uses;
                // only the endpoint, entBlisType, differs.
                String stringStringHashMap = RequestParamsUtils.personBlisType();
                RequestBody requestBody = BaseRequestParams.hashMapParam(stringStringHashMap);
                return ApiUtils.getApiService().entBlisType(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LanguageBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LanguageBean>> result) {
                List<LanguageBean> customData = result.customData;

                // A null payload leaves the list empty, so no row can be picked and confirm with a
                // listener set never closes the popup.
                if (customData != null) {
                    mSingleItemAdapter.setList(customData);
                }

            }
        });
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }
}
