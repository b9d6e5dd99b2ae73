/*
 * Renders the child rows of a membership price tree: a duration, a price, an optional limited-time
 * remark, the accepted tags as currency chips and a quantity counter. Taps are routed by view id.
 * Details opens a popup of the free items bundled with the option, or a toast when there are none,
 * and buy opens MemberSettlementActivity with the option. The minus and plus buttons change the
 * quantity stored on the option itself, clamped between 1 and the option's maximum, then redraw
 * the whole list.
 */
package com.normeto.app.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.activity.MemberSettlementActivity;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.normeto.app.model.VipChildNodeBean;
import com.normeto.app.popup.VipDetailPopup;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class ChildNodeProvider  extends BaseNodeProvider {
    private BaseActivity mActivity;
    private List<LandDealTagsBean> mDealTagsBeans;

    public ChildNodeProvider(BaseActivity activity,List<LandDealTagsBean> dealTagsBeans) {
        // Only ids registered here make taps reach onChildClick, so any new button needs its id
        // added.
        addChildClickViewIds(R.id.see_details);
        addChildClickViewIds(R.id.buy_now);
        addChildClickViewIds(R.id.btn_sub);
        addChildClickViewIds(R.id.btn_add);
        mActivity = activity;
        mDealTagsBeans = dealTagsBeans;
    }


    @Override
    public int getItemViewType() {
        // Rows reach this provider when the owning node adapter reports view type 1 for them.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_child_node;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        if(baseNode == null){
            return;
        }
        // Every node routed here is taken to be a MemberPriceVOListDTO; any other node type fails
        // this cast.
        VipChildNodeBean.MemberPriceVOListDTO memberPriceVOListDTO = (VipChildNodeBean.MemberPriceVOListDTO) baseNode;

        // The number from getDayNum is placed directly before the months label, with no space.
        baseViewHolder.setText(R.id.type,memberPriceVOListDTO.getDayNum()+getContext().getString(R.string.piece_months));


        baseViewHolder.setText(R.id.price,memberPriceVOListDTO.getPrice()+" "+memberPriceVOListDTO.getMoneyUnitId());
        // A null or empty remark hides the limited-time badge; setVisible(false) keeps the badge's
        // space in the layout.
        if(TextUtils.isEmpty(memberPriceVOListDTO.getPriceRemark())){
            baseViewHolder.setVisible(R.id.limited_time,false);
        } else {
            baseViewHolder.setVisible(R.id.limited_time,true).setText(R.id.limited_time,memberPriceVOListDTO.getPriceRemark());

        }

        List<String> unitList = memberPriceVOListDTO.getUnitList();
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

        // Each copy is marked selected when unitList holds its id: tags A and B with unitList [B]
        // leave only B selected.
        for (int i = 0; i < data.size(); i++) {
            LandDealTagsBean landDealTagsBean = data.get(i);
            for (int j = 0; j < unitList.size(); j++) {
                if(unitList.get(j).equals(landDealTagsBean.getId())){
                    landDealTagsBean.setSelect(true);
                }
            }
        }

        // Shows the sum stored on the bean, which the plus and minus taps change before redrawing.
        baseViewHolder.setText(R.id.tv_num,String.valueOf(memberPriceVOListDTO.getSum()));

        //moneyUnit
        RecyclerView view = baseViewHolder.getView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.setLayoutManager(layoutManager);
        MoneyUnitAdapter moneyUnitAdapter = new MoneyUnitAdapter(R.layout.item_money_unit,data);
        view.setAdapter(moneyUnitAdapter);

    }

    @Override
    public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        if(data == null){
            return;
        }
        VipChildNodeBean.MemberPriceVOListDTO memberPriceVOListDTO = (VipChildNodeBean.MemberPriceVOListDTO) data;
        List<VipChildNodeBean.MemberPriceVOListDTO.MemberSendVOListDTO> memberSendVOList = memberPriceVOListDTO.getMemberSendVOList();
        int id = view.getId();
        if(id == R.id.see_details){
            if(memberSendVOList.size()>0){
                new XPopup.Builder(getContext()).dismissOnTouchOutside(true)
                        .asCustom(new VipDetailPopup(getContext(),memberSendVOList)).show();
            } else {
                ToastUtils.showShort(getContext().getString(R.string.no_free));
            }

        } else if(id == R.id.buy_now){

            MemberSettlementActivity.invoke(memberPriceVOListDTO);

        } else if(id == R.id.btn_sub){
            // Minus lowers the count by one but never below 1: 3 becomes 2, 1 stays 1 and 0 is
            // raised to 1.
            int sum = memberPriceVOListDTO.getSum();
            if(sum > 1){
                sum--;
            } else {
                sum = 1;
            }
            memberPriceVOListDTO.setSum(sum);
            // notifyDataSetChanged rebinds every row, which is how tv_num picks up the new sum.
            getAdapter().notifyDataSetChanged();
        } else if(id == R.id.btn_add){
            int sum = memberPriceVOListDTO.getSum();
            int buyMaxNum = memberPriceVOListDTO.getBuyMaxNum();
            // Plus stops at the option's maximum and shows a toast there: with a maximum of 5, 4
            // becomes 5, while 5 and 7 both end at 5.
            if(sum >= buyMaxNum){
                ToastUtils.showShort(getContext().getString(R.string.buy_max_months));
                sum = buyMaxNum;
            } else {
                sum++;
            }
            memberPriceVOListDTO.setSum(sum);
            getAdapter().notifyDataSetChanged();
        }
    }
}
