/*
 * Shows one category's orders as swipeable tabs, one OrderCenterFragment per status filter, with a
 * search box whose text is pushed into every tab. The category code and a return mode arrive as
 * intent extras, which initView reads into mPosition and mMark. onBackPressed and intentFormer use
 * these two values to pick a screen to open before the activity closes. For category 8 a posting
 * button starts a strict chain: look up the area name, then its capital city, then run the auth
 * check, then the release-quota check. Each step starts only from the previous step's success
 * callback.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.fragment.OrderCenterFragment;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.activity.JobBrecruitmentActivity;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.AreaInfoBean;
import com.normeto.app.model.CheckReleaseBean;
import com.normeto.app.model.CityBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.purchase.activity.PurchaseActivity;
import com.normeto.app.utils.AuthCheckUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import okhttp3.RequestBody;
import com.lxj.xpopup.XPopup;
import io.reactivex.Observable;
import util.TextUtil;

/**
 * 订单中心
 */
public class OrderCenterActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Filled only by the posting chain: onClick sets the country id from the stored login area,
     * and the two lookups fill the names and the city id. send reads all four when it opens the
     * posting form.
     */
    private String mCountryId, mCityId;
    private String mCountryName, mCityName;
    /**
     * mPosition is the category code and mMark the return mode. Both default to 0 when the extra
     * is absent.
     */
    private int mPosition, mMark;
    /**
     * Index order matches the pager tabs. searchContent casts every entry to OrderCenterFragment,
     * so only that type may be stored here.
     */
    private Fragment[] mFragments;
    private EditText mEt_input;
    private TextView mCancel;

    /**
     * The extras are read back in initView under the same keys, "position" and "mark".
     */
    public static void invoke(int position,int mark) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("mark", mark);
        ActivityUtils.startActivity(bundle, OrderCenterActivity.class);
    }


    @Override
    public void initView() {
        // The status bar is made transparent before any view lookup.
        BarUtils.transparentStatusBar(mActivity);
        mPosition = getIntent().getIntExtra("position", 0);
        mMark = getIntent().getIntExtra("mark",0);
        findViewById(R.id.back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.cancel).setOnClickListener(new ClickProxy(this));

        mEt_input = findViewById(R.id.et_input);
        mCancel = findViewById(R.id.cancel);
        mCancel.setOnClickListener(new ClickProxy(this));

        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);

        LinearLayout job_posts = findViewById(R.id.job_posts);
        // The posting row is visible only for category 8, and its click chain always queries
        // release quota with category 8.
        if (mPosition == 8) {
            job_posts.setVisibility(View.VISIBLE);
        } else {
            job_posts.setVisibility(View.GONE);
        }
        findViewById(R.id.posts).setOnClickListener(this);

        String[] mTitles = {
                getString(R.string.order_all),
                getString(R.string.order_pay),
                getString(R.string.order_translate),
                getString(R.string.order_release_no),
                getString(R.string.order_review),
                getString(R.string.order_review_no),
                getString(R.string.order_release),
                getString(R.string.order_invalidation),
                getString(R.string.order_translate_no),
        };


        // The tabs differ by the status string, where null means no status filter, and by the
        // third argument. Tabs 0 and 7 both pass a null status and differ only in that argument, 0
        // versus 1.
        mFragments = new Fragment[8];
        mFragments[0] = OrderCenterFragment.newInstance(mPosition, null, 0,mMark);
        mFragments[1] = OrderCenterFragment.newInstance(mPosition, "0", 0, mMark);
        mFragments[2] = OrderCenterFragment.newInstance(mPosition, "2", 0, mMark);
        mFragments[3] = OrderCenterFragment.newInstance(mPosition, "3", 0, mMark);
        mFragments[4] = OrderCenterFragment.newInstance(mPosition, "5", 0, mMark);
        mFragments[5] = OrderCenterFragment.newInstance(mPosition, "6", 0, mMark);
        mFragments[6] = OrderCenterFragment.newInstance(mPosition, "7", 0, mMark);
        mFragments[7] = OrderCenterFragment.newInstance(mPosition, null, 1, mMark);

        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // The pager always opens on the first tab, whatever category was passed.
        tabLayout.setCurrentTab(0);

    }

    /**
     * A mark of 1 only finishes, 2 reopens the category's home screen through intentFormer, and 3
     * opens the release tab screen. Any other mark, including the default 0, opens nothing.
     * super.onBackPressed runs in every case, so this activity closes even after starting another
     * screen.
     */
    @Override
    public void onBackPressed() {
        switch (mMark) {
            case 1:
                finish();
                break;
            case 2:
                intentFormer();
                break;
            case 3:
                ActivityUtils.startActivity(TabReleaseActivity.class);
                break;
        }
        super.onBackPressed();
    }

    /**
     * Maps the category code to its home screen. For example, 41 opens the purchase screen with
     * that same code, and 8 opens the job recruitment screen. A code with no case, such as 1,
     * opens nothing.
     */
    private void intentFormer() {
        switch (mPosition) {
            case 41:
                PurchaseActivity.invoke(41);
                break;
            case 2:
                ActivityUtils.startActivity(LandSaleActivity.class);
                break;
            case 3:
                ActivityUtils.startActivity(CarRentalActivity.class);
                break;
            case 4:
                ActivityUtils.startActivity(IdleActivity.class);
                break;
            case 5:
                ActivityUtils.startActivity(HousekeepingActivity.class);
                break;
            case 6:
                ActivityUtils.startActivity(RentingActivity.class);
                break;
            case 7:
                ActivityUtils.startActivity(OldCarActivity.class);
                break;
            case 8:
                ActivityUtils.startActivity(JobBrecruitmentActivity.class);
                break;
            case 9:
                ActivityUtils.startActivity(VisaServiceActivity.class);
                break;
            case 10:
                ActivityUtils.startActivity(BusinessServicesActivity.class);
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_order_center;
    }

    @Override
    public void initData() {
        // The cancel view doubles as the search button: it shows the search label while the
        // trimmed input is non-empty. Input of only spaces trims to empty, so the label returns to
        // cancel.
        mEt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(mEt_input.getText().toString().trim())) {
                    mCancel.setText(getString(R.string.text_cancel));
                } else {
                    mCancel.setText(getString(R.string.et_search));
                }

            }
        });
        mEt_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed. Returning false for any other
                // action leaves it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(mActivity);
                    searchContent();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides the keyboard and passes the same input text to every tab fragment, including tabs not
     * currently on screen.
     */
    private void searchContent() {
        KeyboardUtils.hideSoftInput(mActivity);
        String searchOrder = TextUtil.getText(mEt_input);
        for (Fragment fragment : mFragments) {
            ((OrderCenterFragment) fragment).setSearchOrder(searchOrder);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.cancel) {
            // Uses the same trimmed-empty test as the text watcher, so a click does what the
            // visible label says: search when there is text, otherwise go back.
            if (!TextUtils.isEmpty(mEt_input.getText().toString().trim())) {
                searchContent();
            } else {
                onBackPressed();
            }
        } else if (id == R.id.posts) {
            // The country comes from the stored login area on each click, not from the intent
            // extras.
            mCountryId = LoginInfoUtil.getAreaID();
            // The RepeatJumpUtil gate is keyed on SendRecruitActivity's class name. When it
            // returns false, no request is made.
            if (!RepeatJumpUtil.getSingleton().JumpTo(SendRecruitActivity.class.getName())) {
                return;
            }
            // The requests are nested rather than parallel. The capital-city lookup starts only
            // inside the area lookup's success callback, and send only after both lookups have
            // filled the fields.
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<AreaInfoBean>() {
                @Override
                public Observable<? extends BaseResult<? extends AreaInfoBean>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam
                            (RequestParamsUtils.findAreaInfoById(mCountryId));
                    return ApiUtils.getApiService().findAreaInfoById(body);
                }
            }, new RequestUtil.OnSuccessListener<AreaInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AreaInfoBean> result) {
                    AreaInfoBean info = result.customData;
                    mCountryName = info.getName();
                    // This lookup reuses the same mCountryId, which is still set because it was
                    // assigned before the first request started.
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CityBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends CityBean>> getObservable() {
                            RequestBody body = BaseRequestParams.hashMapParam
                                    (RequestParamsUtils.capitalCity(mCountryId));
                            return ApiUtils.getApiService().capitalCity(body);
                        }
                    }, new RequestUtil.OnSuccessListener<CityBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends CityBean> result) {
                            CityBean data = result.customData;
                            mCityId = data.getId();
                            mCityName = data.getName();
                            // By this point all four location fields hold values from this click's
                            // lookups.
                            send();
                        }
                    });
                }
            });
        }
    }

    /**
     * The auth check runs first. Only on its success is the release quota queried, for category 8
     * and the logged-in user id.
     */
    private void send() {
        AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
            @Override
            public void success() {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam
                                (RequestParamsUtils.checkRelease(8, LoginInfoUtil.getUid(), 1));
                        return ApiUtils.getApiService().checkRelease(body);
                    }
                }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                        CheckReleaseBean checkReleaseBean = result.customData;
                        // A null payload does nothing. A remaining count above zero, such as 1,
                        // opens the posting form for the looked-up country and city. A count of
                        // zero or less shows a popup that closes on an outside touch and offers to
                        // open the VIP service screen.
                        if (null != checkReleaseBean) {
                            if (checkReleaseBean.getHasReleaseNum() > 0) {
                                SendRecruitActivity.invoke(mCountryId, mCountryName, mCityId, mCityName,
                                        8, null, null, false, 1);
                            } else {
                                XPopup.Builder builder = new XPopup.Builder(mActivity);
                                builder.dismissOnTouchOutside(Boolean.TRUE);
                                ConfirmCenterPopup centerPopup = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                                builder.asCustom(centerPopup);
                                ((ConfirmCenterPopup) centerPopup.show()).setCallBackListener(new CallBackListener() {
                                    @Override
                                    public void success() {
                                        // Reached only from the popup's confirm callback.
                                        startActivity(new Intent(mActivity, VipServiceActivity.class));
                                    }
                                });
                            }
                        }
                    }
                });

            }
        });
    }
}
