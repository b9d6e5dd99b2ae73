/*
 * Shows a centered popup that lists the applicable modules passed in by the caller. The
 * constructor only stores the list. When onCreate runs, it finds the RecyclerView in the layout
 * named by getImplLayoutId, attaches a new ApplicableSectorAdapter and fills it with that list.
 */
package com.normeto.app.popup;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.ApplicableSectorAdapter;
import com.normeto.app.model.BuyServiceBean;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

/**
 * 适用板块
 */
public class ApplicableSectorPopup extends CenterPopupView {

    /**
     * The list is kept as given, not read or changed here, and is only handed to the adapter in
     * onCreate.
     */
    private final List<BuyServiceBean.TransPriceVOListDTO.ModuleIdListDTO> moduleIdList;

    public ApplicableSectorPopup(Context context, List<BuyServiceBean.TransPriceVOListDTO.ModuleIdListDTO> moduleIdList) {
        super(context);
        this.moduleIdList = moduleIdList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        ApplicableSectorAdapter applicableSectorAdapter = new ApplicableSectorAdapter();
        recyclerView.setAdapter(applicableSectorAdapter);
        // The adapter is attached before it is filled. Each onCreate builds a fresh adapter from
        // the same stored list.
        applicableSectorAdapter.setList(moduleIdList);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_applicable_sector;
    }

}
