/*
 * Binds one purchasable price row of a node list and handles its buttons. convert fills in the
 * name, discount, price and currency chips. It also wires a quantity field: its watcher and its
 * plus and minus buttons write the chosen number back into the bound item. onChildClick reads that
 * field again and wraps the item into a one-entry BuyCommodityDTO list. For the cart and buy
 * buttons it first posts that list to the settlement endpoint, then on success either adds the
 * item to the cart or opens the purchase result screen. The sector button instead opens a popup of
 * the item's modules.
 */
package com.normeto.app.domestic.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.activity.PurchaseResultActivity;
import com.normeto.app.domestic.model.BuyServiceBean;
import com.normeto.app.domestic.model.ShoppingCartBean;
import com.normeto.app.domestic.popup.ApplicableSectorPopup;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.normeto.app.shoppongcar.BuyCommodityDTO;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import com.lxj.xpopup.XPopup;

import okhttp3.RequestBody;

/**
 * Node provider for one purchasable price row (view type 1). Each row it binds marks its own copies
 * of the caller's currency tags.
 */
public class ChildNodeServiceProvider extends BaseNodeProvider {
    /**
     * The caller's currency tags, kept by reference. Rows copy only their ids for the chips, while
     * buy now hands this list itself to the purchase screen, so later changes by the caller show
     * in rows bound afterwards.
     */
    private List<LandDealTagsBean> mDealTagsBeans;
    /**
     * Passed to RequestUtil for every request made here and used as the context of the
     * added-to-cart toast.
     */
    private BaseActivity mActivity;

    /**
     * Registering these ids is what routes clicks on the cart, buy and sector views to
     * onChildClick; a view not listed here never reaches it.
     */
    public ChildNodeServiceProvider(BaseActivity activity, List<LandDealTagsBean> dealTagsBeans) {
        //点击事件ID, 按需添加
        addChildClickViewIds(R.id.add_shopping);
        addChildClickViewIds(R.id.buy_now);
        addChildClickViewIds(R.id.sector);
        this.mActivity = activity;
        this.mDealTagsBeans = dealTagsBeans;
    }

    @Override
    public int getItemViewType() {
        // The node adapter routes nodes reporting type 1 to this provider for both binding and
        // clicks.
        return 1;
    }

    /**
     * 自定义布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.buy_servive_view;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        if (item == null) {
            return;
        }
        // Every node of type 1 is expected to be a TransPriceVOListDTO; any other node class fails
        // this cast.
        BuyServiceBean.TransPriceVOListDTO transPriceVOListDTO = (BuyServiceBean.TransPriceVOListDTO) item;
        helper.setText(R.id.type, transPriceVOListDTO.getPriceName());
        // The sector button is visible only when the title id equals the string "7". The same
        // item's module list feeds the popup opened from that button.
        helper.setVisible(R.id.sector, TextUtils.equals("7", transPriceVOListDTO.getTitleId()));
        // A null discount hides the line. Otherwise the line reads the after_folding text, a colon
        // and the discount; for example, priceOff 8 appends ":8" to that label.
        if (transPriceVOListDTO.getPriceOff() == null) {
            helper.setGone(R.id.content, true);
        } else {
            helper.setGone(R.id.content, false);
            helper.setText(R.id.content, getContext().getString(R.string.after_folding) + ":" + transPriceVOListDTO.getPriceOff());
        }
        // Price and currency flag are joined with no space, so "100" and "$" show "100$".
        helper.setText(R.id.price, transPriceVOListDTO.getPrice() + transPriceVOListDTO.getMoneyUnitFlag());
        List<String> unitList = transPriceVOListDTO.getUnitList();

        //初始化币种
        // Each row marks its own copies of the tags (the chips show only the id and the flag), so
        // binding another row leaves this row's selection as it is.
        List<LandDealTagsBean> data = new ArrayList<>();
        for (LandDealTagsBean tag : mDealTagsBeans) {
            LandDealTagsBean copy = new LandDealTagsBean();
            copy.setId(tag.getId());
            data.add(copy);
        }
        // Clear every flag first.
        for (int i = 0; i < data.size(); i++) {
            LandDealTagsBean bean = data.get(i);
            bean.setSelect(false);
        }

        //遍历单位币种
        for (int i = 0; i < data.size(); i++) {
            LandDealTagsBean bean = data.get(i);
            for (int j = 0; j < unitList.size(); j++) {
                String str = unitList.get(j);
                if (str.equals(bean.getId())) {
                    bean.setSelect(true);
                }
            }
        }

        // The layout manager and adapter are replaced on every bind, so the chips of a recycled
        // row always show this row's copies and not an earlier row's.
        RecyclerView recyclerView = helper.getView(R.id.unitRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each bind builds a new adapter over this row's own copies of the tags.
        MoneyUnitAdapter unitAdapter = new MoneyUnitAdapter(R.layout.item_money_unit, data);
        recyclerView.setAdapter(unitAdapter);

        //商品输入数量
        EditText tv_num = helper.getView(R.id.tv_num);
        // The listener from an earlier bind is removed before the field shows this item's number,
        // so a recycled field keeps only one watcher.
        Object oldWatcher = tv_num.getTag(R.id.tv_num);
        if (oldWatcher instanceof TextWatcher) {
            tv_num.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // This text is set while no watcher is attached, so showing the stored number does not
        // write back into any item. An old watcher left in place would write this number into the
        // item it was bound to earlier.
        tv_num.setText(String.valueOf(transPriceVOListDTO.getNumber()));
        // Writes each edit into the item bound here. A value over 999 is replaced with "999",
        // which fires this watcher again and stores 999; for example, typing 1500 leaves 999 in
        // both the field and the item.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    int n = Integer.parseInt(str);
                    if (n > 999) {
                        tv_num.setText(String.valueOf(999));
                        //商品数量
                        transPriceVOListDTO.setNumber(999);
                    } else {
                        transPriceVOListDTO.setNumber(n);
                    }
                } else {
                    // Empty input is reset to "1". Values 1 to 999 typed directly are written to
                    // the item as typed.
                    tv_num.setText(String.valueOf(1));
                    //商品数量
                    transPriceVOListDTO.setNumber(1);
                }
            }
        };
        tv_num.addTextChangedListener(watcher);
        // Stored under the field's own id so that the next bind of this holder can find this
        // watcher and remove it.
        tv_num.setTag(R.id.tv_num, watcher);

        //减少
        helper.getView(R.id.btn_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = tv_num.getText().toString();
                int n = Integer.parseInt(number);
                if (n > 1) {
                    n--;
                    //商品数量
                    transPriceVOListDTO.setNumber(n);
                    tv_num.setText(String.valueOf(transPriceVOListDTO.getNumber()));
                } else {
                    ToastUtils.showShort(R.string.merchandise_cannot_reduced);
                }
            }
        });

        //添加
        helper.getView(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = tv_num.getText().toString();
                int n = Integer.parseInt(number);
                n++;
                //商品数量
                transPriceVOListDTO.setNumber(n);
                tv_num.setText(String.valueOf(transPriceVOListDTO.getNumber()));
            }
        });

    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        if (data == null) {
            return;
        }
        // The quantity is re-read from the field at click time and stored again, so all three
        // buttons work from the number shown.
        BuyServiceBean.TransPriceVOListDTO transPriceVOListDTO = (BuyServiceBean.TransPriceVOListDTO) data;
        EditText tv_num = helper.getView(R.id.tv_num);
        String number = tv_num.getText().toString();
        int n = Integer.parseInt(number);
        //商品数量
        transPriceVOListDTO.setNumber(n);
        //购物车商品
        List<BuyCommodityDTO> buyCommodityGBeans = new ArrayList<>();
        // One entry per click: item id, title id, the quantity as a string and 0. The same list is
        // sent to settlement and, for buy now, passed on to the purchase screen.
        BuyCommodityDTO buyCommodityDTO = new BuyCommodityDTO(transPriceVOListDTO.getId(), transPriceVOListDTO.getTitleId(),
                String.valueOf(transPriceVOListDTO.getNumber()), 0);
        buyCommodityGBeans.add(buyCommodityDTO);
        int id = view.getId();
        if (id == R.id.add_shopping) {//加入购物车
            // Settlement is requested first. Only when it succeeds is the separate add-to-cart
            // request sent, with the item's id, its currency unit and its stored quantity.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShoppingCartBean>() {
                @Override
                public Observable<? extends BaseResult<? extends ShoppingCartBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.toSettlement(LoginInfoUtil.getUid(),
                            transPriceVOListDTO.getMoneyUnitId(), null, buyCommodityGBeans));
                    return ApiUtils.getApiService().toSettlement(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<ShoppingCartBean>() {
                @Override
                public void onSuccess(BaseResult<? extends ShoppingCartBean> data) {
                    addShoppingCart(transPriceVOListDTO.getId(), transPriceVOListDTO.getMoneyUnitId(), transPriceVOListDTO.getNumber());
                }
            });
        } else if (id == R.id.buy_now) {
            // Same settlement request as for the cart button; the response body is not read, and
            // success alone opens the purchase screen.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShoppingCartBean>() {
                @Override
                public Observable<? extends BaseResult<? extends ShoppingCartBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.toSettlement(LoginInfoUtil.getUid(),
                            transPriceVOListDTO.getMoneyUnitId(), null, buyCommodityGBeans));
                    return ApiUtils.getApiService().toSettlement(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<ShoppingCartBean>() {
                @Override
                public void onSuccess(BaseResult<? extends ShoppingCartBean> data) {
                    //购买商品
                    buyCommodity(transPriceVOListDTO.getMoneyUnitId(), buyCommodityGBeans);
                }
            });
        } else if (id == R.id.sector) {//可用板块
            List<BuyServiceBean.TransPriceVOListDTO.ModuleIdListDTO> moduleIdListDTOS = transPriceVOListDTO.getModuleIdList();
            // A null or empty module list shows the no-sectors toast instead of the popup.
            if (moduleIdListDTOS != null && moduleIdListDTOS.size() > 0) {
                XPopup.Builder popupBuilder = new XPopup.Builder(getContext());
                popupBuilder.dismissOnTouchOutside(true);
                BasePopupView basePopupView = new ApplicableSectorPopup(getContext(), moduleIdListDTOS);
                // The builder applies dismiss-on-outside-touch to the popup given to asCustom;
                // show is then called on the popup itself.
                popupBuilder.asCustom(basePopupView);
                basePopupView.show();
            } else {
                ToastUtils.showShort(getContext().getString(R.string.no_pplicable_sectors));
            }
        }

    }

    /**
     * 添加购物车
     */
    private void addShoppingCart(String itemIds, String moneyUnitId, int num) {
        // Sends the user id, currency unit, quantity and the single item id from onChildClick to
        // the cart endpoint, and confirms with a short toast on success.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.addShoppingCart(LoginInfoUtil.getUid(),
                        moneyUnitId, num, itemIds));
                return ApiUtils.getApiService().addShoppingCart(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> baseResult) {
                Toast.makeText(mActivity, getContext().getString(R.string.add_shopping_cart), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 购买商品
     */
    private void buyCommodity(String moneyUnitId, List<BuyCommodityDTO> list) {
        // Hands over the caller's full tag list, not the row's copies, together with the currency
        // unit and the one-entry commodity list; the last argument is 0 here.
        PurchaseResultActivity.invoke(moneyUnitId, list, mDealTagsBeans, 0);
    }
}
