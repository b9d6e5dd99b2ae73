/*
 * Shows the logged-in user's assets as one list. initView sets a transparent status bar, wires the
 * top bar's back action and attaches a MyAssetsAdapter to a vertical RecyclerView. initData
 * requests member benefits for the current uid, tags each item by the list it came from, merges
 * the member-send and product-purchase lists and hands the result to the adapter. The success
 * callback uses the adapter that initView creates, so initView must have run before any response
 * arrives.
 */
package com.normeto.app.vip.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.VipRenewBean;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.NormalTopView;
import com.normeto.app.vip.adapter.MyAssetsAdapter;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.viewmodel.CreationExtras;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * @Description 我的资产
 */
public class MyAssetsActivity extends BaseActivity {

	private RecyclerView recyclerView;

	private MyAssetsAdapter myAssetsAdapter;

	@Override
	public void initView() {
		BarUtils.transparentStatusBar(mActivity);
		NormalTopView normalTopView = findViewById(R.id.top_view);
		normalTopView.setBackActivity(mActivity);

		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		myAssetsAdapter = new MyAssetsAdapter();
		recyclerView.setAdapter(myAssetsAdapter);
	}

	@Override
	public int getContentView() {
		return R.layout.activity_my_assets;
	}

	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		// Returns the shared empty instance, so view models built through the default factory
		// receive no creation extras.
		return CreationExtras.Empty.INSTANCE;
	}

	@Override
	public void initData() {
		RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<VipRenewBean>() {
			@Override
			public Observable<? extends BaseResult<? extends VipRenewBean>> getObservable() {
				RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.memberBenefits(LoginInfoUtil.getUid()));
				return ApiUtils.getApiService().memberBenefits(body);
			}
		}, new RequestUtil.OnSuccessListener<VipRenewBean>() {
			@Override
			public void onSuccess(BaseResult<? extends VipRenewBean> result) {
				VipRenewBean customData = result.customData;
				// The empty view is set on every success, before the null check, so it is in place
				// even when customData is null and setList is never called.
				myAssetsAdapter.setEmptyView(R.layout.layout_empty_view);
				if (customData != null) {
					// Member-send items go first and product-purchase items follow; for example, 2
					// member items and 3 product items give 5 rows, and the first two have flag 1.
					List<VipRenewBean.SetMealListDTO> data = new ArrayList<>();
					// 产品和会员
					List<VipRenewBean.SetMealListDTO> memberSendList = customData.getMemberSendList();
					List<VipRenewBean.SetMealListDTO> productPurchaseList = customData.getProductPurchaseList();
					if (memberSendList != null && memberSendList.size() > 0) {
						for (int i = 0; i < memberSendList.size(); i++) {
							// The flag is written onto the response objects themselves, so each
							// row keeps its source after the two lists are merged: 1 for
							// member-send and 0 for product-purchase.
							memberSendList.get(i).setFlag(1);
						}
						data.addAll(memberSendList);
					}
					if (productPurchaseList != null && productPurchaseList.size() > 0) {
						for (int i = 0; i < productPurchaseList.size(); i++) {
							productPurchaseList.get(i).setFlag(0);
						}
						data.addAll(productPurchaseList);
					}
					// When both lists are null or empty, this sets an empty list.
					myAssetsAdapter.setList(data);
				}
			}
		});
	}
}
