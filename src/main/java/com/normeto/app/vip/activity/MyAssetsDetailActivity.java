/*
 * Shows the detail and purchase page for one priced commodity. invoke packs five identifiers into
 * the launch extras, and initView reads them back and sets up the currency picker and the
 * payment-method view. initData fetches the price detail for the current currency and fills the
 * image, name, price, validity range and module names, then gives the bean to vipBuyView. Picking
 * another currency reloads the payment methods and reruns initData. The buy button goes to
 * paymentService, which posts a buyCommodity order and then starts the PayHelper flow that matches
 * the checked payment id. paymentService reads myAssetsBean, which is set only in initData's
 * success callback.
 */
package com.normeto.app.vip.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.PaySuccessActivity;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataBackListener;
import com.normeto.app.listener.DataListener;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.PayHelper;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.TimeUtils;
import com.normeto.app.view.PaymentView;
import com.normeto.app.view.VipBuyView;
import com.normeto.app.view.VipCenterTopView;
import com.normeto.app.vip.model.MyAssetsBean;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.normeto.app.shoppongcar.BuyCommodityDTO;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.viewmodel.CreationExtras;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * @Description 我的资产详情
 */
public class MyAssetsDetailActivity extends BaseActivity {

	private VipCenterTopView normalTopView;
	private PaymentView paymentView;
	private VipBuyView vipBuyView;
	private TextView mOriginalPrice;
	private MyAssetsBean myAssetsBean;

	/**
	 * These fields are filled from the intent in initView. currency is also replaced when the user
	 * picks another currency, and the next price request sends the new value.
	 */
	private String productId, memberLevelId, currency, mCurrencyName;
	private int commoditiesId;

	private static final int SDK_PAY_FLAG = 1;

	/**
	 * The bundle keys must match the ones initView reads. The currency name is stored under
	 * "currencyName", not under the parameter's name.
	 */
	public static void invoke(int commoditiesId, String productId, String memberLevelId, String currency, String mCurrencyName) {
		Bundle bundle = new Bundle();

		bundle.putInt("commoditiesId", commoditiesId);
		bundle.putString("productId", productId);
		bundle.putString("memberLevelId", memberLevelId);
		bundle.putString("currency", currency);
		bundle.putString("currencyName", mCurrencyName);

		ActivityUtils.startActivity(bundle, MyAssetsDetailActivity.class);
	}

	@Override
	public void initView() {
		BarUtils.transparentStatusBar(mActivity);

		// commoditiesId falls back to 0 when the extra is absent, and the string extras are null
		// when theirs are absent.
		commoditiesId = getIntent().getIntExtra("commoditiesId", 0);
		productId = getIntent().getStringExtra("productId");
		memberLevelId = getIntent().getStringExtra("memberLevelId");
		currency = getIntent().getStringExtra("currency");
		mCurrencyName = getIntent().getStringExtra("currencyName");

		normalTopView = findViewById(R.id.top_view);
		// The top padding equals the status bar height, so the bar's content sits below the status
		// bar that was made transparent above.
		normalTopView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

		normalTopView.setBackActivity(mActivity);

		normalTopView.setCurrency(currency);
		normalTopView.setCurrencyName(mCurrencyName);
		normalTopView.setCurrencyListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				normalTopView.getCurrencyData(mActivity, normalTopView.getCurrencyView(), new DataBackListener() {
					@Override
					public void success(String result) {
						// The payment view is reloaded with the newly picked currency. The
						// currency field must then be updated before initData, because initData
						// sends that field in its price request.
						paymentView.getData(mActivity, normalTopView.getCurrency(), "co");
						currency = normalTopView.getCurrency();
						initData();
					}
				});
			}
		});

		paymentView = findViewById(R.id.paymentView);
		paymentView.getData(mActivity, currency, "co");

		vipBuyView = findViewById(R.id.vipBuyView);
		mOriginalPrice = findViewById(R.id.originalPrice);
	}

	@Override
	public int getContentView() {
		return R.layout.activity_my_assets_detail;
	}

	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}

	@Override
	public void initData() {
		RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MyAssetsBean>() {
			@Override
			public Observable<? extends BaseResult<? extends MyAssetsBean>> getObservable() {
				RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.selectCommoditiesPriceDetail(commoditiesId, productId, memberLevelId, currency));
				return ApiUtils.getApiService().selectCommoditiesPriceDetail(body);
			}
		}, new RequestUtil.OnSuccessListener<MyAssetsBean>() {
			@Override
			public void onSuccess(BaseResult<? extends MyAssetsBean> result) {
				// The bean is kept in a field because paymentService later builds the order line
				// from its id and title id.
				myAssetsBean = result.customData;
				GlideUtil.setImageWithPicPlaceholder(mActivity, myAssetsBean.getDetailIcon(), (ImageView) findViewById(R.id.backGround));
				setTextString(R.id.priceName, myAssetsBean.getPriceName());
				setTextString(R.id.description, myAssetsBean.getDescription());
				// When priceOff is present, it becomes the main price and the formatted original
				// price is shown with its unit and struck through. Otherwise the formatted price
				// is the main price and the original-price label is cleared.
				if (myAssetsBean.getPriceOff() != null) {
					setTextString(R.id.price, String.valueOf(myAssetsBean.getPriceOff()));//优惠后的金额
					setTextString(R.id.originalPrice, DataUtils.dataFormat(String.valueOf(myAssetsBean.getPrice())) + myAssetsBean.getMoneyUnitFlag());
					mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
				} else {
					setTextString(R.id.price, DataUtils.dataFormat(String.valueOf(myAssetsBean.getPrice())));
					mOriginalPrice.setText("");
				}
				setTextString(R.id.moneyUnitId, myAssetsBean.getMoneyUnitFlag());
				// The validity row shows "start - end", with each timestamp converted by
				// TimeUtils.getYMDByString.
				setTextString(R.id.validTime, TimeUtils.getYMDByString(myAssetsBean.getValidTime()) + " - " + TimeUtils.getYMDByString(myAssetsBean.getInvalidTime()));
				String strName = "";
				// Module names are joined with commas and the trailing comma is then cut off, so
				// names A and B give "A,B," and then "A,B". An empty list leaves the row visible
				// with empty text, while a null list hides the whole row.
				if (myAssetsBean.getModuleIdList() != null) {
					for (MyAssetsBean.ModuleIdListDTO moduleIdListDTO : myAssetsBean.getModuleIdList()) {
						strName += moduleIdListDTO.getName() + ",";
					}
					// 去掉末尾的逗号
					setTextString(R.id.moduleIdList, strName.isEmpty() ? strName : strName.substring(0, strName.length() - 1));
				} else {
					setViewVisibility(R.id.moduleIdList_view, View.GONE);
				}
				// vipBuyView receives the bean here, and its getPriceUnitId and getCouponId later
				// feed the order request.
				vipBuyView.setTotalMoneyByGoods(mActivity, myAssetsBean);
			}
		});
	}

	@Override
	public void initListener() {
		vipBuyView.setClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// -1 means no payment method is checked, so the click is ignored.
				if (paymentView.getCheckedId() == -1) {
					return;
				}
				// For id 7, momoPay starts first, and the order is placed only when PayHelper's
				// data listener delivers a result. That result is cast to String and sent as the
				// extra order data.
				if (paymentView.getCheckedId() == 7) {//momo
					PayHelper.getInstance().momoPay(mActivity);
					PayHelper.getInstance().setDataListener(new DataListener() {
						@Override
						public void resultData(Object data) {
							paymentService((String) data);
						}
					});
				} else {
					// Every other payment id places the order at once with null extra data.
					paymentService(null);
				}
			}
		});
	}

	private void paymentService(String data) {
		List<BuyCommodityDTO> buyCommodityGBeans = new ArrayList<>();
		// The order has a single line: the bean's id, its title id, quantity "1", and 0.
		BuyCommodityDTO bgBean = new BuyCommodityDTO(myAssetsBean.getId(), myAssetsBean.getTitleId(), String.valueOf(1), 0);
		buyCommodityGBeans.add(bgBean);
		RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<AliPayBean>() {
			@Override
			public Observable<? extends BaseResult<? extends AliPayBean>> getObservable() {
				// These arguments are read when getObservable is called, so the current price
				// unit, coupon and checked payment id at that moment go into the order.
				RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.
						buyCommodity(LoginInfoUtil.getUid(), vipBuyView.getPriceUnitId(), 0, vipBuyView.getCouponId(), buyCommodityGBeans, paymentView.getCheckedId(), data));
				return ApiUtils.getApiService().buyCommodity(body);
			}
		}, new RequestUtil.OnSuccessListener<AliPayBean>() {
			@Override
			public void onSuccess(BaseResult<? extends AliPayBean> result) {
				AliPayBean customData = result.customData;
				if (customData != null) {
					// The checked id is read again when the response arrives. Ids 1, 2, 3 and 7
					// each start their own flow, and any other id does nothing.
					switch (paymentView.getCheckedId()) {
						case 1:
							//支付宝支付
							PayHelper.getInstance().AliPay(mActivity, customData);
							// The listener is attached right after AliPay starts. On failure it
							// opens PaySuccessActivity with the payment-exception text and last
							// argument 1, and on success with the success text and 0.
							PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
								@Override
								public void onFail() {
									PaySuccessActivity.invoke(getString(R.string.payment_exception), 0, 1);
								}

								@Override
								public void onSuccess(String orderId) {
									PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);

								}
							});
							break;
						case 2:
							// 微信支付
							SPUtils.getInstance().put("WX_ORDER_ID",  customData.getOutTradeNo());
							PayHelper.getInstance().WexPay(customData.getWxmap(), mActivity, null);
							break;
						case 3:
							// paypal 支付
							String clientId = paymentView.getClientId();
							// PayPal uses the client id held by paymentView.
							PayHelper.getInstance().PayPal(mActivity, customData, clientId,0);
							break;
						case 7:
							// The momo result already comes in the order response. A
							// requestToPayResult of 1 opens the result page with last argument 0,
							// and any other value with 1, using the server's description in both
							// cases.
							if (customData.getRequestToPayResult() == 1) {
								PaySuccessActivity.invoke(customData.getRequestToPayResultDesc(),0, 0);
							} else {
								PaySuccessActivity.invoke(customData.getRequestToPayResultDesc(),0, 1);
							}
							break;
					}
				}
			}
		});
	}
}
