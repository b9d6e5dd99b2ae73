/*
 * Drop-down list of second-hand types loaded from the server; the user taps one, and submit passes
 * it to a listener. onCreate sets up an EnergyAdapter on the RecyclerView, starts the request, and
 * installs the item and submit handlers. The item handler writes mPriceRangeBean and the submit
 * handler reads it, which is the only state the two share. The listener type is the nested
 * SecondHandPopupViewListener, set through setEnergyPopupViewListener.
 */
package com.normeto.app.popup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.EnergyAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.lxj.xpopup.impl.PartShadowPopupView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class SecondHandPopupView extends PartShadowPopupView {

    /**
     * Last tapped tag bean, or null until the first tap. Submit checks it, so no report is sent
     * before the user makes a choice.
     */
    private LandDealTagsBean mPriceRangeBean;

    private SecondHandPopupViewListener mEnergyPopupViewListener;

    /**
     * Kept as a BaseActivity for RequestUtil.request and reused as the layout manager's context.
     */
    private BaseActivity mContext;

    public SecondHandPopupView(BaseActivity context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_part_shadow_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both views come from the custom_part_shadow_popup layout that getImplLayoutId returns.
        RecyclerView mRv = findViewById(R.id.recyclerView);
        TextView mTv_submit = findViewById(R.id.tv_submit);
        final EnergyAdapter priceAdapter = new EnergyAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(priceAdapter);

        /**
         * 二手类型
         */
        RequestUtil.request(mContext, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                // The request body contains only the language id read at the moment the request is
                // built.
                RequestBody mParams = BaseRequestParams.hashMapParam(RequestParamsUtils.getAllSecondHand(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getAllsecondHand(mParams);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                // A null customData leaves the list empty. Otherwise the items go to the adapter
                // as received, with no flag set on them.
                List<LandDealTagsBean> datas = result.customData;
                if(datas != null) {
                    priceAdapter.setList(datas);
                }

            }
        });

        priceAdapter.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The bean is stored and changePosition runs before its select flag is flipped,
                // then every row is redrawn. Tapping the same row again clears the flag, but the
                // field still holds that bean, and submit sends it.
                mPriceRangeBean = priceAdapter.getData().get(position);
                priceAdapter.changePosition(position);
                mPriceRangeBean.setSelect(!mPriceRangeBean.isSelect());
                priceAdapter.notifyDataSetChanged();
            }
        });

        mTv_submit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Submit always dismisses. The listener is called only when a listener exists and
                // some row has been tapped.
                dismiss();
                if (mEnergyPopupViewListener != null && mPriceRangeBean != null) {
                    mEnergyPopupViewListener.selectItem(mPriceRangeBean);
                }
            }
        });
    }

    public void setEnergyPopupViewListener(SecondHandPopupViewListener mEnergyPopupViewListener) {
        this.mEnergyPopupViewListener = mEnergyPopupViewListener;
    }

    /**
     * Receives the last tapped tag bean when submit is pressed.
     */
    public interface SecondHandPopupViewListener {
        void selectItem(LandDealTagsBean bean);
    }
}
