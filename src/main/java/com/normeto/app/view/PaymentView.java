/*
 * A list of payment ways with one selected entry. The constructor sets up a RecyclerView with a
 * PaymentAdapter, and tapping an item moves the adapter's selected position and rebinds the list.
 * getData requests the ways for a currency and payment zone, fills the adapter and selects the
 * first one. getCheckedId and getClientId read the selected item through the adapter's mPosition,
 * so they reflect the last tap, or the first item after a load.
 */
package com.normeto.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.PayWayBean;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.vip.adapter.PaymentAdapter;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 支付视图
 */

public class PaymentView extends LinearLayout {

    private RecyclerView payment_recycleview;
    private LinearLayout panyment_view;
    private PaymentAdapter paymentAdapter;

    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        panyment_view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.panyment_view, this, true);
        payment_recycleview = findViewById(R.id.payment_recycleview);
        payment_recycleview.setLayoutManager(new LinearLayoutManager(context));
        paymentAdapter = new PaymentAdapter();
        payment_recycleview.setAdapter(paymentAdapter);
        paymentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The whole list is rebound so that rows bound before the tap are bound again with
                // the new position.
                paymentAdapter.changePosition(position);
                paymentAdapter.notifyDataSetChanged();
            }
        });
    }

    public void getData(BaseActivity activity, String currency, String paymentZone) {
        //请求数据
        RequestUtil.request(activity, false, false, new RequestUtil.ObservableProvider<List<PayWayBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<PayWayBean>>> getObservable() {
                // The request body is built only when RequestUtil asks for the observable, from
                // the currency and zone given to getData.
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findPaymentWayList(currency, paymentZone));
                return ApiUtils.getApiService().findPaymentWayList(body);
            }
        }, new RequestUtil.OnSuccessListener<List<PayWayBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<PayWayBean>> response) {
                List<PayWayBean> list = response.customData;
                // A null customData leaves the adapter's current list and selection as they were.
                if (list != null) {
                    paymentAdapter.setList(list);
                    // Each load moves the selection back to the first item, replacing any earlier
                    // tap.
                    paymentAdapter.changePosition(0);
                }
            }
        });
    }

    /**
     * 获取当前选中的支付方式id
     */
    public int getCheckedId() {
        // -1 when the list is empty or nothing has loaded yet, since mPosition then points past
        // the data.
        if (paymentAdapter.mPosition < 0 || paymentAdapter.mPosition >= paymentAdapter.getData().size()) {
            return -1;
        }
        // E.g. with three ways loaded and the second tapped, mPosition is 1 and the second way's
        // paymentWayId is returned.
        int paymentWayId = paymentAdapter.getData().get(paymentAdapter.mPosition).getPaymentWayId();
        return paymentWayId;
    }

    /**
     * Client id of the selected payment way, or null when it has no config map; it fails on an
     * empty list, so it is read only after getCheckedId has named a way.
     */
    public String getClientId() {
        String clientId = null;
        PayWayBean item = paymentAdapter.getData().get(paymentAdapter.mPosition);
        if (item.getPaymentWayConfigMap() != null) {
            clientId = item.getPaymentWayConfigMap().getClientId();
        }
        return clientId;
    }
}
