/*
 * BaseQuickAdapter for a member level's price packages. Each row shows the name, the price and the
 * per-month price with the currency sign in front. Each bind builds a rounded frame, stroked in
 * levelColor for the row at mPosition and light grey otherwise.
 */
package com.normeto.app.vip.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normeto.app.R;
import com.normeto.app.vip.model.VipInfoBean;

/** The price packages (tariffs) of one member level; the chosen one is framed in the level colour. */
public class RightsPackageAdapter extends BaseQuickAdapter<VipInfoBean.MemberPriceVOListDTO, BaseViewHolder> {
    /**
     * The selected index starts at 0, so the first package is framed until a choice is made.
     */
    private int mPosition;
    private String levelColor = "#F5A623";

    public RightsPackageAdapter() {
        super(R.layout.item_rights_package);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipInfoBean.MemberPriceVOListDTO item) {
        // A missing currency sign gives an empty prefix; with "$" and price 30, the row shows
        // "$30".
        String unit = item.getMoneyUnitFlag() == null ? "" : item.getMoneyUnitFlag();
        holder.setText(R.id.package_name, item.getPriceLevelName())
                .setText(R.id.package_price, unit + item.getPrice())
                .setText(R.id.package_month_price, item.getPricePerMon() == null ? "" : unit + item.getPricePerMon());
        GradientDrawable frame = new GradientDrawable();
        // Radius and stroke are raw pixels, so they look thinner on denser screens.
        frame.setCornerRadius(12);
        // Only rebinding redraws the frames, so after setmPosition the caller must notify the
        // adapter.
        frame.setStroke(3, holder.getLayoutPosition() == mPosition ? Color.parseColor(levelColor) : Color.LTGRAY);
        holder.itemView.setBackground(frame);
    }

    public int getmPosition() { return mPosition; }

    public void setmPosition(int position) { mPosition = position; }

    public String getLevelColor() { return levelColor; }

    /**
     * A null colour is ignored; any other value must be something Color.parseColor accepts, or
     * binding throws.
     */
    public void setLevelColor(String color) { if (color != null) levelColor = color; }
}
