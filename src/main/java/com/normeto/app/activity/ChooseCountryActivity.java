/*
 * Shows a searchable, alphabetically indexed list of countries and returns the tapped one to the
 * calling activity. initView reads the "language" extra and builds the list, index bar,
 * sticky-header decoration and search box. initData then loads the list from a local cache, or
 * from the network when the cache returns nothing, and stores fresh results back into the cache.
 * Every load and every search goes through setData, which refills the shared display lists and
 * refreshes the adapter, index bar and decoration together.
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

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.CountrySortAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.cache.exploiter.NetCacheExploiter;
import com.normeto.app.cache.sqlite.NetCacheBean;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import json.LevelConverter;

/**
 * 选择国家
 */
public class ChooseCountryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Full, unfiltered list from the last successful load. Searches filter from it and an empty
     * query restores it, so only a load replaces it and setData never does.
     */
    private List<CountryBean> allBeans = new ArrayList<>();

    private RecyclerView mRv;
    private IndexBar mIndexBar;
    private CountrySortAdapter mSortAdapter;
    private SuspensionDecoration mDecoration;
    private EditText search_et;
    private Resources res_es;
    /**
     * Language code from the launching intent, possibly null. The cache and request use it mapped
     * so that "zh" becomes "cn" and an empty value becomes null.
     */
    private String language;

    /**
     * 原始数据
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    /**
     * Rows currently shown, in sorted order; mSourceDatas holds the same entries typed for the
     * index bar and decoration.
     */
    private List<CountryBean> mData;

    /**
     * Builds a separate Resources whose configuration carries the given locale, so a string can be
     * read in that language without changing the activity's own resources. A null or empty code
     * yields null.
     */
    public Resources getResourcesByLocale(Resources resources, String language) {
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        Configuration configuration = new Configuration(resources.getConfiguration());
        Locale locale = new Locale(language);
        configuration.locale = locale;
        Resources res_es = new Resources(resources.getAssets(), resources.getDisplayMetrics(), configuration);
        return res_es;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_choose_country;
    }

    @Override
    public void initData() {
        // language is assigned in initView, so initView must already have run or the entry for a
        // null language is looked up. The 86400000 ms argument is 24 hours.
        String cacheContent = NetCacheExploiter.getDate("custom/v1/custom/country", RequestParamsUtils.country(), 86400000L, TextUtils.isEmpty(language) ? null : language.equals("zh") ? "cn" : language);
        if (null == cacheContent) {
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<CountryBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<CountryBean>>> getObservable() {
                    String countryParams = RequestParamsUtils.country(TextUtils.isEmpty(language) ? null : language.equals("zh") ? "cn" : language);
                    RequestBody param = BaseRequestParams.hashMapParam(countryParams);
                    return ApiUtils.getApiService().country(param);
                }
            }, new RequestUtil.OnSuccessListener<List<CountryBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<CountryBean>> result) {
                    List<CountryBean> data = result.customData;
                    if (null != data) {
                        // The cache entry is keyed by endpoint path, default params and mapped
                        // language, and stamped with the current time in milliseconds as text, so
                        // the next initData can be served from it.
                        NetCacheBean netCacheBean = new NetCacheBean(TextUtils.isEmpty(language) ? null : language.equals("zh") ? "cn" : language, "custom/v1/custom/country", RequestParamsUtils.country(), LevelConverter.toJson(data), "" + new Date().getTime());
                        NetCacheExploiter.insert(netCacheBean);
                        allBeans.clear();
                        allBeans.addAll(data);
                        setData(data);
                    }
                }
            }, new RequestUtil.OnFailureListener() {
                @Override
                public void onFailure(String msg) {
                    // On failure the current time is written to the same key before it is read
                    // again, and whatever getDate then returns goes to setDataByCache.
                    NetCacheExploiter.upDateTime("custom/v1/custom/country", RequestParamsUtils.country(), "" + new Date().getTime(), TextUtils.isEmpty(language) ? null : language.equals("zh") ? "cn" : language);
                    String cacheContent = NetCacheExploiter.getDate("custom/v1/custom/country", RequestParamsUtils.country(), 86400000L, TextUtils.isEmpty(language) ? null : language.equals("zh") ? "cn" : language);

                    setDataByCache(cacheContent);
                }
            });
        } else {
            setDataByCache(cacheContent);
        }

    }

    /**
     * Shows the list only when parsing yields one; otherwise allBeans and the screen keep their
     * previous content.
     */
    public void setDataByCache(String cacheContent) {
        List<CountryBean> countryBeans = LevelConverter.parseList(CountryBean.class, cacheContent);
        if (null != countryBeans) {
            allBeans.clear();
            allBeans.addAll(countryBeans);
            setData(countryBeans);
        }
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);

        mRv = findViewById(R.id.recyclerView);
        mIndexBar = findViewById(R.id.contact_indexBar);
        TextView mTvSideBarHint = findViewById(R.id.contact_tvSideBarHint);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));

        language = getIntent().getStringExtra("language");
        // With no language extra, res_es stays null and the hint from the layout is kept.
        if (null != language) {
            res_es = getResourcesByLocale(getResources(), language);
        }

        //初始化数据
        mSourceDatas = new ArrayList<>();// 需要显示的数据
        mData = new ArrayList<>();
        CustomLinearLayoutManager mManager = new CustomLinearLayoutManager(mActivity);
        mRv.setLayoutManager(mManager);
        mSortAdapter = new CountrySortAdapter(mActivity, R.layout.item_country_sort, mData, 1);

        //需要吸顶
        mDecoration = new SuspensionDecoration(mActivity, mSourceDatas);
        mRv.addItemDecoration(mDecoration);


        mRv.setAdapter(mSortAdapter);
        //indexBar初始化
        mIndexBar.setPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(0);

        search_et = findViewById(R.id.search_et);
        if (null != res_es) {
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
                // The query is trimmed, so whitespace alone counts as empty and restores the full
                // list.
                String key = s.toString().trim();
                if (TextUtils.isEmpty(key)) {
                    setData(allBeans);
                    return;
                }
                List<CountryBean> showBeans = new ArrayList<>();
                for (CountryBean bean : allBeans) {
                    // Id and name are joined so that one query can match characters from either
                    // part.
                    String name = bean.getId() + bean.getName();
                    if (searchMatching(key, name)) {
                        showBeans.add(bean);
                    }
                }
                setData(showBeans);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Subsequence match: nameLower holds the query's pinyin and keyLower the candidate's, and the
     * result is true when every query character appears in the candidate in the same order, not
     * necessarily adjacent. For "chn" against "china", c at 0 sets startSpot to 1, h at offset 0
     * of "hina" gives 2, and n at offset 1 of "ina" gives 4, so the result is true; "cnh" fails
     * because no h follows the n.
     */
    public boolean searchMatching(String key, String name) {
        String nameLower = PinYinStringHelper.getPingYin(key).toLowerCase();
        String keyLower = PinYinStringHelper.getPingYin(name).toLowerCase();

        if (nameLower.length() > keyLower.length()) {
            return false;
        }

        int startSpot = 0;
        for (int i = 0; i < nameLower.length(); i++) {
            String thisNum = nameLower.substring(i, i + 1);
            int index = keyLower.substring(startSpot).indexOf(thisNum);
            if (index == -1) {
                return false;
            }
            // Stepping past the matched character keeps the order and stops one candidate
            // character from serving two query characters.
            startSpot = startSpot + index + 1;
        }
        return true;
    }

    /**
     * Copies the input into mData instead of keeping it, so sorting never reorders allBeans. It
     * sorts before the adapter, index bar and decoration see the list, so all three share one
     * order.
     */
    public void setData(List<CountryBean> data) {
        mData.clear();
        mSourceDatas.clear();
        mData.addAll(data);
        mIndexBar.getDataHelper().sortSourceDatas(mData);
        mSortAdapter.setDatas(mData);
        mSourceDatas.addAll(mData);
        mIndexBar.setSourceDatas(mSourceDatas).invalidate();
        mDecoration.setDatas(mSourceDatas);
    }

    @Override
    public void initListener() {
        mSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The caller reads the country id from "countryId" and the name from
                // "countryName".
                CountryBean countryBean = (CountryBean) o;
                Intent intent = new Intent();
                intent.putExtra("countryId", countryBean.getId());
                intent.putExtra("countryName", countryBean.getName());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }
}
