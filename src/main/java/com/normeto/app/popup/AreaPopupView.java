/*
 * Drops down a part-shadow popup listing the LandPriceRangeBean items returned by the
 * landSizeRange call, lets one be tapped and hands it to a CustomPopupViewListener when the submit
 * view is tapped. onCreate wires a RentingPriceAdapter to the RecyclerView, starts the request
 * with the current language id and, on success, tags every item with type flag 2 before showing
 * it. The mPriceRangeBean field links the click handler to the submit handler: taps set it, submit
 * reads it. The listener is read only at submit time, so it can be set any time before then.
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

/**
 *  通过集成 PartShadowPopupView 实现属于自己的 PopupView ，
 *  集成后需要实现 getImplLayoutId() 复写自己的布局
 */
public class AreaPopupView extends PartShadowPopupView {

    private CustomPopupViewListener mCustomPartShadowPopupViewListener;
    private BaseActivity mContext;
    /**
     * Last item tapped; stays null until a tap, and that null is what keeps submit from calling
     * the listener with nothing.
     */
    private LandPriceRangeBean mPriceRangeBean;


    public AreaPopupView(BaseActivity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_part_shadow_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView submitView = findViewById(R.id.tv_submit);

        RentingPriceAdapter priceAdapter = new RentingPriceAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setAdapter(priceAdapter);

        RequestUtil.request(mContext, false, false, new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                        // Builds the request parameters with the current language id and wraps
                        // them in an OkHttp RequestBody for the service call.
                        String s = RequestParamsUtils.landSizeRange(LanguageInfo.getLanguageId());
                        RequestBody mRequestBody = BaseRequestParams.hashMapParam(s);
                        return ApiUtils.getApiService().landSizeRange(mRequestBody);
                    }
                }
                , new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> data) {
                        List<LandPriceRangeBean> customData = data.customData;

                        // A null list from the server leaves the adapter with no data, so the
                        // popup shows no rows rather than failing.
                        if (customData != null) {
                            for (LandPriceRangeBean bean : customData) {
                                // Marks every item with 2 before display; the value travels with
                                // the bean, so the listener receives it on submit.
                                bean.setTypeFlag(2);
                            }
                            priceAdapter.setList(customData);
                        }
                    }
                });

        priceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the same row twice flips its selected flag back, but mPriceRangeBean
                // still holds it, so submit reports the last tapped item whatever its selected
                // state.
                mPriceRangeBean = priceAdapter.getData().get(position);

                // changePosition runs before the toggle and notifyDataSetChanged after it, so the
                // redraw shows both the adapter's position change and the new selected flag.
                priceAdapter.changePosition(position);
                boolean selected = mPriceRangeBean.isSelected();
                mPriceRangeBean.setSelected(!selected);
                priceAdapter.notifyDataSetChanged();

            }
        });


        submitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the popup closes even when no item was tapped or no listener
                // is set.
                dismiss();
                if (mCustomPartShadowPopupViewListener != null && mPriceRangeBean != null) {
                    mCustomPartShadowPopupViewListener.selectItem(mPriceRangeBean);
                }
            }
        });
    }

    public void setmCustomPartShadowPopupViewListener(CustomPopupViewListener mCustomPartShadowPopupViewListener) {
        this.mCustomPartShadowPopupViewListener = mCustomPartShadowPopupViewListener;
    }
}
