/*
 * Shows the checked items of a shopping cart, lets the user change item counts, seller remarks and
 * the delivery address, then submits the order and starts payment. initView binds the views and
 * builds the adapter over the shared seller list. initData fills that list, the totals and the
 * address. Quantity edits in initListener call initData again after each update. The settlement
 * click copies the list and address into a settlement bean and fetches payment methods; choosing
 * one calls payment, which posts the order and routes the response by payment id. A RepeatJumpUtil
 * mark keyed by PaySuccessActivity's name guards both steps and is cleared at several points.
 */
package com.normeto.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.IdleShoppingSettlementAdapter;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.IdleAddressBean;
import com.normeto.app.model.IdleChatSettlementBean;
import com.normeto.app.model.IdleShoppingBean;
import com.normeto.app.model.PayWayBean;
import com.normeto.app.popup.IdleShoppingChatBackUpBottomPopup;
import com.normeto.app.popup.IdleShoppingChatNumCenterPopup;
import com.normeto.app.popup.PayWayBottomPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.IdleShoppingUtil;
import com.normeto.app.utils.PayHelper;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 购物车结算
 */
public class IdleShoppingChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Currency unit sent with the cart, payment-method and order requests; initView overwrites it
     * with the "defaultUnit" intent extra, so this value only holds until then.
     */
    private String defaultUnit = "CNY";//默认人民币
    private TextView sign, money, total_money, freight;
    private RecyclerView recyclerView;
    private IdleShoppingSettlementAdapter adapter;
    private IdleShoppingChatBackUpBottomPopup popup;
    /**
     * Seller groups shown by the adapter and later copied into the order; it is refilled in place,
     * and the remark popup writes each group's remark into it.
     */
    private List<IdleShoppingBean.MyInKindShoppingCartVOListDTO> myInKindShoppingCartVOListDTOS = new ArrayList<>();
    private NestedScrollView nestScrollView;
    private View contact_view;//联系方式
    /**
     * Stays null until setAddress receives an address with a non-empty user name; the settlement
     * click stops with a toast while it is null.
     */
    private IdleAddressBean addressBean; //收货地址

    @Override
    public int getContentView() {
        return R.layout.activity_idle_shoppingcart;
    }

    @Override
    public void initData() {
        // The cart and default-address requests are independent, so their results may arrive in
        // either order; the cart request sends the user id, module id 4 and the current unit.
        RequestUtil.request(mActivity, false, false, () -> ApiUtils.getApiService().findShoppingCart(BaseRequestParams.hashMapParam(RequestParamsUtils.findShoppingCart(LoginInfoUtil.getUid(), 4, defaultUnit)))
                , result -> {
                    IdleShoppingBean customData = (IdleShoppingBean) result.customData;
                    // A null group list returns early, leaving the previous list and totals on
                    // screen.
                    if (customData.getMyInKindShoppingCartVOList() == null) return;
                    // Prunes the response in place: unchecked items leave their group, and a group
                    // with no checked item is dropped. For example, a group with flags 1,0 keeps
                    // one item, while a group with 0,0 disappears, so only checked items reach the
                    // screen and the order.
                    for (Iterator<IdleShoppingBean.MyInKindShoppingCartVOListDTO> iterator =
                         customData.getMyInKindShoppingCartVOList().iterator(); iterator.hasNext(); ) {
                        IdleShoppingBean.MyInKindShoppingCartVOListDTO element = iterator.next();
                        boolean isContinue = false;
                        for (Iterator<IdleShoppingBean.MyInKindShoppingCartVOListDTO.ShoppingCartVOListDTO>
                             itemIterator = element.getShoppingCartVOList().iterator(); itemIterator.hasNext(); ) {
                            IdleShoppingBean.MyInKindShoppingCartVOListDTO.ShoppingCartVOListDTO item = itemIterator.next();
                            if (item.getIsChecked() == 1) isContinue = true;
                            else itemIterator.remove();
                        }
                        if (!isContinue) iterator.remove();
                    }
                    // Refills the same list object handed to the adapter in initView instead of
                    // reassigning the field, then notifies the adapter.
                    myInKindShoppingCartVOListDTOS.clear();
                    myInKindShoppingCartVOListDTOS.addAll(customData.getMyInKindShoppingCartVOList());
                    adapter.notifyDataSetChanged();
                    // Totals and freight come from the server with its unit flag after a tab;
                    // nothing is summed locally, which is why every count change reloads through
                    // initData.
                    money.setText(customData.getTotalPrice() + "\t" + customData.getMoneyUnitFlag());
                    total_money.setText(customData.getTotalPrice() + "\t" + customData.getMoneyUnitFlag());
                    freight.setText(customData.getFreight() + "\t" + customData.getMoneyUnitFlag());
                });

        RequestUtil.request(mActivity, false, false,
                () -> ApiUtils.getApiService().defaultAddressSelect(BaseRequestParams.hashMapParam(RequestParamsUtils.defaultAddressSelect(LoginInfoUtil.getUid()))),
                result -> {
                    IdleAddressBean customData = (IdleAddressBean) result.customData;
                    // If the name or detail is missing, setAddress is skipped, so the hint stays
                    // visible and addressBean stays null.
                    if (customData.getUserName() == null || customData.getAddressDetail() == null) return;
                    setAddress(customData);
                });

    }

    @Override
    public void initListener() {
        nestScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX,
                                                                                oldScrollY) -> {
            // Past a threshold of 7 dp converted to pixels, the address card switches to a flat
            // white background; at or below it, the card gets the rounded-bottom drawable back.
            int threshold = DensityUtils.dp2px(IdleShoppingChatActivity.this, 7.0F);
            if (scrollY > threshold) {
                contact_view.setBackgroundColor(getColor(R.color.white));
            } else {
                contact_view.setBackgroundResource(R.drawable.white_round_bottom_bg);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.backup_ll) {
                TextView backup = view.findViewById(R.id.backup);
                // The remark popup is built once, seeded with the text of the tapped group's
                // remark, and later taps reopen the same instance with show().
                if (popup == null) {
                    com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                    popupBuilder.dismissOnTouchOutside(false);
                    popupBuilder.maxHeight(com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2);
                    BasePopupView backupView = new IdleShoppingChatBackUpBottomPopup(IdleShoppingChatActivity.this, backup.getText().toString());
                    popupBuilder.asCustom(backupView);
                    popup = (IdleShoppingChatBackUpBottomPopup) backupView.show();
                } else {
                    popup.show();
                }
                // The submit listener is replaced on each tap, so the callback writes into the
                // TextView and list position of the group tapped last.
                popup.setOnSubmitListener(new IdleShoppingChatBackUpBottomPopup.OnSubmitListener() {

                    @Override
                    public void onSelect(String remark) {
                        backup.setText(remark);
                        // Storing the remark on the list entry is what carries it into the order
                        // bean at settlement; the TextView alone only displays it.
                        myInKindShoppingCartVOListDTOS.get(position).setRemark(remark);
                    }
                });
            }
        });
        adapter.setItemPositionClick((parentPosition, itemAdapter, view, position) ->
        {
            // The item is taken from the inner adapter's data at the child position;
            // parentPosition is not used here.
            IdleShoppingBean.MyInKindShoppingCartVOListDTO.ShoppingCartVOListDTO dto = (IdleShoppingBean.MyInKindShoppingCartVOListDTO.ShoppingCartVOListDTO) itemAdapter.getData().get(position);
            int viewId = view.getId();
            //数量输入
            if (viewId == R.id.count_num) {
                // 数量弹窗
                com.lxj.xpopup.XPopup.Builder mPopupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                mPopupBuilder.dismissOnTouchOutside(false);
                mPopupBuilder.dismissOnBackPressed(false);
                // The count popup receives the item's service id and current count; back presses
                // and outside taps do not close it, and its success callback closes it and reloads
                // the cart.
                BasePopupView numView = new IdleShoppingChatNumCenterPopup(mActivity, mActivity, dto.getServiceId(), dto.getNum());
                mPopupBuilder.asCustom(numView);
                IdleShoppingChatNumCenterPopup centerPopup = (IdleShoppingChatNumCenterPopup) numView.show();
                centerPopup.setCallBackListener(new CallBackListener() {
                    @Override
                    public void success() {
                        centerPopup.dismiss();
                        // 刷新页面
                        initData();
                    }
                });
            }
            //减
            else if (viewId == R.id.subtract) {
                // The count cannot go below 1 from here: at a count of 1, num becomes 0 and no
                // update is sent.
                int num = dto.getNum() - 1;
                if (num <= 0) return;
                IdleShoppingUtil.updateInKindShoppingCart(mActivity, dto.getServiceId(), null, num, o -> initData());
            }
            //数量加1
            else if (viewId == R.id.add) {
                // Sends the count plus one; as with decrement, the success callback reloads the
                // cart so the totals come from the server.
                IdleShoppingUtil.updateInKindShoppingCart(mActivity, dto.getServiceId(), null, dto.getNum() + 1, o -> initData());
            }
        });
    }

    @Override
    public void initView() {
        //全屏
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        // With a transparent status bar, the top view is padded by the status bar height so its
        // content sits below the bar.
        findViewById(R.id.top_view).setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        // getStringExtra returns null when the launching intent has no "defaultUnit" extra, and
        // that null replaces "CNY".
        defaultUnit = getIntent().getStringExtra("defaultUnit");
        nestScrollView = findViewById(R.id.nestScrollView);
        contact_view = findViewById(R.id.contact_view);
        contact_view.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.settlement).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));

        sign = findViewById(R.id.sign);
        sign.setText(String.format(getString(R.string.delivery_area), getString(R.string.tel_area)));

        freight = findViewById(R.id.freight);
        total_money = findViewById(R.id.total_money);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        money = findViewById(R.id.money);
        // The adapter and text views created here are used by initData and initListener, so this
        // method has to run before either of them.
        adapter = new IdleShoppingSettlementAdapter(myInKindShoppingCartVOListDTOS);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2022 is the request code the address card passes when opening IdleAddressActivity; only
        // a RESULT_OK reply is read for its "address" parcelable.
        if (resultCode == RESULT_OK && requestCode == 2022) {
            IdleAddressBean address = data.getParcelableExtra("address");
            setAddress(address);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.contact_view: //跳转选择地址
                startActivityForResult(new Intent(this, IdleAddressActivity.class), 2022);
                break;
            case R.id.settlement: //结算
                // A false result from JumpTo ends the click. After a true result, the mark is
                // cleared on the missing-address path and again once the payment popup opens.
                if (!RepeatJumpUtil.getSingleton().JumpTo((PaySuccessActivity.class.getName())))
                    return;

                if (addressBean == null) {
                    ToastUtils.showShort(getString(R.string.fill_shipping_address));
                    RepeatJumpUtil.getSingleton().cleanJump(PaySuccessActivity.class.getName());
                    return;
                }
                // The order is built from the pruned list: freight 0, isCart 1, module 4, one
                // group per seller with its business user id and remark, and one entry per item
                // with service id as price id, count and cart id. Two sellers with 2 and 1 items
                // give 2 groups holding 3 entries.
                IdleChatSettlementBean bean = new IdleChatSettlementBean();
                bean.setUserId(LoginInfoUtil.getUid());
                bean.setReceiptAddressId(addressBean.getId());
                bean.setMoneyUnitId(defaultUnit);
                bean.setIsCart(1);
                bean.setModuleId(4);
                bean.setFreight(0);
                bean.setBuyInKindCommodityDTOList(new ArrayList<>());
                for (IdleShoppingBean.MyInKindShoppingCartVOListDTO listDTO : myInKindShoppingCartVOListDTOS) {
                    IdleChatSettlementBean.BuyInKindCommodityDTOListDTO commodityDTOList = new IdleChatSettlementBean.BuyInKindCommodityDTOListDTO();
                    commodityDTOList.setRemark(listDTO.getRemark());
                    commodityDTOList.setBussUserId(listDTO.getBusinessUserId());
                    commodityDTOList.setRemark(listDTO.getRemark());
                    commodityDTOList.setInKindCommodityDTOS(new ArrayList<>());
                    for (IdleShoppingBean.MyInKindShoppingCartVOListDTO.ShoppingCartVOListDTO dto : listDTO.getShoppingCartVOList()) {
                        IdleChatSettlementBean.BuyInKindCommodityDTOListDTO.InKindCommodityDTOSDTO inKindCommodityDTOSDTO = new IdleChatSettlementBean.BuyInKindCommodityDTOListDTO.InKindCommodityDTOSDTO();
                        inKindCommodityDTOSDTO.setCommodityPriceId(dto.getServiceId());
                        inKindCommodityDTOSDTO.setNum(dto.getNum());
                        inKindCommodityDTOSDTO.setShoppingCartId(dto.getShoppingCartId());
                        commodityDTOList.getInKindCommodityDTOS().add(inKindCommodityDTOSDTO);
                    }
                    bean.getBuyInKindCommodityDTOList().add(commodityDTOList);
                }

                //选择支付方式
                RequestUtil.request(mActivity, false, false, () -> ApiUtils.getApiService().findPaymentWayList(BaseRequestParams.hashMapParam(RequestParamsUtils
                                .findPaymentWayList(defaultUnit, "iko")))
                        , result -> {
                            // A null method list returns here without opening the popup.
                            List<PayWayBean> customData = (List<PayWayBean>) result.customData;
                            if (customData == null) return;
                            com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                            popupBuilder.dismissOnTouchOutside(true);
                            popupBuilder.maxHeight(com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2);
                            BasePopupView payWayView = new PayWayBottomPopup(mActivity, customData);
                            popupBuilder.asCustom(payWayView);
                            PayWayBottomPopup payWayBottomPopup = (PayWayBottomPopup) payWayView.show();
                            // Clearing the mark as soon as the popup opens means closing it
                            // without a choice does not block the next settlement tap.
                            RepeatJumpUtil.getSingleton().cleanJump(PaySuccessActivity.class.getName());
                            // The listener captures the same bean, so each choice overwrites its
                            // payment id and a repeated choice resends the same order data.
                            payWayBottomPopup.setOnSelectPayWayListener(new PayWayBottomPopup.OnSelectPayWayListener() {
                                @Override
                                public void onSelect(int id, String clientId) {
                                    bean.setPaymentWayId(id);
                                    // Makes sure the repeat-jump mark is clear, so the same check
                                    // at the start of payment() does not block this call.
                                    RepeatJumpUtil.getSingleton().cleanJump(PaySuccessActivity.class.getName());
                                    // For id 7, matching the MoMo case in payment, momoPay runs
                                    // first, and the order is sent only once its data listener
                                    // returns a party id, which is stored on the bean. Every other
                                    // id goes straight to payment.
                                    if (id == 7) {

                                        PayHelper.getInstance().momoPay(mActivity);
                                        PayHelper.getInstance().setDataListener(new DataListener() {
                                            @Override
                                            public void resultData(Object data) {
                                                bean.setPartyId((String) data);
                                                payment(bean, clientId);
                                            }
                                        });
                                    } else {
                                        payment(bean, clientId);
                                    }
                                }
                            });
                        });


                break;
        }
    }

    /**
     * Posts the built order and hands the response to the payment channel chosen by the bean's
     * payment id; the JumpTo check below guards this second step with the same mark.
     */
    public void payment(IdleChatSettlementBean bean, String clientId) {
        if (!RepeatJumpUtil.getSingleton().JumpTo((PaySuccessActivity.class.getName())))
            return;

        // A payment id of 0 means no method was set, so the order is not sent.
        if (bean.getPaymentWayId() == 0) {
            ToastUtils.showShort(getString(R.string.pay_select));
            return;
        }

        RequestUtil.request(mActivity, true, false, () -> ApiUtils.getApiService().buyInKindCommodities(BaseRequestParams.hashMapParam(RequestParamsUtils.buyInKindCommodities(bean)))
                , result -> {
                    AliPayBean customData = (AliPayBean) result.customData;
                    // A null response clears the mark and starts no payment.
                    if (customData == null) {
                        RepeatJumpUtil.getSingleton().cleanJump(PaySuccessActivity.class.getName());
                        return;
                    }
                    // The result page is opened with type 3 and status 0 or 1. Alipay sets these
                    // from IPayListener success or failure, MoMo from requestToPayResult equal to
                    // 1, and id 8 always uses 0.
                    switch (bean.getPaymentWayId()) {
                        case 1: //支付宝
                            PayHelper.getInstance().AliPay(mActivity, customData);
                            PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
                                @Override
                                public void onSuccess(String s) {
                                    PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 3, 0);
                                }

                                @Override
                                public void onFail() {
                                    PaySuccessActivity.invoke(getString(com.normeto.app.R.string.payment_exception), 3, 1);
                                }
                            });
                            break;
                        case 2: //微信
                            // The out-trade number is saved under "WX_ORDER_ID" before the WeChat
                            // request starts; no result page is opened from this branch.
                            com.blankj.utilcode.util.SPUtils.getInstance().put("WX_ORDER_ID", customData.getOutTradeNo());
                            PayHelper.getInstance().WexPay(customData.getWxmap(), mActivity, "idleOrder");
                            break;
                        case 3://PayPal
                            // clientId is the value the chosen payment method supplied in the
                            // popup callback.
                            PayHelper.getInstance().PayPal(mActivity, customData, clientId, 3);
                            break;
                        case 7: //MoMo
                            if (customData.getRequestToPayResult() == 1) {
                                PaySuccessActivity.invoke(customData.getRequestToPayResultDesc(), 3, 0);
                            } else {
                                PaySuccessActivity.invoke(customData.getRequestToPayResultDesc(), 3, 1);
                            }
                            break;
                        case 8:
                            PaySuccessActivity.invoke(customData.getRequestToPayResultDesc(), 3, 0);
                            break;
                    }
                    // Runs after every payment branch, including ids with no case, so a later
                    // settlement is not blocked. A response with no data clears the mark above.
                    RepeatJumpUtil.getSingleton().cleanJump(PaySuccessActivity.class.getName());
                });
    }

    /**
     * 设置收货地址
     */
    public void setAddress(IdleAddressBean addressBean) {
        // An empty user name counts as no address: the hint is shown and the group hidden, while
        // the addressBean field keeps whatever it held before.
        if (!TextUtils.isEmpty(addressBean.getUserName())) {
            this.addressBean = addressBean;
            findViewById(R.id.hint_address).setVisibility(View.GONE);
            findViewById(R.id.address_group).setVisibility(View.VISIBLE);
            // The "moren" badge is shown only when isDefault is 1.
            if (addressBean.getIsDefault() == 1) {
                findViewById(R.id.moren).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.moren).setVisibility(View.GONE);
            }
            ((TextView) findViewById(R.id.name)).setText(addressBean.getUserName());
            ((TextView) findViewById(R.id.address)).setText(addressBean.getAddressDetail());
            ((TextView) findViewById(R.id.contact)).setText(addressBean.getPhoneCode() + " - " + addressBean.getPhone());
        } else {
            //未填任何信息
            findViewById(R.id.hint_address).setVisibility(View.VISIBLE);
            findViewById(R.id.address_group).setVisibility(View.GONE);
        }
    }
}
