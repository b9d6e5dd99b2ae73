/*
 * Lists the modules a user can publish in and, on tap, checks whether the user may post in the
 * chosen module before opening it. initData fetches all modules for the current language and drops
 * any whose id is not in Constant.moduleIds. A tap goes through a repeat-jump guard, then
 * AuthCheckUtil, then a checkRelease request; only a hasReleaseNum of 1 leads to CommentJumpUtil.
 * initData needs mRecyclerView from initView, and initListener needs mAdapter from initData, so
 * the base class must call initView, then initData, then initListener.
 */
package com.normeto.app.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.ReleaseContentAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.activity.JobBrecruitmentActivity;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.model.CheckReleaseBean;
import com.normeto.app.utils.AuthCheckUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.CommentJumpUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.Constant;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * @packageName: com.normeto.app.activity
 * @description: 发布页(全)
 */
public class TabReleaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Found in initView; initData sets its layout manager and adapter, so it must already be
     * assigned by then.
     */
    private RecyclerView mRecyclerView;
    /**
     * Created in initData and read by initListener, whose listener registration would fail on null
     * if it ran first.
     */
    private ReleaseContentAdapter mAdapter;

    /**
     * Starts the screen with no extras; nothing here reads the intent.
     */
    public static void invoke() {
        com.blankj.utilcode.util.ActivityUtils.startActivity(TabReleaseActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_tab_release;
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReleaseContentAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Called once here, so the list is fetched only when the screen is set up.
        requestList();
    }

    private void requestList() {
        RequestUtil.request(mActivity, true, true,
                new RequestUtil.ObservableProvider<List<AllModuleBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<AllModuleBean>>> getObservable() {
                        // The body carries the current language id and the fixed value 1, so
                        // module names come back in the user's language.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.allModule(LanguageInfo.getLanguageId(), 1)
                        );
                        return ApiUtils.getApiService().allModule(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<List<AllModuleBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<AllModuleBean>> result) {
                        List<AllModuleBean> list = result.customData;
                        // A null list leaves the adapter unchanged and the screen empty.
                        if (list != null) {
                            //只保留 Constant.moduleIds 中列出的模块
                            for (Iterator<AllModuleBean> iterator = list.iterator(); iterator.hasNext(); ) {
                                AllModuleBean allModuleBean = iterator.next();
                                boolean isIds = false;
                                // A linear scan that stops at the first matching id; an empty
                                // moduleIds removes every module.
                                for (int id : Constant.moduleIds) {
                                    if (allModuleBean.getId().intValue() == id) {
                                        isIds = true;
                                        break;
                                    }
                                }
                                if (!isIds) {
                                    iterator.remove();
                                }
                            }
                            // The filtered list replaces the adapter's data, so positions in the
                            // click listener refer to this list.
                            mAdapter.setList(list);
                        }
                    }
                });
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        mRecyclerView = findViewById(R.id.recyclerView);
        // Wrapped in ClickProxy; onClick only reacts to this back button.
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the filtered list set
                // in requestList.
                AllModuleBean allModuleBean = mAdapter.getData().get(position);

                //防止重复跳转
                switch (allModuleBean.getId()) {
                    case 1:
                        if (!RepeatJumpUtil.getSingleton().JumpTo(SortActivity.class.getName())) {
                            return;
                        }
                        break;
                    case 2:
                        if (!RepeatJumpUtil.getSingleton().JumpTo(LandSaleActivity.class.getName())) {
                            return;
                        }
                        break;
                    case 3:
                        if (!RepeatJumpUtil.getSingleton().JumpTo(CarRentalActivity.class.getName())) {
                            return;
                        }
                        break;
                    case 4:
                        if (!RepeatJumpUtil.getSingleton().JumpTo(IdleActivity.class.getName())) {
                            return;
                        }
                        break;
                    case 5:
                        if (!RepeatJumpUtil.getSingleton().JumpTo(HousekeepingActivity.class.getName())) {
                            return;
                        }
                        break;
                    case 6:
                        if (!RepeatJumpUtil.getSingleton().JumpTo(RentingActivity.class.getName())) {
                            return;
                        }
                        break;
                    case 7:
                        if (!RepeatJumpUtil.getSingleton().JumpTo(OldCarActivity.class.getName())) {
                            return;
                        }
                        break;
                    case 8:
                        if (!RepeatJumpUtil.getSingleton().JumpTo(JobBrecruitmentActivity.class.getName())) {
                            return;
                        }
                        break;
                    case 9:
                        if (!RepeatJumpUtil.getSingleton().JumpTo(VisaServiceActivity.class.getName())) {
                            return;
                        }
                        break;
                    case 10:
                        if (!RepeatJumpUtil.getSingleton().JumpTo(BusinessServicesActivity.class.getName())) {
                            return;
                        }
                        break;
                }

                // The checkRelease request is sent only from the success callback, so nothing is
                // requested while the auth check fails.
                AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                    @Override
                    public void success() {
                        RequestUtil.request(mActivity, true, false,
                                new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                                    @Override
                                    public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                                        RequestBody requestBody;
                                        // Module 8 sends checkRelease with an extra trailing 1;
                                        // every other module sends only the module id and the user
                                        // id.
                                        if (allModuleBean.getId() == 8) {
                                            requestBody = BaseRequestParams.hashMapParam(
                                                    RequestParamsUtils.checkRelease(allModuleBean.getId(), LoginInfoUtil.getUid(), 1)
                                            );
                                        } else {
                                            requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(allModuleBean.getId(), LoginInfoUtil.getUid()));
                                        }
                                        return ApiUtils.getApiService().checkRelease(
                                                requestBody);
                                    }
                                },
                                new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                                    @Override
                                    public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                                        CheckReleaseBean releaseBean = result.customData;
                                        // A null payload does nothing: no jump and no toast.
                                        if (releaseBean != null) {
                                            // Only a value of 1 opens the module through
                                            // CommentJumpUtil with mode 3; any other value shows
                                            // the not_post message instead.
                                            if (releaseBean.getHasReleaseNum() == 1) {
                                                CommentJumpUtil.jumpTo(mActivity, allModuleBean.getId(), 3);
                                            } else {
                                                ToastUtils.showShort(getString(R.string.not_post));
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
