/*
 * Shows a two-level tag picker and returns the chosen pair to the caller. The flag passed to
 * invoke selects one of five sets of endpoints. initData loads the first-level list into the left
 * RecyclerView, preselects its first entry and requests that entry's second-level tags for the
 * right list. A tap on the left list changes the selection and reloads the right list. A tap on
 * the right list puts both names and ids into the result intent and finishes. mFirstName and
 * mFirstId are shared by the load callbacks and the click handlers and hold the left-side entry
 * selected most recently.
 */
package com.normeto.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.AMenuAdapter;
import com.normeto.app.adapter.SecondMenuAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.SecondTagsBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 描述：服务类型弹窗页面
 */
public class ServiceTypeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Left list of first-level tags. Each LandDealTagsBean's select flag marks whether its row is
     * highlighted.
     */
    private RecyclerView mOneRecyclerview;
    /**
     * Right list of second-level tags; tapping one of its rows ends the page with a result.
     */
    private RecyclerView mTwoRecyclerview;
    private AMenuAdapter mAMenuAdapter;
    private SecondMenuAdapter mSecondMenuAdapter;
    /*
        1 车辆 2 闲置 3 家政 4 商务 5 招聘
    * */
    private int mFlag;
    /**
     * Name and id of the selected first-level tag. They are set by a click in the left list and
     * when the first item is preselected on load.
     */
    private String mFirstName;
    private String mFirstId;
    /**
     * Industry id passed in through invoke. Only the flag 5 first-level request sends it; the
     * other flags ignore it.
     */
    private String mIndustryId;

    /**
     * 以 requestCode 启动页面，选择结果通过 setResult 返回
     */
    public static void invoke(Activity activity, int flag, String industryId, int requestCode) {
        // The keys "flag" and "industryId" must match the ones initView reads back. A missing flag
        // reads as 0, which loads nothing.
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("industryId", industryId);
        // The caller receives the selection in onActivityResult under requestCode.
        com.blankj.utilcode.util.ActivityUtils.startActivityForResult(bundle, activity, ServiceTypeActivity.class, requestCode);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_service_type;
    }

    @Override
    public void initData() {
        // The adapters are created here, not in initView. So initView must already have found both
        // RecyclerViews, and initListener must run after this method or it dereferences null
        // adapters.
        mAMenuAdapter = new AMenuAdapter();
        mOneRecyclerview.setAdapter(mAMenuAdapter);

        mSecondMenuAdapter = new SecondMenuAdapter();
        mTwoRecyclerview.setAdapter(mSecondMenuAdapter);


        // Each flag starts its own first-level request, and the lists are filled later in the
        // success callbacks. Any other value, such as the default 0, falls through and leaves both
        // lists empty.
        switch (mFlag) {
            case 1:
                loadAllCarRentalTag();
                break;
            case 2:
                loadUnusedItemTags();
                break;
            case 3:
                loadHouseKeepingFirstTags();
                break;
            case 4:
                loadBusinessSolutionsFirstTags();
                break;
            case 5:
                loadRecruitingInfo1();
                break;
            default:
                break;
        }

    }

    @Override
    public void initListener() {
        mAMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Every row's select flag is cleared first, so only the clicked row stays
                // highlighted once it is set below.
                List<LandDealTagsBean> data = mAMenuAdapter.getData();
                for (LandDealTagsBean data1 : data) {
                    data1.setSelect(false);
                }
                LandDealTagsBean bean = data.get(position);
                bean.setSelect(true);
                // Stored here because the right-list click handler reads these fields when it
                // builds the result intent.
                mFirstName = bean.getName();
                mFirstId = bean.getId();
                // Uses the same flag-to-endpoint mapping as initData, but for the second level.
                // The request replaces the right list when it succeeds and leaves it as it is when
                // the response has no data.
                switch (mFlag) {
                    case 1:
                        loadCarRentalSecondTags(bean.getId());
                        break;
                    case 2:
                        loadSecondMenu(bean.getId());
                        break;
                    case 3:
                        loadHouseKeepingSecondTags(bean.getId());
                        break;
                    case 4:
                        loadBusinessSolutionsSecondTags(bean.getId());
                        break;
                    case 5:
                        loadRecruitingInfo2(bean.getId());
                        break;
                    default:
                        break;
                }
                // Redraws every left row so that both the cleared flags and the newly set flag
                // show. The asynchronous second-level request above does not wait for this.
                mAMenuAdapter.notifyDataSetChanged();

            }
        });

        mSecondMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The right list is filled only by a second-level load, and each such load follows
                // a first-level selection that sets mFirstName and mFirstId. So both fields are
                // set by the time a row here can be tapped.
                SecondTagsBean bean = mSecondMenuAdapter.getData().get(position);

                Intent intent = new Intent();

                intent.putExtra("mFirstName", mFirstName);
                intent.putExtra("mFirstId", mFirstId);
                intent.putExtra("secondName", bean.getName());
                intent.putExtra("secondId", bean.getId());
                // The caller reads the extras mFirstName, mFirstId, secondName and secondId from
                // this RESULT_OK intent.
                setResult(RESULT_OK, intent);

                finish();
            }
        });


    }

    @Override
    public void initView() {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        // Read here because the switch in initData and the left-click handler both branch on it;
        // the value is 0 when the extra is missing.
        mFlag = getIntent().getIntExtra("flag", 0);
        mIndustryId = this.getIntent().getStringExtra("industryId");
        // ClickProxy wraps this activity, so back clicks arrive in onClick below.
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));

        mOneRecyclerview = findViewById(R.id.oneRecyclerview);
        mTwoRecyclerview = findViewById(R.id.twoRecyclerview);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Finishing without setResult gives the caller RESULT_CANCELED, so going back means no
            // selection.
            finish();
        }
    }

    /**
     * 获取车辆第一个菜单
     */
    private void loadAllCarRentalTag() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAllCarRentalTag(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getAllCarRentalTag(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                // Null data leaves both lists unchanged. An empty list clears the left list but
                // starts no second-level request, so the right list and the stored first-level
                // name and id stay as they were.
                List<LandDealTagsBean> customData = result.customData;
                if (null != customData) {
                    if (!customData.isEmpty()) {
                        // Preselects the first tag. For example, with [A, B], row A is
                        // highlighted, its name and id are stored and A's children are requested,
                        // so both columns fill without a tap.
                        customData.get(0).setSelect(true);
                        LandDealTagsBean bean = customData.get(0);
                        mFirstName = bean.getName();
                        mFirstId = bean.getId();
                        loadCarRentalSecondTags(bean.getId());
                    }
                    // Called after the select flag is changed, so the first row is drawn
                    // highlighted as soon as the list appears.
                    mAMenuAdapter.setList(customData);
                }
            }
        });
    }


    /**
     * 获取车辆第二个菜单
     */
    private void loadCarRentalSecondTags(String secondMenuId) {

        // secondMenuId holds the selected first-level id. It is sent together with the language id
        // to fetch that tag's children.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<SecondTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<SecondTagsBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAllCarRentalSecondTags(LanguageInfo.getLanguageId(), secondMenuId));
                return ApiUtils.getApiService().getAllCarRentalSecondTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<SecondTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<SecondTagsBean>> result) {
                List<SecondTagsBean> customData = result.customData;
                // A null list keeps whatever the right column showed before. A non-null list, even
                // an empty one, replaces it.
                if (null != customData) {
                    mSecondMenuAdapter.setList(customData);
                }
            }
        });
    }

    /**
     * 获取闲置用品第一个菜单
     */
    private void loadUnusedItemTags() {
        // Same flow as loadAllCarRentalTag, but with the idle-item endpoints; the first row's id
        // is passed to loadSecondMenu.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getUnusedItemTags(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getUnusedItemTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                List<LandDealTagsBean> customData = result.customData;
                if (null != customData) {
                    if (!customData.isEmpty()) {
                        customData.get(0).setSelect(true);
                        LandDealTagsBean bean = customData.get(0);
                        mFirstName = bean.getName();
                        mFirstId = bean.getId();
                        loadSecondMenu(bean.getId());
                    }
                    mAMenuAdapter.setList(customData);
                }
            }
        });
    }

    /**
     * Second level for flag 2. It is called both from the preselection in loadUnusedItemTags and
     * from a left-row tap.
     */
    private void loadSecondMenu(String secondMenuId) {

        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<SecondTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<SecondTagsBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getUnusedItemSecondTags(LanguageInfo.getLanguageId(), secondMenuId));
                return ApiUtils.getApiService().getUnusedItemSecondTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<SecondTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<SecondTagsBean>> result) {
                List<SecondTagsBean> customData = result.customData;
                if (null != customData) {
                    mSecondMenuAdapter.setList(customData);
                }
            }
        });
    }


    /**
     * 获取家政第一个菜单
     */
    private void loadHouseKeepingFirstTags() {
        // Same flow as loadAllCarRentalTag, but with the housekeeping endpoints; the first row's
        // id is passed to loadHouseKeepingSecondTags.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getHouseKeepingFirstTags(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getHouseKeepingFirstTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                List<LandDealTagsBean> customData = result.customData;
                if (null != customData) {
                    if (!customData.isEmpty()) {
                        customData.get(0).setSelect(true);
                        LandDealTagsBean bean = customData.get(0);
                        mFirstName = bean.getName();
                        mFirstId = bean.getId();
                        loadHouseKeepingSecondTags(bean.getId());
                    }
                    mAMenuAdapter.setList(customData);
                }
            }
        });
    }

    /**
     * Second level for flag 3. It replaces the right list only when the response carries a list.
     */
    private void loadHouseKeepingSecondTags(String secondMenuId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<SecondTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<SecondTagsBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getHouseKeepingSecondTags(LanguageInfo.getLanguageId(), secondMenuId));
                return ApiUtils.getApiService().getHouseKeepingSecondTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<SecondTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<SecondTagsBean>> result) {
                List<SecondTagsBean> customData = result.customData;
                if (null != customData) {
                    mSecondMenuAdapter.setList(customData);
                }
            }
        });
    }

    /**
     * 获取商务第一个菜单
     */
    private void loadBusinessSolutionsFirstTags() {
        // Same flow as loadAllCarRentalTag, but with the business endpoints; the first row's id is
        // passed to loadBusinessSolutionsSecondTags.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getBusinessSolutionsFirstTags(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getBusinessSolutionsFirstTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                List<LandDealTagsBean> customData = result.customData;
                if (null != customData) {
                    if (!customData.isEmpty()) {
                        customData.get(0).setSelect(true);
                        LandDealTagsBean bean = customData.get(0);
                        mFirstName = bean.getName();
                        mFirstId = bean.getId();

                        loadBusinessSolutionsSecondTags(bean.getId());
                    }
                    mAMenuAdapter.setList(customData);
                }
            }
        });
    }

    /**
     * Second level for flag 4, called from the preselection above and from a left-row tap.
     */
    private void loadBusinessSolutionsSecondTags(String secondMenuId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<SecondTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<SecondTagsBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getBusinessSolutionsSecondTags(LanguageInfo.getLanguageId(), secondMenuId));
                return ApiUtils.getApiService().getBusinessSolutionsSecondTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<SecondTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<SecondTagsBean>> result) {
                List<SecondTagsBean> customData = result.customData;
                if (null != customData) {
                    mSecondMenuAdapter.setList(customData);
                }
            }
        });
    }

    /**
     * 获取招聘第一个菜单
     */
    private void loadRecruitingInfo1() {
        // Unlike the other first-level loads, this one sends mIndustryId from invoke as the parent
        // id and passes true as the second request argument.
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getPositionTag(LanguageInfo.getLanguageId(), mIndustryId));
                // getPositionTag1 serves the first level here. loadRecruitingInfo2 builds its body
                // the same way but calls getPositionTag.
                return ApiUtils.getApiService().getPositionTag1(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                List<LandDealTagsBean> customData = result.customData;
                if (null != customData) {
                    if (!customData.isEmpty()) {
                        customData.get(0).setSelect(true);
                        LandDealTagsBean bean = customData.get(0);
                        mFirstName = bean.getName();
                        mFirstId = bean.getId();

                        loadRecruitingInfo2(bean.getId());
                    }
                    mAMenuAdapter.setList(customData);
                }
            }
        });
    }

    /**
     * Second level for flag 5. It uses the same parameter builder as the first level, with the
     * selected first-level id in place of the industry id.
     */
    private void loadRecruitingInfo2(String secondMenuId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<SecondTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<SecondTagsBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getPositionTag(LanguageInfo.getLanguageId(), secondMenuId));
                return ApiUtils.getApiService().getPositionTag(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<SecondTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<SecondTagsBean>> result) {
                List<SecondTagsBean> customData = result.customData;
                if (null != customData) {
                    mSecondMenuAdapter.setList(customData);
                }
            }
        });
    }


}
