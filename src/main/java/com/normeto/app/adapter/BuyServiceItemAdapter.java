/*
 * Draws one row per price option of a service section: its name, an optional discounted price, the
 * full price and a horizontal strip of currency chips marking the tags the option accepts. The
 * three buttons are registered as child-click views so that taps reach the listener the outer
 * section adapter sets. The sector button is shown only in the section whose title id is "7".
 */
package com.normeto.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.model.BuyServiceBean;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BuyServiceItemAdapter extends BaseQuickAdapter<BuyServiceBean.TransPriceVOListDTO, BaseViewHolder> {

    private List<LandDealTagsBean> mDealTagsBeans;
    /**
     * Title id of the owning section, compared with "7" on every bind to decide whether the sector
     * button shows.
     */
    private String mTitleId;
    public BuyServiceItemAdapter(int layoutResId, @Nullable List<BuyServiceBean.TransPriceVOListDTO> data,List<LandDealTagsBean> dealTagsBeans,String titleId) {
        super(layoutResId, data);
        mDealTagsBeans = dealTagsBeans;
        mTitleId = titleId;
        addChildClickViewIds(R.id.add_shopping);
        addChildClickViewIds(R.id.buy_now);
        addChildClickViewIds(R.id.sector);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BuyServiceBean.TransPriceVOListDTO transPriceVOListDTO) {
        baseViewHolder.setText(R.id.type,transPriceVOListDTO.getPriceName());
        baseViewHolder.setVisible(R.id.sector,"7".equals(mTitleId));

        // A null discount removes the discount text from the layout; any other value is shown
        // after the folding label.
        if(transPriceVOListDTO.getPriceOff() == null){
            baseViewHolder.setGone(R.id.content,true);
        } else {
            baseViewHolder.setGone(R.id.content,false);
            baseViewHolder.setText(R.id.content,getContext().getString(R.string.after_folding)+":"+transPriceVOListDTO.getPriceOff());
        }
        // Flag, price and currency id are joined with no separator, e.g. "+", "10" and "U" give
        // "+10U".
        baseViewHolder.setText(R.id.price,transPriceVOListDTO.getFlag()+transPriceVOListDTO.getPrice()+transPriceVOListDTO.getMoneyUnitId());

        List<String> unitList = transPriceVOListDTO.getUnitList();
        // Each row marks its own copies of the tags (the chips show only the id and the flag), so
        // binding another row leaves this row's selection as it is.
        List<LandDealTagsBean> data = new ArrayList<>();
        for (LandDealTagsBean tag : mDealTagsBeans) {
            LandDealTagsBean copy = new LandDealTagsBean();
            copy.setId(tag.getId());
            data.add(copy);
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }

        // A copy is marked selected when unitList holds its id: tags A, B and C with unitList [C]
        // leave only C selected. unitList must not be null here.
        for (int i = 0; i < data.size(); i++) {
            LandDealTagsBean landDealTagsBean = data.get(i);
            for (int j = 0; j < unitList.size(); j++) {
                if(unitList.get(j).equals(landDealTagsBean.getId())){
                    landDealTagsBean.setSelect(true);
                }
            }
        }

        RecyclerView view = baseViewHolder.getView(R.id.unitRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A fresh horizontal layout manager and chip adapter are set on every bind, so a recycled
        // row never shows another option's chips.
        view.setLayoutManager(layoutManager);
        MoneyUnitAdapter moneyUnitAdapter = new MoneyUnitAdapter(R.layout.item_money_unit,data);
        view.setAdapter(moneyUnitAdapter);
    }
}
