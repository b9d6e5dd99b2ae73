/*
 * Lists the cities of the country given by the "countryId" extra, lets the user filter them by
 * typing, and returns the chosen one as an activity result. initData requests the cities, and
 * onCitiesLoaded keeps the full list in allBeans before showing it through setData. setData sorts
 * the given list and pushes it to the adapter, the index bar and the section decoration. The
 * search box's watcher filters allBeans with searchMatching and passes the matches to setData; an
 * empty query restores the full list. Tapping a row returns countryId and countryName with result
 * code -1.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.normeto.app.R;
import com.normeto.app.adapter.CountrySortAdapter;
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
import com.normeto.app.utils.PinYinStringHelper;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 功能描述：选择城市
 */

public class ChooseCityActivity extends BaseActivity implements View.OnClickListener {

    private String language;//当前语言
    private List<CountryBean> mData;
    private List<BaseIndexPinyinBean> mSourceDatas;
    private SuspensionDecoration mDecoration;

    private RecyclerView mRv;
    private IndexBar mIndexBar;
    private CountrySortAdapter mSortAdapter;
    private Resources res_es;
    private String countryId;
    private EditText search_et;//搜索框

    private List<CountryBean> allBeans = new ArrayList<>();

    /**
     * The language code maps as follows: empty or null sends null, "zh" sends "cn", and any other
     * value is sent unchanged, for example "en" stays "en".
     */
    private Observable loadCities() {
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.city(TextUtils.isEmpty(language) ? null : language.equals("zh") ? "cn" : language, countryId));
        return ApiUtils.getApiService().city(requestBody);
    }

    private void onCitiesLoaded(BaseResult result) {
        // The response payload is cast unchecked to a list of CountryBean.
        List<CountryBean> customData = (List<CountryBean>) result.customData;
        if (customData == null) {
            return;
        }
        // allBeans keeps the unfiltered list, so every search filters from the full set and not
        // from the previous result.
        allBeans.clear();
        allBeans.addAll(customData);
        setData(customData);
    }
    /**
     * Builds a Resources object with the requested locale, so strings can be read in that language
     * whatever the app locale is; returns null for an empty language.
     */
    public Resources getResourcesByLocale(Resources resources, String language) {
        if (TextUtils.isEmpty(language)) return null;
        Configuration configuration = new Configuration(resources.getConfiguration());
        Locale locale = new Locale(language); //设置切换的语言，如：Locale.US(英语)
        configuration.locale = locale;
        return new Resources(resources.getAssets(), resources.getDisplayMetrics(), configuration);
    }

    @Override
    public void initView() {
        countryId = getIntent().getStringExtra("countryId");
        mRv = findViewById(R.id.recyclerView);
        mIndexBar = findViewById(R.id.contact_indexBar);
        TextView mTvSideBarHint = findViewById(R.id.contact_tvSideBarHint);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        language = getIntent().getStringExtra("language");
        // Without a "language" extra, res_es stays null and the search hint keeps its layout
        // default.
        if (language != null) {
            Resources resources = getResources();
            res_es = getResourcesByLocale(resources, language);
        }

        mSourceDatas = new ArrayList<>();
        mData = new ArrayList<>();

        //init recyclerview
        CustomLinearLayoutManager mManager = new CustomLinearLayoutManager(mActivity);
        mRv.setLayoutManager(mManager);
        mSortAdapter = new CountrySortAdapter(mActivity, R.layout.item_country_sort, mData, 2);
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(mActivity, mSourceDatas));
        mRv.setAdapter(mSortAdapter);

        mIndexBar.setPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)                              //设置需要真实的索引
                .setLayoutManager(mManager)                          //设置RecyclerView的LayoutManager
                .setHeaderViewCount(0);
        search_et = findViewById(R.id.search_et);
        if (res_es != null) {
            search_et.setHint(res_es.getString(R.string.text_hint));
        }

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    // An empty query shows every city again.
                    setData(allBeans);
                    return;
                }

                List<CountryBean> beans = new ArrayList<>();
                for (CountryBean cityByName : allBeans) {
                    // The id is joined to the name so a query can match either.
                    if (searchMatching(text, cityByName.getId() + cityByName.getName())) {
                        beans.add(cityByName);
                    }
                }
                setData(beans);

            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_choose_country;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initData() {

        // Both flags are false, and the method references supply the request and the success
        // handler.
        RequestUtil.request(mActivity, false, false, this::loadCities, this::onCitiesLoaded);
    }

    @Override
    public void initListener() {
        mSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                CountryBean bean = (CountryBean) o;
                Intent intent = new Intent();
                intent.putExtra("countryId", bean.getId());
                intent.putExtra("countryName", bean.getName());
                setResult(-1, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Tests whether every character of the key's pinyin appears in the target's pinyin in the same
     * order, not necessarily next to each other. Example: key "bj" against "beijing" finds 'b' at
     * 0, so nameIndex becomes 1; it then finds 'j' at offset 2 of "eijing", so the result is true.
     * Key "jb" finds 'j' at 3, then finds no 'b' in "ing", so the result is false.
     */
    public boolean searchMatching(String searchKey, String chineStr) {
        String searchKeyPinyin = PinYinStringHelper.getPingYin(searchKey).toLowerCase();
        String countryNamePinyin = PinYinStringHelper.getPingYin(chineStr).toLowerCase();
        //利用遍历，在拼音中找到搜索的拼音
        int nameIndex = 0;
        // A key longer than the target cannot be a subsequence, so the method returns early.
        if (searchKeyPinyin.length() > countryNamePinyin.length()) {
            return false;
        } else {
            for (int i = 0; i < searchKeyPinyin.length(); i++) {
                char c = searchKeyPinyin.charAt(i);
                //从countryNamePinyin 中找与c匹配的，没有就返回-1
                String subCountryPinyin = countryNamePinyin.substring(nameIndex);
                int matchIndex = subCountryPinyin.indexOf(c);
                if (matchIndex == -1) {
                    return false;
                } else {
                    // The search moves past the matched character, so each target character is
                    // used at most once and the order is kept.
                    nameIndex += (matchIndex + 1);
                }
            }
            return true;
        }
    }

    /**
     * Replaces the shown list. mData and mSourceDatas are cleared and then refilled, and the data
     * is sorted before it is copied, so the adapter, the index bar and the decoration all get the
     * same order.
     */
    public void setData(List<CountryBean> customData) {
        mData.clear();
        mData.addAll(customData);
        mIndexBar.getDataHelper().sortSourceDatas(mData);
        mSortAdapter.setDatas(mData);
        mSourceDatas.clear();
        mSourceDatas.addAll(mData);
        mIndexBar.setSourceDatas(mSourceDatas)
                .invalidate();
        mDecoration.setDatas(mSourceDatas);
    }

}
