/*
 * Drop-down that loads items from the selectDegree endpoint, lets the user toggle a row, and hands
 * the chosen LandPriceRangeBean to a CustomPopupViewListener on submit. onCreate sets up the list,
 * starts the request, and wires item and submit clicks, and the request's result fills the adapter
 * whenever it arrives. Item clicks write mPriceRangeBean, which the submit handler reads, so the
 * listener setter must be called before submit to receive anything.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SelectDegreePopupView extends PartShadowPopupView {

    private CustomPopupViewListener mCustomPartShadowPopupViewListener;
    private BaseActivity mContext;

    /**
     * Last tapped bean; null until a tap, and kept even after a second tap on it turns its
     * selected flag off.
     */
    private LandPriceRangeBean mPriceRangeBean;


    public SelectDegreePopupView(BaseActivity context) {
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
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        final TextView submitView = findViewById(R.id.tv_submit);
        final RentingPriceAdapter priceAdapter = new RentingPriceAdapter();

        // Rows are laid out vertically by a LinearLayoutManager set in code.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(priceAdapter);


        RequestUtil.request(mContext, false, false, new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {

            @Override
            public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.selectDegree());
                return ApiUtils.getApiService().selectDegree(body);
            }
        }, new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> result) {
                List<LandPriceRangeBean> customData = result.customData;
                if (customData != null) {
                    // Every returned bean gets type flag 3 before it reaches the adapter; a null
                    // result leaves the list empty.
                    for (LandPriceRangeBean bean : customData) {
                        bean.setTypeFlag(3);
                    }
                    priceAdapter.setList(customData);
                }
            }
        });

        priceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mPriceRangeBean = priceAdapter.getData().get(position);
                // The adapter gets the position first, then the bean's selected flag is flipped,
                // so tapping the same row twice sets it from false to true and back to false.
                priceAdapter.changePosition(position);
                mPriceRangeBean.setSelected(!mPriceRangeBean.isSelected());
                priceAdapter.notifyDataSetChanged();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit always closes the popup; the listener is called only when it is set and a
                // row has been tapped, and it gets the bean whatever its selected flag is.
                dismiss();
                if (mCustomPartShadowPopupViewListener != null && mPriceRangeBean != null) {
                    mCustomPartShadowPopupViewListener.selectItem(mPriceRangeBean);
                }
            }
        });
    }

    public void setmCustomPartShadowPopupViewListener(CustomPopupViewListener customPartShadowPopupViewListener) {
        mCustomPartShadowPopupViewListener = customPartShadowPopupViewListener;
    }
}
