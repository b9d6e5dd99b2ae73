/*
 * Draws one membership price entry as a child row (view type 1) of a node list and handles taps on
 * its child views. convert shows the term, the price, an optional time-limited remark, the chosen
 * count and the money-unit chips marked from the entry's unit list. A tap opens a benefits popup,
 * starts member settlement with the entry, or steps the entry's count. The count is stored on the
 * entry and redrawn by refreshing the whole adapter.
 */
package com.normeto.app.domestic.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.domestic.activity.MemberSettlementActivity;
import com.normeto.app.domestic.popup.VipDetailPopup;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.VipChildNodeBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

public class ChildNodeProvider extends BaseNodeProvider {

    /**
     * Shared tag list; each bind works on copies, so this class never marks the originals.
     */
    private List<LandDealTagsBean> mDealTagsBeans;
    private BaseActivity mActivity;

    public ChildNodeProvider(BaseActivity activity,List<LandDealTagsBean> list) {
        // Only these four views report taps to onChildClick.
        addChildClickViewIds(R.id.see_details);
        addChildClickViewIds(R.id.buy_now);
        addChildClickViewIds(R.id.btn_sub);
        addChildClickViewIds(R.id.btn_add);
        mActivity=activity;
        mDealTagsBeans=list;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_child_node;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        if (item == null) {
            return;
        }

        // Every node reaching this provider is cast to a membership price entry, so the list must
        // give type 1 only to such nodes.
        VipChildNodeBean.MemberPriceVOListDTO array = (VipChildNodeBean.MemberPriceVOListDTO) item;
        // The term reads as the day count, a space and the localized month label.
        helper.setText(R.id.type, array.getDayNum()+" "+getContext().getString(R.string.piece_month));
        helper.setText(R.id.price, array.getPrice()+" "+array.getMoneyUnitFlag());
        String strTime = array.getPriceRemark();
        // A null or empty remark hides the label but keeps its space.
        if (!TextUtils.isEmpty(strTime)){
            helper.setVisible(R.id.limited_time, true);
            helper.setText(R.id.limited_time, strTime);
        }else{
            helper.setVisible(R.id.limited_time, false);
        }

        List<String> list = array.getUnitList();
        // Each row marks its own copies of the tags (the chips show only the id and the flag), so
        // binding another row leaves this row's selection as it is.
        List<LandDealTagsBean> beans = new ArrayList<>();
        for (LandDealTagsBean tag : mDealTagsBeans) {
            LandDealTagsBean copy = new LandDealTagsBean();
            copy.setId(tag.getId());
            beans.add(copy);
        }

        // Clear every flag, then mark the ones in this entry's unit list.
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setSelect(false);
        }

        // With tag ids 1, 2 and 3 and a unit list of [2], only the copy with id 2 is marked.
        for (int i = 0; i < beans.size(); i++) {
            LandDealTagsBean landDealTagsBean = beans.get(i);
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).equals(landDealTagsBean.getId())) {
                    landDealTagsBean.setSelect(true);
                }
            }
        }
        // The count shown is the entry's sum, so the adapter refresh after a +/- tap is what
        // updates this field.
        helper.setText(R.id.tv_num, String.valueOf(array.getSum()));
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        MoneyUnitAdapter adapter = new MoneyUnitAdapter(R.layout.item_money_unit, beans);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        if (data == null) {
            return;
        }

        VipChildNodeBean.MemberPriceVOListDTO array = (VipChildNodeBean.MemberPriceVOListDTO) data;
        // Benefits are read up front but used only by the details branch.
        List<VipChildNodeBean.MemberPriceVOListDTO.MemberSendVOListDTO> benefits = array.getMemberSendVOList();

        int id = view.getId();
        if (id == R.id.see_details) {//会员定价——查看权益
            // An empty benefits list shows a toast instead of the popup.
            if (benefits.size() > 0) {
                XPopup.Builder builder = new XPopup.Builder(context);
                builder.dismissOnTouchOutside(true);
                BasePopupView vipDetailPopup = new VipDetailPopup(context, benefits);
                builder.asCustom(vipDetailPopup);
                vipDetailPopup.show();
            } else {
                ToastUtils.showShort(getContext().getString(R.string.no_free));
            }
        } else if (id == R.id.buy_now) {//立即购买，结算
            MemberSettlementActivity.invoke(array);
        } else if (id == R.id.btn_sub) {// 减
            // A maximum of 0 blocks both buttons: the toast is shown and the count is left as it
            // is.
            if (array.getBuyMaxNum() == 0) {
                ToastUtils.showShort(getContext().getString(R.string.buy_max_months));
                return;
            }
            int sub = array.getSum();
            // The count never drops below 1: 3 becomes 2, and 1 stays 1.
            array.setSum(sub > 1 ? sub - 1 : 1);
            //获取并修改对应的数据，并做相关操作
            getAdapter().notifyDataSetChanged();
        } else if (id == R.id.btn_add) {// 加
            if (array.getBuyMaxNum() == 0) {
                ToastUtils.showShort(getContext().getString(R.string.buy_max_months));
                return;
            }
            int add = array.getSum();
            int max = array.getBuyMaxNum();
            // With a maximum of 6, a sum of 5 becomes 6 with no toast, while a sum of 6 stays 6
            // and the toast is shown.
            array.setSum(add >= max ? max : add + 1);
            if (add >= max) {
                ToastUtils.showShort(getContext().getString(R.string.buy_max_months));
            }
            //获取并修改对应的数据，并做相关操作
            getAdapter().notifyDataSetChanged();
        }
    }
}
