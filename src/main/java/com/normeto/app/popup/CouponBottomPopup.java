/*
 * Shows the given coupons in a bottom sheet with usable and unusable tabs and reports a tapped
 * usable coupon to an OnSelectCouponListener. onCreate splits the constructor list by status:
 * status 1 goes to the usable list and every other status to the unusable one. Tab clicks then
 * swap which of the two lists the shared adapter shows, while changeView restyles the tab headers.
 * The usable list is shown first.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.MeCouponAllAdapter;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.model.CouponBean;
import com.lxj.xpopup.core.BottomPopupView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CouponBottomPopup extends BottomPopupView implements View.OnClickListener {
    private TextView mTv_use;
    private TextView mTv_unUse;
    private TextView mTv_useIndicator;
    private TextView mTv_unUseIndicator;
    /**
     * May be null; then both split lists stay empty and the adapter is never given data in
     * onCreate.
     */
    private List<CouponBean> couponBeanList;
    private List<CouponBean> useCouponBeanList = new ArrayList<>();
    private List<CouponBean> unUseCouponBeanList = new ArrayList<>();
    private OnSelectCouponListener mOnSelectCouponListener;
    private MeCouponAllAdapter mCouponAllAdapter;

    public CouponBottomPopup(Context context, List<CouponBean> list) {
        super(context);
        couponBeanList = list;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_coupon;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.rv_use).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.rv_unUse).setOnClickListener(new ClickProxy(this));
        mTv_use = findViewById(R.id.tv_use);
        mTv_unUse = findViewById(R.id.tv_unUse);
        mTv_useIndicator = findViewById(R.id.tv_useIndicator);
        mTv_unUseIndicator = findViewById(R.id.tv_unUseIndicator);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mCouponAllAdapter = new MeCouponAllAdapter();
        recyclerView.setAdapter(mCouponAllAdapter);
        // The empty layout is what a tab with no coupons shows.
        mCouponAllAdapter.setEmptyView(R.layout.layout_empty_view);

        if (couponBeanList != null) {
            for (int i = 0; i < couponBeanList.size(); i++) {
                CouponBean couponBean = couponBeanList.get(i);
                // Example: statuses [1, 0, 2] put the first coupon in the usable list and the
                // other two in the unusable list.
                if (couponBean.getStatus() == 1) {
                    useCouponBeanList.add(couponBean);
                } else {
                    unUseCouponBeanList.add(couponBean);
                }
            }
            mCouponAllAdapter.setList(useCouponBeanList);
        }
        mCouponAllAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads from the adapter's current data, so on the unusable tab the status check
                // fails and taps are ignored.
                CouponBean couponBean = mCouponAllAdapter.getData().get(position);
                if (couponBean != null && couponBean.getStatus() == 1) {
                    // The sheet closes only when a listener is set; it receives the coupon id and
                    // the coupon type name as the text to show.
                    if (mOnSelectCouponListener != null) {
                        mOnSelectCouponListener.onSelect(couponBean.getCouponId(), couponBean.getCouponTypeName());
                        dismiss();
                    }
                }
            }
        });
    }

    private void changeView(TextView mTextView, TextView mIndicatorView, TextView tvOther, TextView mIndicatorOtherView) {
        // Highlights the first header pair (red, bold, indicator visible) and dims the second
        // (grey, normal, indicator INVISIBLE so the layout keeps its place).
        mTextView.setTextColor(getResources().getColor(R.color.color_red1));
        mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mIndicatorView.setVisibility(VISIBLE);

        tvOther.setTextColor(getResources().getColor(R.color.color_hint_6));
        tvOther.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mIndicatorOtherView.setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_use:
                changeView(mTv_use, mTv_useIndicator, mTv_unUse, mTv_unUseIndicator);
                // The same two lists built in onCreate are handed back on every switch; they are
                // never rebuilt.
                mCouponAllAdapter.setList(useCouponBeanList);
                break;
            case R.id.rv_unUse:
                changeView(mTv_unUse, mTv_unUseIndicator, mTv_use, mTv_useIndicator);
                mCouponAllAdapter.setList(unUseCouponBeanList);
                break;
        }
    }

    public void setOnSelectCouponListener(OnSelectCouponListener listener) {
        this.mOnSelectCouponListener = listener;
    }

    /**
     * Receives the chosen coupon's id and the text to show for it.
     */
    public interface OnSelectCouponListener {
        void onSelect(String couponId, String showCouponTv);
    }
}
