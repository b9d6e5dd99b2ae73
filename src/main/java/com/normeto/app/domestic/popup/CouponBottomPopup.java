/*
 * Bottom sheet for picking a coupon from two tabs. onCreate splits the constructor's list by
 * status into a usable group (status 1) and an unusable group, and shows the usable one first. The
 * two tab rows call onClick, which restyles them with changeView and swaps the adapter between the
 * groups. Tapping a usable coupon passes its id and type name to the listener and closes the
 * sheet.
 */
package com.normeto.app.domestic.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.MeCouponAllAdapter;
import com.normeto.app.utils.ClickProxy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.model.CouponBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 優惠券選擇彈窗
 */
public class CouponBottomPopup extends BottomPopupView implements View.OnClickListener {

    private MeCouponAllAdapter mCouponAllAdapter;
    private TextView mTv_use;
    private TextView mTv_unUse;
    private TextView mTv_useIndicator;
    private TextView mTv_unUseIndicator;
    private OnSelectCouponListener mOnSelectCouponListener;
    private List<CouponBean> couponBeanList;
    /**
     * Both groups start empty and are filled only in onCreate, so they hold nothing until the
     * popup is built.
     */
    private List<CouponBean> useCouponBeanList = new ArrayList<>();
    private List<CouponBean> unUseCouponBeanList = new ArrayList<>();

    public CouponBottomPopup(Context context, List<CouponBean> list) {
        super(context);
        this.couponBeanList = list;
    }

    /**
     * Styles the first tab as active (red, bold, indicator visible) and the second as inactive
     * (hint colour, normal weight). The inactive indicator is set to INVISIBLE rather than GONE,
     * so it keeps its space.
     */
    private void changeView(TextView tvShow, TextView indicatorShow, TextView tvHidden, TextView indicatorHidden) {
        tvShow.setTextColor(getResources().getColor(R.color.color_red1));
        tvShow.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        indicatorShow.setVisibility(View.VISIBLE);

        tvHidden.setTextColor(getResources().getColor(R.color.color_hint_6));
        tvHidden.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        indicatorHidden.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks reach here from the rv_use and rv_unUse rows registered in onCreate, and any
        // other id is ignored.
        if (id == R.id.rv_use) {
            changeView(mTv_use, mTv_useIndicator, mTv_unUse, mTv_unUseIndicator);
            mCouponAllAdapter.setList(useCouponBeanList);
        } else if (id == R.id.rv_unUse) {
            changeView(mTv_unUse, mTv_unUseIndicator, mTv_use, mTv_useIndicator);
            mCouponAllAdapter.setList(unUseCouponBeanList);
        }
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
        // If the source list is null, or the chosen group is empty, the adapter shows this empty
        // layout instead of rows.
        mCouponAllAdapter.setEmptyView(R.layout.layout_empty_view);
        if (couponBeanList != null) {
            for (int i = 0; i < couponBeanList.size(); i++) {
                CouponBean couponBean = couponBeanList.get(i);
                // Only status 1 counts as usable and any other value goes to the second group. For
                // example, statuses 1, 0 and 2 give one usable coupon and two unusable ones.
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
                // Reads the adapter's current data, so the position indexes whichever group the
                // active tab is showing.
                CouponBean couponBean = mCouponAllAdapter.getData().get(position);
                // Taps on unusable coupons leave the popup open and report nothing, and so does
                // any tap while no listener is set.
                if (couponBean != null && couponBean.getStatus() == 1) {
                    if (null != mOnSelectCouponListener) {
                        mOnSelectCouponListener.onSelect(couponBean.getCouponId(), couponBean.getCouponTypeName());
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_coupon;
    }

    public void setOnSelectCouponListener(OnSelectCouponListener onSelectCouponListener) {
        mOnSelectCouponListener = onSelectCouponListener;
    }

    public interface OnSelectCouponListener {
        void onSelect(String id, String couponTypeName);
    }

}
