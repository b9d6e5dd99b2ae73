/*
 * Shows a car-brand picker and returns the chosen brand to the caller as an activity result.
 * initView builds one RecyclerView in which a header-wrapping adapter puts header rows above a
 * SortAdapter of all brands, and attaches the index bar and sticky-section decoration. initData
 * fetches the brand lists, then fills the headers, the sorted brand list and the shared
 * mSourceDatas list that the index bar and decoration read. Rows in the hot-brand grid and the
 * full list return brandId and brandName with result code -1. The single entry shown when the
 * "type" extra is 0 returns them with code 111. initView must run before initData and
 * initListener, because both use the lists and adapters it creates.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.BusHeaderAdapter;
import com.normeto.app.adapter.SortAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.indexlib.indexBar.bean.BaseIndexPinyinBean;
import com.normeto.app.indexlib.indexBar.bean.ContactItemBean;
import com.normeto.app.indexlib.indexBar.bean.MeituanHeaderBean;
import com.normeto.app.indexlib.indexBar.widget.CommonAdapter;
import com.normeto.app.indexlib.indexBar.widget.CustomLinearLayoutManager;
import com.normeto.app.indexlib.indexBar.widget.HeaderRecyclerAndFooterWrapperAdapter;
import com.normeto.app.indexlib.indexBar.widget.IndexBar;
import com.normeto.app.indexlib.indexBar.widget.OnItemClickListener;
import com.normeto.app.indexlib.indexBar.widget.ViewHolder;
import com.normeto.app.indexlib.suspension.SuspensionDecoration;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 功能描述：选择品牌
 */

public class ChooseBrandActivity extends BaseActivity implements View.OnClickListener {

    private List<ContactItemBean.AllCarBrandListDTO> mData;
    private List<BaseIndexPinyinBean> mSourceDatas;
    private SuspensionDecoration mDecoration;

    private List<MeituanHeaderBean> mHeaderDatas;
    private RecyclerView mRv;
    private IndexBar mIndexBar;
    private TextView mTvSideBarHint;
    private CustomLinearLayoutManager mManager;
    private SortAdapter mSortAdapter;

    private BusHeaderAdapter mBusHeaderAdapter;
    private RecyclerView mBusHeader_recyclerview;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * Read from the "type" intent extra; the value 0 adds a second header that holds a single
     * "unlimited" entry.
     */
    private int mType;


    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        // A missing extra gives 0, so callers that pass nothing get the extra "unlimited" header.
        mType = getIntent().getIntExtra("type", 0);
        mRv = findViewById(R.id.recyclerView);
        mIndexBar = findViewById(R.id.contact_indexBar);
        mTvSideBarHint = findViewById(R.id.contact_tvSideBarHint);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));

        // These lists start empty and are filled in the request callback; the adapter and
        // decoration keep references to the same lists, so filling them later needs no new
        // adapter.
        mSourceDatas = new ArrayList<>();
        mData = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();

        //init recyclerview
        mManager = new CustomLinearLayoutManager(mActivity);
        mRv.setLayoutManager(mManager);
        mSortAdapter = new SortAdapter(mActivity, R.layout.itemview_sort, mData);
        // The wrapper places registered header views before the brand rows; each header is bound
        // here according to the layout id it was registered with.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mSortAdapter) {
            @Override
            public void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.all_car_view:
                        MeituanHeaderBean headerBean = (MeituanHeaderBean) o;
                        // This header's list is built in initData with exactly one name-only
                        // entry, so only element 0 is read.
                        ContactItemBean.HotCarBrandListDTO itemBean = headerBean.getCityList().get(0);
                        holder.setText(R.id.tv_all, itemBean.getNameX());
                        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent brandIntent = new Intent();
                                brandIntent.putExtra("brandId", itemBean.getIdX());
                                brandIntent.putExtra("brandName", itemBean.getNameX());
                                // This path returns code 111, while the grid and list paths return
                                // -1 (Activity.RESULT_OK), so a caller can tell the "unlimited"
                                // choice apart.
                                setResult(111, brandIntent);
                                finish();
                            }
                        });
                        break;
                    case R.layout.bus_header:
                        MeituanHeaderBean busHeaderBean = (MeituanHeaderBean) o;
                        RecyclerView busHeaderRecyclerView = holder.getView(R.id.busHeader_recyclerview);
                        // A new grid adapter is built on every bind of the hot-brand header, using
                        // the list that the header bean carries.
                        CommonAdapter<ContactItemBean.HotCarBrandListDTO> busHeaderAdapter = new CommonAdapter<ContactItemBean.HotCarBrandListDTO>(mActivity, R.layout.item_bus_header,busHeaderBean.getCityList()) {
                            @Override
                            public void convert(ViewHolder holder, ContactItemBean.HotCarBrandListDTO contactItemBean) {
                                holder.setText(R.id.bus_name,contactItemBean.getNameX());
                                GlideUtil.setImageWithPicPlaceholder(mActivity,contactItemBean.getIconPath(),holder.getView(R.id.bus_avatar));
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.putExtra("brandId", contactItemBean.getIdX());
                                        intent.putExtra("brandName", contactItemBean.getNameX());
                                        setResult(-1, intent);
                                        finish();
                                    }
                                });
                            }
                        };
                        busHeaderRecyclerView.setAdapter(busHeaderAdapter);
                        // The hot brands are laid out in rows of 5 columns.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 5);
                        busHeaderRecyclerView.setLayoutManager(gridLayoutManager);
                        break;
                }
            }
        };

        mRv.setAdapter(mHeaderAdapter);

        // The decoration gets mSourceDatas now, while it is still empty; initData fills that list
        // and also passes it in again through setDatas.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(mActivity, mSourceDatas));
        mIndexBar.setPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)                              //设置需要真实的索引
                .setLayoutManager(mManager)                          //设置RecyclerView的LayoutManager
                .setHeaderViewCount(0);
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
        return R.layout.activity_choose_brand;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<ContactItemBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ContactItemBean>> getObservable() {
                // The request body carries only the current language id, so the brand names come
                // back in that language.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAllCarBrand(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getAllCarBrand(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<ContactItemBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ContactItemBean> result) {
                ContactItemBean customData = result.customData;
                if (customData != null) {
                    List<ContactItemBean.HotCarBrandListDTO> hotCarBrandList = customData.getHotCarBrandList();
                    List<ContactItemBean.AllCarBrandListDTO> allCarBrandList = customData.getAllCarBrandList();
                    // The hot-brand header is always added first, so it is index 0 in mHeaderDatas
                    // and header slot 0.
                    mHeaderDatas.add(new MeituanHeaderBean(hotCarBrandList, getString(R.string.popular_brands), getString(R.string.hot)));
                    // Only type 0 adds the "unlimited" header, which becomes index 1 and header
                    // slot 1.
                    if (mType == 0) {
                        ArrayList<ContactItemBean.HotCarBrandListDTO> cities = new ArrayList<>();
                        cities.add(new ContactItemBean.HotCarBrandListDTO(getString(R.string.unlimited)));
                        mHeaderDatas.add(new MeituanHeaderBean(cities, getString(R.string.auto_brand), getString(R.string.auto_brand)));
                    }

                    // Headers go into mSourceDatas before the brands, so the shared list follows
                    // the on-screen order: header rows first, then sorted brands.
                    mSourceDatas.addAll(mHeaderDatas);

                    mHeaderAdapter.setHeaderView(0, R.layout.bus_header, mHeaderDatas.get(0));
                    if (mType == 0) {
                        mHeaderAdapter.setHeaderView(1, R.layout.all_car_view, mHeaderDatas.get(1));

                    }

                    // Clearing first stops a repeated success from doubling the brand rows in
                    // mData.
                    mData.clear();
                    mData.addAll(allCarBrandList);
                    // The brands are sorted in place before they reach the adapter and
                    // mSourceDatas, so the rows, the index letters and the section headers all use
                    // the same order.
                    mIndexBar.getDataHelper().sortSourceDatas(mData);

                    mSortAdapter.setDatas(mData);
                    mHeaderAdapter.notifyDataSetChanged();

                    // The brands are appended only after sorting, so mSourceDatas holds the
                    // headers followed by the sorted brands.
                    mSourceDatas.addAll(mData);
                    mIndexBar.setSourceDatas(mSourceDatas)
                            .invalidate();

                    // The decoration gets the same combined list as the index bar, keeping their
                    // positions in step.
                    mDecoration.setDatas(mSourceDatas);
                }

            }

        });
    }

    @Override
    public void initListener() {
        mSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The list adapter is backed by mData, so each clicked object is an
                // AllCarBrandListDTO.
                ContactItemBean.AllCarBrandListDTO bean = (ContactItemBean.AllCarBrandListDTO) o;

                Intent intent = new Intent();
                intent.putExtra("brandId", bean.getIdX());
                intent.putExtra("brandName", bean.getNameX());
                setResult(-1, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

}
