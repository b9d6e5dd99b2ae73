/*
 * Shows a centered shipping form where the user picks a courier, enters or scans a tracking number
 * and a delivery time, then hands all three to a SubmitListener. The courier list comes from a
 * network request, and its result opens a bottom picker. Picking an entry fills the courier text
 * and stores that entry's numeric id in deliveryCompanyId. Scanning starts a barcode capture
 * activity from the owning activity, so the result returns there; postScanResult turns it into an
 * EventBus string event, and refreshDataEventReceive writes it into the tracking-number field. The
 * popup receives that event only between its onCreate registration and its onDestroy
 * unregistration.
 */
package com.normeto.app.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.activity.CustomCaptureActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.express.model.AirPortBean;
import com.normeto.app.express.popup.TypeBottomPopup;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.OnSelectOneListener;
import com.normeto.app.model.ListStringBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.core.CenterPopupView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.XPopup;

import okhttp3.RequestBody;

/**
 * ===============================================
 * description: 发货中心
 * ===============================================
 */
public class ShipmentsCenterPopup extends CenterPopupView implements View.OnClickListener {
    private static final int REQUEST_CODE_SCAN_ONE = 1;

    /**
     * Owning activity, used to run the courier request, start the scan activity and look up toast
     * strings.
     */
    private BaseActivity mActivity;

    /**
     * Shows the chosen courier name; submit treats an empty text here as no courier chosen.
     */
    private TextView courier_companies;

    private EditText order_number;

    /**
     * Delivery time input; submit rejects values below 1 and passes the rest on truncated to an
     * int.
     */
    private EditText time;

    /**
     * 快递公司的id
     */
    private int deliveryCompanyId;

    private SubmitListener submitListener;

    /**
     * 跳转到扫码界面扫码
     */
    private ScanCallBackListener scanCallBackListener;

    public ShipmentsCenterPopup(BaseActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @SuppressLint({"NonConstantResourceId"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close: // 关闭POP
                dismiss();
                break;
            case R.id.courier_companies_view: // 快递公司
                // Each tap on the courier row sends a fresh request whose body is built from
                // RequestParamsUtils.getDeliveryItemTypeList(); the result goes to
                // showCourierList, which opens the picker.
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<AirPortBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<AirPortBean>>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.getDeliveryItemTypeList());
                        return ApiUtils.getApiService().deliveryCompanyList(body);
                    }
                }, result -> showCourierList(result)
                );

                break;
            case R.id.scan: {
                // 启动扫码界面
                com.google.zxing.integration.android.IntentIntegrator integrator = new com.google.zxing.integration.android.IntentIntegrator(mActivity);
                // CustomCaptureActivity replaces the default capture screen, and ONE_D_CODE_TYPES
                // limits decoding to one-dimensional barcodes; the integrator is bound to the
                // owning activity, so the result arrives in that activity's onActivityResult and
                // reaches this popup only through postScanResult.
                integrator.setCaptureActivity(CustomCaptureActivity.class);
                integrator.setDesiredBarcodeFormats(com.google.zxing.integration.android.IntentIntegrator.ONE_D_CODE_TYPES);
                integrator.setPrompt(mActivity.getString(R.string.scan_qr_code_warn)).setOrientationLocked(true).setCameraId(0).setBeepEnabled(true).initiateScan();
                break;
            }
            case R.id.submit: { // 提交 
                // Checks run in the order courier, tracking number, time; the first failure shows
                // its toast and returns with the popup still open.
                if (TextUtils.isEmpty(courier_companies.getText())) {
                    ToastUtils.showShort(mActivity.getString(R.string.select_delivery_company));
                    return;
                }
                if (TextUtils.isEmpty(order_number.getText())) {
                    ToastUtils.showShort(mActivity.getString(R.string.fill_order_number));
                    return;
                }

                // The time is parsed as a double so decimals are accepted: "2.7" passes and is
                // submitted as 2 after intValue() truncation, while "0.5" is rejected.
                if (TextUtils.isEmpty(time.getText()) || Double.valueOf(time.getText().toString()) < 1) {
                    ToastUtils.showShort(mActivity.getString(R.string.enter_delivery_time));
                    return;
                }
                if (this.submitListener != null) {
                    this.submitListener.submit(deliveryCompanyId, order_number.getText().toString(), Double.valueOf(time.getText().toString()).intValue());
                }
                // Dismisses even when no SubmitListener is set, in which case the entered data
                // goes nowhere.
                dismiss();
            }
            default:
                break;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here lets refreshDataEventReceive get scan results; onDestroy unregisters so
        // events stop reaching a dismissed popup.
        EventBus.getDefault().register(this);
        // Every clickable view is routed through ClickProxy into onClick, which branches on the
        // view id.
        findViewById(R.id.close).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.courier_companies_view).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.submit).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.scan).setOnClickListener(new ClickProxy(this));

        // The field views are looked up only here, so setOrder_number and the submit checks depend
        // on onCreate having run.
        courier_companies = findViewById(R.id.courier_companies);
        order_number = findViewById(R.id.order_number);
        time = findViewById(R.id.time);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setScanCallBackListener(ScanCallBackListener scanCallBackListener) {
        this.scanCallBackListener = scanCallBackListener;
    }

    private void showCourierList(BaseResult baseResult) {
        // An empty list returns without showing a picker, and the current courier choice stays as
        // it was.
        final List<AirPortBean> airPortBeans = (List<AirPortBean>) baseResult.customData;
        if (airPortBeans.size() == 0) {
            return;
        }
        final ArrayList<ListStringBean> list = new ArrayList<>();
        // Names are added in the server's order, so a picker position indexes the same entry in
        // airPortBeans.
        for (int i = 0; i < airPortBeans.size(); i++) {
            list.add(new ListStringBean(airPortBeans.get(i).getName()));
        }
        final XPopup.Builder popupBuilder = new XPopup.Builder(mActivity);
        // Picker height is capped at half of ScreenUtils.getAppScreenHeight(), e.g. 1920 gives 960.
        final int maxHeight = ScreenUtils.getAppScreenHeight() / 2;
        popupBuilder.maxHeight(maxHeight);
        final TypeBottomPopup bottomPopup = new TypeBottomPopup(mActivity, list, getContext().getString(R.string.courier_name), new OnSelectOneListener() {
            @Override
            public void onNoSelect() {
            }

            @Override
            public void onSelect(int position, String item) {
                courier_companies.setText(item);
                // The id arrives as a string and is parsed to an int; for example, an id of "12"
                // stores 12.
                deliveryCompanyId = Integer.parseInt(airPortBeans.get(position).getId());
            }
        });
        // asCustom attaches the picker to the builder before show(), so the half-screen maxHeight
        // applies to it.
        popupBuilder.asCustom(bottomPopup);
        bottomPopup.show();
    }

    /** Hands a tracking-number scan that came back to the popup's activity on to the open popup. */
    public static void postScanResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled scans and results without an intent return without posting anything.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (intent == null) {
            return;
        }

        // 49374 is the request code used by the barcode scan intent; every other code gives null
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // Only a scan with decoded contents is handed to EventBusUtils.sendMessage; one with no
        // contents posts nothing.
        if (result != null && result.getContents() != null) {
            EventBusUtils.sendMessage(result.getContents());
        }
    }

    /**
     * 更新页面数据
     *
     * @param item 更新的值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDataEventReceive(String item) {
        // The MAIN thread mode lets this set the view directly; the scanned text replaces whatever
        // was typed.
        order_number.setText(item);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_center_shipment;
    }

    /**
     * Call only after onCreate, because order_number is null until then.
     */
    public void setOrder_number(String text) {
        order_number.setText(text);
    }

    public interface SubmitListener {
        /**
         * id is the parsed id of the picked courier, number is the tracking text as typed, and
         * time is the truncated delivery time.
         */
        void submit(int id, String number, int time);
    }

    public interface ScanCallBackListener {
        void scan();
    }

}
