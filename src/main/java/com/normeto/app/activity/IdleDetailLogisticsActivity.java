/*
 * Shows the delivery tracking for one order. invoke starts the screen with the order id, initView
 * reads the id back and binds the views, and initData requests the delivery info for that id. The
 * response is kept in bean and drawn into the company logo, the company name, the tracking number
 * and one or two progress rows. The copy button later reads the same bean to put the tracking
 * number on the clipboard.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import com.blankj.utilcode.util.ActivityUtils;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.IdleDetailLogisticsBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class IdleDetailLogisticsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView photo,copy_number;
    private TextView name,order_number,title1,title2,time1,time2;
    private String orderId;
    /**
     * Stays null until the delivery request returns data, so a copy tap before then does nothing.
     */
    private IdleDetailLogisticsBean bean;
    /**
     * These views are shown only for status 5, when the second progress row is needed.
     */
    private Group group;

    /**
     * The orderId key written here must match the key initView reads.
     */
    public static void invoke(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(bundle, IdleDetailLogisticsActivity.class);
    }


    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        orderId = getIntent().getStringExtra("orderId");
        photo = findViewById(R.id.photo);
        name = findViewById(R.id.name);
        order_number = findViewById(R.id.order_number);
        group = findViewById(R.id.group);
        title1 = findViewById(R.id.title1);
        title2 = findViewById(R.id.title2);
        time1 = findViewById(R.id.time1);
        time2 = findViewById(R.id.time2);
        copy_number = findViewById(R.id.copy_number);
        copy_number.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(this);
    }
    /**
     * 复制
     */
    private void copy(String number) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Creates a plain-text clip with no label. The toast then shows the Copied text with the
        // number appended.
        ClipData data = ClipData.newPlainText(null, number);
        cmb.setPrimaryClip(data);
        ToastUtils.showShort(getString(R.string.Copied)+number);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.copy_number:
                if (bean != null){
                    copy(bean.getDeliveryOrder());
                }
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_idle_detail_logistics;
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<IdleDetailLogisticsBean>() {

            @Override
            public Observable<? extends BaseResult<? extends IdleDetailLogisticsBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(
                        RequestParamsUtils.selectDeliveryInfo(orderId));
                return ApiUtils.getApiService().selectDeliveryInfo(body);
            }
        }, new RequestUtil.OnSuccessListener<IdleDetailLogisticsBean>() {

            @Override
            public void onSuccess(BaseResult<? extends IdleDetailLogisticsBean> result) {
                bean = result.customData;
                // An empty result leaves bean null and every view as the layout defined it.
                if (bean == null){
                    return;
                }
                GlideUtil.setImageWithPicPlaceholder(IdleDetailLogisticsActivity.this,bean.getDeliveryCompanyImg(),photo);
                name.setText(bean.getDeliveryCompanyName());
                order_number.setText(bean.getDeliveryOrder());
                // A null status becomes -1, which matches neither branch, so the progress rows
                // keep their layout defaults.
                int status = bean.getBussiOrderStatus() == null ? -1 : bean.getBussiOrderStatus().intValue();
                // Status 4 uses only the first row, with the send time. Status 5 shows the group,
                // moves the send time to the second row, and puts the receipt time in the first
                // row.
                if (status==4){
                    group.setVisibility(View.GONE);
                    title1.setText(getString(R.string.transport_progress));
                    time1.setText(bean.getSendTime());
                }else if(status==5){
                    group.setVisibility(View.VISIBLE);
                    title2.setText(getString(R.string.transport_progress));
                    time2.setText(bean.getSendTime());
                    title1.setText(getString(R.string.delivery_address_ok));
                    time1.setText(bean.getReceiptTime());
                }
            }
        });
    }
}
