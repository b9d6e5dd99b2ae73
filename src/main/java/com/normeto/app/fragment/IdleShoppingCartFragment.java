/*
 * Shows the signed-in user's idle-market shopping cart as groups of items, and lets the user
 * change quantities, check or uncheck items, groups or the whole cart, pick a display currency and
 * go on to checkout. Each edit is sent to the server first, and the cart is then reloaded through
 * initData, which is the only place the screen state is rebuilt. initData stores the response in
 * idleShoppingBean and refills the list that the adapter shares, so totals, the select-all state
 * and the rows always come from the last fetch. initListener uses mRefreshLayout and mAdapter, so
 * initView must have created them first.
 */
package com.normeto.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.activity.IdleActivity;
import com.normeto.app.activity.IdleRecommendDetailsActivity;
import com.normeto.app.activity.IdleShoppingChatActivity;
import com.normeto.app.adapter.IdleShoppingAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.IdleShoppingBean;
import com.normeto.app.popup.IdleShoppingChatNumCenterPopup;
import com.normeto.app.popup.SelectCoinPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.IdleShoppingUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 闲置商城购物车
 */
public class IdleShoppingCartFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Last cart response. It stays null until the first successful fetch, and the settlement and
     * select-all clicks check for that.
     */
    private IdleShoppingBean idleShoppingBean;
    private IdleShoppingAdapter mAdapter;
    private TextView tv_currency,money,settlement_tv;
    /**
     * Currency flag sent with each cart fetch and passed to checkout. It starts as "CNY" and is
     * replaced by the flag the user picks in the currency popup.
     */
    private String defaultUnit ="CNY";
    /**
     * Backing list handed to the adapter in initView. initData clears and refills this same
     * instance rather than replacing it, so the adapter keeps seeing the current rows.
     */
    private List<IdleShoppingBean.MyInKindShoppingCartVOListDTO> myInKindShoppingCartVOListDTOS = new ArrayList<>();

    public static IdleShoppingCartFragment newInstance() {
        return new IdleShoppingCartFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_idle_shoppingcart;
    }

    @Override
    public void initListener() {
        // Pull-to-refresh simply refetches the whole cart.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        // The cart is fetched in one request with no paging, so load-more is closed at once
        // without asking for anything.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mRefreshLayout.finishLoadMore();
            }
        });
        // Handles clicks on views inside an item row. itemPosition indexes the nested adapter's
        // data, so the cast yields a single cart item, not a group.
        mAdapter.setItemPositionClick((i, multiAdapter, itemView, itemPosition) -> {
            IdleShoppingBean.MyInKindShoppingCartVOListDTO.ShoppingCartVOListDTO shoppingCartVOListDTO = (IdleShoppingBean.MyInKindShoppingCartVOListDTO.ShoppingCartVOListDTO) multiAdapter.getData().get(itemPosition);
            switch (itemView.getId()) {
                case R.id.add://数量加1
                    // Sends the current count plus one; for example a count of 2 is sent as 3. On
                    // success it reloads both the cart and the host's badge.
                    IdleShoppingUtil.updateInKindShoppingCart(mActivity,
                            shoppingCartVOListDTO.getServiceId(),
                            null,
                            shoppingCartVOListDTO.getNum() + 1,
                            o -> {
                                refreshCart();
                            });
                    break;
                case R.id.subtract://数量减1
                    // For example a count of 3 sends 2, but a count of 1 gives 0 and returns
                    // silently, so this button can't take an item below 1. Removal goes through
                    // the delete case.
                    int num = shoppingCartVOListDTO.getNum() - 1;
                    if (num <= 0) return;
                    IdleShoppingUtil.updateInKindShoppingCart(mActivity,
                            shoppingCartVOListDTO.getServiceId(),
                            null,
                            num,
                            o -> {
                                refreshCart();
                            });
                    break;
                case R.id.delete://删除
                    // A quantity of 0 is what removes the item. Only the cart is reloaded here,
                    // not the host's badge.
                    IdleShoppingUtil.updateInKindShoppingCart(mActivity,
                            shoppingCartVOListDTO.getServiceId(),
                            null,
                            0,
                            o -> initData());
                    break;
                case R.id.check_view://选择
                    // Expired items and items with no changePrice can't be checked, so the click
                    // is ignored without a message.
                    if (shoppingCartVOListDTO.getIsExpired() == 1 || shoppingCartVOListDTO.getChangePrice() == null) {//无效
                        break;
                    }
                    IdleShoppingUtil.updateInKindShoppingCart(mActivity,
                            shoppingCartVOListDTO.getServiceId(),
                            shoppingCartVOListDTO.getIsChecked() == 1 ? 0 : 1,
                            null,
                            o -> {
                                refreshCart();
                            });
                    break;
                case R.id.content_view://商品详情
                    IdleRecommendDetailsActivity.invoke(shoppingCartVOListDTO.getServiceId());
                    break;
                case R.id.count_num://选择商品数量
                    // The popup can't be closed by an outside touch or by Back, so it closes
                    // through its own controls or through the success callback below.
                    BasePopupView popupView = new XPopup.Builder(mActivity)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(new IdleShoppingChatNumCenterPopup(mActivity, mActivity, shoppingCartVOListDTO.getServiceId(), shoppingCartVOListDTO.getNum()));
                    IdleShoppingChatNumCenterPopup centerPopup = (IdleShoppingChatNumCenterPopup) popupView.show();
                    centerPopup.setCallBackListener(new CallBackListener() {
                        @Override
                        public void success() {
                            // Dismisses the popup before reloading, so the refreshed count shows
                            // with the dialog already gone.
                            centerPopup.dismiss();
                            refreshCart();
                        }
                    });
                    break;
                default:
                    break;
            }
        });
        // Handles clicks on the group-level rows. There the data item is a whole group, and only
        // its check box is acted on.
        mAdapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            IdleShoppingBean.MyInKindShoppingCartVOListDTO myInKindShoppingCartVOListDTO = (IdleShoppingBean.MyInKindShoppingCartVOListDTO) adapter.getData().get(position);
            if (itemView.getId() == R.id.check_view) {
                RequestUtil.request(mActivity, false, false,
                        () -> ApiUtils.getApiService().updateInKindShoppingCart(BaseRequestParams.hashMapParam(
                                RequestParamsUtils.updateInKindShoppingCart(LoginInfoUtil.getUid(), 4, myInKindShoppingCartVOListDTO,
                                        myInKindShoppingCartVOListDTO.getIsChecked() == 1 ? -1 : 1))),
                        result -> {
                            // Any code other than "200" shows the server's message and leaves the
                            // screen as it is.
                            if (!result.code.equals("200")) {
                                ToastUtils.showShort(result.message);
                            } else {
                                initData();
                            }
                        });
            }
        });
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        // With the status bar made transparent, the top bar is padded down by the status bar's
        // height so it sits below it.
        view.findViewById(R.id.top_view).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        view.findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.settlement).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.selectAllBtn).setOnClickListener(new ClickProxy(this));
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        tv_currency = view.findViewById(R.id.tv_currency);
        tv_currency.setOnClickListener(new ClickProxy(this));
        money = view.findViewById(R.id.money);
        settlement_tv = view.findViewById(R.id.settlement_tv);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the shared list, which is empty until initData fills it.
        mAdapter = new IdleShoppingAdapter(myInKindShoppingCartVOListDTOS);
        recyclerView.setAdapter(mAdapter);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.settlement://结算
                // Checkout opens only when a response exists and it reports at least one checked
                // item. In every other case the user is asked to select something.
                if (idleShoppingBean != null && idleShoppingBean.getTotalCheckedNum().intValue()!=0) {
                    Intent intent = new Intent(new Intent(getContext(), IdleShoppingChatActivity.class));
                    Bundle bundle =new Bundle();
                    // The chosen currency flag goes to checkout so it prices with the same
                    // currency this screen shows.
                    bundle.putString("defaultUnit",defaultUnit);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    ToastUtils.showShort(getString(R.string.please_select_item));
                }
                break;
            case R.id.selectAllBtn://全选
                if (idleShoppingBean == null) break;
                // A cart already fully checked (1) sends -1 to clear all selections. Any other
                // state sends 1 to select all.
                int selectAllFlag = idleShoppingBean.getTotalIsChecked().intValue() == 1 ? -1 : 1;
                RequestUtil.request(mActivity, false, false,
                        () -> ApiUtils.getApiService().updateShoppingCartSelectAll(BaseRequestParams.hashMapParam(
                                RequestParamsUtils.updateShoppingCartSelectAll(LoginInfoUtil.getUid(),
                                        selectAllFlag))),
                        result -> {
                            if (!result.code.equals("200")) {
                                ToastUtils.showShort(result.message);
                            } else {
                                initData();
                            }
                        });
                break;
            case R.id.tv_currency://选择我的币种
                // The list of currencies is fetched for the current language each time the
                // currency label is tapped.
                RequestUtil.request(mActivity, false, false,
                        () -> ApiUtils.getApiService().paymentMoneyUnit(BaseRequestParams.hashMapParam(
                                RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()))),
                        result -> {
                            // If customData is null, no popup is shown and nothing changes.
                            List list = (List) result.customData;
                            if (list != null) {//显示币种下拉列表
                                BasePopupView selectCoinPopup = new XPopup.Builder(mActivity)
                                        .atView(tv_currency)
                                        .hasShadowBg(false)
                                        .asCustom(new SelectCoinPopup(mActivity, list));
                                ((SelectCoinPopup) selectCoinPopup.show()).setSelectCoinListener(new SelectCoinPopup.SelectCoinListener() {
                                    @Override
                                    public void select(String flag, String unit, int pos) {
                                        // The label shows the unit text, while defaultUnit takes
                                        // the flag. The flag is what the next fetch and checkout
                                        // receive.
                                        tv_currency.setText(unit);
                                        defaultUnit = flag;
                                        initData();
                                    }
                                });
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume brings back quantities and selections that were changed on
        // checkout or detail screens.
        initData();
    }

    /** Reloads the cart and, when the host is the market (not the buy-now screen), its cart badge. */
    private void refreshCart() {
        initData();
        // Only an IdleActivity host exposes the cart badge, so any other host just gets the cart
        // reload.
        if (getActivity() instanceof IdleActivity) ((IdleActivity) getActivity()).initShoppingCount();
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false,
                () -> ApiUtils.getApiService().findShoppingCart(BaseRequestParams.hashMapParam(
                        RequestParamsUtils.findShoppingCart(LoginInfoUtil.getUid(), 4, defaultUnit))),
                data -> {
                    idleShoppingBean = (IdleShoppingBean) data.customData;
                    // A missing response or an empty group list clears the rows and shows the
                    // empty layout.
                    if (idleShoppingBean == null || idleShoppingBean.getMyInKindShoppingCartVOList().size() == 0) {
                        mRefreshLayout.finishRefresh();
                        mAdapter.setList(null);
                        mAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    // Nothing more to show without cart data
                    if (idleShoppingBean == null) {
                        // When the response is null, the totals and the select-all state keep
                        // their old values. An empty cart goes on, so its totals are still shown.
                        return;
                    }
                    // The total is shown as the price, a tab, then the currency flag the server
                    // returned.
                    money.setText(idleShoppingBean.getTotalPrice() + "\t" + idleShoppingBean.getMoneyUnitFlag());
                    if (idleShoppingBean.getTotalCheckedNum().intValue() > 0) {
                        // For example, 3 checked items gives the settle label followed by "(3)".
                        // With 0 checked, the plain label is shown.
                        settlement_tv.setText(getString(R.string.to_settle) +"("+idleShoppingBean.getTotalCheckedNum()+")");
                    }else{
                        settlement_tv.setText(getString(R.string.to_settle));
                    }
                    // The select-all indicator is a different view from selectAllBtn. It mirrors
                    // the server's total check flag, which is 1 when everything is checked.
                    view.findViewById(R.id.selectAll).setSelected(idleShoppingBean.getTotalIsChecked().intValue()==1);
                    // The shared list is refilled in place and the adapter is told all rows
                    // changed, because this list is the same instance the adapter was given.
                    myInKindShoppingCartVOListDTOS.clear();
                    myInKindShoppingCartVOListDTOS.addAll(idleShoppingBean.getMyInKindShoppingCartVOList());
                    mAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefresh();
                },
                error -> mRefreshLayout.finishRefresh());
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Gives view-model factories no default creation extras, such as arguments or an
        // application reference.
        return CreationExtras.Empty.INSTANCE;
    }
}
