/*
 * Shows, in a centred popup, the module entries of one transaction price item as a list. The
 * entries are passed to the constructor and bound to an ApplicableSectorAdapter when the popup is
 * built.
 */
package com.normeto.app.domestic.popup;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.domestic.adapter.ApplicableSectorAdapter;
import com.normeto.app.domestic.model.BuyServiceBean;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

/**
 * 适用板块
 */
public class ApplicableSectorPopup extends CenterPopupView {


    /**
     * The list is kept from the constructor because the list view only exists once onCreate runs.
     */
    private final List<BuyServiceBean.TransPriceVOListDTO.ModuleIdListDTO> moduleIdList;

    public ApplicableSectorPopup(Context context, List<BuyServiceBean.TransPriceVOListDTO.ModuleIdListDTO> moduleIdList) {
        super(context);
        this.moduleIdList = moduleIdList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // findViewById works here because XPopup has already inflated the layout named by
        // getImplLayoutId when onCreate runs.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ApplicableSectorAdapter adapter = new ApplicableSectorAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(moduleIdList);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_applicable_sector;
    }
}
