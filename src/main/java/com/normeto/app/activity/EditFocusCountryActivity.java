/*
 * Edits the user's followed countries (mark 1) or followed industries (mark 2), chosen from a
 * sorted, indexed list of all candidates. initView reads the mark and builds the top chip list
 * (mAreaAdapter), plus the bottom sorted list with its index bar and section headers; initData and
 * initListener rely on these. initData loads the current follows into the chips and the candidates
 * into mData and mSourceDatas. Tapping a candidate adds it to the chips, and a chip's delete
 * button removes it. Either change enables submit, which sends the chip ids as one comma-joined
 * string and closes the screen.
 */
package com.normeto.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.CountrySortAdapter;
import com.normeto.app.adapter.EditFocusCountryAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.indexlib.indexBar.bean.BaseIndexPinyinBean;
import com.normeto.app.indexlib.indexBar.widget.CustomLinearLayoutManager;
import com.normeto.app.indexlib.indexBar.widget.IndexBar;
import com.normeto.app.indexlib.indexBar.widget.OnItemClickListener;
import com.normeto.app.indexlib.suspension.SuspensionDecoration;
import com.normeto.app.model.CountryBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.FlowLayoutManager;
import com.normeto.app.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 国家焦点 or 行业焦点
 */
public class EditFocusCountryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the chips the user currently follows; its data list is edited directly and is what
     * submit sends.
     */
    private EditFocusCountryAdapter mAreaAdapter;
    private TextView submit;


    /**
     * Read in initView from the "mark" extra, with a default of 0; for any value other than 1 or
     * 2, no title is set, nothing is loaded and submit does nothing.
     */
    private int mMark;//上个界面传过来的标记,1代表国家跟进,2是行业跟进


    private CountrySortAdapter mSortAdapter;
    /**
     * This is the same list object given to the CountrySortAdapter constructor, so it is refilled
     * with clear and addAll instead of being replaced.
     */
    private List<CountryBean> mData;
    /**
     * Shared with the SuspensionDecoration at construction and given to the index bar, so the
     * headers and index letters come from the same items as the sorted list.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    private IndexBar mContact_indexBar;
    private SuspensionDecoration mDecoration;

    /**
     * Starts the screen for a result, passing the mark under the "mark" key that initView reads;
     * only the country mode sets RESULT_OK on submit.
     */
    public static void invoke(Activity activity, int mark, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("mark", mark);
        ActivityUtils.startActivityForResult(bundle, activity, EditFocusCountryActivity.class, requestCode);
    }

    /**
     * Starts the screen without a request code, so no result reaches the caller.
     */
    public static void invoke(int mark) {
        Bundle bundle = new Bundle();
        bundle.putInt("mark", mark);
        ActivityUtils.startActivity(bundle, EditFocusCountryActivity.class);
    }

    /**
     * Converts dp to pixels using the screen density and truncates the result; 5 dp at density 2.0
     * gives 10 px, and at 2.625 it gives 13 (13.125 cut down).
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    @Override
    public int getContentView() {
        return R.layout.activity_edit_focus_country;
    }

    @Override
    public void initData() {
        // Each mode makes two independent requests: one for the user's current follows (for the
        // chips) and one for the full candidate list (for the indexed list). They may answer in
        // either order, since they fill different adapters.
        if (mMark == 1) {
            RequestUtil.request(mActivity, true, false, () -> {
                        RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils.focusCountry(LoginInfoUtil.getUid()));
                        return ApiUtils.getApiService().focusCountry(params);
                    },
                    (BaseResult<? extends List<CountryBean>> result) -> {
                        List<CountryBean> customData = result.customData;
                        if (customData != null) {
                            mAreaAdapter.setList(customData);
                        }
                    });

            RequestUtil.request(mActivity, false, false, () -> {
                        RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils.country());
                        return ApiUtils.getApiService().country(params);
                    },
                    (BaseResult<? extends List<CountryBean>> result) -> {
                        List<CountryBean> customData = result.customData;
                        if (customData != null) {
                            mData.clear();
                            mData.addAll(customData);
                            // The data helper's sort is applied to mData before it reaches the
                            // adapter, and the same items then go to the index bar and the header
                            // decoration, so all three share one order.
                            mContact_indexBar.getDataHelper().sortSourceDatas(mData);
                            mSortAdapter.setDatas(mData);
                            mSourceDatas.addAll(mData);
                            mContact_indexBar.setSourceDatas(mSourceDatas)
                                    .invalidate();
                            // The decoration gets the list again after it is filled, so its
                            // section headers match the loaded rows.
                            mDecoration.setDatas(mSourceDatas);
                        }
                    });
        } else if (mMark == 2) {
            // Industry mode mirrors the country branch but uses the industry-follow and module
            // endpoints.
            RequestUtil.request(mActivity, false, false, () -> {
                        RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils.focusIndustry(LoginInfoUtil.getUid()));
                        return ApiUtils.getApiService().focusIndustry(params);
                    },
                    (BaseResult<? extends List<CountryBean>> result) -> {
                        List<CountryBean> customData = result.customData;
                        if (customData != null) {
                            mAreaAdapter.setList(customData);
                        }
                    });
            RequestUtil.request(mActivity, false, false, () -> {
                        RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils.module());
                        return ApiUtils.getApiService().module(params);
                    },
                    (BaseResult<? extends List<CountryBean>> result) -> {
                        List<CountryBean> customData = result.customData;
                        if (customData != null) {
                            mData.clear();
                            mData.addAll(customData);
                            mContact_indexBar.getDataHelper().sortSourceDatas(mData);
                            mSortAdapter.setDatas(mData);
                            mSourceDatas.addAll(mData);
                            mContact_indexBar.setSourceDatas(mSourceDatas)
                                    .invalidate();
                            mDecoration.setDatas(mSourceDatas);
                        }
                    });
        }
    }

    @Override
    public void initListener() {
        mAreaAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            // Tapping a chip passes its position to changePosition and redraws all chips; the list
            // itself is not changed.
            mAreaAdapter.changePosition(position);
            mAreaAdapter.notifyDataSetChanged();
        });
        mAreaAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            CountryBean countryBean = mAreaAdapter.getData().get(position);
            if (view.getId() == R.id.delete) {
                // Only in country mode is a chip with flag 1 kept from deletion; in industry mode,
                // any chip can be removed.
                if (mMark == 1 && countryBean.getFlag() == 1) {
                    //不能删除default 国家焦点
                    ToastUtils.showShort(getString(R.string.cannot_delete_default_country));
                } else {
                    // Removes by index from the adapter's own data list, so the chips and what
                    // submit later sends change together.
                    mAreaAdapter.getData().remove(position);
                    // Indexes after the removed chip shift down, so the stored position is reset
                    // to -1 rather than left pointing at another chip or past the end.
                    mAreaAdapter.changePosition(-1);
                    mAreaAdapter.notifyDataSetChanged();
                    // Any successful add or delete enables submit; a refused delete above leaves
                    // the button as it was.
                    submit.setEnabled(true);
                }
            }
        });

        mSortAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, View view, Object t, int position) {
                CountryBean countryBean = (CountryBean) t;
                List<CountryBean> data = mAreaAdapter.getData();
                // Both modes refuse an add once the list already holds five or more, which caps
                // each at five.
                if (data.size() > 4 && mMark == 1) {
                    //不能超过五个国家焦点
                    ToastUtils.showShort(getString(R.string.follow_up_to_5_country));
                } else if (data.size() > 4 && mMark == 2) {
                    //不能超过5个行业跟进
                    ToastUtils.showShort(getString(R.string.follow_up_to_5));
                } else {
                    // Duplicates are matched by id with equals, so a candidate whose id matches a
                    // chip is refused even if it is a different object. For example, with chips
                    // whose ids are 3 and 7, tapping 7 shows the repeat toast and returns without
                    // adding.
                    for (int i = 0; i < data.size(); i++) {
                        if (countryBean.getId().equals(data.get(i).getId())) {
                            if (mMark == 1) {
                                ToastUtils.showShort(getString(R.string.not_follow_country_repeatedly));
                            } else if (mMark == 2) {
                                ToastUtils.showShort(getString(R.string.not_repeat_industry));
                            }
                            return;
                        }
                    }
                    // The candidate object itself is appended to the end of the chips.
                    data.add(countryBean);
                    submit.setEnabled(true);
                    mAreaAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object t, int pos) {
                return false;
            }
        });
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        // Read first because the title, the sort adapter and every later step depend on the mark.
        mMark = getIntent().getIntExtra("mark", 0);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        submit = findViewById(R.id.submit);
        // Disabled until the chip list changes, so an untouched list is not resubmitted.
        submit.setEnabled(false);
        findViewById(R.id.submit).setOnClickListener(new ClickProxy(this));

        TextView title = findViewById(R.id.tv_title);
        if (mMark == 1) {
            //国家焦点
            title.setText(getString(R.string.country_concern));
        } else if (mMark == 2) {
            title.setText(getString(R.string.me_trade));
        }

        RecyclerView countryRecyclerView = findViewById(R.id.countryRecyclerView);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // Adds 5 dp of spacing between the chips laid out by the flow layout manager.
        countryRecyclerView.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        countryRecyclerView.setLayoutManager(flowLayoutManager);
        countryRecyclerView.setAdapter(mAreaAdapter = new EditFocusCountryAdapter());


        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        mContact_indexBar = findViewById(R.id.contact_indexBar);
        TextView tvSideBarHint = findViewById(R.id.contact_tvSideBarHint);

        // Both lists are created empty here, before the adapter and decoration receive them, and
        // are filled only by initData.
        mSourceDatas = new ArrayList<>();
        mData = new ArrayList<>();

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mActivity);

        recyclerView.setLayoutManager(layoutManager);
        mSortAdapter = new CountrySortAdapter(mActivity, R.layout.item_country_sort, mData, mMark);
        mDecoration = new SuspensionDecoration(mActivity, mSourceDatas);
        recyclerView.addItemDecoration(mDecoration);
        recyclerView.setAdapter(mSortAdapter);

        // The index bar scrolls through the same layout manager as the list and shows the pressed
        // letter in the hint view; no header rows sit above the items, so the header count is 0.
        mContact_indexBar.setPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(true)
                .setLayoutManager(layoutManager)
                .setHeaderViewCount(0);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.submit) {
            // Back and submit share this handler, and the mark decides which update request goes
            // out.
            if (mMark == 1) {
                updateFocusCountry();
            } else if (mMark == 2) {
                updateFocusIndustry();
            }
        }
    }

    private void updateFocusCountry() {
        List<CountryBean> data = mAreaAdapter.getData();
        StringBuilder sbCountry = new StringBuilder();
        // Builds the ids joined by commas with no trailing comma: chips 3, 7 and 12 give "3,7,12",
        // a single chip 9 gives "9", and an empty list gives an empty string, which is still sent.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (i < data.size() - 1) {
                    sbCountry.append(data.get(i).getId());
                    sbCountry.append(",");
                } else {
                    sbCountry.append(data.get(i).getId());
                }
            }
        }

        RequestUtil.request(mActivity, false, false, () -> {
                    RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils.updateFocusCountry(sbCountry.toString(), LoginInfoUtil.getUid()));
                    return ApiUtils.getApiService().updateFocusCountry(params);
                },
                (BaseResult<?> result) -> {
                    // Only this mode reports RESULT_OK, with an empty Intent, to the caller; the
                    // industry update below just finishes.
                    setResult(RESULT_OK, new Intent());
                    finish();
                });
    }

    private void updateFocusIndustry() {
        List<CountryBean> data = mAreaAdapter.getData();
        StringBuilder sbCountry = new StringBuilder();
        // Uses the same comma join as the country update, sent to the industry endpoint.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (i < data.size() - 1) {
                    sbCountry.append(data.get(i).getId());
                    sbCountry.append(",");
                } else {
                    sbCountry.append(data.get(i).getId());
                }
            }
        }
        RequestUtil.request(mActivity, false, false, () -> {
                    RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils.updateFocusIndustry(sbCountry.toString(), LoginInfoUtil.getUid()));
                    return ApiUtils.getApiService().updateFocusIndustry(params);
                },
                (BaseResult<?> result) -> finish());
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // ViewModels made through the default factory get no creation extras from this activity.
        return CreationExtras.Empty.INSTANCE;
    }
}
