/*
 * Shows a drop-down list of working-year options fetched from the server, lets the user tap one,
 * and reports it on submit. onCreate binds a RentingPriceAdapter to the layout's RecyclerView,
 * fires the request, and sets the item and submit handlers. The success callback loads the
 * adapter. The item handler saves the tapped bean in mPriceRangeBean, and the submit handler
 * passes that saved bean to the listener set through setmCustomPartShadowPopupViewListener. The
 * listener is only read at submit time.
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

public class RecruitWorkingYearsPopupView extends PartShadowPopupView {

    /**
     * Last tapped option, or null before any tap. Submit checks it, so nothing is reported until
     * the user picks an option.
     */
    private LandPriceRangeBean mPriceRangeBean;

    private CustomPopupViewListener mCustomPartShadowPopupViewListener;

    /**
     * Stored as a BaseActivity because RequestUtil.request needs one; it is also the layout
     * manager's context.
     */
    private BaseActivity mContext;

    public RecruitWorkingYearsPopupView(BaseActivity context) {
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
        // Both views belong to the custom_part_shadow_popup layout named by getImplLayoutId.
        RecyclerView mRv = findViewById(R.id.recyclerView);
        TextView mTv_submit = findViewById(R.id.tv_submit);
        final RentingPriceAdapter priceAdapter = new RentingPriceAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(priceAdapter);

        /**
         * 工作年限
         */
        RequestUtil.request(mContext, false, false, new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                // The only parameter sent is the current language id, read when the request body
                // is built.
                RequestBody mParams = BaseRequestParams.hashMapParam(RequestParamsUtils.getRecruitingInfoExps(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getRecruitingInfoExps(mParams);
            }
        }, new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> result) {
                // When customData is null the list stays empty. Otherwise every item gets type
                // flag 3 before setList swaps in the new data.
                List<LandPriceRangeBean> datas = result.customData;
                if(datas != null) {
                    for (LandPriceRangeBean data : datas) {
                        data.setTypeFlag(3);
                    }
                    priceAdapter.setList(datas);
                }

            }
        });

        priceAdapter.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped bean is saved and changePosition is called before the bean's selected
                // flag flips; notifyDataSetChanged then refreshes all rows. A second tap on the
                // same row flips the flag back, but the field still holds that bean, and submit
                // sends it.
                mPriceRangeBean = priceAdapter.getData().get(position);
                priceAdapter.changePosition(position);
                mPriceRangeBean.setSelected(!mPriceRangeBean.isSelected());
                priceAdapter.notifyDataSetChanged();
            }
        });

        mTv_submit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Submit always closes the popup. It calls the listener only when a listener is
                // set and some option has been tapped; otherwise it only closes.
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
