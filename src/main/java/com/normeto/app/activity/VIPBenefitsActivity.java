/*
 * Shows the rights of one membership level, whose id arrives through the "memberLevelId" extra.
 * initData requests the rights for that id and fills the adapter from the first returned entry's
 * rights list. An empty rights list on that entry shows the empty-view layout.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import com.blankj.utilcode.util.ActivityUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.VIPBenefitsAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.VIPBenefitsBean;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * @packageName: com.normeto.app.activity
 * @description: 会员等级权益
 */
public class VIPBenefitsActivity extends BaseActivity implements View.OnClickListener {

    private VIPBenefitsAdapter mVipBenefitsAdapter;
    /**
     * Read from the intent in initView and sent in initData; it is null if the extra is missing.
     */
    private String mMemberLevelId;

    public static void invoke(String memberLevelId) {
        Bundle bundle = new Bundle();
        bundle.putString("memberLevelId", memberLevelId);
        ActivityUtils.startActivity(bundle, VIPBenefitsActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_vipbenefits;
    }

    @Override
    public void initView() {
        // Must be read here, before initData builds the request from it.
        mMemberLevelId = getIntent().getStringExtra("memberLevelId");

        findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mVipBenefitsAdapter = new VIPBenefitsAdapter();
        recyclerView.setAdapter(mVipBenefitsAdapter);
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<List<VIPBenefitsBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<VIPBenefitsBean>>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.getMemberLevelRights(mMemberLevelId)
                        );
                        return ApiUtils.getApiService().getMemberLevelRights(
                                requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<List<VIPBenefitsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<VIPBenefitsBean>> result) {
                        List<VIPBenefitsBean> customData = result.customData;
                        // A null or empty response returns early, so neither a list nor the empty
                        // view is shown. Only the first element is used, even when several are
                        // returned.
                        if (customData != null && customData.size() > 0) {
                            VIPBenefitsBean rightsBean = customData.get(0);
                            List<VIPBenefitsBean.MemberLevelRightsListDTO> memberLevelRightsList = rightsBean.getMemberLevelRightsList();
                            if (memberLevelRightsList != null && memberLevelRightsList.size() > 0) {
                                mVipBenefitsAdapter.setList(memberLevelRightsList);
                            } else {
                                // The empty view appears only when the first entry exists but has
                                // no rights.
                                mVipBenefitsAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
