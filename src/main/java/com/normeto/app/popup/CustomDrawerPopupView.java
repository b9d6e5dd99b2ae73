/*
 * Shows a side drawer with a three-column grid of selectable sections, plus reset and confirm
 * actions. Every list handed to the adapter is built by copy, which makes new RentingSection
 * objects, so flag changes on the adapter's items never touch the objects kept in sectionData.
 * Confirming sets isSeeHome and installs a fresh copy of the current data before dismissing.
 * Reset, and a dismiss while isSeeHome is false, clear every selected flag. onDismiss chooses
 * between those two paths from isSeeHome.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.RentingSectionAdapter;
import com.normeto.app.model.RentingSection;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GridSectionAverageGapItemDecoration;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.List;

public class CustomDrawerPopupView extends DrawerPopupView implements View.OnClickListener {
    private Context mContext;
    private RentingSectionAdapter sectionAdapter;
    /**
     * Set by the confirm action; onDismiss reads it to decide whether to keep or clear the
     * selections.
     */
    private boolean isSeeHome = false;
    /**
     * Last list read from the adapter; onDismiss copies it back after a confirm.
     */
    private List<RentingSection> sectionData;

    public CustomDrawerPopupView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_drawer_popup;
    }

    /**
     * Copies each item's header, content and selected values into a new object, so changes to the
     * result leave the source untouched; an empty input gives an empty list.
     */
    private List<RentingSection> copy(List<RentingSection> data) {
        List<RentingSection> copyList = new ArrayList<>();
        for (RentingSection section : data) {
            copyList.add(new RentingSection(section.isHeader(), section.getContent(), section.isSelected()));
        }
        return copyList;
    }

    private void resetData() {
        sectionData = sectionAdapter.getData();
        // Clears flags on a copy, so the list the adapter holds now, also referenced by
        // sectionData, is not changed in place.
        List<RentingSection> copyData = copy(sectionData);
        //清除所有选中状态
        for (int i = 0; i < copyData.size(); i++) {
            RentingSection section = copyData.get(i);
            if (section.isSelected()) {
                section.setSelected(false);
            }
        }
        sectionAdapter.setList(copyData);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_reSet) {
            resetData();
        } else if (id == R.id.tv_seeHome) {
            // Snapshots the current selections and gives the adapter a new copy before dismiss
            // runs, so onDismiss already sees isSeeHome as true and keeps them.
            sectionData = sectionAdapter.getData();
            isSeeHome = true;
            sectionAdapter.setNewInstance(copy(sectionData));
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.popup_recyclerView);
        TextView tvReSet = findViewById(R.id.tv_reSet);
        TextView tvSeeHome = findViewById(R.id.tv_seeHome);
        tvReSet.setOnClickListener(new ClickProxy(this));
        tvSeeHome.setOnClickListener(new ClickProxy(this));
        // The top padding comes from BarUtils.getStatusBarHeight(), and the view sits below that space.
        recyclerView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(10, 10,
                8, 15));

        List<RentingSection> data = new ArrayList<>();
        sectionData = data;
        // The adapter starts from a copy of an empty list.
        sectionAdapter = new RentingSectionAdapter(R.layout.item_section_content, R.layout.def_section_head, copy(data));
        recyclerView.setAdapter(sectionAdapter);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Closing without confirming drops the selections made during this opening.
        if (!isSeeHome) {
            resetData();
        } else {
            sectionAdapter.setNewInstance(copy(sectionData));
        }
    }
}
