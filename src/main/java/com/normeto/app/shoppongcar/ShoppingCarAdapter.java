/*
 * Shows a shopping cart as an expandable list, with one group row per store and one child row per
 * product line, and keeps item selection, quantities and the host's bottom summary bar in step.
 * Click handlers attached during binding change the selection flag or quantity on the shared data
 * beans, call getPrices to recount the selection and report it to the total-price listener, then
 * call notifyDataSetChanged so every row redraws. Each group bind derives the store flag and the
 * select-all flag from the children, so those flags follow the item flags. Quantity changes,
 * deletions and checkout are reported to host listeners by product id.
 */
package com.normeto.app.shoppongcar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.domestic.model.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends BaseExpandableListAdapter {

    /**
     * Mirrors whether every priced item in the cart is selected; it is derived again on each group
     * bind and flipped by the select-all click.
     */
    private boolean isSelectAll = false;
    /**
     * The four listeners are optional, and each is checked for null before it is called.
     */
    private OnSettlementListener mOnSettlementListener;
    private OnTotalPriceListener mTotalPriceListener;
    private OnDeleteCountListener mDeleteCountListener;
    private OnChangeCountListener mChangeCountListener;

    public void setOnSettlementListener(OnSettlementListener onSettlementListener) {
        mOnSettlementListener = onSettlementListener;
    }

    public void setTotalPriceListener(OnTotalPriceListener totalPriceListener) {
        mTotalPriceListener = totalPriceListener;
    }

    public void setDeleteCountListener(OnDeleteCountListener deleteCountListener) {
        mDeleteCountListener = deleteCountListener;
    }

    public void setOnChangeCountListener(OnChangeCountListener listener) {
        mChangeCountListener = listener;
    }

    private double total_price;
    private final Context context;
    /**
     * Summary-bar views owned by the host screen; the adapter sets their selected state, text and
     * click handlers.
     */
    private final LinearLayout llSelectAll;
    private final TextView btnOrder;
    private final ImageView ivSelectAll;
    private final TextView tvCount;
    private final TextView tvTotalPrice;
    private List<ShoppingCartBean.MyShoppingCartVOListDTO> data;

    /**
     * Stores only the summary-bar views; data stays null until setData, and getGroupCount reports
     * zero groups until then.
     */
    public ShoppingCarAdapter(Context context, LinearLayout llSelectAll, ImageView ivSelectAll,TextView btnOrder,  TextView tvTotalPrice, TextView tvCount) {
        this.context = context;
        this.llSelectAll = llSelectAll;
        this.ivSelectAll = ivSelectAll;
        this.btnOrder = btnOrder;
        this.tvTotalPrice = tvTotalPrice;
        this.tvCount = tvCount;
    }


    /**
     * Keeps the caller's list reference, so selection and quantity edits made by the click
     * handlers change the host's beans directly.
     */
    public void setData(List<ShoppingCartBean.MyShoppingCartVOListDTO> data){
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        // A null or empty list yields zero groups, so the list shows nothing.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A store whose child list is null is shown with zero children.
        if (data.get(groupPosition).getShoppingCartVOList() != null && data.get(groupPosition).getShoppingCartVOList().size() > 0) {
            return data.get(groupPosition).getShoppingCartVOList().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getShoppingCartVOList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated only when there is no recycled view; the holder kept in the tag
        // avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shopping_car_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        /**=====================================商家=========================================**/
        ShoppingCartBean.MyShoppingCartVOListDTO datasBean = data.get(groupPosition);
        String store_id = datasBean.getTitleId();//商家ID
        String store = datasBean.getTitle();
        // A null name is cleared to empty, because a recycled row may still show the previous
        // store's name.
        if (store != null) {
            holder.tvStoreName.setText(store);
        } else {
            holder.tvStoreName.setText("");
        }

        // Derives the store flag from its priced items: the first unselected priced item sets it
        // false and stops the loop, and each selected priced item sets it true. Items with an
        // empty price are skipped. For example, prices "10", "", "5" with selections true, false,
        // true give true. If a store has no priced items, the flag keeps its earlier value.
        for (int i = 0; datasBean.getShoppingCartVOList() != null && i < datasBean.getShoppingCartVOList().size(); i++) {
            ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = datasBean.getShoppingCartVOList().get(i);
            if (!TextUtils.isEmpty(goodsBean.getPrice())) {
                if (!goodsBean.isSelect()) {
                    datasBean.setSelect(false);
                    break;
                } else {
                    datasBean.setSelect(true);
                }
            }
        }

        // Captured at bind time, so the click below toggles against the state the row was drawn
        // with.
        boolean isSelect_shop = datasBean.isSelect();
        holder.ivSelect.setSelected(isSelect_shop);

        // Tapping the store row sets the store and all its priced items to the opposite of the
        // drawn state, and always deselects unpriced items. It then recounts and redraws, and the
        // redraw derives the flags again.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datasBean.setSelect(!isSelect_shop);
                List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = datasBean.getShoppingCartVOList();
                for (int i = 0; i < shoppingCartVOList.size(); i++) {
                    ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = shoppingCartVOList.get(i);
                    if (TextUtils.isEmpty(goodsBean.getPrice())) {
                        goodsBean.setSelect(false);
                    } else {
                        goodsBean.setSelect(!isSelect_shop);
                    }
                }
                getPrices();
                notifyDataSetChanged();
            }
        });


        //全选
        boolean isSelect = isSelectAll;
        // Uses the same rule across all stores, and the label leaves both loops at the first
        // unselected priced item. If the cart has no priced items, the flag keeps the previous
        // isSelectAll value.
        outer:
        for (int i = 0; i < data.size(); i++) {
            ShoppingCartBean.MyShoppingCartVOListDTO shoppingCartVOListDTO = data.get(i);
            List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = shoppingCartVOListDTO.getShoppingCartVOList();
            for (int i1 = 0; shoppingCartVOList != null && i1 < shoppingCartVOList.size(); i1++) {
                ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = shoppingCartVOList.get(i1);
                if (!TextUtils.isEmpty(goodsBean.getPrice())) {
                    if (!goodsBean.isSelect()) {
                        isSelect = false;
                        break outer;
                    } else {
                        isSelect = true;
                    }
                }
            }
        }
        isSelectAll = isSelect;
        ivSelectAll.setSelected(isSelect);

        // Every group bind installs this handler again, and the newest one replaces the earlier
        // one. Each version reads only fields, so they all behave the same.
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectAll = !isSelectAll;
                // Selecting all still leaves unpriced items unselected, which matches the
                // derivation rule above. Deselecting all clears every item.
                if (isSelectAll) {
                    for (int i = 0; i < data.size(); i++) {
                        ShoppingCartBean.MyShoppingCartVOListDTO shoppingCartVOListDTO = data.get(i);
                        List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = shoppingCartVOListDTO.getShoppingCartVOList();
                        for (int i1 = 0; i1 < shoppingCartVOList.size(); i1++) {
                            ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = shoppingCartVOList.get(i1);
                            if (TextUtils.isEmpty(goodsBean.getPrice())) {
                                goodsBean.setSelect(false);
                            } else {
                                goodsBean.setSelect(true);
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        ShoppingCartBean.MyShoppingCartVOListDTO shoppingCartVOListDTO = data.get(i);
                        List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = shoppingCartVOListDTO.getShoppingCartVOList();
                        for (int i1 = 0; i1 < shoppingCartVOList.size(); i1++) {
                            ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = shoppingCartVOList.get(i1);
                            goodsBean.setSelect(false);
                        }
                    }
                }
                // The recount runs before the redraw so the summary count matches the new
                // selection when rows rebind.
                getPrices();
                notifyDataSetChanged();
            }
        });

        //结算
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ShoppingCartBean.MyShoppingCartVOListDTO> datas = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList1 = new ArrayList<>();
                    boolean isHave = false;
                    ShoppingCartBean.MyShoppingCartVOListDTO shoppingCartVOListDTO = data.get(i);
                    List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = shoppingCartVOListDTO.getShoppingCartVOList();
                    for (int i1 = 0; i1 < shoppingCartVOList.size(); i1++) {
                        ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = shoppingCartVOList.get(i1);
                        if (goodsBean.isSelect()) {
                            shoppingCartVOList1.add(goodsBean);
                            isHave = true;
                        }
                    }
                    if (isHave) {
                        // A fresh group carries only the id, the title and the filtered list, so
                        // the cart's own beans are not regrouped.
                        ShoppingCartBean.MyShoppingCartVOListDTO shoppingCartVOListDTO1 = new ShoppingCartBean.MyShoppingCartVOListDTO();
                        shoppingCartVOListDTO1.setTitleId(shoppingCartVOListDTO.getTitleId());
                        shoppingCartVOListDTO1.setTitle(shoppingCartVOListDTO.getTitle());
                        shoppingCartVOListDTO1.setShoppingCartVOList(shoppingCartVOList1);
                        datas.add(shoppingCartVOListDTO1);
                    }
                }
                if (datas.size() > 0) {
                    if (mOnSettlementListener != null)
                        mOnSettlementListener.onSettlement();
                } else {
                    ToastUtils.showShort(R.string.select_product_you_want_buy);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shopping_car_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        /**=====================================商品=========================================**/
        ShoppingCartBean.MyShoppingCartVOListDTO datasBean = data.get(groupPosition);
        ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = datasBean.getShoppingCartVOList().get(childPosition);
        String goods_id = goodsBean.getId();//商品ID
        String goodsName = goodsBean.getRemark();//商品名称
        String goodsPrice = goodsBean.getPrice()+" "+goodsBean.getMoneyUnitId();//商品价格
        String priceOff = goodsBean.getPriceOff()+" "+goodsBean.getMoneyUnitId();
        String priceOffText = context.getString(R.string.after_folding)+"："+priceOff;
        String goodsAmount = goodsBean.getNum();//商品数量
        // Captured at bind time; the select handler below toggles relative to this value.
        boolean isSelect = goodsBean.isSelect();//商品选中状态
        /**=====================================布局赋值=========================================**/
        if (goodsName != null) {
            holder.tvName.setText(goodsName);
        } else {
            holder.tvName.setText("");
        }


        if (goodsPrice != null) {
            holder.tvPriceValue.setText(goodsPrice);
        } else {
            holder.tvPriceValue.setText("");
        }
        // Visibility depends on the raw price, not the joined text. INVISIBLE hides an empty price
        // while keeping its space in the layout.
        holder.tvPriceValue.setVisibility(TextUtils.isEmpty(goodsBean.getPrice())?View.INVISIBLE:View.VISIBLE);
        holder.content.setText(priceOffText);
        // The discounted-price line is hidden the same way when the item has no discount value.
        holder.content.setVisibility(TextUtils.isEmpty(goodsBean.getPriceOff()) ? View.INVISIBLE : View.VISIBLE);
        if (goodsAmount != null) {
            holder.tvEditBuyNumber.setText(goodsAmount);
        } else {
            holder.tvEditBuyNumber.setText("");
        }
        if (isSelect) {
            holder.ivSelect.setSelected(true);
        } else {
            holder.ivSelect.setSelected(false);
        }
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only priced items can be toggled, which matches the rule used for the store and
                // select-all flags.
                if (!TextUtils.isEmpty(goodsBean.getPrice())) {
                    goodsBean.setSelect(!isSelect);
                    // When a selected item is cleared, the store flag is cleared at once. In the
                    // other case the next group bind derives the flag again.
                    if (!!isSelect){
                        datasBean.setSelect(false);
                    }
                    getPrices();
                    notifyDataSetChanged();
                }
            }
        });

        holder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is stored as a string that must parse as a decimal integer, or
                // Integer.valueOf throws NumberFormatException. For example, "3" becomes "4".
                Integer number = Integer.valueOf(goodsBean.getNum());
                number++;
                goodsBean.setNum(number + "");
                getPrices();
                notifyDataSetChanged();
                // The host gets the product id after the local count has already changed, so it
                // can sync the new quantity.
                if (mChangeCountListener != null)
                    mChangeCountListener.onChangeCount(goods_id);
            }
        });

        holder.btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(goodsBean.getNum());
                // The quantity has a floor of one: "2" becomes "1", while "1" shows a toast and
                // makes no listener call. Both cases redraw.
                if (number > 1) {
                    number--;
                    goodsBean.setNum(number + "");
                    getPrices();
                    if (mChangeCountListener != null)
                        mChangeCountListener.onChangeCount(goods_id);
                } else {
                    ToastUtils.showShort(R.string.merchandise_cannot_reduced);
                }
                notifyDataSetChanged();
            }
        });

        // Deleting only reports the product id; removing the item from the data is left to the
        // listener.
        holder.deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteCountListener != null)
                    mDeleteCountListener.onDeleteCount(goods_id);
            }
        });

        // The trailing view is shown only under a store's last product row. It must be reset to
        // GONE for other rows because rows are recycled.
        if (childPosition == data.get(groupPosition).getShoppingCartVOList().size() - 1) {
            holder.viewLast.setVisibility(View.VISIBLE);
        } else {
            holder.viewLast.setVisibility(View.GONE);
        }
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows themselves don't react to taps; the controls inside each row handle their own
        // clicks.
        return false;
    }

    /**
     * 统计选中商品数，并把选中商品列表交给总价监听
     */
    public void getPrices() {
        List<BuyCommodityDTO> buyCommodityList = new ArrayList<>();
        int sum_goods_number = 0;
        for (int i = 0; i < data.size(); i++) {
            ShoppingCartBean.MyShoppingCartVOListDTO datasBean = data.get(i);
            List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = datasBean.getShoppingCartVOList();
            for (int i1 = 0; i1 < shoppingCartVOList.size(); i1++) {
                ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = shoppingCartVOList.get(i1);
                if (goodsBean.isSelect()) {
                    sum_goods_number += 1;
                    BuyCommodityDTO buyCommodityDTO = new BuyCommodityDTO(goodsBean.getId(),datasBean.getTitleId(),goodsBean.getNum(),1);
                    buyCommodityList.add(buyCommodityDTO);
                }
            }
        }
        if (mTotalPriceListener != null) {
            mTotalPriceListener.onTotalPrice(buyCommodityList);
        }
        tvCount.setText(String.valueOf(sum_goods_number));
    }

    /**
     * Caches the store row's name, selection icon and clickable container, looked up once per
     * inflated view.
     */
    static class GroupViewHolder {
        TextView tvStoreName;
        ImageView ivSelect;
        LinearLayout ll;

        GroupViewHolder(View view) {
            ll = view.findViewById(R.id.ll);
            ivSelect = view.findViewById(R.id.iv_select);
            tvStoreName = view.findViewById(R.id.tv_store_name);
        }
    }


    /**
     * Caches the product row's controls, looked up once per inflated view.
     */
    static class ChildViewHolder {
        ImageView ivSelect;
        TextView tvName;
        TextView content;
        TextView tvPriceValue;
        ImageView deleteItem;
        Button btn_sub;
        TextView tvEditBuyNumber;
        Button btn_add;
        View viewLast;

        ChildViewHolder(View view) {
            ivSelect = view.findViewById(R.id.iv_select);
            tvName = view.findViewById(R.id.tv_itemName);
            content = view.findViewById(R.id.content);
            tvPriceValue = view.findViewById(R.id.tv_itemPrice);
            deleteItem = view.findViewById(R.id.deleteItem);
            btn_sub = view.findViewById(R.id.btn_sub);
            tvEditBuyNumber = view.findViewById(R.id.tv_num);
            btn_add = view.findViewById(R.id.btn_add);
            viewLast = view.findViewById(R.id.view_last);
        }
    }


    /**
     * Called with no arguments when checkout finds at least one selected item.
     */
    public interface OnSettlementListener {
        void onSettlement();
    }

    /**
     * Receives the selection rebuilt by getPrices after every selection or quantity change.
     */
    public interface OnTotalPriceListener {
        void onTotalPrice(List<BuyCommodityDTO> buyCommodityList);
    }

    /**
     * Receives the id of the product whose delete icon was tapped.
     */
    public interface OnDeleteCountListener {
        void onDeleteCount(String goodsId);
    }

    /**
     * Receives the product id after its quantity has gone up or down by one.
     */
    public interface OnChangeCountListener {
        void onChangeCount(String goodsId);
    }
}
