/*
 * Shows a partial-shadow popup with a four-column grid of bedroom options and reports the chosen
 * one through a listener. onCreate builds the grid from a list that starts with a single header
 * entry, then requests the option list and appends the returned items after that header. Tapping a
 * grid item stores it and its adapter position in mSection and mPosition. Tapping tv_seeHome
 * passes those two values to the listener and closes the popup, so before any tap the listener
 * gets a null section and position 0.
 */
package com.normeto.app.popup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.RentingSectionAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.RentingSection;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GridSectionAverageGapItemDecoration;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class CustomBedroomPopupView extends PartShadowPopupView implements View.OnClickListener {
    /**
     * Kept as BaseActivity because RequestUtil.request takes it as its first argument; resources
     * for the header label are also read from it.
     */
    private BaseActivity mContext;
    private CustomPopupViewListener customPopupViewListener;
    private RentingSectionAdapter sectionAdapter;
    /**
     * Last tapped item: null until the first tap, and what onClick hands to the listener.
     */
    private RentingSection mSection;
    /**
     * Adapter position of mSection, counted over the data list whose index 0 is the header entry.
     */
    private int mPosition;

    public CustomBedroomPopupView(BaseActivity context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_bedroom_popup;
    }

    @Override
    public void onClick(View v) {
        // Only a tv_seeHome click is handled; any other id leaves the popup open.
        if (v.getId() == R.id.tv_seeHome) {
            if (customPopupViewListener != null) {
                customPopupViewListener.selectItem(mSection, mPosition);
            }
            // Dismisses even when no listener is set.
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.popup_recyclerView);
        TextView textView = findViewById(R.id.tv_seeHome);
        // Registers this popup, wrapped in ClickProxy, as the handler for tv_seeHome.
        textView.setOnClickListener(new ClickProxy(this));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(10, 10,
                8, 15));
        List<RentingSection> data = new ArrayList<>();
        // The list starts with one header entry (first constructor argument true, the same order
        // copy uses in CustomDrawerPopupView), so options fetched later follow it.
        data.add(new RentingSection(true, mContext.getResources().getString(R.string.bedroom), false));
        sectionAdapter = new RentingSectionAdapter(R.layout.item_section_content, R.layout.def_section_head, data);
        recyclerView.setAdapter(sectionAdapter);

        // The request starts from onCreate, and the grid shows only the header until it succeeds.
        RequestUtil.request(mContext, false, false, new RequestUtil.ObservableProvider<List<RentingSection>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<RentingSection>>> getObservable() {
                // The request body is built from the current language id.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.houseBedRoomNum(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().houseBedRoomNum(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<RentingSection>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<RentingSection>> result) {
                List<RentingSection> customData = result.customData;
                // A null payload leaves the header-only list in place.
                if (customData != null) {
                    // Appends to the same list the adapter was built with, and setList then
                    // refreshes the grid; the header stays at index 0.
                    data.addAll(customData);
                    sectionAdapter.setList(data);
                }
            }
        });

        sectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the index matches what is on screen.
                mSection = sectionAdapter.getData().get(position);
                mPosition = position;
                sectionAdapter.changePosition(position);
                // Flips the tapped item's selected flag; mSection and mPosition keep pointing at
                // it whether the flip selected or cleared it, so a later tv_seeHome click still
                // reports it.
                mSection.setSelected(!mSection.isSelected());
                // Redraws the whole grid rather than only the tapped cell.
                sectionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Callback for the confirmed choice; section can be null and position 0 if nothing was tapped.
     */
    public interface CustomPopupViewListener {
        void selectItem(RentingSection section, int position);
    }

    public void setCustomPopupViewListener(CustomPopupViewListener customPopupViewListener) {
        this.customPopupViewListener = customPopupViewListener;
    }
}
