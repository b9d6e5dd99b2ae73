/*
 * Runs one search screen for ten listing categories, chosen by the int "position" extra, and keeps
 * a separate keyword history for each category in SPUtils as a JSON list. initView finds the views
 * and reads the position, initData shows that category's stored keywords as tappable chips, and
 * initListener wires the keyboard search action and the label of the cancel button. A search,
 * started by the keyboard, by the cancel button or by a chip, hides the history panel and requests
 * the category's tags for the current language. The success callback then rebuilds the ViewPager
 * with a leading recommend tab plus one tab per tag, and every page gets the keyword. mPosition
 * drives every switch in the class, so all per-category code must use the same numbering.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.fragment.BusinessServicesRecommendFragment;
import com.normeto.app.fragment.CarRecommendFragment;
import com.normeto.app.fragment.CarRentalRecommendFragment;
import com.normeto.app.fragment.HousekeepingRecommendFragment;
import com.normeto.app.fragment.IdleRecommendFragment;
import com.normeto.app.fragment.LandRecommendFragment;
import com.normeto.app.fragment.RecruitRecommendFragment;
import com.normeto.app.fragment.RentingRecommendFragment;
import com.normeto.app.fragment.SortNewsFragment;
import com.normeto.app.fragment.VisaServiceRecommendFragment;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.FlowLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;

import java.util.ArrayList;
import java.util.List;

import util.TextUtil;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import json.LevelConverter;

/**
 * The activity is its own click listener: back, cancel and change are each wrapped in a ClickProxy
 * in initView, and onClick dispatches on the view id.
 */
public class SearchViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Category selector read from the "position" extra in initView. Values 1 to 10 each map to one
     * SPUtils history key and one load method. A missing extra gives 0, which matches no case in
     * any switch here, so nothing is shown, stored or loaded for it.
     */
    private int mPosition;
    /**
     * Serves as both cancel and search: afterTextChanged sets its label, and onClick repeats the
     * same trimmed-empty test to decide between finish and searchContent.
     */
    private TextView mCancel;
    /**
     * History panel; it is hidden as soon as any search or chip tap starts, and it is not shown
     * again within this activity.
     */
    private LinearLayout mHistory_notes;
    /**
     * Holds one chip per stored keyword, added by initData.
     */
    private FlowLayout mFlowLayout;
    /**
     * Stays null unless the category's key holds a non-empty string. Null is what makes initData
     * show the no-history layout instead of chips.
     */
    private List<String> mHistoryRecord;
    private EditText mEt_input;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Layout toggle. It is hidden for positions 1 and 8, and onClick has no case for those
     * positions either.
     */
    private ImageView mChange;
    /**
     * Results area holding the tab layout and pager; made visible in place of the history panel
     * when a search starts.
     */
    private LinearLayout mSearch_content;

    @Override
    public void initData() {
        // Position to key, for example 6 reads KEY_HOMERENT and 9 reads KEY_VISA. searchContent
        // writes the same key for each position, so the two switches must stay paired.
        switch (mPosition) {
            case 1:
                // The news category has no layout toggle, so the button is removed from the layout
                // rather than left without an action.
                mChange.setVisibility(View.GONE);
                // The same key is read in both the check and the load.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_NEWS", ""))) {
                    mHistoryRecord = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_NEWS", ""));
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_LAND", ""))) {
                    mHistoryRecord = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_LAND", ""));
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_CARRENT", ""))) {
                    mHistoryRecord = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_CARRENT", ""));
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_IDLE", ""))) {
                    mHistoryRecord = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_IDLE", ""));
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_HOUSEKEEPING", ""))) {
                    mHistoryRecord = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_HOUSEKEEPING", ""));
                }
                break;
            case 6:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_HOMERENT", ""))) {
                    mHistoryRecord = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_HOMERENT", ""));
                }
                break;
            case 7:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_OLECAR", ""))) {
                    mHistoryRecord = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_OLECAR", ""));
                }
                break;
            case 8:
                // Recruit also has no layout toggle; this matches the missing case 8 in onClick.
                mChange.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_RECRUIT", ""))) {
                    mHistoryRecord = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_RECRUIT", ""));
                }
                break;
            case 9:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_VISA", ""))) {
                    mHistoryRecord = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_VISA", ""));
                }
                break;
            case 10:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_BUSINESS", ""))) {
                    mHistoryRecord = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_BUSINESS", ""));
                }
                break;
        }

        // Only null leads to the placeholder. A stored "[]" parses to an empty list, which takes
        // this branch, adds no chips and shows no placeholder.
        if (mHistoryRecord != null) {
            for (int i = 0; i < mHistoryRecord.size(); i++) {
                // Chips follow the stored order. searchContent inserts at index 0, so the newest
                // keyword is drawn first.
                TextView textView = new TextView(mActivity);
                textView.setText(mHistoryRecord.get(i));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                // setTextSize(float) takes scaled pixels (sp), while setPadding takes raw pixels,
                // so the padding does not scale with screen density.
                textView.setTextSize(12);
                textView.setPadding(25, 15, 25, 15);
                textView.setGravity(Gravity.CENTER);
                // Tapping a chip runs the search with the chip's own text. It does not write
                // history, so the tapped keyword keeps its place in the list, and the input field
                // is left unchanged.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyboardUtils.hideSoftInput(mActivity);
                        mHistory_notes.setVisibility(View.GONE);
                        mSearch_content.setVisibility(View.VISIBLE);
                        // Mirrors the loader choice in searchContent for the same position; any
                        // position added there needs a case here too.
                        switch (mPosition) {
                            case 1:
                                // The text is read from the chip when it is tapped, so each
                                // listener serves only its own chip.
                                loadNewsContent(textView.getText().toString());
                                break;
                            case 2:
                                loadLandContent(textView.getText().toString());
                                break;
                            case 3:
                                loadCarRentContent(textView.getText().toString());
                                break;
                            case 4:
                                loadIdleContent(textView.getText().toString());
                                break;
                            case 5:
                                loadHouseContent(textView.getText().toString());
                                break;
                            case 6:
                                loadHomeRentContent(textView.getText().toString());
                                break;
                            case 7:
                                loadOldCarContent(textView.getText().toString());
                                break;
                            case 8:
                                loadRecruitContent(textView.getText().toString());
                                break;
                            case 9:
                                loadVisaContent(textView.getText().toString());
                                break;
                            case 10:
                                loadBusinessContent(textView.getText().toString());
                                break;
                        }
                    }
                });
                textView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.circle_bg_style_20));
                // Each chip is added to the flow layout, which lays them out; nothing removes
                // earlier chips because initData adds them only once.
                mFlowLayout.addView(textView);
            }
        } else {
            // Inflating with the parent but attachToRoot false gives the placeholder the parent's
            // layout params; addView then attaches it once.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_nohistory_view, mHistory_notes, false);
            mHistory_notes.addView(view);
        }
    }

    /**
     * Static, so it can clear history without an instance. It writes an empty string to each key,
     * and initData's isEmpty check treats an empty key as no history. It writes twelve keys;
     * KEY_JOB and KEY_PURCHASE are not read anywhere in this class.
     */
    public static void cleanSearchHistory() {
        SPUtils.getInstance().put("KEY_NEWS", "");
        SPUtils.getInstance().put("KEY_LAND", "");
        SPUtils.getInstance().put("KEY_CARRENT", "");
        SPUtils.getInstance().put("KEY_IDLE", "");
        SPUtils.getInstance().put("KEY_HOUSEKEEPING", "");
        SPUtils.getInstance().put("KEY_HOMERENT", "");
        SPUtils.getInstance().put("KEY_OLECAR", "");
        SPUtils.getInstance().put("KEY_RECRUIT", "");
        SPUtils.getInstance().put("KEY_VISA", "");
        SPUtils.getInstance().put("KEY_BUSINESS", "");
        SPUtils.getInstance().put("KEY_JOB", "");
        SPUtils.getInstance().put("KEY_PURCHASE", "");
    }

    @Override
    public void initListener() {
        mEt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The label follows the trimmed text. For example, "  " trims to empty and shows
                // cancel, while " car" shows search. onClick uses the same test, so the label
                // always names the action a tap will take.
                if (TextUtils.isEmpty(mEt_input.getText().toString().trim())) {
                    mCancel.setText(getString(R.string.text_cancel));
                } else {
                    mCancel.setText(getString(R.string.et_search));
                }
            }
        });
        mEt_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it, and
                // returning false for any other action leaves the default handling, such as moving
                // focus, in place.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        KeyboardUtils.hideSoftInput(mActivity);
                        // Unlike the cancel button, this path does not check for empty text first,
                        // so a blank keyword is searched and added to history here.
                        searchContent();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        // Defaults to 0 when the extra is absent; see mPosition for what 0 does.
        mPosition = getIntent().getIntExtra("position", 0);
        mHistory_notes = findViewById(R.id.history_notes);
        mSearch_content = findViewById(R.id.search_content);
        mFlowLayout = findViewById(R.id.flowLayout);
        mCancel = findViewById(R.id.cancel);
        // onClick tells these three views apart by id, so each one needs its own branch there.
        mCancel.setOnClickListener(new ClickProxy(this));
        mEt_input = findViewById(R.id.et_input);
        View back = findViewById(R.id.back);
        back.setOnClickListener(new ClickProxy(this));

        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        mChange = findViewById(R.id.change);
        mChange.setOnClickListener(new ClickProxy(this));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_search_view;
    }

    /**
     * Static starter. The position is the only extra, and it is read back in initView under the
     * same "position" key, so both sides must keep that string.
     */
    public static void invoke(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        ActivityUtils.startActivity(bundle, SearchViewActivity.class);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.cancel) {
            // Same trimmed-empty test as afterTextChanged, so the action matches the label shown:
            // finish when empty, otherwise search.
            if (TextUtils.isEmpty(mEt_input.getText().toString().trim())) {
                finish();
            } else {
                searchContent();
            }
        } else if (id == R.id.change) {
            // Walks every fragment attached to the activity's fragment manager, not only the
            // visible page. Every attached page of the category's type gets changeView with the
            // same ImageView. Before any search there are no pages, so nothing happens.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                // The switch is evaluated once per fragment; positions 1 and 8 have no case,
                // matching the hidden button.
                switch (mPosition) {
                    case 2:
                        if (fragment instanceof LandRecommendFragment) {
                            ((LandRecommendFragment) fragment).changeView(mChange);
                        }
                        break;
                    case 3:
                        if (fragment instanceof CarRentalRecommendFragment) {
                            ((CarRentalRecommendFragment) fragment).changeView(mChange);
                        }
                        break;
                    case 4:
                        if (fragment instanceof IdleRecommendFragment) {
                            ((IdleRecommendFragment) fragment).changeView(mChange);
                        }
                        break;
                    case 5:
                        if (fragment instanceof HousekeepingRecommendFragment) {
                            ((HousekeepingRecommendFragment) fragment).changeView(mChange);
                        }
                        break;
                    case 6:
                        if (fragment instanceof RentingRecommendFragment) {
                            ((RentingRecommendFragment) fragment).changeView(mChange);
                        }
                        break;
                    case 7:
                        if (fragment instanceof CarRecommendFragment) {
                            ((CarRecommendFragment) fragment).changeView(mChange);
                        }
                        break;
                    case 9:
                        if (fragment instanceof VisaServiceRecommendFragment) {
                            ((VisaServiceRecommendFragment) fragment).changeView(mChange);
                        }
                        break;
                    case 10:
                        if (fragment instanceof BusinessServicesRecommendFragment) {
                            ((BusinessServicesRecommendFragment) fragment).changeView(mChange);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Shared path for the keyboard and the cancel button. It swaps history for results, saves the
     * keyword to the category's history, then starts the load. History is written before the
     * request, so the keyword is kept even if the request gives no result.
     */
    private void searchContent() {
        KeyboardUtils.hideSoftInput(mActivity);
        mHistory_notes.setVisibility(View.GONE);
        mSearch_content.setVisibility(View.VISIBLE);
        // The keyword is whatever TextUtil.getText returns for the field; it is the same value
        // stored and sent to the loader.
        String keyword = TextUtil.getText(mEt_input);
        switch (mPosition) {
            case 1: {
                //存入历史记录
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_NEWS", ""))) {
                    List<String> list = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_NEWS", ""));
                    // Caps the history at 15. For example, 15 stored entries drop to 14 here and
                    // return to 15 after the insert; with 9 entries nothing is dropped and the
                    // list grows to 10.
                    if (list.size() == 15) {
                        // remove(Object) drops the first entry equal to the string at index 14,
                        // which is that last entry unless the same text also appears earlier in
                        // the list.
                        list.remove(list.get(14));
                    }
                    // Newest first. There is no duplicate check, so searching "car" twice stores
                    // two "car" entries and shows two chips next time.
                    list.add(0, keyword);
                    SPUtils.getInstance().put("KEY_NEWS", LevelConverter.toJson(list));
                } else {
                    // An absent or empty key starts a new one-item list.
                    List<String> list = new ArrayList<>();
                    list.add(keyword);
                    SPUtils.getInstance().put("KEY_NEWS", LevelConverter.toJson(list));
                }
                // The loader receives the raw keyword; it does not read the input field itself.
                loadNewsContent(keyword);
                break;
            }
            // Cases 2 to 10 repeat case 1 with their own key and loader. A change to the cap or
            // the order must be made in every case, and in the key list of initData and
            // cleanSearchHistory.
            case 2: {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_LAND", ""))) {
                    List<String> list = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_LAND", ""));
                    if (list.size() == 15) {
                        list.remove(list.get(14));
                    }
                    list.add(0, keyword);
                    SPUtils.getInstance().put("KEY_LAND", LevelConverter.toJson(list));
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(keyword);
                    SPUtils.getInstance().put("KEY_LAND", LevelConverter.toJson(list));
                }
                loadLandContent(keyword);
                break;
            }
            case 3: {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_CARRENT", ""))) {
                    List<String> list = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_CARRENT", ""));
                    if (list.size() == 15) {
                        list.remove(list.get(14));
                    }
                    list.add(0, keyword);
                    SPUtils.getInstance().put("KEY_CARRENT", LevelConverter.toJson(list));
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(keyword);
                    SPUtils.getInstance().put("KEY_CARRENT", LevelConverter.toJson(list));
                }
                loadCarRentContent(keyword);
                break;
            }
            case 4: {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_IDLE", ""))) {
                    List<String> list = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_IDLE", ""));
                    if (list.size() == 15) {
                        list.remove(list.get(14));
                    }
                    list.add(0, keyword);
                    SPUtils.getInstance().put("KEY_IDLE", LevelConverter.toJson(list));
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(keyword);
                    SPUtils.getInstance().put("KEY_IDLE", LevelConverter.toJson(list));
                }
                loadIdleContent(keyword);
                break;
            }
            case 5: {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_HOUSEKEEPING", ""))) {
                    List<String> list = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_HOUSEKEEPING", ""));
                    if (list.size() == 15) {
                        list.remove(list.get(14));
                    }
                    list.add(0, keyword);
                    SPUtils.getInstance().put("KEY_HOUSEKEEPING", LevelConverter.toJson(list));
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(keyword);
                    SPUtils.getInstance().put("KEY_HOUSEKEEPING", LevelConverter.toJson(list));
                }
                loadHouseContent(keyword);
                break;
            }
            case 6: {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_HOMERENT", ""))) {
                    List<String> list = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_HOMERENT", ""));
                    if (list.size() == 15) {
                        list.remove(list.get(14));
                    }
                    list.add(0, keyword);
                    SPUtils.getInstance().put("KEY_HOMERENT", LevelConverter.toJson(list));
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(keyword);
                    SPUtils.getInstance().put("KEY_HOMERENT", LevelConverter.toJson(list));
                }
                loadHomeRentContent(keyword);
                break;
            }
            case 7: {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_OLECAR", ""))) {
                    List<String> list = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_OLECAR", ""));
                    if (list.size() == 15) {
                        list.remove(list.get(14));
                    }
                    list.add(0, keyword);
                    SPUtils.getInstance().put("KEY_OLECAR", LevelConverter.toJson(list));
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(keyword);
                    SPUtils.getInstance().put("KEY_OLECAR", LevelConverter.toJson(list));
                }
                loadOldCarContent(keyword);
                break;
            }
            case 8: {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_RECRUIT", ""))) {
                    List<String> list = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_RECRUIT", ""));
                    if (list.size() == 15) {
                        list.remove(list.get(14));
                    }
                    list.add(0, keyword);
                    SPUtils.getInstance().put("KEY_RECRUIT", LevelConverter.toJson(list));
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(keyword);
                    SPUtils.getInstance().put("KEY_RECRUIT", LevelConverter.toJson(list));
                }
                loadRecruitContent(keyword);
                break;
            }
            case 9: {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_VISA", ""))) {
                    List<String> list = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_VISA", ""));
                    if (list.size() == 15) {
                        list.remove(list.get(14));
                    }
                    list.add(0, keyword);
                    SPUtils.getInstance().put("KEY_VISA", LevelConverter.toJson(list));
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(keyword);
                    SPUtils.getInstance().put("KEY_VISA", LevelConverter.toJson(list));
                }
                loadVisaContent(keyword);
                break;
            }
            case 10: {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_BUSINESS", ""))) {
                    List<String> list = LevelConverter.parseList(String.class, SPUtils.getInstance().getString("KEY_BUSINESS", ""));
                    if (list.size() == 15) {
                        list.remove(list.get(14));
                    }
                    list.add(0, keyword);
                    SPUtils.getInstance().put("KEY_BUSINESS", LevelConverter.toJson(list));
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(keyword);
                    SPUtils.getInstance().put("KEY_BUSINESS", LevelConverter.toJson(list));
                }
                loadBusinessContent(keyword);
                break;
            }
        }
    }

    /**
     * Each load method follows this shape. It requests the category's first-level tags for the
     * current language, then on success builds one recommend page plus one page per tag, each
     * carrying the keyword. Only a success handler is passed, so the pager is rebuilt only in
     * onSuccess. keyWord is captured by the inner class and must stay effectively final.
     */
    private void loadBusinessContent(String keyWord) {
        //加载一级分类
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                // The request body carries only the language id; the keyword is not sent here and
                // only reaches the fragments.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getBusinessSolutionsFirstTags(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getBusinessSolutionsFirstTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> object) {
                // customData may be null or empty, and both cases take the single-tab branch
                // below.
                List<LandDealTagsBean> categoryList = object.customData;
                if (categoryList != null && categoryList.size() > 0) {
                    // One slot per tag plus the leading recommend tab. For example, 3 tags give
                    // arrays of length 4: tab 0 is recommend and tabs 1 to 3 are the tags in
                    // server order.
                    String[] titles = new String[categoryList.size() + 1];
                    Fragment[] fragments = new Fragment[titles.length];
                    titles[0] = getString(R.string.land_recommend);
                    // Tab 0 uses an empty category id, unlike tag pages, which pass their tag's
                    // id. The two boolean arguments are false in every call in this class.
                    fragments[0] = BusinessServicesRecommendFragment.newInstance("", false, keyWord, false);
                    for (int i = 0; i < categoryList.size(); i++) {
                        titles[i + 1] = categoryList.get(i).getName();
                        // Index i + 1 keeps the tag pages after the recommend tab, so titles and
                        // fragments stay aligned one to one.
                        fragments[i + 1] = BusinessServicesRecommendFragment.newInstance(categoryList.get(i).getId(), false, keyWord, false);
                    }
                    //设置FragmentPagerAdapter
                    SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    // Each search installs a new adapter, replacing the pages of the previous
                    // search.
                    mViewPager.setAdapter(adapter);
                } else {
                    // With no tags there is still one recommend page, so the pager is never left
                    // empty after a successful request.
                    Fragment[] fragments = new Fragment[1];
                    String[] titles = new String[1];
                    fragments[0] = BusinessServicesRecommendFragment.newInstance("", false, keyWord, false);
                    titles[0] = getString(R.string.land_recommend);
                    SimpleFragmentPagerAdapter mFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(mFragmentPagerAdapter);
                }
                // The tab layout reads the pager's adapter to build its tabs, so this call must
                // follow setAdapter in both branches.
                mTabLayout.setViewPager(mViewPager);
                // Every new result set opens on the recommend tab.
                mTabLayout.setCurrentTab(0);
            }
        });
    }

    /**
     * Car-rental loader for position 3, with the same shape as loadBusinessContent; only the tag
     * endpoint and the fragment type differ.
     */
    private void loadCarRentContent(String keyWord) {
        //加载一级分类
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                // The tags come from the car-rental endpoint in the current language.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAllCarRentalTag(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getAllCarRentalTag(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> object) {
                List<LandDealTagsBean> categoryList = object.customData;
                if (categoryList != null && categoryList.size() > 0) {
                    String[] titles = new String[categoryList.size() + 1];
                    Fragment[] fragments = new Fragment[titles.length];
                    titles[0] = getString(R.string.land_recommend);
                    // CarRentalRecommendFragment is the type onClick looks for at position 3, so
                    // the change button reaches these pages.
                    fragments[0] = CarRentalRecommendFragment.newInstance("", false, keyWord, false);
                    for (int i = 0; i < categoryList.size(); i++) {
                        titles[i + 1] = categoryList.get(i).getName();
                        fragments[i + 1] = CarRentalRecommendFragment.newInstance(categoryList.get(i).getId(), false, keyWord, false);
                    }
                    //设置FragmentPagerAdapter
                    SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(adapter);
                } else {
                    Fragment[] fragments = new Fragment[1];
                    String[] titles = new String[1];
                    fragments[0] = CarRentalRecommendFragment.newInstance("", false, keyWord, false);
                    titles[0] = getString(R.string.land_recommend);
                    SimpleFragmentPagerAdapter mFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(mFragmentPagerAdapter);
                }
                mTabLayout.setViewPager(mViewPager);
                mTabLayout.setCurrentTab(0);
            }
        });
    }

    /**
     * Home-rent loader for position 6. RentingRecommendFragment.newInstance takes three arguments
     * here, one fewer than the business and car-rental calls.
     */
    private void loadHomeRentContent(String keyWord) {
        //加载一级分类
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getRentingHouseTags(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getRentingHouseTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> object) {
                List<LandDealTagsBean> categoryList = object.customData;
                if (categoryList != null && categoryList.size() > 0) {
                    String[] titles = new String[categoryList.size() + 1];
                    Fragment[] fragments = new Fragment[titles.length];
                    titles[0] = getString(R.string.land_recommend);
                    // Tab 0 uses the empty id and tag pages use their tag id, as in the other
                    // loaders.
                    fragments[0] = RentingRecommendFragment.newInstance("", false, keyWord);
                    for (int i = 0; i < categoryList.size(); i++) {
                        titles[i + 1] = categoryList.get(i).getName();
                        fragments[i + 1] = RentingRecommendFragment.newInstance(categoryList.get(i).getId(), false, keyWord);
                    }
                    //设置FragmentPagerAdapter
                    SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(adapter);
                } else {
                    Fragment[] fragments = new Fragment[1];
                    String[] titles = new String[1];
                    fragments[0] = RentingRecommendFragment.newInstance("", false, keyWord);
                    titles[0] = getString(R.string.land_recommend);
                    SimpleFragmentPagerAdapter mFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(mFragmentPagerAdapter);
                }
                // The tabs are rebound after the adapter is replaced.
                mTabLayout.setViewPager(mViewPager);
                mTabLayout.setCurrentTab(0);
            }
        });

    }

    /**
     * Housekeeping loader for position 5. It builds HousekeepingRecommendFragment pages, which
     * onClick toggles at position 5.
     */
    private void loadHouseContent(String keyWord) {
        //加载一级分类
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                // The housekeeping first-level tags are requested for the current language id.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getHouseKeepingFirstTags(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getHouseKeepingFirstTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> object) {
                List<LandDealTagsBean> categoryList = object.customData;
                if (categoryList != null && categoryList.size() > 0) {
                    String[] titles = new String[categoryList.size() + 1];
                    Fragment[] fragments = new Fragment[titles.length];
                    titles[0] = getString(R.string.land_recommend);
                    fragments[0] = HousekeepingRecommendFragment.newInstance("", false, keyWord, false);
                    for (int i = 0; i < categoryList.size(); i++) {
                        titles[i + 1] = categoryList.get(i).getName();
                        fragments[i + 1] = HousekeepingRecommendFragment.newInstance(categoryList.get(i).getId(), false, keyWord, false);
                    }
                    //设置FragmentPagerAdapter
                    SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(adapter);
                } else {
                    Fragment[] fragments = new Fragment[1];
                    String[] titles = new String[1];
                    fragments[0] = HousekeepingRecommendFragment.newInstance("", false, keyWord, false);
                    titles[0] = getString(R.string.land_recommend);
                    SimpleFragmentPagerAdapter mFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(mFragmentPagerAdapter);
                }
                // The tabs are rebound and reset to the first one.
                mTabLayout.setViewPager(mViewPager);
                mTabLayout.setCurrentTab(0);
            }
        });
    }

    /**
     * Idle-item loader for position 4. It builds IdleRecommendFragment pages, which onClick
     * toggles at position 4.
     */
    private void loadIdleContent(String keyWord) {
        //加载一级分类
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                // The unused-item tag endpoint for the current language supplies the tab list.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getUnusedItemTags(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getUnusedItemTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> object) {
                List<LandDealTagsBean> categoryList = object.customData;
                if (categoryList != null && categoryList.size() > 0) {
                    String[] titles = new String[categoryList.size() + 1];
                    Fragment[] fragments = new Fragment[titles.length];
                    titles[0] = getString(R.string.land_recommend);
                    fragments[0] = IdleRecommendFragment.newInstance("", false, keyWord, false);
                    for (int i = 0; i < categoryList.size(); i++) {
                        titles[i + 1] = categoryList.get(i).getName();
                        fragments[i + 1] = IdleRecommendFragment.newInstance(categoryList.get(i).getId(), false, keyWord, false);
                    }
                    //设置FragmentPagerAdapter
                    SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(adapter);
                } else {
                    Fragment[] fragments = new Fragment[1];
                    String[] titles = new String[1];
                    fragments[0] = IdleRecommendFragment.newInstance("", false, keyWord, false);
                    titles[0] = getString(R.string.land_recommend);
                    SimpleFragmentPagerAdapter mFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(mFragmentPagerAdapter);
                }
                // The tabs are rebuilt from the new adapter.
                mTabLayout.setViewPager(mViewPager);
                mTabLayout.setCurrentTab(0);
            }
        });
    }

    /**
     * Land loader for position 2. LandRecommendFragment.newInstance takes three arguments; its
     * pages are toggled by onClick at position 2.
     */
    private void loadLandContent(String keyword) {
        //加载一级分类
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                // The land-deal tags are requested in the current language.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getLandDealTags(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getLandDealTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> object) {
                List<LandDealTagsBean> categoryList = object.customData;
                if (categoryList != null && categoryList.size() > 0) {
                    String[] titles = new String[categoryList.size() + 1];
                    Fragment[] fragments = new Fragment[titles.length];
                    titles[0] = getString(R.string.land_recommend);
                    fragments[0] = LandRecommendFragment.newInstance("", false, keyword);
                    for (int i = 0; i < categoryList.size(); i++) {
                        titles[i + 1] = categoryList.get(i).getName();
                        fragments[i + 1] = LandRecommendFragment.newInstance(categoryList.get(i).getId(), false, keyword);
                    }
                    //设置FragmentPagerAdapter
                    SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(adapter);
                } else {
                    Fragment[] fragments = new Fragment[1];
                    String[] titles = new String[1];
                    fragments[0] = LandRecommendFragment.newInstance("", false, keyword);
                    titles[0] = getString(R.string.land_recommend);
                    SimpleFragmentPagerAdapter mFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(mFragmentPagerAdapter);
                }
                // The tab layout is bound after setAdapter, then tab 0 is selected.
                mTabLayout.setViewPager(mViewPager);
                mTabLayout.setCurrentTab(0);
            }
        });
    }

    /**
     * News loader for position 1. It builds SortNewsFragment pages that take only an id and the
     * keyword, and unlike the other loaders it sets an offscreen limit.
     */
    private void loadNewsContent(String keyword) {
        //加载一级分类
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                // The article tags for the current language become the news tabs.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getArticleTags(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getArticleTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> object) {
                List<LandDealTagsBean> categoryList = object.customData;
                if (categoryList != null && categoryList.size() > 0) {
                    String[] titles = new String[categoryList.size() + 1];
                    Fragment[] fragments = new Fragment[categoryList.size() + 1];
                    titles[0] = getString(R.string.land_recommend);
                    // The recommend tab passes an empty id together with the keyword.
                    fragments[0] = SortNewsFragment.newInstance("", keyword);
                    for (int i = 0; i < categoryList.size(); i++) {
                        titles[i + 1] = categoryList.get(i).getName();
                        fragments[i + 1] = SortNewsFragment.newInstance(categoryList.get(i).getId(), keyword);
                    }
                    //设置FragmentPagerAdapter
                    SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(adapter);
                    // The limit is one more than the tag count, so from tab 0 every page falls
                    // inside it. For example, 4 tags give 5 pages and a limit of 5, so pages 1 to
                    // 4 are created at once and are kept while the user switches tabs.
                    mViewPager.setOffscreenPageLimit(categoryList.size() + 1);
                } else {
                    // The single-page fallback sets no offscreen limit, since only one page
                    // exists.
                    String[] titles = new String[1];
                    Fragment[] fragments = new Fragment[1];
                    titles[0] = getString(R.string.land_recommend);
                    fragments[0] = SortNewsFragment.newInstance("", keyword);
                    SimpleFragmentPagerAdapter mFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(mFragmentPagerAdapter);
                }
                // The tab layout is bound after the adapter, then opens on the recommend tab.
                mTabLayout.setViewPager(mViewPager);
                mTabLayout.setCurrentTab(0);
            }
        });
    }

    /**
     * Used-car loader for position 7. CarRecommendFragment.newInstance takes three arguments;
     * onClick toggles these pages at position 7.
     */
    private void loadOldCarContent(String keyWord) {
        //加载一级分类
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                // The used-car tag endpoint for the current language supplies the tabs.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAllUsedCarTag(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getAllUsedCarTag(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> object) {
                List<LandDealTagsBean> categoryList = object.customData;
                if (categoryList != null && categoryList.size() > 0) {
                    String[] titles = new String[categoryList.size() + 1];
                    Fragment[] fragments = new Fragment[titles.length];
                    titles[0] = getString(R.string.land_recommend);
                    fragments[0] = CarRecommendFragment.newInstance("", false, keyWord);
                    for (int i = 0; i < categoryList.size(); i++) {
                        titles[i + 1] = categoryList.get(i).getName();
                        fragments[i + 1] = CarRecommendFragment.newInstance(categoryList.get(i).getId(), false, keyWord);
                    }
                    //设置FragmentPagerAdapter
                    SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(adapter);
                } else {
                    Fragment[] fragments = new Fragment[1];
                    String[] titles = new String[1];
                    fragments[0] = CarRecommendFragment.newInstance("", false, keyWord);
                    titles[0] = getString(R.string.land_recommend);
                    SimpleFragmentPagerAdapter mFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(mFragmentPagerAdapter);
                }
                // The tabs are rebuilt from the new adapter and reset to the first one.
                mTabLayout.setViewPager(mViewPager);
                mTabLayout.setCurrentTab(0);
            }
        });
    }

    /**
     * Recruit loader for position 8. It uses industry tags as categories; its pages have no layout
     * toggle because mChange is hidden for this position.
     */
    private void loadRecruitContent(String keyWord) {
        //加载一级分类
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                // The industry tags are requested in the current language.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getIndustryTags(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getIndustryTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> object) {
                List<LandDealTagsBean> categoryList = object.customData;
                if (categoryList != null && categoryList.size() > 0) {
                    String[] titles = new String[categoryList.size() + 1];
                    Fragment[] fragments = new Fragment[titles.length];
                    titles[0] = getString(R.string.land_recommend);
                    fragments[0] = RecruitRecommendFragment.newInstance("", false, keyWord, false);
                    for (int i = 0; i < categoryList.size(); i++) {
                        titles[i + 1] = categoryList.get(i).getName();
                        fragments[i + 1] = RecruitRecommendFragment.newInstance(categoryList.get(i).getId(), false, keyWord, false);
                    }
                    //设置FragmentPagerAdapter
                    SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(adapter);
                } else {
                    Fragment[] fragments = new Fragment[1];
                    String[] titles = new String[1];
                    fragments[0] = RecruitRecommendFragment.newInstance("", false, keyWord, false);
                    titles[0] = getString(R.string.land_recommend);
                    SimpleFragmentPagerAdapter mFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(mFragmentPagerAdapter);
                }
                // The tab layout is bound after setAdapter in either branch.
                mTabLayout.setViewPager(mViewPager);
                mTabLayout.setCurrentTab(0);
            }
        });
    }

    /**
     * Visa loader for position 9. VisaServiceRecommendFragment.newInstance takes three arguments;
     * onClick toggles these pages at position 9.
     */
    private void loadVisaContent(String keyWord) {
        //加载一级分类
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                // The visa-service tags for the current language supply the tabs.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getVisaServicesTags(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getVisaServicesTags(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> object) {
                List<LandDealTagsBean> categoryList = object.customData;
                if (categoryList != null && categoryList.size() > 0) {
                    String[] titles = new String[categoryList.size() + 1];
                    Fragment[] fragments = new Fragment[titles.length];
                    titles[0] = getString(R.string.land_recommend);
                    // Tab 0 gets the empty id, and each tag page below gets its own tag id, with
                    // the same keyword on every page.
                    fragments[0] = VisaServiceRecommendFragment.newInstance("", false, keyWord);
                    for (int i = 0; i < categoryList.size(); i++) {
                        titles[i + 1] = categoryList.get(i).getName();
                        fragments[i + 1] = VisaServiceRecommendFragment.newInstance(categoryList.get(i).getId(), false, keyWord);
                    }
                    //设置FragmentPagerAdapter
                    SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(adapter);
                } else {
                    Fragment[] fragments = new Fragment[1];
                    String[] titles = new String[1];
                    fragments[0] = VisaServiceRecommendFragment.newInstance("", false, keyWord);
                    titles[0] = getString(R.string.land_recommend);
                    SimpleFragmentPagerAdapter mFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(mFragmentPagerAdapter);
                }
                // The tabs are rebound after the adapter is replaced.
                mTabLayout.setViewPager(mViewPager);
                // The visa results always open on the recommend tab.
                mTabLayout.setCurrentTab(0);
            }
        });
    }
}
