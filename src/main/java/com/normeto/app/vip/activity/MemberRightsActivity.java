/*
 * Shows the benefits of a member level from a VipInfoBean passed in the intent: a discount
 * section, a recruiting yes or no with a hint, a list of level rights and a list of business
 * rights. invoke packs the bean and a mark into the Bundle, and initView reads them back under the
 * same keys and fills the screen once. initData does nothing.
 */
package com.normeto.app.vip.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.vip.adapter.BusinessRightsAdapter;
import com.normeto.app.vip.adapter.MemberRightsAdapter;
import com.normeto.app.vip.model.VipInfoBean;
import com.seldenex.android.module_library.app.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MemberRightsActivity extends BaseActivity implements View.OnClickListener{
    @Override
    public int getContentView() {
        return R.layout.activity_member_benefits;
    }


    @Override
    public void initView() {
        // The bean is assumed present: without it, the first getDiscountDetail call throws a
        // NullPointerException. mark defaults to 0 and is passed to MemberRightsAdapter.
        VipInfoBean vipInfoBean = getIntent().getParcelableExtra("vipInfoBean");
        int mark=getIntent().getIntExtra("mark",0);
        // ClickProxy is built around this activity as the listener, and onClick below finishes the
        // screen for iv_back.
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        RecyclerView businessRecyclerView = findViewById(R.id.businessRecyclerView);
        LinearLayout discountTitle = findViewById(R.id.discountTitle);
        RelativeLayout discountDis = findViewById(R.id.discountDis);
        TextView discountValue = findViewById(R.id.discountValue);
        TextView business_users = findViewById(R.id.business_users);

        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the whole
        // discount block: title, description row and value.
        if(TextUtils.isEmpty(vipInfoBean.getDiscountDetail())){
            discountTitle.setVisibility(View.GONE);
            discountDis.setVisibility(View.GONE);
            discountValue.setVisibility(View.GONE);
        }else {
            discountValue.setText(vipInfoBean.getDiscountDetail());
        }

        TextView recruitValue = findViewById(R.id.recruitValue);
        TextView hintContent = findViewById(R.id.hintContent);
        // "1".equals(...) is null-safe, so any value other than "1", including null, shows "no"
        // and hides the hint.
        if("1".equals(vipInfoBean.getIsRecruiting())){
            recruitValue.setText(getString(R.string.yes));
            hintContent.setVisibility(View.VISIBLE);
        }else {
            recruitValue.setText(getString(R.string.no));
            hintContent.setVisibility(View.GONE);
        }
        BaseQuickAdapter adapter = new MemberRightsAdapter(mark);
        recyclerView.setAdapter(adapter);
        List<VipInfoBean.LevelRelatedVOListDTO> levelRelatedVOList = vipInfoBean.getLevelRelatedVOList();
        // A null list gets the empty layout, while a non-null empty list is set as it is and gets
        // no empty view.
        if(levelRelatedVOList !=null){
            adapter.setList(levelRelatedVOList);
        } else {
            adapter.setList(null);
            adapter.setEmptyView(R.layout.layout_empty_view);
        }



        BaseQuickAdapter businessadapter = new BusinessRightsAdapter();

        businessRecyclerView.setAdapter(businessadapter);
        List<VipInfoBean.MemberCorporateRightsVOListDTO> memberCorporateRightsVOList = vipInfoBean.getMemberCorporateRightsVOList();
        // The business heading is shown only when there is at least one entry; otherwise the
        // adapter is left with no data.
        if(memberCorporateRightsVOList !=null && memberCorporateRightsVOList.size()>0){
            business_users.setVisibility(View.VISIBLE);
            businessadapter.setList(memberCorporateRightsVOList);
        }else {
            business_users.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    public static void invoke(VipInfoBean bean, int mark) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("vipInfoBean", bean);
        bundle.putInt("mark", mark);
        ActivityUtils.startActivity(bundle, MemberRightsActivity.class);
    }

}
