/*
 * Shows the verification result for a personal or a company account, chosen by the persional flag.
 * Callers start it through an invoke overload, which stores the bean and flags as extras. initView
 * reads them back and wires the views. initData then either redraws at once from a passed bean or
 * first fetches one with getPersional or getCompany. reSetView picks the title and visible panel
 * from the audit status, and submit hands the same bean to the matching edit screen.
 */
package com.normeto.app.authentication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.NormalTopView;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.HashMap;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class VerResultsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled either from the intent or from a server response, and null until one of those
     * happens; reSetView reads it unguarded unless jump_persional returns first.
     */
    private AccountInfoBean accountInfoBean;
    private NormalTopView top_view;
    private TextView submit;
    /**
     * persional picks the personal or company branch for fetching, title, panels and submit
     * target; jump_persional makes reSetView show only the jump prompt. Both read false when the
     * extra is absent.
     */
    private boolean persional, jump_persional;

    @Override
    public int getContentView() {
        return R.layout.activity_ver_results;
    }

    /**
     * Uses the same keys initView reads back; the two-argument overload below leaves
     * jump_persional out, so it then reads as false.
     */
    public static void invoke(AccountInfoBean accountInfoBean, boolean persional, boolean jump_persional) {
        Bundle data = new Bundle();
        data.putParcelable("accountInfoBean", accountInfoBean);
        data.putBoolean("persional", persional);
        data.putBoolean("jump_persional", jump_persional);
        ActivityUtils.startActivity(data, VerResultsActivity.class);
    }

    @Override
    public void initData() {
        // Reads fields that initView sets, so it must run after it. Example: invoke(null, true)
        // leaves the bean null and persional true, so getPersional runs and the screen is drawn
        // only when a non-null result arrives.
        if (accountInfoBean == null) {
            if (persional) {
                getPersional();
            } else {
                getCompany();
            }

        } else {
            reSetView();
        }
    }

    @Override
    public void initView() {
        accountInfoBean = getIntent().getParcelableExtra("accountInfoBean");
        persional = getIntent().getBooleanExtra("persional", false);
        jump_persional = getIntent().getBooleanExtra("jump_persional", false);
        top_view = findViewById(R.id.top_view);
        top_view.setBackActivity(this);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        findViewById(R.id.jump_persional).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.submit) {
            // Passes whatever accountInfoBean holds at tap time, which is still null if none was
            // passed and no fetch has delivered one.
            if (persional) {
                PersonalVerActivity.invoke(accountInfoBean);
            } else {
                CompanyVerActivity.invoke(accountInfoBean);
            }
            finish();
        } else if (vId == R.id.jump_persional) {
            startActivity(new Intent(mActivity, PersonalVerActivity.class));
            finish();
        }

    }

    public static void invoke(AccountInfoBean accountInfoBean, boolean persional) {
        Bundle data = new Bundle();
        data.putParcelable("accountInfoBean", accountInfoBean);
        data.putBoolean("persional", persional);
        ActivityUtils.startActivity(data, VerResultsActivity.class);
    }

    /**
     * 重置根据认证状态重置UI
     */
    public void reSetView() {
        // Returns before the title is set or the bean is read, so this path also works with a null
        // bean.
        if (jump_persional) {
            findViewById(R.id.jump_persional_ver).setVisibility(View.VISIBLE);
            return;
        }
        if (persional) {
            top_view.setTitle(getString(R.string.certified_self));
        } else {
            top_view.setTitle(getString(R.string.company_attest));
        }
        int isAudited = accountInfoBean.getIsAudited();
        // Statuses 0 and 4 both show the apply panel, 1 the fail panel with advice text, 2 the
        // success panel; any other value leaves all three hidden with only the title set.
        switch (isAudited) {
            case 0:
            case 4:
                findViewById(R.id.apply).setVisibility(View.VISIBLE);
                break;
            case 1:
                findViewById(R.id.fail).setVisibility(View.VISIBLE);
                setTextString(R.id.advice, accountInfoBean.getAuditAdvice());
                // For a personal account this branch only reveals the personal panel; its fields
                // are filled only in the success branch.
                if (persional) {
                    findViewById(R.id.personal).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.company).setVisibility(View.VISIBLE);
                    setTextString(R.id.tv_entName, accountInfoBean.getEntName());
                    setTextString(R.id.entAddress, accountInfoBean.getEntAddress());
                    setTextString(R.id.lpsCode, accountInfoBean.getLpsCode());
                    setTextString(R.id.entLps, accountInfoBean.getEntLps());
                    setTextString(R.id.blisCode, accountInfoBean.getBlisCode());
                    setTextString(R.id.examineTime, accountInfoBean.getExamineTime());

                }
                break;
            case 2:
                findViewById(R.id.success).setVisibility(View.VISIBLE);
                if (persional) {
                    findViewById(R.id.personal).setVisibility(View.VISIBLE);
                    setTextString(R.id.blisType, accountInfoBean.getBlisType());
                    setTextString(R.id.realName, accountInfoBean.getRealName());
                    setTextString(R.id.p_blisCode, accountInfoBean.getBlisCode());
                    setTextString(R.id.p_examineTime, accountInfoBean.getExamineTime());

                } else {
                    findViewById(R.id.company).setVisibility(View.VISIBLE);
                    setTextString(R.id.tv_entName, accountInfoBean.getEntName());
                    setTextString(R.id.entAddress, accountInfoBean.getEntAddress());
                    setTextString(R.id.lpsCode, accountInfoBean.getLpsCode());
                    setTextString(R.id.entLps, accountInfoBean.getEntLps());
                    setTextString(R.id.blisCode, accountInfoBean.getBlisCode());
                    setTextString(R.id.examineTime, accountInfoBean.getExamineTime());

                }
                break;
        }
    }

    /**
     * Builds the same company-info request as getCompany's provider, from the logged-in uid, but
     * statically, which is how SwitchableObservableProvider returns it for type 0.
     */
    public static Observable getCompanyObservable() {
        String stringStringHashMap = RequestParamsUtils.getEntInfo(LoginInfoUtil.getUid());
        RequestBody requestBody = BaseRequestParams.hashMapParam(stringStringHashMap);
        return ApiUtils.getApiService().getEntInfo(requestBody);
    }

    public void getCompany() {
        // The provider builds its request from the current uid when asked; onSuccess stores the
        // bean and redraws only for non-null customData, otherwise the layout keeps its defaults.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AccountInfoBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AccountInfoBean>> getObservable() {
                String stringStringHashMap = RequestParamsUtils.getEntInfo(LoginInfoUtil.getUid());
                RequestBody requestBody = BaseRequestParams.hashMapParam(stringStringHashMap);
                return ApiUtils.getApiService().getEntInfo(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<AccountInfoBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AccountInfoBean> result) {
                accountInfoBean = result.customData;
                if (accountInfoBean != null) {
                    reSetView();
                }
            }
        });


    }

    public void getPersional() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AccountInfoBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AccountInfoBean>> getObservable() {
                // Same flow as getCompany, except the parameters come from getUserInfo and the
                // request goes to the user-info endpoint.
                String stringStringHashMap = RequestParamsUtils.getUserInfo(LoginInfoUtil.getUid());
                RequestBody requestBody = BaseRequestParams.hashMapParam(stringStringHashMap);
                return ApiUtils.getApiService().getUserInfo(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<AccountInfoBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AccountInfoBean> result) {
                accountInfoBean = result.customData;
                if (accountInfoBean != null) {
                    reSetView();
                }
            }
        });

    }
}
