/*
 * Shows a centered popup that lists the member send entries handed in by the caller. The
 * constructor stores the list. When onCreate runs, it looks up the RecyclerView from the layout
 * named by getImplLayoutId, attaches a new VipDetailAdapter and passes it the stored list.
 */
package com.normeto.app.popup;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.VipDetailAdapter;
import com.normeto.app.model.VipChildNodeBean;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

/**
 * vip详情
 */
public class VipDetailPopup extends CenterPopupView {

    /**
     * Held unchanged from construction and used only when the popup's view is created.
     */
    private final List<VipChildNodeBean.MemberPriceVOListDTO.MemberSendVOListDTO> memberSendVOList;

    public VipDetailPopup(Context context, List<VipChildNodeBean.MemberPriceVOListDTO.MemberSendVOListDTO> memberSendVOList) {
        super(context);
        this.memberSendVOList = memberSendVOList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        VipDetailAdapter vipDetailAdapter = new VipDetailAdapter();
        recyclerView.setAdapter(vipDetailAdapter);
        // The adapter is set on the view first and then filled, so every onCreate shows the list
        // stored at construction.
        vipDetailAdapter.setList(memberSendVOList);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_vip_detail;
    }

}
