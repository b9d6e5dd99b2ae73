/*
 * Shows an alphabetically indexed country list where the user picks countries, and returns the
 * list to the caller. The caller passes already chosen CountryBean items through invoke, and
 * initView binds them to the adapter. If moduleId is not 0, initData fetches the full country list
 * and appends each entry whose id is new. It then sorts the list and feeds the index bar and
 * sticky-header decoration. The number of picks is capped by the release-area count of the level
 * entry that matches moduleId. A count of 999 is shown as "all" and enables select-all, and
 * submitting hands back the whole list under "bean".
 */
package com.normeto.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.CountryBatchAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.indexlib.indexBar.bean.BaseIndexPinyinBean;
import com.normeto.app.indexlib.indexBar.widget.CustomLinearLayoutManager;
import com.normeto.app.indexlib.indexBar.widget.IndexBar;
import com.normeto.app.indexlib.suspension.SuspensionDecoration;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.popup.SendCountryPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import json.LevelConverter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * initListener attaches to mSortAdapter, which is created in initView, so initView has to run
 * before initListener.
 */
public class BatchActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRrecyclerView;
    private IndexBar mIndexBar;
    private SuspensionDecoration mDecoration;
    private CountryBatchAdapter mSortAdapter;
    /**
     * The same list instance backs the adapter and becomes the result, so every change to it is
     * followed by notifyDataSetChanged.
     */
    private List<CountryBean> mData;
    /**
     * Holds the data for the index bar and the decoration; it gets entries only in a successful
     * fetch, so with moduleId 0 both stay empty.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    private LinearLayout mSelectAll;
    /**
     * Recomputed by setSelectAll after every change; the select-all click reads it to decide
     * whether to clear or fill the selection.
     */
    private Boolean isSelectAll = false;
    private int moduleId;
    private TextView vip_content;
    private List<MineInfoBean.LevelRelatedVOSDTO> levelRelatedVOSDTOS;
    /**
     * Null when no level entry matches moduleId; item taps and select-all then do nothing.
     */
    private MineInfoBean.LevelRelatedVOSDTO relatedVOSDTO;
    private TextView submit;
    private int mMark;

    /**
     * The list is cast to ArrayList for the bundle, so callers must pass an ArrayList or the cast
     * throws ClassCastException.
     */
    public static void invoke(Activity activity, List<CountryBean> beans, int moduleId, int mark, int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("moduleId", moduleId);
        bundle.putParcelableArrayList("beans", (ArrayList) beans);
        bundle.putInt("mark", mark);
        ActivityUtils.startActivityForResult(bundle, activity, BatchActivity.class, code);
    }

    /**
     * Counts by walking the whole list; item taps use the count to enforce the release-area cap.
     */
    public int getSelectCount() {
        int count = 0;
        for (CountryBean countryBean :
                mData) {
            if (countryBean.isSelected()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void initData() {

        // With no module there is nothing to fetch, and the screen shows only the countries passed
        // in.
        if (moduleId == 0) {
            return;
        }

        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<CountryBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<CountryBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.country());
                return ApiUtils.getApiService().country(body);
            }
        }, new RequestUtil.OnSuccessListener<List<CountryBean>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(BaseResult<? extends List<CountryBean>> baseResult) {
                List<CountryBean> customData = baseResult.customData;
                if (customData != null) {
                    // Merges by id, keeping existing entries and their selected flags: passed [A
                    // selected] and fetched [A, B] gives [A selected, B].
                    for (CountryBean countryBean : customData) {
                        boolean isContain = false;
                        for (CountryBean countryBean2 : mData) {
                            if (countryBean.getId().equals(countryBean2.getId())) {
                                isContain = true;
                            }
                        }
                        if (!isContain) {
                            mData.add(countryBean);
                        }
                    }
                    // Sorting happens in place before the notify so adapter positions follow the
                    // sorted order; mSourceDatas is filled afterwards so index bar and headers use
                    // the same order.
                    mIndexBar.getDataHelper().sortSourceDatas(mData);
                    mSortAdapter.notifyDataSetChanged();
                    mSourceDatas.addAll(mData);
                    mIndexBar.setSourceDatas(mSourceDatas).invalidate();
                    mDecoration.setDatas(mSourceDatas);

                    //判断是否全选
                    setSelectAll();

                }

            }
        });
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        // A missing "beans" extra is replaced by an empty list so the loops and the adapter never
        // see null.
        moduleId = getIntent().getIntExtra("moduleId", 0);
        mMark = getIntent().getIntExtra("mark", 0);
        mData = getIntent().getParcelableArrayListExtra("beans");
        if (mData == null) {
            mData = new ArrayList<>();
        }

        submit = findViewById(R.id.submit);
        submit.setOnClickListener(new ClickProxy(this));

        // Only the label changes; in both cases submit returns the list through the same branch of
        // onClick.
        if (moduleId == 0) {
            submit.setText(getString(R.string.back));
        } else {
            submit.setText(getString(R.string.next_save));
        }
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));

        mRrecyclerView = findViewById(R.id.recyclerView);
        mIndexBar = findViewById(R.id.contact_indexBar);
        TextView mTvSideBarHint = findViewById(R.id.contact_tvSideBarHint);//HintTextView
        mSourceDatas = new ArrayList<>();

        mSelectAll = findViewById(R.id.selectAll);
        mSelectAll.setOnClickListener(new ClickProxy(this));

        //init recyclerView
        CustomLinearLayoutManager mManager = new CustomLinearLayoutManager(mActivity);
        // The decoration keeps a reference to mSourceDatas, so entries added to it later show up
        // as headers.
        mRrecyclerView.setLayoutManager(mManager);
        mSortAdapter = new CountryBatchAdapter(R.layout.item_country_batch, mData);
        mDecoration = new SuspensionDecoration(mActivity, mSourceDatas);
        mRrecyclerView.addItemDecoration(mDecoration);
        mRrecyclerView.setAdapter(mSortAdapter);
        // The index bar scrolls the list through the shared layout manager; zero header views
        // means index positions map straight to adapter positions.
        mIndexBar.setPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(0);

        vip_content = findViewById(R.id.vip_content);

        // The loop has no break, so if several entries match moduleId the last one wins.
        levelRelatedVOSDTOS = LevelConverter.parseList(MineInfoBean.LevelRelatedVOSDTO.class, LoginInfoUtil.getLevelRelatedVOS());
        if (levelRelatedVOSDTOS != null && levelRelatedVOSDTOS.size() > 0) {

            for (MineInfoBean.LevelRelatedVOSDTO levelRelatedVOSDTO :
                    levelRelatedVOSDTOS) {
                if (levelRelatedVOSDTO.getModuleId().equals(moduleId)) {
                    relatedVOSDTO = levelRelatedVOSDTO;
                }
            }
            // Without a matching entry the sign view is hidden and vip_content keeps its layout
            // text.
            if (relatedVOSDTO == null) {
                findViewById(R.id.sign).setVisibility(View.GONE);
            } else {
                int num = relatedVOSDTO.getReleaseAreaNum();
                // A count of 5 gives "5" followed by the Piece string; 999 gives the news_all
                // string instead.
                String numStr = num == 999 ? getString(R.string.news_all) : num + getString(R.string.Piece);
                String levelStr = LoginInfoUtil.getMemberLevel();
                String merge = getString(R.string.publish_countries, levelStr, numStr);
                vip_content.setText(merge);
                // Select-all appears only for the 999 ("all") level; otherwise it keeps its layout
                // visibility.
                if (relatedVOSDTO.getReleaseAreaNum() == 999) {
                    mSelectAll.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.selectAll) {

            //判断之前是否已经全选
            if (relatedVOSDTO == null) {
                return;
            }
            if (relatedVOSDTO.getReleaseAreaNum() != 999) {
                return;
            }
            // When everything is already selected, the tap clears all; any other state, including
            // a partial selection, selects all.
            if (isSelectAll) {
                for (CountryBean countryBean :
                        mData) {
                    countryBean.setSelected(false);
                }
            } else {
                for (CountryBean countryBean :
                        mData) {
                    countryBean.setSelected(true);
                }
            }
            setSelectAll();
            mSortAdapter.notifyDataSetChanged();
        } else if (R.id.submit == v.getId()) {
            // The whole list is returned, unselected entries included, so the receiver must filter
            // by isSelected.
            Intent data = new Intent();
            data.putParcelableArrayListExtra("bean", (ArrayList<? extends Parcelable>) mData);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (R.id.iv_back == v.getId()) {
            finish();
        }

    }

    public void setSelectAll() {
        // On an empty list nothing is recomputed, so isSelectAll and the icon keep their previous
        // state.
        if (mData.size() == 0) return;
        ImageView mark = findViewById(R.id.iv_mark);
        TextView selectAllText = findViewById(R.id.tv_selectAll);
        // Starts from "all selected" and drops to false at the first unselected entry.
        isSelectAll = true;
        for (CountryBean countryBean :
                mData) {
            if (!countryBean.isSelected()) {
                isSelectAll = false;
                break;
            }
        }
        if (isSelectAll) {
            mark.setImageResource(R.mipmap.ic_register);
            selectAllText.setTextColor(getResources().getColor(R.color.color_red1));
        } else {
            mark.setImageResource(R.mipmap.ic_unregister);
            selectAllText.setTextColor(getResources().getColor(R.color.color_constant_3));
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_batch;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initListener() {
        mSortAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (relatedVOSDTO == null) {
                    return;
                }

                // Only selecting a new country is blocked at the cap: with a cap of 3 and 3
                // selected, tapping an unselected item shows the popup, while tapping a selected
                // one deselects it.
                if (getSelectCount() >= relatedVOSDTO.getReleaseAreaNum() && !mData.get(position).isSelected()) {
                    XPopup.Builder popupBuilder = new XPopup.Builder(mActivity);
                    popupBuilder.dismissOnTouchOutside(true);
                    SendCountryPopup sendCountryPopup = new SendCountryPopup(mActivity, getString(R.string.number_countries_exceeded));
                    popupBuilder.asCustom(sendCountryPopup);
                    ((SendCountryPopup) sendCountryPopup.show()).setCallBackListener(new CallBackListener() {
                        @Override
                        public void success() {

                        }
                    });
                } else {
                    // Flips the tapped item's selection, then refreshes the select-all mark and
                    // the list.
                    mData.get(position).setSelected(!mData.get(position).isSelected());
                    //判断是否全选
                    setSelectAll();
                    mSortAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
