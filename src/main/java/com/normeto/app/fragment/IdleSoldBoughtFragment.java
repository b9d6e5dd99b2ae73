/*
 * Shows a paged list of the user's sold or bought idle-item orders and runs the per-order actions
 * from the row buttons. initView builds the RecyclerView and an adapter around resultListDTOS.
 * initListener wires refresh, load-more and clicks, and initData sends the list request, whose
 * result flows through onOrderListResult into _renderOrderList. Each row action (delete, extend
 * receipt, confirm receipt, ship, change price) sends one request and, on code "200", resets page
 * to 1 and reloads; paying hands off to a pay channel instead. Public static wrappers that take
 * the fragment as _this forward to the private instance methods.
 */
package com.normeto.app.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.activity.IdleDetailLogisticsActivity;
import com.normeto.app.activity.IdleOrderDetailActivity;
import com.normeto.app.activity.IdleSoldBoughtSubmitCallback;
import com.normeto.app.activity.PaySuccessActivity;
import com.normeto.app.activity.UploadCredentialsActivity;
import com.normeto.app.adapter.IdleSoldBoughtAdapter;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.IdleSoldBoughtBean;
import com.normeto.app.model.IdleSoldBoughtDeleteBean;
import com.normeto.app.popup.CloseTranCenterPopup;
import com.normeto.app.popup.PayWayBottomPopup;
import com.normeto.app.popup.ShipmentsCenterPopup;
import com.normeto.app.popup.UpdataPriceCenterPopup;
import com.normeto.app.utils.PayHelper;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * 闲置服务---已售/已购
 */
public class IdleSoldBoughtFragment extends BaseFragment {

    private static final int SDK_PAY_FLAG = 1;

    private ShipmentsCenterPopup shipmentsCenterPopup;
    private IdleSoldBoughtAdapter adapter;
    /**
     * selectType is sent as-is in the list request, and is given to the adapter and the order
     * detail screen. For delete and extend-receipt requests it is mapped: 1 becomes 2, any other
     * value becomes 1.
     */
    public int selectType;
    private int selectStatus;

    private String keyWords;

    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * page is 1-based. Pull-to-refresh and every successful row action put it back to 1, load-more
     * advances it, and a failed load-more steps it back.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * isLoad marks the pending request as a load-more, so _renderOrderList appends instead of
     * replacing. It is cleared once that result or its error is handled.
     */
    private boolean isLoad = false;
    /**
     * resultListDTOS is the list the adapter was built with in initView. _renderOrderList clears
     * and refills it in place, then notifies the adapter.
     */
    private List<IdleSoldBoughtBean.ResultListDTO> resultListDTOS = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    private int SCAN_REQUEST_CODE = 201;

    private static final int REQUEST_CODE_SCAN_ONE = 1;

    /**
     * keyWords may be null, which still sends a normal request; a non-null empty string makes
     * initData show the empty view without any request.
     */
    public IdleSoldBoughtFragment(String keyWords, int selectType, int selectStatus) {
        this.keyWords = keyWords;
        this.selectType = selectType;
        this.selectStatus = selectStatus;
    }

    @Override
    public int getContentView() {
        return R.layout.comment_recycleview;
    }

    /**
     * Needs mRefreshLayout and adapter, so it must run after initView has created them.
     */
    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 with isLoad unchanged, so a normal result
                // replaces the whole list.
                page = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // page moves from, say, 1 to 2 and isLoad is set before the request, so the result
                // is appended. If the request fails, the error callback in initData returns page
                // to 1.
                page++;
                isLoad = true;
                initData();
            }
        });
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row is read from the adapter's current data by position; only its order id
                // goes to the detail screen, together with selectType.
                IdleSoldBoughtBean.ResultListDTO resultListDTO = (IdleSoldBoughtBean.ResultListDTO) adapter.getData().get(position);
                IdleOrderDetailActivity.invoke(selectType, resultListDTO.getOrderId());
            }
        });
        adapter.setOnItemChildClickListener(this::_onItemChildClick);
    }

    /**
     * Renders one page of results. Fewer rows than pageSize tells the footer there is no more
     * data: 7 of 10 ends paging, while exactly 10 leaves load-more open. A load-more result is
     * appended to resultListDTOS; any other result first clears it, so page 1 replaces everything.
     * When the bean or its list is null, only page 1 empties the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void _renderOrderList(BaseResult __result_data) {
        IdleSoldBoughtBean bean = (IdleSoldBoughtBean) __result_data.customData;
        adapter.setEmptyView(R.layout.layout_empty_view);
        if (bean != null && bean.getResultList() != null) {
            List<IdleSoldBoughtBean.ResultListDTO> resultList = bean.getResultList();
            if (resultList.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            mRefreshLayout.finishRefresh();
            if (isLoad) {
                isLoad = false;
            } else {
                resultListDTOS.clear();
            }
            resultListDTOS.addAll(resultList);
            adapter.notifyDataSetChanged();
        } else {
            if (page == 1) {
                adapter.setList(null);
                adapter.setEmptyView(R.layout.layout_empty_view);
            }
        }
        // Finishing both indicators again here also covers the null-result branch, which does not
        // stop them itself.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void initData() {
        // Only a non-null empty keyword takes this path: the list is cleared, the empty view is
        // shown, no request is sent, and the refresh indicators are not finished here.
        if (keyWords != null && keyWords.equals("")) {
            adapter.setList(null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            return;
        }
        // The provider lambda builds the request from the fragment's current page, keyWords,
        // selectType and selectStatus.
        RequestUtil.request(mActivity, false, false,
                () -> buildSelectOrderListCall(this),
                result -> onOrderListResult(this, result),
                error -> {
                    ToastUtils.showShort(error);
                    // On failure a load more rolls the page counter back, so the next attempt
                    // retries that page.
                    if (isLoad) {
                        page--;
                        isLoad = false;
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                });
    }

    private Observable _buildSelectOrderListRequest() {
        // The body carries keyWords, selectType, selectStatus, a fixed 4, then page and pageSize.
        final RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.selectMyInKindOrderList(keyWords, selectType, selectStatus, 4, page, pageSize));
        return ApiUtils.getApiService().selectMyInKindOrderList(body);
    }

    @Override
    public void initView() {
        recyclerView = view.findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives resultListDTOS itself, the same list that _renderOrderList later
        // changes.
        adapter = new IdleSoldBoughtAdapter(resultListDTOS, selectType);
        recyclerView.setAdapter(adapter);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    /**
     * Dispatches a row button by its view id. The row is fetched by position before the switch, so
     * every case acts on that one order.
     */
    private void _onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        final IdleSoldBoughtBean.ResultListDTO resultListDTO = (IdleSoldBoughtBean.ResultListDTO) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.btn_delete: {
                // The delete request holds a single entry with both the temporary and the real
                // order id of the row, plus the user id from LoginInfoUtil.
                IdleSoldBoughtDeleteBean bean = new IdleSoldBoughtDeleteBean();
                bean.setUserId(LoginInfoUtil.getUid());
                bean.setDeletedType(selectType == 1 ? 2 : 1); //1.已购,2.已售
                bean.setDeletedOrderInfoDTOS(new ArrayList<IdleSoldBoughtDeleteBean.DeletedOrderInfoDTOSDTO>());
                IdleSoldBoughtDeleteBean.DeletedOrderInfoDTOSDTO dtosDTO = new IdleSoldBoughtDeleteBean.DeletedOrderInfoDTOSDTO();
                dtosDTO.setTempOrderId(resultListDTO.getTemOrderId());
                dtosDTO.setOrderId(resultListDTO.getOrderId());
                bean.getDeletedOrderInfoDTOS().add(dtosDTO);
                RequestUtil.request(mActivity, true, false,
                        () -> buildDeleteOrderCall(bean),
                        result -> onDeleteResult(this, result));
                break;
            }
            // Both extend buttons send the same extend-receipt request; on "200" the list reloads
            // from page 1.
            case R.id.btn_prolong:
            case R.id.btn_prolong_sure: {
                RequestUtil.request(mActivity, true, false,
                        () -> buildExtendReceiptCall(this, resultListDTO),
                        result -> onExtendReceiptResult(this, result));
                break;
            }
            case R.id.btn_pay_now: {
                // load the available payment ways first, then let the user pick one
                RequestUtil.request(mActivity, true, false,
                        () -> buildFindPaymentWayCall(resultListDTO),
                        result -> _showPayWayPopup(resultListDTO, result));
                break;
            }
            // Confirm receipt sends only the order id. The result handler reloads on "200" or
            // shows the server message.
            case R.id.btn_receipt_goods: {
                RequestUtil.request(mActivity, true, false,
                        () -> buildConfirmReceiptCall(resultListDTO),
                        result -> onConfirmReceiptResult(this, result));
                break;
            }
            case R.id.btn_upload_credentials: {
                // Without a payment voucher the upload screen opens at once. With one, a confirm
                // popup that the back key does not close must succeed first, and then the same
                // screen opens for the temporary order id.
                if (TextUtils.isEmpty(resultListDTO.getPaymentVoucher())) {
                    UploadCredentialsActivity.invoke(resultListDTO.getTemOrderId());
                } else {
                    com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                    builder.dismissOnBackPressed(false);
                    CloseTranCenterPopup closeTranCenterPopup = new CloseTranCenterPopup(mActivity, getString(R.string.edit_remittance));
                    builder.asCustom(closeTranCenterPopup);
                    CloseTranCenterPopup closeTranCenterPopup1 = (CloseTranCenterPopup) closeTranCenterPopup.show();
                    closeTranCenterPopup1.setCallBackListener(new CallBackListener() {
                        @Override
                        public void success() {
                            UploadCredentialsActivity.invoke(resultListDTO.getTemOrderId());
                        }
                    });
                }
                break;
            }
            case R.id.btn_logistics: { // 查看物流
                IdleDetailLogisticsActivity.invoke(resultListDTO.getOrderId());
                break;
            }
            // The shown popup is kept in shipmentsCenterPopup, and its submit listener receives
            // this fragment and the row. submitGoodsShipped is the public entry that sends a
            // shipment.
            case R.id.btn_shipments: {
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                builder.dismissOnBackPressed(true);
                shipmentsCenterPopup = new ShipmentsCenterPopup(mActivity);
                builder.asCustom(shipmentsCenterPopup);
                shipmentsCenterPopup = (ShipmentsCenterPopup) shipmentsCenterPopup.show();

                shipmentsCenterPopup.setSubmitListener(new IdleSoldBoughtSubmitCallback(this, resultListDTO));
                Log.e("对象对象", "initListener: " + shipmentsCenterPopup.getClass());
                break;
            }
            case R.id.btn_update_price: {
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                builder.dismissOnBackPressed(true);
                // The price popup starts from the row's money-unit flag and original price. The
                // float it submits goes through submitPriceUpdate to the update-price request.
                final UpdataPriceCenterPopup updataPriceCenterPopup = new UpdataPriceCenterPopup(mActivity, resultListDTO.getMoneyUnitFlag(), resultListDTO.getOrderOrgPrice());
                builder.asCustom(updataPriceCenterPopup);
                UpdataPriceCenterPopup updataPriceCenterPopup1 = (UpdataPriceCenterPopup) updataPriceCenterPopup.show();

                updataPriceCenterPopup1.setSubmitListener(price -> submitPriceUpdate(this, resultListDTO, price));
                break;
            }
        }
    }

    /**
     * The update-price body combines the row's order id, temporary order id and unit id with the
     * current user id and the new price yj.
     */
    private static Observable _buildUpdatePriceRequest(IdleSoldBoughtBean.ResultListDTO bean, float yj) {
        final RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.updateMyInKindOrderPrice(bean.getOrderId(), LoginInfoUtil.getUid(), bean.getTemOrderId(), bean.getUnitId(), yj));
        return ApiUtils.getApiService().updateMyInKindOrderPrice(body);
    }

    /**
     * On "200" page resets to 1 and the list reloads with the changed price; any other code only
     * shows the message.
     */
    private void _handleUpdatePriceResult(BaseResult __result_data) {
        if (__result_data.code.equals("200")) {
            page = 1;
            initData();
        } else {
            ToastUtils.showShort(__result_data.message);
        }
    }

    private static Observable _buildGoodsShippedRequest(IdleSoldBoughtBean.ResultListDTO bean, int shippingType, String str, int img) {
        final RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.goodsShipped(bean.getOrderId(), LoginInfoUtil.getUid(), shippingType, str, img));
        return ApiUtils.getApiService().goodsShipped(body);
    }

    private void _handleGoodsShippedResult(BaseResult __result_data) {
        if (__result_data.code.equals("200")) {
            page = 1;
            initData();
        } else {
            ToastUtils.showShort(__result_data.message);
        }
    }

    /**
     * Unlike the static builders, this one reads selectType, so it needs an instance: selectType 1
     * sends 2, any other value sends 1.
     */
    private Observable _buildExtendReceiptRequest(IdleSoldBoughtBean.ResultListDTO resultListDTO) {
        final RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.extendReceipt(resultListDTO.getOrderId(), LoginInfoUtil.getUid(), selectType == 1 ? 2 : 1));
        return ApiUtils.getApiService().extendReceipt(body);
    }

    private void _handleExtendReceiptResult(BaseResult __result_data) {
        if (__result_data.code.equals("200")) {
            page = 1;
            initData();
        } else {
            ToastUtils.showShort(__result_data.message);
        }
    }

    private static Observable _buildFindPaymentWayRequest(IdleSoldBoughtBean.ResultListDTO resultListDTO) {
        // Payment ways are looked up by the row's unit id and a fixed string.
        final RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findPaymentWayList(resultListDTO.getUnitId(), "iko"));
        return ApiUtils.getApiService().findPaymentWayList(body);
    }

    /**
     * The popup opens only when customData is a non-null list. It is destroyed on dismiss, and its
     * height cap follows the screen, for example 1200 px on a 2400 px screen.
     */
    private void _showPayWayPopup(IdleSoldBoughtBean.ResultListDTO resultListDTO, BaseResult __result_data) {
        final List payBeans = (List) __result_data.customData;
        if (payBeans != null) {
            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
            builder.isDestroyOnDismiss(true);
            // Popup height is at most half the screen.
            builder.maxHeight(ScreenUtils.getScreenHeight() / 2);
            final PayWayBottomPopup payWayBottomPopup = new PayWayBottomPopup(mActivity, payBeans);
            builder.asCustom(payWayBottomPopup);
            PayWayBottomPopup payWayBottomPopup1 = (PayWayBottomPopup) payWayBottomPopup.show();
            payWayBottomPopup1.setOnSelectPayWayListener(new PayWayBottomPopup.OnSelectPayWayListener() {
                @Override
                public void onSelect(final int payId, final String clientId) {
                    // payId 7 calls momoPay first, then waits for its DataListener; the value it
                    // delivers, cast to String, becomes the type sent to payment. Every other
                    // payId calls payment at once with a null type.
                    if (payId == 7) {
                        PayHelper.getInstance().momoPay(mActivity);
                        PayHelper.getInstance().setDataListener(new DataListener() {
                            @Override
                            public void resultData(Object type) {
                                payment(resultListDTO, payId, (String) type, clientId);
                            }
                        });
                    } else {
                        payment(resultListDTO, payId, null, clientId);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first visible position is read before reloading; the reload starts from the first
        // page.
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        page = 1;
        initData();
        // Scrolls back to the position read before the reload, so the list returns near where the
        // user left it.
        recyclerView.scrollToPosition(firstVisible);
    }

    /**
     * Sends the pay request for the row's temporary order id and passes the returned bean to the
     * channel chosen by payId. When JumpTo returns false for PaySuccessActivity, the method
     * returns and no request is sent.
     */
    public void payment(final IdleSoldBoughtBean.ResultListDTO resultListDTO, final int payId, final String type, final String clientId) {
        if (!RepeatJumpUtil.getSingleton().JumpTo(PaySuccessActivity.class.getName())) {
            return;
        }

        RequestUtil.request(mActivity, true, false,
                new RequestUtil.ObservableProvider<AliPayBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends AliPayBean>> getObservable() {
                        // The body holds the temporary order id, a null second argument, payId, a
                        // fixed 2 and the type string, which is null unless the payId 7 path
                        // supplied one.
                        final RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.buyCommoditiesToPay(resultListDTO.getTemOrderId(), null, payId, 2, type));
                        return ApiUtils.getApiService().buyCommoditiesToPay(body);
                    }
                },
                new RequestUtil.OnSuccessListener<AliPayBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends AliPayBean> __result_data) {
                        final AliPayBean aliPayBean = __result_data.customData;
                        if (aliPayBean != null) {
                            // The last argument to PaySuccessActivity.invoke is 0 on the success
                            // branches and 1 on the failure branches. A payId outside 1, 2, 3, 7
                            // and 8 opens no channel.
                            switch (payId) {
                                case 1:
                                    //支付宝支付
                                    PayHelper.getInstance().AliPay(mActivity, aliPayBean);
                                    PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
                                        @Override
                                        public void onSuccess(String result) {
                                            PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 3, 0);
                                        }

                                        @Override
                                        public void onFail() {
                                            PaySuccessActivity.invoke(getString(R.string.payment_exception), 3, 1);
                                        }
                                    });
                                    break;
                                case 2:
                                    //微信支付
                                    com.blankj.utilcode.util.SPUtils.getInstance().put("WX_ORDER_ID", aliPayBean.getOutTradeNo());
                                    PayHelper.getInstance().WexPay(aliPayBean.getWxmap(), mActivity, "idleOrder");
                                    break;
                                case 3:
                                    //PayPal
                                    PayHelper.getInstance().PayPal(mActivity, aliPayBean, clientId, 3);
                                    break;
                                case 7:
                                    // For payId 7 the outcome already comes in the bean: result 1
                                    // opens the success variant, any other value the failure
                                    // variant, both with the server's description.
                                    if (aliPayBean.getRequestToPayResult() == 1) {
                                        PaySuccessActivity.invoke(aliPayBean.getRequestToPayResultDesc(), 3, 0);
                                    } else {
                                        PaySuccessActivity.invoke(aliPayBean.getRequestToPayResultDesc(), 3, 1);
                                    }
                                    break;
                                case 8:
                                    PaySuccessActivity.invoke(aliPayBean.getRequestToPayResultDesc(), 3, 0);
                                    break;
                            }
                            // The jump mark is cleared only inside the non-null bean branch, so a
                            // null customData leaves it set.
                            RepeatJumpUtil.getSingleton().cleanJump(PaySuccessActivity.class.getName());
                        }
                    }
                });
    }

    /**
     * Stores the new keyword and restarts at page 1. If initView has not yet built the adapter,
     * the keyword is only stored and is used by a later initData, such as the one in onResume.
     */
    public void setNewSearch(String keyWords) {
        this.keyWords = keyWords;
        page = 1;
        if (adapter != null) {
            initData();
        }
    }

    // Static entry points used by the listener and provider classes of this package and the app.

    public static Observable buildConfirmReceiptCall(IdleSoldBoughtBean.ResultListDTO v) {
        // Forwards to the static confirm-receipt builder, which sends only the order id.
        return _buildConfirmReceiptRequest(v);
    }

    private static Observable _buildConfirmReceiptRequest(IdleSoldBoughtBean.ResultListDTO bean) {
        final RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.confirmReceipt(bean.getOrderId()));
        return ApiUtils.getApiService().confirmReceipt(body);
    }

    /**
     * Lets outside classes route a row button click into the same dispatcher that the adapter's
     * child-click listener uses.
     */
    public static void onItemChildClick(IdleSoldBoughtFragment _this, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        _this._onItemChildClick(adapter, view, position);
    }

    /**
     * Sends a shipment for a row: shippingType, str and img go unchanged into the goods-shipped
     * body, together with the order id and the user id.
     */
    public static void submitGoodsShipped(IdleSoldBoughtFragment _this, IdleSoldBoughtBean.ResultListDTO bean, int shippingType, String str, int img) {
        _this._submitGoodsShipped(bean, shippingType, str, img);
    }

    /**
     * The result goes to onGoodsShippedResult.
     */
    private void _submitGoodsShipped(IdleSoldBoughtBean.ResultListDTO bean, int shippingType, String str, int img) {
        RequestUtil.request(mActivity, true, false,
                new RequestUtil.ObservableProvider() {
                    @Override
                    public Observable<?> getObservable() {
                        return _buildGoodsShippedRequest(bean, shippingType, str, img);
                    }
                },
                result -> onGoodsShippedResult(this, result));
    }

    /**
     * Result path of the list request started in initData.
     */
    public static void onOrderListResult(IdleSoldBoughtFragment _this, BaseResult __result_data) {
        _this._renderOrderList(__result_data);
    }

    public static void onUpdatePriceResult(IdleSoldBoughtFragment _this, BaseResult __result_data) {
        _this._handleUpdatePriceResult(__result_data);
    }

    /**
     * Sends the price change; the result goes to onUpdatePriceResult and from there to
     * _handleUpdatePriceResult.
     */
    private void _submitPriceUpdate(IdleSoldBoughtBean.ResultListDTO bean, float yj) {
        RequestUtil.request(mActivity, true, false,
                new RequestUtil.ObservableProvider() {
                    @Override
                    public Observable<?> getObservable() {
                        return _buildUpdatePriceRequest(bean, yj);
                    }
                },
                result -> onUpdatePriceResult(this, result));
    }

    public static void onGoodsShippedResult(IdleSoldBoughtFragment _this, BaseResult __result_data) {
        _this._handleGoodsShippedResult(__result_data);
    }

    public static void onConfirmReceiptResult(IdleSoldBoughtFragment _this, BaseResult __result_data) {
        _this._handleConfirmReceiptResult(__result_data);
    }

    /**
     * Follows the same rule as the other action handlers: "200" reloads from page 1, and anything
     * else shows the message.
     */
    private void _handleConfirmReceiptResult(BaseResult __result_data) {
        if (__result_data.code.equals("200")) {
            page = 1;
            initData();
        } else {
            ToastUtils.showShort(__result_data.message);
        }
    }

    public static Observable buildDeleteOrderCall(IdleSoldBoughtDeleteBean v) {
        return _buildDeleteRequest(v);
    }

    /**
     * The whole delete bean becomes the request body, including the single entry built in
     * _onItemChildClick.
     */
    private static Observable _buildDeleteRequest(IdleSoldBoughtDeleteBean bean) {
        final RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.deletedMyInKindOrder(bean));
        return ApiUtils.getApiService().deletedMyInKindOrder(body);
    }

    public static void onDeleteResult(IdleSoldBoughtFragment _this, BaseResult __result_data) {
        _this._handleDeleteResult(__result_data);
    }

    /**
     * On "200" page resets to 1 and the list is requested again; other codes show the server
     * message.
     */
    private void _handleDeleteResult(BaseResult __result_data) {
        if (__result_data.code.equals("200")) {
            page = 1;
            initData();
        } else {
            ToastUtils.showShort(__result_data.message);
        }
    }

    /**
     * Needs the fragment because the extend request reads its selectType.
     */
    public static Observable buildExtendReceiptCall(IdleSoldBoughtFragment _this, IdleSoldBoughtBean.ResultListDTO resultListDTO) {
        return _this._buildExtendReceiptRequest(resultListDTO);
    }

    public static void onExtendReceiptResult(IdleSoldBoughtFragment _this, BaseResult __result_data) {
        _this._handleExtendReceiptResult(__result_data);
    }

    /**
     * Provider used by initData; it builds the list request from the fragment's current paging and
     * filter state.
     */
    public static Observable buildSelectOrderListCall(IdleSoldBoughtFragment _this) {
        return _this._buildSelectOrderListRequest();
    }

    /**
     * Static because the lookup depends only on the row's unit id.
     */
    public static Observable buildFindPaymentWayCall(IdleSoldBoughtBean.ResultListDTO resultListDTO) {
        return _buildFindPaymentWayRequest(resultListDTO);
    }

    /**
     * Called from the price popup's submit listener, with yj as the new price entered there.
     */
    public static void submitPriceUpdate(IdleSoldBoughtFragment _this, IdleSoldBoughtBean.ResultListDTO bean, float yj) {
        _this._submitPriceUpdate(bean, yj);
    }
}
