/*
 * Centred popup listing the MemberSendVOListDTO entries of one member price item. The entries are
 * taken at construction and handed to a VipDetailAdapter once the layout exists.
 */
package com.normeto.app.domestic.popup;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.domestic.adapter.VipDetailAdapter;
import com.seldenex.android.module_library.model.VipChildNodeBean;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

/**
 * VIP详情
 */
public class VipDetailPopup extends CenterPopupView {

    /**
     * Stored until onCreate, when the list view exists to receive it.
     */
    private final List<VipChildNodeBean.MemberPriceVOListDTO.MemberSendVOListDTO> memberSendVOList;

    public VipDetailPopup(Context context, List<VipChildNodeBean.MemberPriceVOListDTO.MemberSendVOListDTO> memberSendVOList) {
        super(context);
        this.memberSendVOList = memberSendVOList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VipDetailAdapter adapter = new VipDetailAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter is already attached to the list view, so the rows appear as soon as this
        // data is set.
        adapter.setList(memberSendVOList);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_vip_detail;
    }
}
