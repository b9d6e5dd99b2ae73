/*
 * Bottom sheet listing the payment methods the caller passes in. onCreate puts them in a
 * PayWayAdapter. A row tap marks that row through changePosition and redraws the list. It then
 * reports the method's id, and the clientId from its config map, to the OnSelectPayWayListener and
 * dismisses.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.PayWayAdapter;
import com.normeto.app.model.PayWayBean;
import com.lxj.xpopup.core.BottomPopupView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class PayWayBottomPopup extends BottomPopupView {

    private OnSelectPayWayListener mOnSelectPayWayListener;
    /**
     * Taken from the constructor and handed to the adapter once in onCreate.
     */
    private List<PayWayBean> payWayBeans;

    public PayWayBottomPopup(Context context, List<PayWayBean> payWayList) {
        super(context);
        this.payWayBeans = payWayList;
    }

    public void setOnSelectPayWayListener(OnSelectPayWayListener onSelectPayWayListener) {
        mOnSelectPayWayListener = onSelectPayWayListener;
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
            public void onItemClick(BaseQuickAdapter<?, ?> a, View v, int position) {
                // The bean is read before changePosition and the redraw, so it is the tapped row's
                // own data.
                PayWayBean bean = payWayAdapter.getData().get(position);
                payWayAdapter.changePosition(position);
                payWayAdapter.notifyDataSetChanged();
                // With no listener set, the row is still marked but the sheet stays open.
                if (mOnSelectPayWayListener != null) {
                    // clientId is passed as null when the bean has no config map.
                    mOnSelectPayWayListener.onSelect(bean.getPaymentWayId(), bean.getPaymentWayConfigMap() != null ? bean.getPaymentWayConfigMap().getClientId() : null);
                    dismiss();
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_pay_way;
    }


    public interface OnSelectPayWayListener {
        /**
         * paymentWayId is the tapped method's id; clientId may be null.
         */
        void onSelect(int paymentWayId, String clientId);
    }
}
