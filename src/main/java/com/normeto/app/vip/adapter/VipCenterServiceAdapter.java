/*
 * Binds each priced service option to a card showing a shared icon, its name and currency flag,
 * and a nested horizontal list of its currency units handled by a ServiceCurrecyAdapter. When a
 * discounted price is present, it becomes the main price and the regular price is shown beside it,
 * struck through.
 */
package com.normeto.app.vip.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.domestic.model.BuyServiceBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipCenterServiceAdapter extends BaseQuickAdapter<BuyServiceBean.TransPriceVOListDTO, BaseViewHolder> {
    /**
     * A single icon path is used for every card. Rows bound after setIcon_path is called show the
     * new path.
     */
    private String icon_path;


    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public VipCenterServiceAdapter() {
        super(R.layout.fragment_vip_center_service);
    }

    @Override
    public void convert(BaseViewHolder holder, BuyServiceBean.TransPriceVOListDTO itemBean) {
        GlideUtil.setImageWithPicPlaceholder(getContext(), icon_path, (ImageView) holder.getView(R.id.cion));
        holder.setText(R.id.title, itemBean.getPriceName())
                .setText(R.id.moneyUnitId, itemBean.getMoneyUnitFlag());
        RecyclerView recyclerView=holder.getView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // A new layout manager and adapter are attached to the nested list each time the row
        // binds.
        ServiceCurrecyAdapter serviceCurrecyAdapter = new ServiceCurrecyAdapter();
        recyclerView.setAdapter(serviceCurrecyAdapter);
        // A list longer than five is cut down to its first four units plus "···", so seven units
        // show as four and the ellipsis. The bean's own list is rewritten, so a later bind sees
        // five entries and leaves them alone.
        if(itemBean.getUnitList().size()>5){
            // subList is a view backed by the original list, so it is copied before the original
            // is cleared.
            List<String> unitList=new ArrayList<>(itemBean.getUnitList().subList(0, 4));
            itemBean.getUnitList().clear();
            itemBean.getUnitList().addAll(unitList);
            itemBean.getUnitList().add("···");
        }
        serviceCurrecyAdapter.setList(itemBean.getUnitList());
        TextView originalPrice = holder.getView(R.id.originalPrice);
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // With no discount, the regular price is the main price and the struck-through text is
        // emptied, so a recycled row cannot show a stale value.
        if (itemBean.getPriceOff() == null) {
            holder.setText(R.id.price, DataUtils.dataFormat(String.valueOf(itemBean.getPrice())));
            originalPrice.setText("");
        } else {
            holder.setText(R.id.price, DataUtils.dataFormat(String.valueOf(itemBean.getPriceOff())));
            originalPrice.setText(DataUtils.dataFormat(String.valueOf(itemBean.getPrice())) + itemBean.getMoneyUnitFlag());
        }
    }
}
