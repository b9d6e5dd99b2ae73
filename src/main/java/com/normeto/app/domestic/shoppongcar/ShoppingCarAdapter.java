/*
 * Drives a two-level shopping cart list: each group is a store entry holding a list of goods, and
 * each child row is one item with a select toggle, a quantity editor, plus and minus buttons and a
 * delete icon. Selection and quantity live on the beans in the list passed to setData, so every
 * click changes those beans in place. It then calls getPrices to rebuild the selected-item list
 * and the count text, and notifyDataSetChanged to rebind the rows. Binding a group re-derives that
 * group's flag from its children and calls selection to sync the select-all icon. The adapter also
 * attaches click handlers to the host's select-all row and order button, and reports count
 * changes, deletions and chosen goods through listeners.
 */
package com.normeto.app.domestic.shoppongcar;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.normeto.app.R;
import com.normeto.app.domestic.model.ShoppingCartBean;
import com.normeto.app.shoppongcar.BuyCommodityDTO;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends BaseExpandableListAdapter {

    /**
     * Store groups shown by the list; it is the caller's list, not a copy, and selection and
     * quantity edits change its beans directly.
     */
    private List<ShoppingCartBean.MyShoppingCartVOListDTO> data;
    private double total_price;
    private OnTotalPriceListener mTotalPriceListener;
    /**
     * Host views outside the list; the order button's click handler is reattached on every child
     * bind, and tvCount shows how many rows are selected.
     */
    private final TextView btnOrder;
    private final TextView tvTotalPrice;
    private final TextView tvCount;
    private OnChangeCountListener mChangeCountListener;//数量改变回调接口
    private final Activity context;
    private final LinearLayout llSelectAll;
    private final ImageView ivSelectAll;
    /**
     * Mirrors the select-all icon; the select-all row flips it and selection() recomputes it from
     * the item flags.
     */
    private boolean isSelectAll = false;
    private OnDeleteCountListener mDeleteCountListener;
    private OnSettlementListener mOnSettlementListener;

    /**
     * Only stores the host views; the list shows nothing until setData supplies groups, because
     * getGroupCount returns 0 for null data.
     */
    public ShoppingCarAdapter(Activity context, LinearLayout llSelectAll, ImageView ivSelectAll, TextView btnOrder, TextView tvTotalPrice, TextView tvCount) {
        this.context = context;
        this.llSelectAll = llSelectAll;
        this.ivSelectAll = ivSelectAll;
        this.btnOrder = btnOrder;
        this.tvTotalPrice = tvTotalPrice;
        this.tvCount = tvCount;
    }

    //获取指定组位置、指定子列表项处的子列表项数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes straight into the group's goods list, so positions must come from the current
        // data.
        return data.get(groupPosition).getShoppingCartVOList().get(childPosition);
    }


    //获取指定组位置处的组数据
    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    //获取指定子列表项的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not treat them as
        // stable across data changes.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //表示点击子集是否响应事件，这里是不响应
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty goods list gives a group with no children instead of throwing.
        int count = 0;
        if (data.get(groupPosition).getShoppingCartVOList() != null && data.get(groupPosition).getShoppingCartVOList().size() > 0) {
            count = data.get(groupPosition).getShoppingCartVOList().size();
        }
        return count;
    }

    @Override
    public int getGroupCount() {
        // Null or empty data yields zero groups, so no group or child view is bound before
        // setData.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // Reuses the recycled row and its cached holder; a new row is inflated only when none is
        // passed in.
        final ChildViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_shopping_car_child, null);
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        final ShoppingCartBean.MyShoppingCartVOListDTO datasBean = data.get(groupPosition);
        final ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = datasBean.getShoppingCartVOList().get(childPosition);
        final String goods_id = goodsBean.getId();
        String goods_name = goodsBean.getRemark();//名称
        String goods_price = goodsBean.getPrice() + " " + goodsBean.getMoneyUnitFlag();//现价
        String goods_fixPrice = context.getString(R.string.after_folding)+"："+goodsBean.getPriceOff() + " " + goodsBean.getMoneyUnitFlag();//减价
        String buy_number = goodsBean.getNum();//购买的数量
        final boolean isSelect = goodsBean.isSelect();
        if (goods_name != null) {
            holder.tvName.setText(goods_name);
        } else {
            holder.tvName.setText("");
        }
        if (goods_price != null) {
            holder.tvPriceValue.setText(goods_price);
        } else {
            holder.tvPriceValue.setText("");
        }
        // Items with an empty price keep their layout space but hide the price; the click handlers
        // and the group and select-all logic keep such items unselected.
        if (TextUtils.isEmpty(goodsBean.getPrice())){
            holder.tvPriceValue.setVisibility(View.INVISIBLE);
        }else {
            holder.tvPriceValue.setVisibility(View.VISIBLE);
        }

        holder.content.setText(goods_fixPrice);

        // The discounted-price line is likewise hidden when the item has no discount value.
        if (TextUtils.isEmpty(goodsBean.getPriceOff())){
            holder.content.setVisibility(View.INVISIBLE);
        }else {
            holder.content.setVisibility(View.VISIBLE);
        }

        // A recycled row still carries the watcher bound to the item it showed before; removing it
        // first stops the setText below from writing this row's number into that earlier item and
        // recomputing prices.
        if (holder.numberWatcher != null) {
            holder.tvEditBuyNumber.removeTextChangedListener(holder.numberWatcher);
        }
        if (buy_number != null) {
            holder.tvEditBuyNumber.setText(buy_number);
        } else {
            holder.tvEditBuyNumber.setText("");
        }
        if (isSelect) {
            holder.ivSelect.setSelected(true);
        } else {
            holder.ivSelect.setSelected(false);
        }
        // Toggles from the flag captured at bind time, which stays current because each change
        // triggers a rebind. Unselecting an item also clears its store flag; selecting does not
        // set it, since getGroupView recomputes it from all children.
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(goodsBean.getPrice())){
                    goodsBean.setSelect(!isSelect);
                    if (isSelect) {
                        datasBean.setSelect(false);
                    }
                    //调用下面方法刷新价格
                    getPrices();
                    //实时更新数据源
                    notifyDataSetChanged();
                }

            }
        });
        //编辑数量输入框文本改变时的监听
        holder.numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typed text above 999 is replaced with "999", and that setText runs this watcher
                // again with "999". Empty text becomes "1". There is no notifyDataSetChanged here,
                // so the field keeps focus while typing.
                String et_buy_number = editable.toString();
                if (!TextUtils.isEmpty(et_buy_number)) {
                    //转换成整形
                    int numbers = Integer.parseInt(et_buy_number);
                    if (numbers > 999) {
                        //最大数量为999，如果大于999，显示999
                        holder.tvEditBuyNumber.setText(String.valueOf(999));//展示字符数量
                        //存放购买的商品的数量也是
                        goodsBean.setNum(String.valueOf(999));
                    } else {
                        //当前用户输入的具体的数量
                        goodsBean.setNum(et_buy_number);
                    }
                } else {
                    //当前用户输入的数量为空,数量改为1
                    holder.tvEditBuyNumber.setText(String.valueOf(1));
                    //存放购买的商品的数量也是
                    goodsBean.setNum(String.valueOf(1));
                }
                Log.e("数量", "afterTextChanged: " + et_buy_number);
                //调用下面方法刷新价格
                getPrices();
            }
        };
        // Attached only after the text is filled in, so binding the row does not count as a user
        // edit.
        holder.tvEditBuyNumber.addTextChangedListener(holder.numberWatcher);
        //增加按钮监听
        holder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard, then adds one to the number shown in the field rather than
                // the bean's value. For example, "3" stores "4", and the rebind shows 4.
                if (KeyboardUtils.isSoftInputVisible(context)) {
                    KeyboardUtils.hideSoftInput(context);
                }
                int number = Integer.valueOf(holder.tvEditBuyNumber.getText().toString());
                //再加一个
                number++;
                //刷新UI
                goodsBean.setNum("" + number);
                //调用下面方法刷新价格
                getPrices();
                //实时更新数据源
                notifyDataSetChanged();
                //通知数量改变了
                if (mChangeCountListener != null) {
                    mChangeCountListener.onChangeCount(goods_id);
                }
            }
        });
        //减少按钮监听
        holder.btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KeyboardUtils.isSoftInputVisible(context)) {
                    KeyboardUtils.hideSoftInput(context);
                }
                // Decrements only while the value is above 1. At 1 the bean stays unchanged and a
                // toast appears; the list is refreshed in both cases.
                String et_buy_number = holder.tvEditBuyNumber.getText().toString();
                int buy_number_before = Integer.parseInt(et_buy_number);
                if (buy_number_before > 1) {
                    buy_number_before--;
                    goodsBean.setNum("" + buy_number_before);
                    //调用下面方法刷新价格
                    getPrices();
                    //通知接口，数量改变了
                    if (mChangeCountListener != null) {
                        mChangeCountListener.onChangeCount(goods_id);
                    }
                } else {
                    ToastUtils.showShort(R.string.merchandise_cannot_reduced);
                }
                //实时更新数据源
                notifyDataSetChanged();
            }
        });


        // Rebuilt on every child bind, but each version scans the whole data list, so it does not
        // matter which bind set it last. For each store with selected goods, it makes a new group
        // with that store's titleId and title and adds the selected item beans themselves to it.
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<ShoppingCartBean.MyShoppingCartVOListDTO> dataList = new ArrayList<>();
                for (int position = 0; position < data.size(); position++) {
                    boolean hasSelect = false;
                    List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> selectGoodList = new ArrayList<>();
                    ShoppingCartBean.MyShoppingCartVOListDTO datasBean = data.get(position);
                    String businessResume_guid = datasBean.getTitleId();
                    String businessResume_userName = datasBean.getTitle();

                    List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = datasBean.getShoppingCartVOList();
                    for (int childPosition = 0; childPosition < shoppingCartVOList.size(); childPosition++) {
                        ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = shoppingCartVOList.get(childPosition);
                        if (goodsBean.isSelect()) {
                            selectGoodList.add(goodsBean);
                            hasSelect = true;
                        }
                    }
                    if (hasSelect) {
                        ShoppingCartBean.MyShoppingCartVOListDTO myShoppingCartVOListDTO = new ShoppingCartBean.MyShoppingCartVOListDTO();
                        myShoppingCartVOListDTO.setTitleId(businessResume_guid);
                        myShoppingCartVOListDTO.setTitle(businessResume_userName);
                        myShoppingCartVOListDTO.setShoppingCartVOList(selectGoodList);
                        //加入大数据集合
                        dataList.add(myShoppingCartVOListDTO);
                    }
                }

                // The settlement listener is called only when at least one item is selected;
                // otherwise a toast asks the user to pick goods.
                if (dataList.size() > 0) {
                    if (mOnSettlementListener != null) {
                        mOnSettlementListener.onSettlement(dataList);
                    }
                } else {
                    ToastUtils.showShort(R.string.select_product_you_want_buy);
                }
            }
        });
        // Only reports the item id; the adapter itself removes nothing from the data.
        holder.deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //通知接口，去删除该商品
                if (mDeleteCountListener != null) {
                    mDeleteCountListener.onDeleteCount(goods_id);
                }
            }
        });

        // The divider shows under the last child of a group only; in a group of 3 goods it is
        // visible at childPosition 2.
        if (childPosition == data.get(groupPosition).getShoppingCartVOList().size() - 1) {
            holder.viewLast.setVisibility(View.VISIBLE);
        } else {
            holder.viewLast.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        final GroupViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_shopping_car_group, null);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        // Store title text comes from getTitle, with an empty string when it is null.
        final ShoppingCartBean.MyShoppingCartVOListDTO datasBean = data.get(groupPosition);
        String businessResume_guid = datasBean.getTitleId();
        String businessResume_userName = datasBean.getTitle();

        if (businessResume_userName != null) {
            holder.tvStoreName.setText(businessResume_userName);
        } else {
            holder.tvStoreName.setText("");
        }
        List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = datasBean.getShoppingCartVOList();
        // Unpriced goods are skipped. The first priced, unselected item clears the store flag and
        // stops the scan; if every priced item is selected the flag ends true. For [selected
        // priced, unpriced, unselected priced] the result is false. A store with no priced goods
        // keeps whatever flag it had.
        for (int position = 0; position < shoppingCartVOList.size(); position++) {
            ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = datasBean.getShoppingCartVOList().get(position);
            //价格为空的商品不参与判断
            if (TextUtils.isEmpty(goodsBean.getPrice())){
                continue;
            }
            boolean isSelect = goodsBean.isSelect();
            if (!isSelect) {
                datasBean.setSelect(false);
                break;
            } else {
                datasBean.setSelect(true);
            }
        }

        final boolean isSelect_shop = datasBean.isSelect();
        holder.ivSelect.setSelected(isSelect_shop);
        // Sets every priced item to the opposite of the store state captured at bind and forces
        // unpriced items to unselected, then refreshes the totals and rows.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datasBean.setSelect(!isSelect_shop);
                List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = datasBean.getShoppingCartVOList();
                for (int position = 0; position < shoppingCartVOList.size(); position++) {
                    ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = shoppingCartVOList.get(position);
                    if (TextUtils.isEmpty(goodsBean.getPrice())){
                        goodsBean.setSelect(false);
                    }else {
                        goodsBean.setSelect(!isSelect_shop);
                    }

                }
                //调用下面方法刷新价格
                getPrices();
                //实时更新数据源
                notifyDataSetChanged();
            }
        });
        //调用方法，决定是否显示全选按钮的状态
        selection();
        // Reattached on each group bind. Turning select-all on selects only priced goods; turning
        // it off clears every item. selection() then re-derives the flag from the items, so the
        // icon follows what is actually selected.
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data == null || data.size() == 0) {
                    return;
                }
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    for (int groupPosition = 0; groupPosition < data.size(); groupPosition++) {
                        List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = data.get(groupPosition).getShoppingCartVOList();
                        for (int childPosition = 0; childPosition < shoppingCartVOList.size(); childPosition++) {
                            ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = shoppingCartVOList.get(childPosition);
                            if (TextUtils.isEmpty(goodsBean.getPrice())){
                                goodsBean.setSelect(false);
                            }else {
                                goodsBean.setSelect(true);
                            }
                        }
                    }
                } else {
                    for (int groupPosition = 0; groupPosition < data.size(); groupPosition++) {
                        List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = data.get(groupPosition).getShoppingCartVOList();
                        for (int childPosition = 0; childPosition < shoppingCartVOList.size(); childPosition++) {
                            ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = shoppingCartVOList.get(childPosition);
                            goodsBean.setSelect(false);
                        }
                    }
                }
                //调用方法，决定是否显示全选按钮的状态
                selection();
                //调用下面方法刷新底部价格
                getPrices();
                //实时更新数据源
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Computes no price itself. It collects one BuyCommodityDTO per selected item, built from the
     * item id, the store titleId, the quantity string and a constant 1, and passes the list to the
     * total-price listener. The count is rows, not units: quantities 3 and 5 give "2".
     */
    public void getPrices() {
        int count = 0;
        List<BuyCommodityDTO> dataList = new ArrayList<>();
        for (int position = 0; position < data.size(); position++) {
            ShoppingCartBean.MyShoppingCartVOListDTO datasBean = data.get(position);
            String businessResume_guid = datasBean.getTitleId();
            //获取商店下的商品列表
            List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = datasBean.getShoppingCartVOList();
            for (int goodsPisition = 0; goodsPisition < shoppingCartVOList.size(); goodsPisition++) {
                ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goods_bean = shoppingCartVOList.get(goodsPisition);
                //判断是否勾选
                boolean isSelect = goods_bean.isSelect();
                if (isSelect) {
                    count++;
                    BuyCommodityDTO buyCommodityDTO = new BuyCommodityDTO(goods_bean.getId(), businessResume_guid, goods_bean.getNum(), 1);
                    dataList.add(buyCommodityDTO);
                }
            }
        }
        if (mTotalPriceListener != null) {
            // The listener gets the list even when it is empty, so it can clear its total when
            // nothing is selected.
            mTotalPriceListener.onTotalPrice(dataList);
        }
        tvCount.setText(String.valueOf(count));

    }

    /**
     * Stops at the first priced item that is unselected and clears the flag. It ends true only
     * after passing priced items that are all selected. With no priced items anywhere, isSelectAll
     * keeps its previous value.
     */
    public void selection() {
        for (int groupPosition = 0; groupPosition < data.size(); groupPosition++) {
            List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = data.get(groupPosition).getShoppingCartVOList();
            for (int childPosition = 0; childPosition < shoppingCartVOList.size(); childPosition++) {
                ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO goodsBean = shoppingCartVOList.get(childPosition);
                if (TextUtils.isEmpty(goodsBean.getPrice())){
                    continue;
                }
                if (!goodsBean.isSelect()) {
                    //只要有一个子条目没有被选中，那么,全选按钮就是未选中状态
                    isSelectAll = false;
                    ivSelectAll.setSelected(isSelectAll);
                    return;
                }
                isSelectAll = true;
            }
        }
        ivSelectAll.setSelected(isSelectAll);
    }

    /**
     * Keeps the given list by reference and rebinds. Group binds then run selection(), but the
     * count and total listener wait for the next getPrices call.
     */
    public void setData(List<ShoppingCartBean.MyShoppingCartVOListDTO> data) {
        this.data = data;
        //实时更新数据源
        notifyDataSetChanged();
    }

    /**
     * Caches a store header's views; ll is the clickable area that toggles the whole store.
     */
    public static class GroupViewHolder {
        LinearLayout ll;
        TextView tvStoreName;
        ImageView ivSelect;

        public GroupViewHolder(View view) {
            ll = view.findViewById(R.id.ll);
            ivSelect = view.findViewById(R.id.iv_select);
            tvStoreName = view.findViewById(R.id.tv_store_name);
        }
    }

    /**
     * Caches a goods row's views together with the watcher currently attached to its quantity
     * field, so the next bind can detach it.
     */
    public static class ChildViewHolder {
        ImageView ivSelect;
        TextView tvName;//名称
        TextView content;//减价
        TextView tvPriceValue;//现价
        ImageView deleteItem;//删除
        Button btn_sub;
        EditText tvEditBuyNumber;
        Button btn_add;
        View viewLast;
        TextWatcher numberWatcher;

        public ChildViewHolder(View view) {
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

    public void setTotalPriceListener(OnTotalPriceListener totalPriceListener) {
        this.mTotalPriceListener = totalPriceListener;
    }

    public OnTotalPriceListener getTotalPriceListener() {
        return mTotalPriceListener;
    }

    /**
     * Called from getPrices after each selection or quantity change, with the selected items of
     * every store.
     */
    public interface OnTotalPriceListener {
        //回调选中的商品
        void onTotalPrice(List<BuyCommodityDTO> dataList);
    }

    /**
     * Fired only by the plus and minus buttons, with the item id; typed quantity edits update the
     * bean without calling it.
     */
    public interface OnChangeCountListener {

        void onChangeCount(String goods_id);
    }

    public void setOnChangeCountListener(OnChangeCountListener changeCountListener) {
        this.mChangeCountListener = changeCountListener;
    }

    /**
     * Receives the id of the item whose delete icon was tapped; removing it and calling setData
     * again is left to the implementer.
     */
    public interface OnDeleteCountListener {

        void onDeleteCount(String goods_id);
    }

    public void setDeleteCountListener(OnDeleteCountListener deleteCountListener) {
        this.mDeleteCountListener = deleteCountListener;
    }

    /**
     * Receives new store groups that hold only the selected goods, built when the order button is
     * tapped.
     */
    public interface OnSettlementListener {

        void onSettlement(List<ShoppingCartBean.MyShoppingCartVOListDTO> dataList);
    }

    public void setOnSettlementListener(OnSettlementListener settlementListener) {
        this.mOnSettlementListener = settlementListener;
    }
}
