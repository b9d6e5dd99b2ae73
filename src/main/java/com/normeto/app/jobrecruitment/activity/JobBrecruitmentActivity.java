/*
 * Hosts the job-recruitment screen: three fragments share one container and are switched by a
 * bottom tab bar, and a right-side filter drawer is opened by fragments through openDrawer. The
 * selected filters go back to the caller through a DataListener. The tab can also be chosen on
 * resume from the "type" and "param" intent extras, which also decide whether back returns to
 * MainActivity. The publish tab runs a chain of calls: the area name, then the capital city, then
 * an auth and release-quota check. It ends by opening SendRecruitActivity or offering a VIP
 * purchase. initData builds the tab adapter that initListener, onClick and onResume all use.
 */
package com.normeto.app.jobrecruitment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.activity.SendRecruitActivity;
import com.normeto.app.activity.VipServiceActivity;
import com.normeto.app.adapter.FragmentTabAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.adapter.JobListAdapter;
import com.normeto.app.jobrecruitment.fragment.JobBrecruitmentFragment;
import com.normeto.app.jobrecruitment.fragment.JobMeFragment;
import com.normeto.app.jobrecruitment.fragment.JobRecruitFragment;
import com.normeto.app.jobrecruitment.model.SearchRecruitingFilterBean;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.AreaInfoBean;
import com.normeto.app.model.CheckReleaseBean;
import com.normeto.app.model.CityBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.utils.AuthCheckUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import com.lxj.xpopup.XPopup;

import okhttp3.RequestBody;

public class JobBrecruitmentActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Switches among the fragments built in initData, where index 0 is the job tab, 1 the recruit
     * tab and 2 the me tab.
     */
    private FragmentTabAdapter tabAdapter;
    private ImageView mIv_tab_Job;
    private TextView mTv_tab_Job;

    private ImageView mIv_tab_recruit;
    private TextView mTv_tab_recruit;

    private ImageView mIv_tab_me;
    private TextView mTv_tab_me;
    private DrawerLayout mDrawer;
    private RecyclerView recyclerView;
    private JobListAdapter listAdapter;
    /**
     * The country and capital-city ids and names are filled in by the tab_sendLand request chain
     * and read by send() when it opens SendRecruitActivity.
     */
    private String mCountryId, mCityId;
    private String mCountryName, mCityName;
    private RoundedImageView see_details;
    /**
     * Receives the adapter's data when the drawer's select button is pressed; each openDrawer call
     * replaces it.
     */
    private DataListener mDataListener;
    /**
     * Set to true when onResume sees a recognised "type" extra; it makes back restart MainActivity
     * in a cleared task instead of only finishing.
     */
    private boolean mAppMain;

    /**
     * Starts this activity with the tab index stored under the "position" extra key.
     */
    public static void invoke(int tabPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", tabPosition);
        ActivityUtils.startActivity(bundle, JobBrecruitmentActivity.class);
    }

    /**
     * Builds the request for the filter groups shown in the drawer; being static, it captures no
     * activity state.
     */
    private static Observable buildSearchFilterObservable() {
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchRecruitingFilterList());
        return ApiUtils.getApiService().searchRecruitingFilterList(requestBody);
    }

    /**
     * Inserts an "unlimited" option at index 0 of every group and marks it selected before showing
     * the list, so each group starts on that choice. resetList relies on this entry being at index
     * 0. The cast assumes customData holds a list of SearchRecruitingFilterBean.
     */
    private void applyFilterList(BaseResult result) {
        List<SearchRecruitingFilterBean> customData = (List<SearchRecruitingFilterBean>) result.customData;
        for (SearchRecruitingFilterBean bean : customData) {
            bean.getFilterList().add(0, new SearchRecruitingFilterBean.FilterListDTO(getString(R.string.unlimited)));
            bean.getFilterList().get(0).setSelect(true);
        }
        listAdapter.setList(customData);
        mDrawer.openDrawer(Gravity.RIGHT);
    }

    public void closeDrawer() {
        // Only the right drawer is closed; with no such child in the layout this throws instead
        // of doing nothing.
        mDrawer.closeDrawer(Gravity.RIGHT);
    }


    @Override
    public void initData() {
        // The fragment order must match the indices used by onClick, onResume and the tab-change
        // listener.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(JobBrecruitmentFragment.newInstance(3));
        fragments.add(JobRecruitFragment.newInstance(3));
        fragments.add(new JobMeFragment());
        tabAdapter = new FragmentTabAdapter(mActivity, fragments, R.id.fl_job_layout);
    }

    @Override
    public void initView() {

        // setOnClickListener keeps only the last listener, so the job, recruit and me tabs are
        // rebound to this activity directly further down. Only tab_sendLand keeps the ClickProxy
        // wrapper.
        findViewById(R.id.tab_Job).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_recruit).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_sendLand).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_me).setOnClickListener(new ClickProxy(this));
        mIv_tab_Job = findViewById(R.id.iv_tab_Job);
        mTv_tab_Job = findViewById(R.id.tv_tab_Job);

        mIv_tab_recruit = findViewById(R.id.iv_tab_recruit);
        mTv_tab_recruit = findViewById(R.id.tv_tab_recruit);

        mIv_tab_me = findViewById(R.id.iv_tab_me);
        mTv_tab_me = findViewById(R.id.tv_tab_me);

        mDrawer = findViewById(R.id.drawer);
        // Locked closed so the drawer cannot be swiped open; it opens only from openDrawer or
        // applyFilterList.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        findViewById(R.id.back).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.tv_reSet).setOnClickListener(this);
        findViewById(R.id.tv_select).setOnClickListener(this);
        findViewById(R.id.tab_recruit).setOnClickListener(this);
        findViewById(R.id.tab_Job).setOnClickListener(this);
        findViewById(R.id.tab_me).setOnClickListener(this);
        see_details = findViewById(R.id.see_details);
        // The me-tab label is chosen from the login state once, when the view is built; logging in
        // later does not change it here.
        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            mTv_tab_me.setText(getString(R.string.home_tab_text4));
        } else {
            mTv_tab_me.setText(getString(R.string.home_tab_text6));
        }
    }

    @Override
    public void onBackPressed() {
        // After an entry recognised in onResume, back clears the task and starts MainActivity in
        // place of the back stack.
        if (mAppMain) {
            Intent intentback = new Intent(mActivity, MainActivity.class);
            intentback.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentback);
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        String uid;
        switch (v.getId()) {
            case R.id.tab_sendLand:
                // Publishing needs the country name and its capital city, so two requests run one
                // after the other from the user's stored area id. send() runs only after both
                // succeed.
                mCountryId = LoginInfoUtil.getAreaID();
                // When RepeatJumpUtil refuses the jump to SendRecruitActivity, no request is made
                // at all.
                if (!RepeatJumpUtil.getSingleton().JumpTo(SendRecruitActivity.class.getName())) return;
                RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<AreaInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends AreaInfoBean>> getObservable() {
                        // mCountryId is read when the request is built, after being set from the
                        // stored area id above.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findAreaInfoById(mCountryId));
                        return ApiUtils.getApiService().findAreaInfoById(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<AreaInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends AreaInfoBean> result) {
                        AreaInfoBean customData = result.customData;
                        mCountryName = customData.getName();
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CityBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends CityBean>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.capitalCity(mCountryId));
                                return ApiUtils.getApiService().capitalCity(requestBody);
                            }
                        }, new RequestUtil.OnSuccessListener<CityBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends CityBean> result) {
                                CityBean customData = result.customData;
                                mCityId = customData.getId();
                                mCityName = customData.getName();
                                send();
                            }
                        });
                    }
                });

                break;
            case R.id.back:
                closeDrawer();
                break;
            case R.id.tv_reSet:
                resetList();
                break;
            case R.id.tv_select:
                // The adapter's list carries the selected flags the user set, so the caller reads
                // its choices from it.
                if (mDataListener != null) mDataListener.resultData(listAdapter.getData());
                closeDrawer();
                break;
            case R.id.tab_Job:
                tabAdapter.setCurrentFragment(0);
                break;
            case R.id.tab_recruit:
                tabAdapter.setCurrentFragment(1);
                break;
            case R.id.tab_me:
                uid = LoginInfoUtil.getToken();
                // Without a token the user is sent to login and the current tab stays as it was.
                if (TextUtils.isEmpty(uid)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    tabAdapter.setCurrentFragment(2);
                }
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume read the extras of the newest launch when the
        // activity is reused.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, type "recruitingResume" with param "list" selects tab 1, while
        // "recruitingInfo" with "list" selects tab 0, and "mine" selects tab 2 for either type.
        // Any other or missing param leaves the tab as it is but still sets mAppMain. The casts
        // assume both extras are strings.
        if (getIntent().getExtras() != null) {
            String intentType = (String) getIntent().getExtras().get("type");
            if (intentType != null && intentType.equals("recruitingInfo")) {
                String param = (String) getIntent().getExtras().get("param");
                if (param != null) {
                    if (param.equals("mine")) {
                        tabAdapter.setCurrentFragment(2);
                    } else if (param.equals("list")) {
                        tabAdapter.setCurrentFragment(0);
                    }
                }
                mAppMain = true;
            }
            if (intentType != null && intentType.equals("recruitingResume")) {
                String param = (String) getIntent().getExtras().get("param");
                if (param != null) {
                    if (param.equals("mine")) {
                        tabAdapter.setCurrentFragment(2);
                    } else if (param.equals("list")) {
                        tabAdapter.setCurrentFragment(1);
                    }
                }
                mAppMain = true;
            }
        }

    }

    @Override
    public void initListener() {
        // Each change first resets all three tabs to the normal icon and grey text, then
        // highlights the tab at index. An index outside 0 to 2 leaves all three unhighlighted.
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int index) {
                mIv_tab_Job.setImageResource(R.mipmap.tab_job_mormal);
                mIv_tab_recruit.setImageResource(R.mipmap.tab_recruit_normal);
                mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_normal);

                mTv_tab_Job.setTextColor(getResources().getColor(R.color.color_constant_3));
                mTv_tab_recruit.setTextColor(getResources().getColor(R.color.color_constant_3));
                mTv_tab_me.setTextColor(getResources().getColor(R.color.color_constant_3));
                switch (index) {
                    case 0:
                        mTv_tab_Job.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_Job.setImageResource(R.mipmap.tab_job_select);
                        break;
                    case 1:
                        mTv_tab_recruit.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_recruit.setImageResource(R.mipmap.tab_recruit_selected);
                        break;
                    case 2:
                        mTv_tab_me.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_selected);
                        break;
                }
            }
        });
    }

    /**
     * Runs only after the auth check succeeds, then asks the server how many releases the user
     * still has. A null result stops silently. A positive count opens the publishing screen with
     * the stored country and city. Zero or below shows a confirm popup, and confirming it opens
     * VipServiceActivity.
     */
    public void send() {
        AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
            @Override
            public void success() {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                        // The 8 passed here is passed again as the fifth argument of
                        // SendRecruitActivity.invoke, and the trailing 1 as its last argument.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(8, LoginInfoUtil.getUid(), 1));
                        return ApiUtils.getApiService().checkRelease(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                        CheckReleaseBean customData = result.customData;
                        if (customData == null) return;
                        if (customData.getHasReleaseNum() > 0) {
                            SendRecruitActivity.invoke(mCountryId, mCountryName, mCityId, mCityName,
                                    8, null, null, false, 1);
                        } else {
                            // 无发布权限，跳到购买页面
                            XPopup.Builder pb = new XPopup.Builder(mActivity);
                            pb.autoDismiss(true);
                            BasePopupView customPopup = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                            pb.asCustom(customPopup);
                            ((ConfirmCenterPopup) customPopup.show()).setCallBackListener(new CallBackListener() {
                                @Override
                                public void success() {
                                    startActivity(new Intent(mActivity, VipServiceActivity.class));
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Each call builds a new adapter whose colours follow talent and binds it to the list, so
     * selections from an earlier opening are dropped. A non-null list is shown as given, without
     * the inserted unlimited option. A null list triggers a request, and the drawer opens only
     * from that request's success callback.
     */
    public void openDrawer(List<SearchRecruitingFilterBean> list, boolean talent, DataListener listener) {
        mDataListener = listener;
        if (talent) {
            see_details.setImageResource(R.color.color_red2);
        } else {
            see_details.setImageResource(R.color.job_recruit_blue);
        }
        listAdapter = new JobListAdapter(talent);
        recyclerView.setAdapter(listAdapter);
        if (null != list) {
            listAdapter.setList(list);
            mDrawer.openDrawer(Gravity.RIGHT);
        } else {
            requestFilterList();
        }
    }

    /**
     * applyFilterList runs from the success callback and is the step that opens the drawer.
     */
    private void requestFilterList() {
        RequestUtil.request(mActivity, false, false,
                () -> buildSearchFilterObservable(),
                result -> applyFilterList(result)
        );
    }

    /**
     * Clears every option in every group and reselects index 0, the unlimited entry that
     * applyFilterList inserts; a group with an empty filter list makes get(0) throw.
     */
    public void resetList() {
        List<SearchRecruitingFilterBean> list = listAdapter.getData();
        for (SearchRecruitingFilterBean bean : list) {
            List<SearchRecruitingFilterBean.FilterListDTO> listDTOS = bean.getFilterList();
            for (SearchRecruitingFilterBean.FilterListDTO dto : listDTOS) {
                dto.setSelect(false);
            }
            bean.getFilterList().get(0).setSelect(true);
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the congratulations view and hides it 2000 ms later. Each call posts its own hide, so
     * the earliest pending one hides the view even if another call came after it.
     */
    public void showCongratulations() {
        final View congratulations = findViewById(R.id.congratulations);
        congratulations.setVisibility(View.VISIBLE);
        congratulations.postDelayed(new Runnable() {
            @Override
            public void run() {
                congratulations.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    public int getContentView() { return R.layout.activity_job_brecruitment; }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() { return CreationExtras.Empty.INSTANCE; }
}
