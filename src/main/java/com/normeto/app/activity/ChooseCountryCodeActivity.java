/*
 * Shows a searchable, alphabetically indexed list of countries with their phone codes and returns
 * the chosen code and country name to the calling activity. initView reads the "language" extra,
 * builds the list, index bar and sticky-header decoration, and attaches the search filter.
 * initData then fills the list from a local cache, or from the network when the cache returns
 * nothing, writing fresh results back to the cache. Loading and filtering both end in setData,
 * which keeps the adapter, index bar and decoration on one shared, sorted list.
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
import com.normeto.app.adapter.CountryCodeSortAdapter;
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
import com.normeto.app.model.CountryCodeBean;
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
 * 选择国家手机区号
 *
 */
public class ChooseCountryCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Complete list from the latest load. The search filter reads from it and an empty query shows
     * it again; setData never modifies it.
     */
    private List<CountryCodeBean> allBeans = new ArrayList<>();

    /**
     * RecyclerView
     */
    private RecyclerView mRv;
    /**
     * IndexBar
     */
    private IndexBar mIndexBar;
    private CountryCodeSortAdapter mSortAdapter;
    /**
     * Kept as a field because the index bar needs the same manager to scroll the list when a
     * letter is pressed.
     */
    private CustomLinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;
    private EditText search_et;
    private TextView mTvSideBarHint;
    private Resources res_es;
    /**
     * Language code from the intent, possibly null. The cache and request see it mapped: "zh"
     * becomes "cn" and an empty value becomes null.
     */
    private String language;

    /**
     * 原始数据
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    private List<CountryCodeBean> mData;

    /**
     * Returns Resources bound to the given locale so that one string can be read in that language
     * without touching the activity's configuration. It returns null for a null or empty code.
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
        // Shares the country screen's layout, so the view ids used in initView come from that
        // layout.
        return R.layout.activity_choose_country;
    }

    @Override
    public void initData() {
        // Depends on language set in initView. Without it, the entry stored under a null language
        // is read. The span passed is 86400000 ms, that is 24 hours.
        String cacheContent = NetCacheExploiter.getDate("custom/v1/custom/mobileCode", RequestParamsUtils.mobileCode(), 86400000L, TextUtils.isEmpty(language) ? null : language.equals("zh") ? "cn" : language);
        if (null == cacheContent) {
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<CountryCodeBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<CountryCodeBean>>> getObservable() {
                    String countryCodes = RequestParamsUtils.mobileCode(TextUtils.isEmpty(language) ? null : language.equals("zh") ? "cn" : language);
                    RequestBody param = BaseRequestParams .hashMapParam(countryCodes);
                    return ApiUtils.getApiService().mobileCode(param);
                }
            }, new RequestUtil.OnSuccessListener<List<CountryCodeBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<CountryCodeBean>> result) {
                    List<CountryCodeBean> data = result.customData;
                    if (null != data) {
                        // Stores the JSON of the received list under endpoint path, default params
                        // and mapped language, with the current time in milliseconds as text, so a
                        // later initData can skip the request.
                        NetCacheBean netCacheBean = new NetCacheBean(TextUtils.isEmpty(language) ? null : language.equals("zh") ? "cn" : language, "custom/v1/custom/mobileCode", RequestParamsUtils.mobileCode(), LevelConverter.toJson(data), "" + new Date().getTime());
                        NetCacheExploiter.insert(netCacheBean);
                        allBeans.clear();
                        allBeans.addAll(data);
                        setData(data);
                    }
                }
            }, new RequestUtil.OnFailureListener() {
                @Override
                public void onFailure(String msg) {
                    // After a failed request the same key's time is set to now and the entry is
                    // read again; any result, including null, goes to setDataByCache.
                    NetCacheExploiter.upDateTime("custom/v1/custom/mobileCode", RequestParamsUtils.mobileCode(), "" + new Date().getTime(), TextUtils.isEmpty(language) ? null : language.equals("zh") ? "cn" : language);
                    String cacheContent = NetCacheExploiter.getDate("custom/v1/custom/mobileCode", RequestParamsUtils.mobileCode(), 86400000L, TextUtils.isEmpty(language) ? null : language.equals("zh") ? "cn" : language);
                    setDataByCache(cacheContent);
                }
            });
        } else {
            setDataByCache(cacheContent);
        }

    }

    /**
     * Only a successfully parsed list replaces allBeans and the view; otherwise the current rows
     * stay.
     */
    public void setDataByCache(String cacheContent) {
        List<CountryCodeBean> countryBeans = LevelConverter.parseList(CountryCodeBean.class, cacheContent);
        if (null != countryBeans) {
            allBeans.clear();
            allBeans.addAll(countryBeans);
            setData(countryBeans);
        }
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        language = getIntent().getStringExtra("language");
        // Called even without a language extra; it then returns null and the hint defined in the
        // layout stays.
        res_es = getResourcesByLocale(getResources(), language);
        mRv = findViewById(R.id.recyclerView);
        mIndexBar = findViewById(R.id.contact_indexBar);
        mTvSideBarHint = findViewById(R.id.contact_tvSideBarHint);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));

        //初始化数据
        mSourceDatas = new ArrayList<>();// 需要显示的数据
        mData = new ArrayList<>();
        mManager = new CustomLinearLayoutManager(mActivity);
        mRv.setLayoutManager(mManager);
        mSortAdapter = new CountryCodeSortAdapter(mActivity, R.layout.item_country_sort, mData);
        //需要吸顶
        mDecoration = new SuspensionDecoration(mActivity, mSourceDatas);
        // The decoration keeps a reference to mSourceDatas, so setData refills that same list
        // instead of replacing it.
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
                // The text is not trimmed, so input made only of spaces is not empty and is
                // matched character by character instead of restoring the full list.
                String key = s.toString();
                if (TextUtils.isEmpty(key)) {
                    setData(allBeans);
                    return;
                }
                List<CountryCodeBean> showBeans = new ArrayList<>();
                for (CountryCodeBean bean : allBeans) {
                    // Name then phone code are joined, so a query can match letters of the name,
                    // digits of the code, or both. For example, "86" matches any entry in which an
                    // 8 is followed somewhere later by a 6.
                    String name = bean.getName() + bean.getMobileCode();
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
     * True when each character of the query's pinyin (nameLower) occurs in the candidate's pinyin
     * (keyLower) in order, gaps allowed. With "chn" against "china", the match positions are 0, 1
     * and 3, so it succeeds; "cnh" fails because no h follows the n.
     */
    public boolean searchMatching(String key, String name) {
        String nameLower = PinYinStringHelper.getPingYin(key).toLowerCase();
        String keyLower = PinYinStringHelper.getPingYin(name).toLowerCase();

        // A query longer than the candidate can never be a subsequence of it, so the scan is
        // skipped.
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
            // Later characters are searched only after the previous match, which enforces order
            // and stops one position from matching twice.
            startSpot = startSpot + index + 1;
        }
        return true;
    }

    /**
     * Copies the input into mData so the sort never reorders allBeans. The sort runs before the
     * adapter, index bar and decoration read the list, keeping headers, letters and rows aligned.
     */
    public void setData(List<CountryCodeBean> data) {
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
                CountryCodeBean countryBean = (CountryCodeBean) o;
                Intent intent = new Intent();
                // The "countryId" extra carries the phone code, not an id; "countryName" carries
                // the name.
                intent.putExtra("countryId", countryBean.getMobileCode());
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
