/*
 * Shows one category of the user's own published listings as a paged, pull-to-refresh list and
 * lets the user act on each row. A category id, a state string, an expiry flag and a mark arrive
 * in the fragment arguments. initView reads them and picks the row layout, and initListener wires
 * refresh, load-more, row taps and button taps. Every load goes through stateInquiryData, which
 * picks the category's query endpoint and hands the returned page to refreshData, where the shared
 * page and isLoad fields decide whether rows are replaced or appended. Row actions either open
 * another screen or send a request whose success reloads the list.
 */
package com.normeto.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.activity.PaymentActivity;
import com.normeto.app.activity.PreviewOrderActivity;
import com.normeto.app.activity.SendBusinessServicesActivity;
import com.normeto.app.activity.SendCarActivity;
import com.normeto.app.activity.SendCarRentalActivity;
import com.normeto.app.activity.SendHomeDetailsActivity;
import com.normeto.app.activity.SendHouseKeepingActivity;
import com.normeto.app.activity.SendIdleActivity;
import com.normeto.app.activity.SendLandActivity;
import com.normeto.app.activity.SendRecruitActivity;
import com.normeto.app.activity.SendVisaServiceActivity;
import com.normeto.app.adapter.OrderCenterAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.OrderCenterBean;
import com.normeto.app.model.ResultCountBean;
import com.normeto.app.popup.FailPagePopup;
import com.normeto.app.popup.SuccessPagePopup;
import com.normeto.app.purchase.activity.SendPurchaseActivity;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 订单中心
 */

public class OrderCenterFragment extends BaseFragment {
    /**
     * One-based page number sent with each list query. It starts at 1, refresh and delete put it
     * back to 1, and each load-more adds one before querying, so after two load-mores the next
     * request asks for page 3.
     */
    private int page = 1;
    /**
     * Rows requested per page. refreshData also compares each returned page's size with it to
     * decide whether more pages may exist: 10 rows back leaves load-more open, while 7 rows back
     * marks the end.
     */
    private final int pageSize = 10;
    /**
     * Category id from the arguments. It selects the row layout, the query and delete endpoints,
     * and the edit screen. The switches handle 2 to 10 and 41; any other id sends no query and no
     * delete request, and opens no edit screen.
     */
    private int mModuleId;
    /**
     * Read from the arguments and passed unchanged into every list query; nothing else in this
     * class reads it.
     */
    private int mIsExpired;
    /**
     * Assigned in initView. initListener registers its refresh and load-more listeners on it, so
     * initView must have run before initListener.
     */
    private SmartRefreshLayout mRefreshLayout;
    private OrderCenterAdapter mOrderCenterAdapter;
    /**
     * State filter read from the arguments and sent unchanged with every list query.
     */
    private String mState;
    /**
     * Search text sent with every list query. It stays null until setSearchOrder stores a value,
     * and then applies to every later refresh, load-more and resume until it is replaced.
     */
    private String mKeywords;
    /**
     * Set only by load-more, so the reply for that request is appended below the rows already
     * shown instead of replacing them.
     */
    private boolean isLoad = false;
    /**
     * Read from the arguments and used only when opening the payment screen.
     */
    private int mMark;

    /**
     * Android needs a public no-argument constructor to recreate fragments. An instance built this
     * way has no arguments, and initView would then fail on getArguments(), so usable instances
     * come from newInstance.
     */
    public OrderCenterFragment() {
    }

    /**
     * Stores the four values in the argument Bundle rather than in fields, because the platform
     * restores a fragment's arguments when it recreates it. initView reads them back under the
     * same four keys.
     */
    public static OrderCenterFragment newInstance(int moduleId, String state, int isExpired, int mark) {
        OrderCenterFragment orderCenterFragment = new OrderCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("moduleId", moduleId);
        bundle.putString("state", state);
        bundle.putInt("isExpired", isExpired);
        bundle.putInt("mark", mark);
        orderCenterFragment.setArguments(bundle);
        return orderCenterFragment;
    }

    /**
     * Wires the refresh layout and adapter listeners. Both objects are created in initView, which
     * must already have run.
     */
    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 with isLoad false, so the reply replaces the
                // whole list rather than being added to it.
                page = 1;
                isLoad = false;
                stateInquiryData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more advances the page before querying and sets isLoad so that refreshData
                // appends. For example, with pages 1 and 2 shown (20 rows), this requests page 3
                // and adds its rows below.
                page++;
                isLoad = true;
                stateInquiryData();
            }
        });

        // Tapping the row body opens a read-only preview of that listing in the listing's own
        // language.
        mOrderCenterAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The tap goes ahead only when SystemUtil.isFastClick() returns true; otherwise it
                // is dropped without effect.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                // Position i indexes the adapter's current data list, so the row used is whatever
                // that list holds at tap time.
                OrderCenterBean.PageBreakListDTO pageBreakListDTO = mOrderCenterAdapter.getData().get(i);
                // Maps the row's language code to the index PreviewOrderActivity takes: "cn" gives
                // 0, "en" 1 and "fr" 2. Any other code, null included, keeps the default 0.
                // Calling equals on the literal means a null code does not throw.
                int mLanguageType = 0;
                if ("cn".equals(pageBreakListDTO.getLanguageId())) {
                    mLanguageType = 0;
                } else if ("en".equals(pageBreakListDTO.getLanguageId())) {
                    mLanguageType = 1;
                } else if ("fr".equals(pageBreakListDTO.getLanguageId())) {
                    mLanguageType = 2;
                }
                // Opens the preview with the whole row, the category id and the language index.
                // The preview button below repeats the same mapping and call.
                PreviewOrderActivity.invoke(pageBreakListDTO, mModuleId, mLanguageType);
            }
        });

        // Buttons inside a row arrive here together with the tapped view, so one listener serves
        // every row action. The row is looked up by position in the adapter's data.
        mOrderCenterAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The country list is built on every button tap, though only the edit case uses
                // it. Each area of the row becomes a CountryBean with its id, its name and true as
                // the third argument. A null area list leaves it empty.
                List<CountryBean> countryBeans = new ArrayList<>();
                OrderCenterBean.PageBreakListDTO pageBreakListDTO = mOrderCenterAdapter.getData().get(position);
                if (pageBreakListDTO.getCountryNameAreaIdVOS() != null) {
                    for (OrderCenterBean.PageBreakListDTO.CountryNameAreaIdVOSDTO it : pageBreakListDTO.getCountryNameAreaIdVOS()) {
                        countryBeans.add(new CountryBean(it.getId(), it.getName(), true));
                    }
                }
                // Dispatches on the tapped child view's id; ids not listed here do nothing. Pay,
                // take offline, refresh and delete first ask for confirmation in a popup and act
                // only from that popup's success callback.
                switch (view.getId()) {
                    case R.id.tv_pay: {
                        //支付
                        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        // Each popup case builds an XPopup builder that closes on the back key,
                        // attaches the popup with asCustom, then shows it. show() returns the
                        // popup itself, so casting the result back to the popup's own class to set
                        // the callback holds.
                        popupBuilder.dismissOnBackPressed(true);
                        BasePopupView popupView = new SuccessPagePopup(mActivity, mActivity.getString(R.string.confirm_pay));
                        popupBuilder.asCustom(popupView);
                        ((SuccessPagePopup) popupView.show()).setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {
                                // RepeatJumpUtil guards against opening the payment screen twice.
                                // When JumpTo returns false for this class name, no payment
                                // request is sent.
                                if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentActivity.class.getName())) {
                                    return;
                                }
                                // RequestUtil.request takes a provider that builds the Observable
                                // and a listener that receives the BaseResult on success. Every
                                // request in this class passes only a success listener, so its
                                // code here runs only for successful replies.
                                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ResultCountBean>() {
                                    @Override
                                    public Observable<? extends BaseResult<? extends ResultCountBean>> getObservable() {
                                        // The payment request carries only the category id and
                                        // this row's service id.
                                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.orderListPayment(mModuleId, pageBreakListDTO.getServiceId()));
                                        return ApiUtils.getApiService().orderListPayment(requestBody);
                                    }
                                }, new RequestUtil.OnSuccessListener<ResultCountBean>() {
                                    @Override
                                    public void onSuccess(BaseResult<? extends ResultCountBean> baseResult) {
                                        // The payment screen opens only when the reply carries
                                        // data. It uses the service id from the reply rather than
                                        // the row's, and also receives the reply itself, the
                                        // category id and mMark.
                                        ResultCountBean customData = baseResult.customData;
                                        if (customData != null) {
                                            PaymentActivity.invoke(customData.getServiceId(), customData, mModuleId, mMark);
                                        }
                                    }
                                });
                            }
                        });
                        break;
                    }
                    // Taking a listing offline needs confirmation first, using the same popup
                    // pattern as payment.
                    case R.id.tv_cancel: {
                        //确认下线
                        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        popupBuilder.dismissOnBackPressed(true);
                        BasePopupView popupView = new SuccessPagePopup(mActivity, mActivity.getString(R.string.confirm_off));
                        popupBuilder.asCustom(popupView);
                        ((SuccessPagePopup) popupView.show()).setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {
                                // The list is reloaded only after the server accepts the offline
                                // request, inside releaseInfoOff's success handler.
                                releaseInfoOff(pageBreakListDTO.getServiceId());
                            }
                        });
                        break;
                    }
                    case R.id.tv_lookup: {
                        //查看原因
                        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        popupBuilder.dismissOnBackPressed(true);
                        // Shows the row's audit failure reason. Its callback is empty, so
                        // confirming this popup triggers nothing further here.
                        BasePopupView popupView = new FailPagePopup(mActivity, pageBreakListDTO.getAuditFailureReason());
                        popupBuilder.asCustom(popupView);
                        ((FailPagePopup) popupView.show()).setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {

                            }
                        });
                        break;
                    }
                    // Editing passes both the country list built above and the row's single area,
                    // country and city fields. editModule decides which of the two the edit screen
                    // receives.
                    case R.id.tv_edit:
                        //编辑
                        editModule(countryBeans, pageBreakListDTO.getAreaId(), pageBreakListDTO.getCountryName(), pageBreakListDTO.getCityId(), pageBreakListDTO.getCityName(), pageBreakListDTO.getLanguageId(), pageBreakListDTO.getServiceId());
                        break;
                    // Refreshing a listing needs confirmation before refreshPayment runs.
                    case R.id.tv_refresh: {
                        //刷新
                        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        popupBuilder.dismissOnBackPressed(true);
                        BasePopupView popupView = new SuccessPagePopup(mActivity, mActivity.getString(R.string.confirm_refresh));
                        popupBuilder.asCustom(popupView);
                        ((SuccessPagePopup) popupView.show()).setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {
                                // refreshPayment sends the request and reloads the list once the
                                // server reports success.
                                refreshPayment(pageBreakListDTO.getServiceId());
                            }
                        });
                        break;
                    }
                    // Same language mapping and preview screen as tapping the row body, reached
                    // from the row's preview button; the fast-click check is applied only on the
                    // row-body path.
                    case R.id.tv_watch:
                        //预览
                        int mLanguageType = 0;
                        if ("cn".equals(pageBreakListDTO.getLanguageId())) {
                            mLanguageType = 0;
                        } else if ("en".equals(pageBreakListDTO.getLanguageId())) {
                            mLanguageType = 1;
                        } else if ("fr".equals(pageBreakListDTO.getLanguageId())) {
                            mLanguageType = 2;
                        }
                        PreviewOrderActivity.invoke(pageBreakListDTO, mModuleId, mLanguageType);
                        break;
                    // Republish sends its request at once, with no confirmation popup.
                    case R.id.tv_republish:
                        //重新发布
                        Republish(pageBreakListDTO.getServiceId());
                        break;
                    // Deleting needs confirmation, after which deleteOrder does the work.
                    case R.id.tv_delete: {
                        //删除
                        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        popupBuilder.dismissOnBackPressed(true);
                        BasePopupView popupView = new SuccessPagePopup(mActivity, mActivity.getString(R.string.confirm_delete));
                        popupBuilder.asCustom(popupView);
                        ((SuccessPagePopup) popupView.show()).setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {
                                // The row position is captured at tap time and passed on, so the
                                // success handler can remove that same index from the adapter's
                                // data.
                                deleteOrder(pageBreakListDTO.getServiceId(), position);
                            }
                        });
                        break;
                    }
                }

            }
        });
    }

    /**
     * 删除
     */
    private void deleteOrder(String serviceId, int position) {
        // Every case builds the request body with RequestParamsUtils.deleteLandDeal(serviceId) and
        // differs only in the ApiService delete method called. An id outside 2 to 10 and 41 sends
        // no request, but the reload after the switch still runs.
        switch (mModuleId) {
            case 2:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteLandDeal(serviceId));
                        return ApiUtils.getApiService().deleteLandDeal(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {
                        // On success, shows the server's message, removes the row at the captured
                        // position from the adapter's data and redraws the whole list. For
                        // example, deleting position 3 of 10 rows leaves 9 rows, and the row that
                        // was at position 4 moves to 3.
                        Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                        mOrderCenterAdapter.getData().remove(position);
                        mOrderCenterAdapter.notifyDataSetChanged();
                    }
                });
                break;
            // Cases 3 to 10 and 41 repeat the module 2 steps exactly, each calling its own
            // ApiService delete method with the same kind of body.
            case 3:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteLandDeal(serviceId));
                        return ApiUtils.getApiService().deleteCarRental(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {
                        Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                        mOrderCenterAdapter.getData().remove(position);
                        mOrderCenterAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 4:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteLandDeal(serviceId));
                        return ApiUtils.getApiService().deleteUnusedItem(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {
                        Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                        mOrderCenterAdapter.getData().remove(position);
                        mOrderCenterAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 5:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteLandDeal(serviceId));
                        return ApiUtils.getApiService().deleteHouseKeeping(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {
                        Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                        mOrderCenterAdapter.getData().remove(position);
                        mOrderCenterAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 6:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteLandDeal(serviceId));
                        return ApiUtils.getApiService().deleteRentingHouse(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {
                        Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                        mOrderCenterAdapter.getData().remove(position);
                        mOrderCenterAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 7:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteLandDeal(serviceId));
                        return ApiUtils.getApiService().deleteUsedCar(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {
                        Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                        mOrderCenterAdapter.getData().remove(position);
                        mOrderCenterAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 8:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteLandDeal(serviceId));
                        return ApiUtils.getApiService().deleteRecruitingInfo(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {
                        Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                        mOrderCenterAdapter.getData().remove(position);
                        mOrderCenterAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 9:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteLandDeal(serviceId));
                        return ApiUtils.getApiService().deleteVisaService(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {
                        Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                        mOrderCenterAdapter.getData().remove(position);
                        mOrderCenterAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 10:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteLandDeal(serviceId));
                        return ApiUtils.getApiService().deleteBusiness(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {
                        Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                        mOrderCenterAdapter.getData().remove(position);
                        mOrderCenterAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 41:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteLandDeal(serviceId));
                        return ApiUtils.getApiService().deletePurchase(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {
                        Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                        mOrderCenterAdapter.getData().remove(position);
                        mOrderCenterAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
        // These three steps run as soon as the delete request has been started, not from its
        // success callback. Page goes back to 1, isLoad is cleared and the list is queried again,
        // so that reply replaces the whole list with the server's rows.
        page = 1;
        isLoad = false;
        stateInquiryData();
    }

    /**
     * Opens the category's publish screen for an existing listing. When the row has one or more
     * areas, the list overload is used and the single area, country and city values are not
     * passed. When the list is empty, the single-location overload receives areaId, countryName,
     * cityId and cityName instead. Every call also passes the category id, language code, service
     * id, true and 2.
     */
    private void editModule(List<CountryBean> it, String areaId, String countryName, String cityId, String cityName, String languageId, String serviceId) {
        switch (mModuleId) {
            case 2:
                //用地房地产
                if (it.size() > 0) {
                    SendLandActivity.invoke(it, mModuleId, languageId, serviceId, true, 2);
                } else {
                    SendLandActivity.invoke(areaId, countryName, cityId, cityName, mModuleId, languageId, serviceId, true, 2);
                }
                break;
            case 3:
                //租车
                if (it.size() > 0) {
                    SendCarRentalActivity.invoke(it, mModuleId, languageId, serviceId, true, 2);
                } else {
                    SendCarRentalActivity.invoke(areaId, countryName, cityId, cityName, mModuleId, languageId, serviceId, true, 2);
                }
                break;
            case 4:
                //闲置物品
                if (it.size() > 0) {
                    SendIdleActivity.invoke(it, mModuleId, languageId, serviceId, true, 2);
                } else {
                    SendIdleActivity.invoke(areaId, countryName, cityId, cityName, mModuleId, languageId, serviceId, true, 2);
                }
                break;
            case 5:
                //家务管理
                if (it.size() > 0) {
                    SendHouseKeepingActivity.invoke(it, mModuleId, languageId, serviceId, true, 2);
                } else {
                    SendHouseKeepingActivity.invoke(areaId, countryName, cityId, cityName, mModuleId, languageId, serviceId, true, 2);
                }
                break;
            case 6:
                //房屋租赁
                if (it.size() > 0) {
                    SendHomeDetailsActivity.invoke(it, mModuleId, languageId, serviceId, true, 2);
                } else {
                    SendHomeDetailsActivity.invoke(areaId, countryName, cityId, cityName, mModuleId, languageId, serviceId, true, 2);
                }
                break;
            case 7:
                //二手车交易
                if (it.size() > 0) {
                    SendCarActivity.invoke(it, mModuleId, languageId, serviceId, true, 2);
                } else {
                    SendCarActivity.invoke(areaId, countryName, cityId, cityName, mModuleId, languageId, serviceId, true, 2);
                }
                break;
            case 8:
                //招聘
                if (it.size() > 0) {
                    SendRecruitActivity.invoke(it, mModuleId, languageId, serviceId, true, 2);
                } else {
                    SendRecruitActivity.invoke(areaId, countryName, cityId, cityName, mModuleId, languageId, serviceId, true, 2);
                }
                break;
            case 9:
                //签证
                if (it.size() > 0) {
                    SendVisaServiceActivity.invoke(it, mModuleId, languageId, serviceId, true, 2);
                } else {
                    SendVisaServiceActivity.invoke(areaId, countryName, cityId, cityName, mModuleId, languageId, serviceId, true, 2);
                }
                break;
            case 10:
                //商务服务
                if (it.size() > 0) {
                    SendBusinessServicesActivity.invoke(it, mModuleId, languageId, serviceId, true, 2);
                } else {
                    SendBusinessServicesActivity.invoke(areaId, countryName, cityId, cityName, mModuleId, languageId, serviceId, true, 2);
                }
                break;
            // Category 41 opens SendPurchaseActivity from the purchase package. Ids not matched by
            // any case open nothing.
            case 41:
                //求购
                if (it.size() > 0) {
                    SendPurchaseActivity.invoke(it, mModuleId, languageId, serviceId, true, 2);
                } else {
                    SendPurchaseActivity.invoke(areaId, countryName, cityId, cityName, mModuleId, languageId, serviceId, true, 2);
                }
                break;
        }
    }

    /**
     * 重新发布
     */
    private void Republish(String serviceId) {
        // Asks the server to republish the listing. On success, it shows the server's message and
        // reloads the list with the current page and isLoad values.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                // Unlike the offline request, the republish and refresh bodies also carry the
                // logged-in user's id from LoginInfoUtil.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.republishPayment(mModuleId, serviceId, LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().republishPayment(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> baseResult) {
                Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                stateInquiryData();
            }
        });
    }

    /**
     * 刷新
     *
     * @param serviceId
     */
    private void refreshPayment(String serviceId) {
        // Same request-then-reload shape as Republish, sent to the refresh endpoint with the
        // category id, service id and user id.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.refreshPayment(mModuleId, serviceId, LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().refreshPayment(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> baseResult) {
                Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                stateInquiryData();
            }
        });
    }

    /**
     * 下线
     *
     * @param serviceId
     */
    private void releaseInfoOff(String serviceId) {
        // Takes a listing offline using only the category id and service id. On success, it shows
        // the server's message and reloads the list.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.releaseInfoOff(mModuleId, serviceId));
                return ApiUtils.getApiService().releaseInfoOff(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> baseResult) {
                Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                stateInquiryData();
            }
        });
    }

    /**
     * Reads the four arguments written by newInstance, finds the refresh layout and list in the
     * inflated view, and attaches a new adapter. getArguments() must be non-null, so the fragment
     * has to come from newInstance.
     */
    @Override
    public void initView() {
        mModuleId = getArguments().getInt("moduleId");
        mState = getArguments().getString("state");
        mIsExpired = getArguments().getInt("isExpired");
        mMark = getArguments().getInt("mark");
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Purchase listings (id 41) use their own row layout, while every other category shares
        // item_order_view. The adapter also receives the category id.
        if (mModuleId == 41) {
            mOrderCenterAdapter = new OrderCenterAdapter(R.layout.item_order_view_purchase, mModuleId);
        } else {
            mOrderCenterAdapter = new OrderCenterAdapter(R.layout.item_order_view, mModuleId);
        }
        recyclerView.setAdapter(mOrderCenterAdapter);
    }


    /**
     * Layout inflated for this fragment. It has to contain the refreshLayout and recyclerView ids
     * that initView looks up.
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_order_center;
    }

    /**
     * Left empty, because the first load happens in onResume instead.
     */
    @Override
    public void initData() {

    }

    /**
     * Reloads every time the fragment resumes, including its first display and each return from
     * the edit, preview or payment screens. It uses the page and isLoad values as they stand
     * rather than resetting them.
     */
    @Override
    public void onResume() {
        super.onResume();
        stateInquiryData();
    }

    /**
     * 状态传不同
     */
    private void stateInquiryData() {
        // Every case sends the user id, mState, mIsExpired, page, pageSize and mKeywords through
        // the category's own params builder and endpoint. A reply with data goes to refreshData. A
        // reply without data clears the list and shows the empty view only on page 1, and in both
        // cases stops the refresh and load-more indicators. Ids not listed send nothing.
        switch (mModuleId) {
            case 4:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<OrderCenterBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderCenterBean>> getObservable() {
                        // mKeywords is still null here until a search has been made through
                        // setSearchOrder.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.unusedItemMine(LoginInfoUtil.getUid(), mState, mIsExpired, page, pageSize, mKeywords));
                        return ApiUtils.getApiService().unusedItemMine(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<OrderCenterBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderCenterBean> result) {
                        // customData is the reply's payload. When it is null, the reply is treated
                        // like an empty page.
                        OrderCenterBean customData = result.customData;
                        if (customData != null) {
                            List<OrderCenterBean.PageBreakListDTO> pageBreakList = customData.getPageBreakList();
                            // A non-null payload can still hold a null or empty page list;
                            // refreshData handles both cases.
                            refreshData(pageBreakList);
                        } else {
                            // On page 1 the list is emptied and the empty view set. On later pages
                            // the rows already shown are kept; for example, an empty page 4 leaves
                            // pages 1 to 3 on screen.
                            if (page == 1) {
                                mOrderCenterAdapter.setList(null);
                                mOrderCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
                break;
            // Cases 5 to 10, 41, 2 and 3 repeat the module 4 handling exactly, differing only in
            // the params builder and ApiService method. Case order does not matter, since each id
            // appears once.
            case 5:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<OrderCenterBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderCenterBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.housekeepingMine(LoginInfoUtil.getUid(), mState, mIsExpired, page, pageSize, mKeywords));
                        return ApiUtils.getApiService().housekeepingMine(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<OrderCenterBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderCenterBean> result) {
                        OrderCenterBean customData = result.customData;
                        if (customData != null) {
                            List<OrderCenterBean.PageBreakListDTO> pageBreakList = customData.getPageBreakList();
                            refreshData(pageBreakList);
                        } else {
                            if (page == 1) {
                                mOrderCenterAdapter.setList(null);
                                mOrderCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
                break;
            case 6:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<OrderCenterBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderCenterBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.rentingHouseMine(LoginInfoUtil.getUid(), mState, mIsExpired, page, pageSize, mKeywords));
                        return ApiUtils.getApiService().rentingHouseMine(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<OrderCenterBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderCenterBean> result) {
                        OrderCenterBean customData = result.customData;
                        if (customData != null) {
                            List<OrderCenterBean.PageBreakListDTO> pageBreakList = customData.getPageBreakList();
                            refreshData(pageBreakList);
                        } else {
                            if (page == 1) {
                                mOrderCenterAdapter.setList(null);
                                mOrderCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
                break;
            case 7:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<OrderCenterBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderCenterBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.usedCarMine(LoginInfoUtil.getUid(), mState, mIsExpired, page, pageSize, mKeywords));
                        return ApiUtils.getApiService().usedCarMine(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<OrderCenterBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderCenterBean> result) {
                        OrderCenterBean customData = result.customData;
                        if (customData != null) {
                            List<OrderCenterBean.PageBreakListDTO> pageBreakList = customData.getPageBreakList();
                            refreshData(pageBreakList);
                        } else {
                            if (page == 1) {
                                mOrderCenterAdapter.setList(null);
                                mOrderCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
                break;
            case 8:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<OrderCenterBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderCenterBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.recruitingInfoMine(LoginInfoUtil.getUid(), mState, mIsExpired, page, pageSize, mKeywords));
                        return ApiUtils.getApiService().recruitingInfoMine(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<OrderCenterBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderCenterBean> result) {
                        OrderCenterBean customData = result.customData;
                        if (customData != null) {
                            List<OrderCenterBean.PageBreakListDTO> pageBreakList = customData.getPageBreakList();
                            refreshData(pageBreakList);
                        } else {
                            if (page == 1) {
                                mOrderCenterAdapter.setList(null);
                                mOrderCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
                break;
            case 9:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<OrderCenterBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderCenterBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.visaServicesMine(LoginInfoUtil.getUid(), mState, mIsExpired, page, pageSize, mKeywords));
                        return ApiUtils.getApiService().visaServicesMine(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<OrderCenterBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderCenterBean> result) {
                        OrderCenterBean customData = result.customData;
                        if (customData != null) {
                            List<OrderCenterBean.PageBreakListDTO> pageBreakList = customData.getPageBreakList();
                            refreshData(pageBreakList);
                        } else {
                            if (page == 1) {
                                mOrderCenterAdapter.setList(null);
                                mOrderCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
                break;
            case 10:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<OrderCenterBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderCenterBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.businessSolutionsMine(LoginInfoUtil.getUid(), mState, mIsExpired, page, pageSize, mKeywords));
                        return ApiUtils.getApiService().businessSolutionsMine(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<OrderCenterBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderCenterBean> result) {
                        OrderCenterBean customData = result.customData;
                        if (customData != null) {
                            List<OrderCenterBean.PageBreakListDTO> pageBreakList = customData.getPageBreakList();
                            refreshData(pageBreakList);
                        } else {
                            if (page == 1) {
                                mOrderCenterAdapter.setList(null);
                                mOrderCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
                break;
            case 41:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<OrderCenterBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderCenterBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.purchaseMine(LoginInfoUtil.getUid(), mState, mIsExpired, page, pageSize, mKeywords));
                        return ApiUtils.getApiService().purchaseMine(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<OrderCenterBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderCenterBean> result) {
                        OrderCenterBean customData = result.customData;
                        if (customData != null) {
                            List<OrderCenterBean.PageBreakListDTO> pageBreakList = customData.getPageBreakList();
                            refreshData(pageBreakList);
                        } else {
                            if (page == 1) {
                                mOrderCenterAdapter.setList(null);
                                mOrderCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
                break;
            case 2:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<OrderCenterBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderCenterBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.landDealMine(LoginInfoUtil.getUid(), mState, mIsExpired, page, pageSize, mKeywords));
                        return ApiUtils.getApiService().landDealMine(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<OrderCenterBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderCenterBean> result) {
                        OrderCenterBean customData = result.customData;
                        if (customData != null) {
                            List<OrderCenterBean.PageBreakListDTO> pageBreakList = customData.getPageBreakList();
                            refreshData(pageBreakList);
                        } else {
                            if (page == 1) {
                                mOrderCenterAdapter.setList(null);
                                mOrderCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
                break;
            case 3:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<OrderCenterBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderCenterBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.carRentalMine(LoginInfoUtil.getUid(), mState, mIsExpired, page, pageSize, mKeywords));
                        return ApiUtils.getApiService().carRentalMine(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<OrderCenterBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderCenterBean> result) {
                        OrderCenterBean customData = result.customData;
                        if (customData != null) {
                            List<OrderCenterBean.PageBreakListDTO> pageBreakList = customData.getPageBreakList();
                            refreshData(pageBreakList);
                        } else {
                            if (page == 1) {
                                mOrderCenterAdapter.setList(null);
                                mOrderCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 刷新
     *
     * @param pageBreakList
     */
    private void refreshData(List<OrderCenterBean.PageBreakListDTO> pageBreakList) {
        // The empty view is set on every call, so it appears whenever the list ends up with no
        // rows.
        mOrderCenterAdapter.setEmptyView(R.layout.layout_empty_view);
        // A non-empty page stops both indicators. A page shorter than pageSize marks the end, so
        // load-more stops offering more: 10 rows lead to finishLoadMore and 4 rows to
        // finishLoadMoreWithNoMoreData. An exactly full last page still allows one more load-more,
        // whose empty reply then takes the else branch.
        if (pageBreakList != null && pageBreakList.size() > 0) {
            if (pageBreakList.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            // The refresh indicator is stopped here for refresh and load-more replies alike.
            mRefreshLayout.finishRefresh();
            // isLoad decides between appending and replacing. Only onLoadMore sets it, and it is
            // cleared here once the page has been appended and on each return to page 1, so the
            // next refresh, search or resume replaces the list instead of growing it.
            if (isLoad) {
                mOrderCenterAdapter.addData(pageBreakList);
                isLoad = false;
            } else {
                // Replacing keeps only this page's rows; this happens whenever isLoad is false, as
                // after a refresh, delete, search or resume.
                mOrderCenterAdapter.setList(pageBreakList);
            }
        } else {
            // An empty or null page clears the list only when it is page 1. A later empty page
            // leaves the loaded rows in place and just stops the indicators.
            if (page == 1) {
                mOrderCenterAdapter.setList(null);
                mOrderCenterAdapter.setEmptyView(R.layout.layout_empty_view);
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 查询订单
     *
     * @param keywords
     */
    public void setSearchOrder(String keywords) {
        // Stores the search text and queries at once with the current page and isLoad values. The
        // keywords stay attached to every later query until this method is called again.
        mKeywords = keywords;
        stateInquiryData();
    }
}
