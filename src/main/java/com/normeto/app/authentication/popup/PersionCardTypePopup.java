/*
 * Bottom popup that lists personal card types fetched from the server for single selection.
 * onCreate creates the adapter, triggers the load and stores each tapped item in mLanguageBean.
 * Confirm passes the stored item to the DataListener before dismissing, and cancel dismisses
 * without reporting.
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

public class PersionCardTypePopup extends BottomPopupView implements View.OnClickListener {
    private SelectSingleItemAdapter mSingleItemAdapter;
    /**
     * Used only as the context argument of RequestUtil.request during the load.
     */
    private BaseActivity mActivity;
    /**
     * Null until the user taps a row; each new tap overwrites it.
     */
    private LanguageBean mLanguageBean;
    /**
     * May stay unset; confirm then dismisses without delivering a choice.
     */
    private DataListener dataListener;

    public PersionCardTypePopup(BaseActivity mActivity) {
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
            // When a listener exists and nothing is selected, the early return keeps the popup
            // open instead of dismissing.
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
        // Created before loadPersonData because the success callback fills this adapter.
        mSingleItemAdapter = new SelectSingleItemAdapter();
        recyclerView.setAdapter(mSingleItemAdapter);
        loadPersonData();
        mSingleItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped position selects from the adapter's data; the full
                // notifyDataSetChanged refresh follows the changePosition call.
                mLanguageBean = mSingleItemAdapter.getData().get(position);
                mSingleItemAdapter.changePosition(position);
                mSingleItemAdapter.notifyDataSetChanged();
            }
        });
    }


    private void loadPersonData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LanguageBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LanguageBean>>> getObservable() {
                // Same parameter helper as the company popup, sent here to the personBlisType
                // endpoint.
                String stringStringHashMap = RequestParamsUtils.personBlisType();
                RequestBody requestBody = BaseRequestParams.hashMapParam(stringStringHashMap);
                return ApiUtils.getApiService().personBlisType(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LanguageBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LanguageBean>> result) {
                List<LanguageBean> customData = result.customData;
                // With no payload the list stays empty, so nothing is selectable and confirm with
                // a listener set keeps returning early.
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
