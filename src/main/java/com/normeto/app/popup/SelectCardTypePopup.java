/*
 * Bottom sheet that fetches a list of certificate types from the server, lets the user highlight
 * one, and reports its id, name and picture count on confirm. The constructor's type chooses the
 * request: 1 loads the personal list and 2 the company list, while any other value loads nothing
 * and leaves the list empty. onCreate wires the buttons and the adapter first, then starts the
 * request, and the request's success callback fills the adapter. Item clicks store the tapped bean
 * in mLanguageBean, which onClick reads later, so the listener must be set before confirm is
 * tapped to receive a result.
 */
package com.normeto.app.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.SelectSingleItemAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.LanguageBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SelectCardTypePopup extends BottomPopupView implements View.OnClickListener {
    private BaseActivity mActivity;
    private SelectSingleItemAdapter mSingleItemAdapter;
    private OnSelectTypeListener mOnSelectTypeListener;
    /**
     * Last tapped item; it stays null until the user taps a row and is not cleared if the list is
     * replaced.
     */
    private LanguageBean mLanguageBean;
    /**
     * 1 requests the personal list and 2 the company list; onCreate checks only these two values.
     */
    private int mType;

    public SelectCardTypePopup(BaseActivity context, int type) {
        super(context);
        mActivity = context;
        mType = type;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            if (mOnSelectTypeListener != null) {
                // With a listener set but no row tapped, confirm returns here and the sheet stays
                // open; with no listener, confirm only closes the sheet.
                if (mLanguageBean == null) {
                    return;
                }
                mOnSelectTypeListener.onSelect(mLanguageBean.getId(), mLanguageBean.getName(), mLanguageBean.getPicNum());
            }
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_confirm).setOnClickListener(new ClickProxy(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mSingleItemAdapter = new SelectSingleItemAdapter();
        recyclerView.setAdapter(mSingleItemAdapter);
        // 获取下拉列表数据
        if (mType == 1) {//个人
            loadPersonData();
        } else if (mType == 2) {//企业
            loadCompanyData();
        }
        // The click listener is registered after the request starts, but rows can only be tapped
        // once the success callback has filled the list.
        mSingleItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Keep the tapped bean for confirm, hand its position to the adapter, and redraw
                // every row so the change of highlight shows on both the old and the new row.
                mLanguageBean = mSingleItemAdapter.getData().get(position);
                mSingleItemAdapter.changePosition(position);
                mSingleItemAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_select_card;
    }

    public interface OnSelectTypeListener {
        //证件Id
        //证件名称
        //上报图片数量
        void onSelect(String id, String name, int picNum);
    }

    public void setOnSelectTypeListener(OnSelectTypeListener onSelectTypeListener) {
        mOnSelectTypeListener = onSelectTypeListener;
    }

    private void loadCompanyData() {
        // The request body is built inside getObservable rather than up front; on success a null
        // customData leaves the list as it was, otherwise the data replaces the adapter contents.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LanguageBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LanguageBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.entBlisType());
                return ApiUtils.getApiService().entBlisType(body);
            }
        }, new RequestUtil.OnSuccessListener<List<LanguageBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LanguageBean>> result) {
                List<LanguageBean> data = result.customData;
                if (data != null) {
                    mSingleItemAdapter.setList(data);
                }
            }
        });
    }

    private void loadPersonData() {
        // Same flow as loadCompanyData, but with the personal parameters and the personBlisType
        // endpoint.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LanguageBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LanguageBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.personBlisType());
                return ApiUtils.getApiService().personBlisType(body);
            }
        }, new RequestUtil.OnSuccessListener<List<LanguageBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LanguageBean>> result) {
                List<LanguageBean> data = result.customData;
                if (data != null) {
                    mSingleItemAdapter.setList(data);
                }
            }
        });
    }
}
