/*
 * Shows a partial-shadow popup listing LandDealTagsBean items fetched with getAllCarEnergy, and
 * passes the chosen item to a listener on submit. onCreate creates the adapter, starts the request
 * that fills it, and records the last tapped item in mPriceRangeBean. It also wires the tv_submit
 * view. Submit always dismisses, but the listener is called only when both it and a tapped item
 * exist.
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

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class EnergyPopupView extends PartShadowPopupView {
    private BaseActivity mContext;
    private EnergyPopupViewListener mEnergyPopupViewListener;
    /**
     * Last tapped item, null until a row is tapped; submit reports it whether its flag was last
     * set or cleared.
     */
    private LandDealTagsBean mPriceRangeBean;

    public EnergyPopupView(BaseActivity context) {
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
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView textView = findViewById(R.id.tv_submit);
        // Local to onCreate; only the callbacks below reach it.
        EnergyAdapter priceAdapter = new EnergyAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(priceAdapter);

        RequestUtil.request(mContext, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                // The request body is built from the current language id.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAllCarEnergy(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getAllCarEnergy(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                List<LandDealTagsBean> customData = result.customData;
                // A null payload leaves the list empty, so submit can only dismiss.
                if (customData != null) {
                    priceAdapter.setList(customData);
                }
            }
        });

        priceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPriceRangeBean = priceAdapter.getData().get(position);
                priceAdapter.changePosition(position);
                // Tapping the same row twice flips its select flag back, yet mPriceRangeBean still
                // holds that row and submit still reports it.
                mPriceRangeBean.setSelect(!mPriceRangeBean.isSelect());
                priceAdapter.notifyDataSetChanged();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, and also when nothing was chosen.
                dismiss();
                if (mEnergyPopupViewListener != null && mPriceRangeBean != null) {
                    mEnergyPopupViewListener.selectItem(mPriceRangeBean);
                }
            }
        });
    }

    /**
     * Callback that receives the last tapped item when tv_submit is clicked.
     */
    public interface EnergyPopupViewListener {
        void selectItem(LandDealTagsBean priceBean);
    }

    public void setEnergyPopupViewListener(EnergyPopupViewListener energyPopupViewListener) {
        this.mEnergyPopupViewListener = energyPopupViewListener;
    }
}
