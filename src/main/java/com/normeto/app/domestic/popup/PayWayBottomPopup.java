/*
 * Bottom sheet listing payment methods from the constructor's list. Tapping a row marks it
 * selected in the adapter, passes its id and name to the listener registered with
 * setOnSelectPayWayListener, and closes the sheet.
 */
package com.normeto.app.domestic.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.PayWayAdapter;
import com.normeto.app.model.PayWayBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * 支付方式选择弹窗
 */
public class PayWayBottomPopup extends BottomPopupView {

    private List<PayWayBean> payWayBeans;
    private OnSelectPayWayListener mOnSelectPayWayListener;

    public PayWayBottomPopup(Context context, List<PayWayBean> list) {
        super(context);
        this.payWayBeans = list;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        PayWayAdapter payWayAdapter = new PayWayAdapter();
        recyclerView.setAdapter(payWayAdapter);
        payWayAdapter.setList(payWayBeans);
        payWayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PayWayBean payWayBean = payWayAdapter.getData().get(position);
                // changePosition records the tapped row in the adapter. notifyDataSetChanged then
                // rebinds every row, not only the tapped one, so each row is redrawn against the
                // new position.
                payWayAdapter.changePosition(position);
                payWayAdapter.notifyDataSetChanged();

                // Without a listener the selection mark still moves, but nothing is reported and
                // the popup stays open.
                if (null != mOnSelectPayWayListener) {
                    mOnSelectPayWayListener.onSelect(payWayBean.getPaymentWayId(), payWayBean.getPaymentWayName());
                    dismiss();
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_pay_way;
    }

    public void setOnSelectPayWayListener(OnSelectPayWayListener onSelectPayWayListener) {
        mOnSelectPayWayListener = onSelectPayWayListener;
    }

    public interface OnSelectPayWayListener {
        void onSelect(int id, String payWayName);
    }

}
