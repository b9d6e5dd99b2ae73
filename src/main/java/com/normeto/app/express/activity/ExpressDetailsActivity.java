/*
 * Shows the tracking details for one shipment, identified by a courier company name and a tracking
 * number passed at launch. initView reads both values, binds the header views and attaches an
 * adapter backed by listDTOS, with a bold title header above the list. initData sends the pair to
 * the tracking endpoint. Its success callback fills in the courier logo, name and number, installs
 * the empty view, and replaces the list with the track events when there are any.
 */
package com.normeto.app.express.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.express.adapter.ExpressDetailsAdapter;
import com.normeto.app.express.model.ExpressDeatilsBean;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ExpressDetailsActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ExpressDetailsAdapter adapter;
    /**
     * Backing list handed to the adapter when it is constructed. adapter.setList later replaces
     * what the adapter shows.
     */
    private List<ExpressDeatilsBean.TrackInfoDTO.TrackDetailDTO.TrackEventListDTO> listDTOS = new ArrayList<>();
    private String companyName;
    private String orderNumber;

    /**
     * Builds the "tracking details" title placed above the events: red, 14sp, bold, with margins
     * of 39dp left, 30dp top and 7dp bottom converted to pixels for the current screen density.
     */
    private View getAdapterHead() {
        TextView title = new TextView(this);
        title.setText(getString(R.string.tracking_details));
        title.setTextColor(getResources().getColor(R.color.color_red));
        title.setTextSize(14);
        title.setTypeface(Typeface.create(title.getTypeface(), Typeface.NORMAL), Typeface.BOLD);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtils.dp2px(this, 39), DensityUtils.dp2px(this, 30), 0, DensityUtils.dp2px(this, 7));
        title.setLayoutParams(layoutParams);
        return title;
    }

    /**
     * The bundle keys must match the ones initView reads, or the tracking request goes out with
     * null values.
     */
    public static void invoke(String companyName, String orderNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("companyName", companyName);
        bundle.putString("orderNumber", orderNumber);
        ActivityUtils.startActivity(bundle, ExpressDetailsActivity.class);
    }

    @Override
    public void initView() {
        companyName = getIntent().getStringExtra("companyName");
        orderNumber = getIntent().getStringExtra("orderNumber");
        photo = findViewById(R.id.photo);
        name = findViewById(R.id.name);
        order_number = findViewById(R.id.order_number);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExpressDetailsAdapter(R.layout.item_expressage_details, listDTOS);
        adapter.addHeaderView(getAdapterHead());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The request uses companyName and orderNumber read from the launch intent in initView,
        // and the callback writes to the views bound there.
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<ExpressDeatilsBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ExpressDeatilsBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.trackByTrackingNumber(companyName, orderNumber));
                return ApiUtils.getApiService().trackByTrackingNumber(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<ExpressDeatilsBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ExpressDeatilsBean> data) {
                ExpressDeatilsBean expressDeatilsBean = data.customData;
                if (expressDeatilsBean == null) {
                    return;
                }
                GlideUtil.setImageWithPicPlaceholder(ExpressDetailsActivity.this, expressDeatilsBean.getExpressageCompanyInfo().getLogo(), photo);
                name.setText(expressDeatilsBean.getExpressageCompanyInfo().getName());
                order_number.setText(orderNumber);
                // The empty view is set before the event check, so a response without events shows
                // the empty layout below the header instead of a blank area.
                adapter.setEmptyView(R.layout.layout_empty_view);
                // Each level (trackInfo, trackDetail, the event list) is checked for null, and the
                // list for size. If any level is missing or the list is empty, the adapter keeps
                // its current list.
                if (expressDeatilsBean.getTrackInfo() != null && expressDeatilsBean.getTrackInfo().getTrackDetail() != null
                        && expressDeatilsBean.getTrackInfo().getTrackDetail().getTrackEventList() != null
                        && expressDeatilsBean.getTrackInfo().getTrackDetail().getTrackEventList().size() > 0) {
                    adapter.setList(expressDeatilsBean.getTrackInfo().getTrackDetail().getTrackEventList());
                }
            }
        });
    }

    /**
     * Header views bound in initView and written only by the tracking callback in initData.
     */
    private ImageView photo;
    private TextView name;
    private TextView order_number;


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_express_details;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
