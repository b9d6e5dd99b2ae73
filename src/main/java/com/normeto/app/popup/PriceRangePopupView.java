/*
 * Shows a drop-down list of price ranges loaded from the server, lets the user tap one, and hands
 * that choice on when submit is pressed. onCreate attaches a RentingPriceAdapter to the layout's
 * RecyclerView, starts the request, and installs the item and submit handlers. The request's
 * success callback fills the adapter. The item handler stores the tapped bean in mPriceRangeBean,
 * and the submit handler reads that field and passes it to the listener given to
 * setmCustomPartShadowPopupViewListener. The listener is read only when submit is tapped, so it
 * can be set any time before then.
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
import com.seldenex.android.module_library.model.LanguageInfo;
import com.lxj.xpopup.impl.PartShadowPopupView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class PriceRangePopupView extends PartShadowPopupView {

    /**
     * Holds the last item the user tapped and stays null until the first tap. Because of this,
     * submit reports nothing before the user makes a choice.
     */
    private LandPriceRangeBean mPriceRangeBean;

    private CustomPopupViewListener mCustomPartShadowPopupViewListener;

    /**
     * Kept as a BaseActivity because RequestUtil.request takes one; it also serves as the layout
     * manager's context.
     */
    private BaseActivity mContext;

    public PriceRangePopupView(BaseActivity context) {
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
        // Both views come from the custom_part_shadow_popup layout returned by getImplLayoutId.
        RecyclerView mRv = findViewById(R.id.recyclerView);
        TextView mTv_submit = findViewById(R.id.tv_submit);
        final RentingPriceAdapter priceAdapter = new RentingPriceAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(priceAdapter);

        /**
         * 价格区间
         */
        RequestUtil.request(mContext, false, false, new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                // The request body carries only the language id read when the request is built, so
                // the ranges come back in the app's current language.
                RequestBody mParams = BaseRequestParams.hashMapParam(RequestParamsUtils.landPriceRange(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().landPriceRange(mParams);
            }
        }, new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> result) {
                // A null customData leaves the adapter empty. Otherwise each item is stamped with
                // type flag 1 before setList replaces the adapter's data.
                List<LandPriceRangeBean> datas = result.customData;
                if(datas != null) {
                    for (LandPriceRangeBean data : datas) {
                        data.setTypeFlag(1);
                    }
                    priceAdapter.setList(datas);
                }

            }
        });

        priceAdapter.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The bean is stored and changePosition runs before its selected flag is toggled;
                // notifyDataSetChanged then redraws every row. The field keeps the last tapped
                // item even if a second tap on it toggled the flag off, and submit reports it
                // either way.
                mPriceRangeBean = priceAdapter.getData().get(position);
                priceAdapter.changePosition(position);
                mPriceRangeBean.setSelected(!mPriceRangeBean.isSelected());
                priceAdapter.notifyDataSetChanged();
            }
        });

        mTv_submit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The popup is dismissed on every submit. The listener is called only when one is
                // set and an item has been tapped, so submitting without a tap just closes the
                // popup.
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
