/*
 * Drops a price-range picker with a partial shadow. It loads the ranges from the server for the
 * current language, lets the user tap one, and on submit reports the last tapped range to a
 * listener. The adapter is created in onCreate and filled by the request's success handler, and
 * item taps and submit share the choice through mPriceRangeBean.
 */
package com.normeto.app.popup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.RentingPriceAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CustomPopupViewListener;
import com.normeto.app.model.LandPriceRangeBean;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.lxj.xpopup.impl.PartShadowPopupView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import okhttp3.RequestBody;

public class HomePriceRangePopupView extends PartShadowPopupView {
    private CustomPopupViewListener mCustomPartShadowPopupViewListener;
    private BaseActivity mContext;
    /**
     * Holds the most recently tapped item. It stays null until a tap, and submit reports nothing
     * while it is null.
     */
    private LandPriceRangeBean mPriceRangeBean;

    public HomePriceRangePopupView(BaseActivity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView btnSubmit = findViewById(R.id.tv_submit);
        RentingPriceAdapter priceAdapter = new RentingPriceAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(priceAdapter);
        // The list starts empty and is filled only when this request succeeds. The language id is
        // read when the request is built.
        RequestUtil.request(mContext,false,false, new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                RequestBody requestBody =
                        BaseRequestParams.hashMapParam(RequestParamsUtils.getHousePriceRange(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().
                        getHousePriceRange(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> result) {
                List<LandPriceRangeBean> data = result.customData;
                // If the list is missing, the adapter keeps its empty state.
                if (data == null) {
                    return;
                }
                // Every item gets typeFlag 1 before it reaches the adapter, so binding sees the
                // same flag on all of them.
                for (LandPriceRangeBean bean : data) {
                    bean.setTypeFlag(1);
                }
                priceAdapter.setList(data);
            }
        });

        priceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View itemContainerView, int itemPosition) {
                // The item is read from the adapter's current data by position, and changePosition
                // runs before the item's own selected flag is flipped. notifyDataSetChanged then
                // redraws every row so both changes show.
                mPriceRangeBean = priceAdapter.getData().get(itemPosition);
                priceAdapter.changePosition(itemPosition);
                mPriceRangeBean.setSelected(!mPriceRangeBean.isSelected());
                priceAdapter.notifyDataSetChanged();
            }
        });

        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, so submit always dismisses even when nothing is
                // reported.
                dismiss();
                if (mCustomPartShadowPopupViewListener == null || mPriceRangeBean == null) {
                    return;
                }
                mCustomPartShadowPopupViewListener.selectItem(mPriceRangeBean);
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_part_shadow_popup;
    }


    /**
     * Needs to be set before submit is tapped, or the tapped range is not passed on.
     */
    public void setmCustomPartShadowPopupViewListener(CustomPopupViewListener customPartShadowPopupViewListener) {
        this.mCustomPartShadowPopupViewListener = customPartShadowPopupViewListener;
    }
}
