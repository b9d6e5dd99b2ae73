/*
 * Binds one price entry per row: its name, an optional discounted price, the price with its
 * currency flag, a horizontal strip of money-unit chips and an editable purchase count. The count
 * lives on the entry itself, and the text field, the watcher and the +/- buttons all write it
 * through setNumber. The parent adapter reads that count when a registered child view is tapped.
 * Add-to-cart, buy-now and sector are registered as child-click views, so their taps go to the
 * listener set on this adapter rather than being handled here.
 */
package com.normeto.app.domestic.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.domestic.model.BuyServiceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.LandDealTagsBean;

import java.util.ArrayList;
import java.util.List;

public class BuyServiceItemAdapter extends BaseQuickAdapter<BuyServiceBean.TransPriceVOListDTO, BaseViewHolder> {
    private List<LandDealTagsBean> mDealTagsBeans;
    /**
     * Group id of the enclosing section; only "7" shows the sector view.
     */
    private String mTitleId;

    public BuyServiceItemAdapter(int layoutResId, List<BuyServiceBean.TransPriceVOListDTO> data, List<LandDealTagsBean> dealTagsBeans, String titleId) {
        super(layoutResId, data);
        mDealTagsBeans = dealTagsBeans;
        mTitleId = titleId;
        addChildClickViewIds(R.id.add_shopping);
        addChildClickViewIds(R.id.buy_now);
        addChildClickViewIds(R.id.sector);
    }

    @Override
    public void convert(BaseViewHolder helper, BuyServiceBean.TransPriceVOListDTO item) {
        helper.setText(R.id.type, item.getPriceName());
        // Any other group hides the sector view but keeps its space, because setVisible(false)
        // makes it invisible rather than gone.
        helper.setVisible(R.id.sector, "7".equals(mTitleId));

        // A null discount removes the line; otherwise it reads as the localized label, a colon and
        // the discounted value.
        if (item.getPriceOff() == null){
            helper.setGone(R.id.content, true);
        }else {
            helper.setGone(R.id.content, false);
            helper.setText(R.id.content, getContext().getString(R.string.after_folding) + ":" + item.getPriceOff());
        }

        // Price and currency flag are joined with no separator, e.g. 10 and flag F give "10F".
        helper.setText(R.id.price, item.getPrice() + item.getMoneyUnitFlag());
        List<String> unitList = item.getUnitList();
        // Each row marks its own copies of the tags (the chips show only the id and the flag), so
        // binding another row leaves this row's selection as it is.
        List<LandDealTagsBean> beans = new ArrayList<>();
        for (LandDealTagsBean tag : mDealTagsBeans) {
            LandDealTagsBean copy = new LandDealTagsBean();
            copy.setId(tag.getId());
            beans.add(copy);
        }

        // Every flag is cleared before this entry's units are marked.
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setSelect(false);
        }

        // If an entry's unit list holds ids 2 and 5, only the copies with those ids are marked;
        // unit ids that match no tag are ignored.
        for (int i = 0; i < beans.size(); i++) {
            LandDealTagsBean landDealTagsBean = beans.get(i);
            for (int j = 0; j < unitList.size(); j++) {
                if (unitList.get(j).equals(landDealTagsBean.getId())) {
                    landDealTagsBean.setSelect(true);
                }
            }
        }
        RecyclerView recyclerView = helper.getView(R.id.unitRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // A new layout manager and chip adapter are made on each bind, so a recycled row shows
        // only this entry's chips.
        MoneyUnitAdapter adapter = new MoneyUnitAdapter(R.layout.item_money_unit, beans);
        recyclerView.setAdapter(adapter);

        EditText tv_num = helper.getView(R.id.tv_num);
        // The listener from an earlier bind is removed before the field shows this item's number,
        // so a recycled field keeps only one watcher.
        Object oldWatcher = tv_num.getTag(R.id.tv_num);
        if (oldWatcher instanceof TextWatcher) {
            tv_num.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The number is set while no watcher is attached, so showing it does not write back to the
        // item.
        tv_num.setText(String.valueOf(item.getNumber()));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Clearing the field resets it to 1. That setText fires this watcher again with
                // "1", which stores 1 and stops.
                if (!TextUtils.isEmpty(text)){
                    int number = Integer.parseInt(text);
                    // Typed values above 999 are clamped, e.g. 1500 becomes 999. Values up to 999
                    // are written into the item as typed.
                    if (number > 999){
                        // This setText re-enters the watcher with "999", which takes the else
                        // branch and ends the recursion.
                        tv_num.setText(String.valueOf(999));
                        item.setNumber(999);
                    } else {
                        item.setNumber(number);
                    }
                }else {
                    tv_num.setText(String.valueOf(1));
                    item.setNumber(1);
                }
            }
        };
        tv_num.addTextChangedListener(watcher);
        tv_num.setTag(R.id.tv_num, watcher);
        helper.getView(R.id.btn_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int num = Integer.parseInt(tv_num.getText().toString());

                // The minus button stops at 1 and shows a toast, e.g. 2 becomes 1 and 1 stays 1.
                if (num > 1) {
                    item.setNumber(--num);
                    tv_num.setText(String.valueOf(item.getNumber()));
                } else {
                    ToastUtils.showShort(R.string.merchandise_cannot_reduced);
                }
            }
        });
        helper.getView(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value passes through the watcher on setText, so 999 plus one becomes
                // 1000 there and is clamped back to 999.
                int num = Integer.valueOf(tv_num.getText().toString());

                item.setNumber(++num);
                tv_num.setText(String.valueOf(item.getNumber()));

            }
        });
    }
}
