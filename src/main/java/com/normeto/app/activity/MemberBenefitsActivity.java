/*
 * Shows the benefits of one membership tier passed in through invoke: discount text, whether
 * recruiting is open, a list of level benefits and a list of corporate rights. invoke packs the
 * tier object and a mark into the Intent extras, and initView reads them back under the same keys,
 * so those key strings must match. The mark is only handed on to MemberBenefitsAdapter. All views
 * are filled once in initView, and initData does nothing.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.BusinessAdapter;
import com.normeto.app.adapter.MemberBenefitsAdapter;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.VipChildNodeBean;

import java.util.List;

public class MemberBenefitsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts this screen without waiting for a result; the tier object travels as a Serializable
     * Intent extra.
     */
    public static void invoke(VipChildNodeBean vipChildNodeBean, int mark) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vipChildNodeBean", vipChildNodeBean);
        bundle.putInt("mark", mark);
        ActivityUtils.startActivity(bundle, MemberBenefitsActivity.class);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        VipChildNodeBean vipChildNodeBean = (VipChildNodeBean) getIntent().getSerializableExtra("vipChildNodeBean");
        // A missing mark extra falls back to 0.
        int mark = getIntent().getIntExtra("mark", 0);

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));

        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        RecyclerView mBusinessRecyclerView = findViewById(R.id.businessRecyclerView);

        LinearLayout discountTitle = findViewById(R.id.discountTitle);
        RelativeLayout discountDis = findViewById(R.id.discountDis);
        TextView discountValue = findViewById(R.id.discountValue);
        TextView business_users = findViewById(R.id.business_users);

        // A null or empty discount hides the title, row and value together, so no blank discount
        // section is left on screen.
        if (TextUtils.isEmpty(vipChildNodeBean.getDiscountDetail())) {
            discountTitle.setVisibility(View.GONE);
            discountDis.setVisibility(View.GONE);
            discountValue.setVisibility(View.GONE);
        } else {

            discountValue.setText(vipChildNodeBean.getDiscountDetail());
        }

        TextView recruitValue = findViewById(R.id.recruitValue);
        TextView hintContent = findViewById(R.id.hintContent);
        // Only the exact string "1" counts as recruiting; null or any other value shows the no
        // text and hides the hint.
        if ("1".equals(vipChildNodeBean.getIsRecruiting())) {
            recruitValue.setText(getString(R.string.yes));
            hintContent.setVisibility(View.VISIBLE);
        } else {
            recruitValue.setText(getString(R.string.no));
            hintContent.setVisibility(View.GONE);
        }


        MemberBenefitsAdapter memberBenefitsAdapter = new MemberBenefitsAdapter(mark);
        mRecyclerView.setAdapter(memberBenefitsAdapter);
        List<VipChildNodeBean.LevelRelatedVOListDTO> levelRelatedVOList = vipChildNodeBean.getLevelRelatedVOList();
        if (levelRelatedVOList != null)
            memberBenefitsAdapter.setList(levelRelatedVOList);
        else {
            // A null level list clears the adapter and shows the shared empty layout; an empty but
            // non-null list goes through the first branch, where no empty view is set.
            memberBenefitsAdapter.setList(null);
            memberBenefitsAdapter.setEmptyView(R.layout.layout_empty_view);
        }


        BusinessAdapter mBusinessAdapter = new BusinessAdapter();
        mBusinessRecyclerView.setAdapter(mBusinessAdapter);
        List<VipChildNodeBean.MemberCorporateRightsVOListDTO> memberCorporateRightsVOList = vipChildNodeBean.getMemberCorporateRightsVOList();
        // The corporate-users heading shows only when there is at least one entry; otherwise the
        // business adapter is left without data.
        if (memberCorporateRightsVOList != null && memberCorporateRightsVOList.size() > 0) {
            business_users.setVisibility(View.VISIBLE);
            mBusinessAdapter.setList(memberCorporateRightsVOList);
        } else {
            business_users.setVisibility(View.GONE);
        }


    }

    @Override
    public int getContentView() {
        return R.layout.activity_member_benefits;
    }


    @Override
    public void onClick(View v) {
        // The back icon is the only view routed here through ClickProxy, so other ids are ignored.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

}
