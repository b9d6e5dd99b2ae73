/*
 * Shows purchasable services grouped under titled sections, each holding a nested list of price
 * options drawn by BuyServiceItemAdapter. Taps on an option's buttons come back to the listener
 * set here: add-to-cart posts a request and shows a toast on success, buy-now opens
 * PurchaseResultActivity with a one-item order, and the sector button opens a popup of the
 * option's modules. The activity and tag list given to the constructor are shared by every section
 * and passed on to the nested adapters and the purchase screen.
 */
package com.normeto.app.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.activity.PurchaseResultActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.BuyServiceBean;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.normeto.app.popup.ApplicableSectorPopup;
import com.normeto.app.shoppongcar.BuyCommodityDTO;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class BuyServiceAdapter extends BaseQuickAdapter<BuyServiceBean, BaseViewHolder> {

    /**
     * Handed unchanged to each nested adapter and to the purchase screen; the nested adapter marks
     * its own copies, never these.
     */
    private List<LandDealTagsBean> mDealTagsBeans;
    private BaseActivity mActivity;
    public BuyServiceAdapter(BaseActivity activity, List<LandDealTagsBean> dealTagsBeans) {

        super(R.layout.buy_servive_header);
        mDealTagsBeans = dealTagsBeans;
        mActivity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BuyServiceBean buyServiceBean) {
        baseViewHolder.setText(R.id.header_title,buyServiceBean.getTitle());
        List<BuyServiceBean.TransPriceVOListDTO> transPriceVOList = buyServiceBean.getTransPriceVOList();
        RecyclerView view = baseViewHolder.getView(R.id.item_recyclerview);

        // A new nested adapter is built on every bind, so a recycled row never keeps the previous
        // section's options or title id.
        BuyServiceItemAdapter buyServiceItemAdapter = new BuyServiceItemAdapter(R.layout.buy_servive_view,transPriceVOList,mDealTagsBeans,buyServiceBean.getTitleId());
        view.setAdapter(buyServiceItemAdapter);

        buyServiceItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the nested adapter's list, not this outer one, so the option is
                // read from buyServiceItemAdapter.
                BuyServiceBean.TransPriceVOListDTO transPriceVOListDTO = buyServiceItemAdapter.getData().get(position);
                int id = view.getId();
                if(id == R.id.add_shopping){
                    addShoppingCart(transPriceVOListDTO.getId(),transPriceVOListDTO.getMoneyUnitId());
                } else if(id == R.id.buy_now){
                    //buy
                    List<BuyCommodityDTO > list = new ArrayList<>();
                    // The quantity is fixed at "1" and the option id travels with the section's
                    // title id, so buy-now always orders one unit of this option.
                    BuyCommodityDTO dto = new BuyCommodityDTO(transPriceVOListDTO.getId(),buyServiceBean.getTitleId(),"1",0);
                    list.add(dto);
                    buyCommodity(transPriceVOListDTO.getMoneyUnitId(),list);
                } else if(id == R.id.sector){
                    List<BuyServiceBean.TransPriceVOListDTO.ModuleIdListDTO> moduleIdList = transPriceVOListDTO.getModuleIdList();
                    // A null or empty module list shows a toast instead of an empty popup.
                    if(moduleIdList != null && moduleIdList.size()>0){
                        new XPopup.Builder(getContext()).dismissOnTouchOutside(true)
                                .asCustom(new ApplicableSectorPopup(getContext(),moduleIdList)).show();
                    } else {
                        ToastUtils.showShort(getContext().getString(R.string.no_pplicable_sectors));
                    }
                }
            }
        });
    }

    private void buyCommodity(String moneyUnitId, List<BuyCommodityDTO > list) {
        // The tag list and 0 are passed straight through, and the screen is opened by a static
        // call that does not use mActivity.
        PurchaseResultActivity.invoke(moneyUnitId,list,mDealTagsBeans,0);
    }

    private void addShoppingCart(String id, String moneyUnitId) {
        RequestUtil.request(mActivity, false,false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                // The body is built inside getObservable, so the uid is read when the request
                // helper asks for the observable. The helper takes its arguments as uid,
                // moneyUnitId, id, an order different from this method's own.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.addShoppingCart(LoginInfoUtil.getUid(),moneyUnitId,id));
                return ApiUtils.getApiService().addShoppingCart(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {

            @Override
            public void onSuccess(BaseResult<?> result) {
                // No failure callback is passed, so this toast is the only feedback this method
                // gives.
                Toast.makeText(mActivity, getContext().getString(R.string.add_shopping_cart), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
