/*
 * Drop-down panel listing used-car price ranges for the user to pick from. onCreate sets up a
 * RentingPriceAdapter, requests all ranges for the current language id, marks each returned bean
 * with type flag 1 and fills the list. An item tap stores that bean in mPriceRangeBean and toggles
 * its selected flag. The submit button dismisses and, if a bean has been tapped and a listener is
 * set, passes that bean on. The stored bean is the last one tapped, even when that tap switched it
 * off.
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

import java.util.HashMap;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class OldCarPriceRangePopupView extends PartShadowPopupView {

    private BaseActivity mContext;
    /**
     * Null until the first item tap; after that it holds the last tapped bean, whatever its
     * selected flag.
     */
    private LandPriceRangeBean mPriceRangeBean;
    /**
     * Optional; read only when submit is tapped.
     */
    private CustomPopupViewListener mCustomPartShadowPopupViewListener;

    public OldCarPriceRangePopupView(BaseActivity context) {
        super(context);
        this.mContext = context;
    }

    public void setmCustomPartShadowPopupViewListener(CustomPopupViewListener callBackListener) {
        this.mCustomPartShadowPopupViewListener = callBackListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView tv_submit = findViewById(R.id.tv_submit);
        RentingPriceAdapter priceAdapter = new RentingPriceAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(priceAdapter);
        // The list starts empty and is filled when the request succeeds; until then there are no
        // rows to tap.
        RequestUtil.request(mContext, false, false, new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                // The language id read from LanguageInfo at creation time is sent with the
                // request.
                String hashMap = RequestParamsUtils.getAllUsedCarRange(LanguageInfo.getLanguageId());
                RequestBody body = BaseRequestParams.hashMapParam(hashMap);
                return ApiUtils.getApiService().getAllUsedCarRange(body);
            }
        }, new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> result) {
                List<LandPriceRangeBean> landPriceRangeBeans = result.customData;
                // A null list leaves the adapter as it was.
                if (landPriceRangeBeans != null) {
                    for (LandPriceRangeBean bean : landPriceRangeBeans) {
                        // Each bean is marked with type flag 1 before it reaches the adapter.
                        bean.setTypeFlag(1);
                    }
                    priceAdapter.setList(landPriceRangeBeans);
                }
            }
        });
        priceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter is told the tapped index first, then this bean's selected flag is
                // inverted and the whole list redrawn. Tapping the same row twice therefore flips
                // the bean's flag twice, while it stays stored as mPriceRangeBean.
                mPriceRangeBean = priceAdapter.getData().get(position);
                priceAdapter.changePosition(position);
                mPriceRangeBean.setSelected(!mPriceRangeBean.isSelected());
                priceAdapter.notifyDataSetChanged();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
                // Submitting before any tap only dismisses. After a tap, the stored bean is passed
                // on even if its selected flag is now false.
                if (mCustomPartShadowPopupViewListener != null && mPriceRangeBean != null) {
                    mCustomPartShadowPopupViewListener.selectItem(mPriceRangeBean);
                }
            }
        });
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.custom_part_shadow_popup;
    }
}
