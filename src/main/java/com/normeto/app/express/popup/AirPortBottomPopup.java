/*
 * A bottom sheet that lists AirPortBean entries for the user to pick from or manage. When type is
 * 0 it keeps only enabled entries, hides the confirm button and lets a long press reveal a copy
 * action. Taps on a row report its index to the select listener and close the sheet. Edit, delete
 * and copy act on the entry at the tapped position, with delete going to the server first. It
 * listens on EventBus between onCreate and onDestroy, and for type 1 reloads the list from the
 * server whenever an AirExpressEvent arrives.
 */
package com.normeto.app.express.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.AirExpressEvent;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.express.activity.AddExpressActivity;
import com.normeto.app.express.model.AirPortBean;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.Iterator;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;

public class AirPortBottomPopup extends BottomPopupView implements View.OnClickListener {

    private TextView tv_title;
    /**
     * 0 for picking an enabled entry; values above 0 show the confirm button, and 1 enables the
     * server reload. The adapter also uses it to pick its layout mode.
     */
    private int type;
    private String title;

    private OnSelectMonthListener clickListener;
    private List<AirPortBean> mResult;
    private AirPortAdapter airPortAdapter;
    private BaseActivity activity;
    private CallBackListener callBackListener;

    /**
     * 0 turns off edit and delete; 1 or 2 is passed to AddExpressActivity and used as the record
     * kind when the list is reloaded.
     */
    private int recordType;


    public AirPortBottomPopup(BaseActivity context, String title, List<AirPortBean> result,
                              int type, int recordType, OnSelectMonthListener listener, CallBackListener callBackListener) {
        super(context);
        // Keeps the caller's list by reference, so the filtering in onCreate and the deletions
        // below also change that list.
        this.mResult = result;
        this.clickListener = listener;
        this.type = type;
        this.activity = context;
        this.callBackListener = callBackListener;
        this.title = title;
        this.recordType = recordType;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.air_port_multiple;
    }

    /**
     * Builds three lines, receiver, phone and address, with the phone line shaped as mobile code,
     * " - ", number (e.g. code 44 and phone 1234 give "44 - 1234"). It puts them on the clipboard
     * as plain text and shows a short toast.
     */
    private void copy(AirPortBean bean) {
        StringBuilder builder = new StringBuilder();
        builder.append(getContext().getString(R.string.receiver)).append(":").append(bean.getPrincipalName()).append("\n").
                append(getContext().getString(R.string.the_phone_number)).append(":").append(bean.getMobileCode()).append(" - ").append(bean.getPhone()).append("\n").
                append(getContext().getString(R.string.address)).append(":").append(bean.getName());
        // 剪贴板管理器
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 设置内容到剪贴板
        cm.setPrimaryClip(ClipData.newPlainText(null, builder.toString()));
        ToastUtils.showShort(getContext().getString(R.string.Copied1));


    }

    @Override
    public void onClick(View v) {
        // Closes the sheet before calling success(), so the callback runs after the dismiss has
        // started.
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
            callBackListener.success();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with the unregister in onDestroy, so pageEvent runs only while the popup exists.
        EventBusUtils.register(this);
        findViewById(R.id.tv_cancel).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_confirm).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_confirm).setVisibility(type > 0 ? View.VISIBLE : View.GONE);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // In selection mode only entries with isEnabled == 1 stay. The filter must run before the
        // adapter is built, since the adapter gets this same list.
        if (type == 0) {
            //选择快递信息
            for (Iterator<AirPortBean> iterator = mResult.iterator(); iterator.hasNext(); ) {
                AirPortBean id = iterator.next();
                if (id.getIsEnabled() != 1) {
                    iterator.remove();
                }
            }
        }
        airPortAdapter = new AirPortAdapter(mResult, type);
        recyclerView.setAdapter(airPortAdapter);
        airPortAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.content_view:
                        // The position is an index into the filtered list, so the listener
                        // receives an index into the list that is left after filtering.
                        clickListener.onSelect(position);
                        dismiss();
                        break;
                    case R.id.edit:
                        // Returning here leaves the whole click handler, so edit does nothing when
                        // recordType is 0.
                        if (recordType == 0) return;
                        AddExpressActivity.invoke(recordType, mResult.get(position));
                        // Closes the row's swipe menu half a second after the edit screen is
                        // opened.
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((SwipeMenuLayout) adapter.getViewByPosition(position, R.id.swipe_layout)).closeMenu();
                            }
                        }, 500);
                        break;
                    case R.id.delete:
                        if (recordType == 0) return;
                        // Sends the entry's current fields, its id and a fixed "2" argument to
                        // alterMyDeliveryInfoRecord, with no loading dialog.
                        RequestUtil.request(activity, false, false, new RequestUtil.ObservableProvider<Object>() {
                            @Override
                            public Observable<? extends BaseResult<?>> getObservable() {
                                AirPortBean bean = mResult.get(position);
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.alterMyDeliveryInfoRecord(LoginInfoUtil.getUid(),
                                        bean.getUserName(), bean.getRecordType(), bean.getPhone(),
                                        bean.getMail(), bean.getPostalCode(), bean.getCountryCity(),
                                        bean.getAddressDetail(), bean.getPhoneCode(), bean.getId(), "2"));
                                return ApiUtils.getApiService().alterMyDeliveryInfoRecord(body);
                            }
                        }, new RequestUtil.OnSuccessListener<Object>() {
                            @Override
                            public void onSuccess(BaseResult<?> baseResult) {
                                // Runs only after the server reports success, then drops the row
                                // locally and redraws instead of fetching the list again.
                                mResult.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case R.id.copy:

                        // After copying, clears every long-press flag so the copy button hides on
                        // all rows.
                        copy(mResult.get(position));
                        for (AirPortBean bean : mResult) {
                            bean.setLongClick(false);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        airPortAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.content_view) {
                    // Only selection mode uses long press; exactly one entry ends up flagged,
                    // which makes the adapter show the copy button on that row alone.
                    if (type == 0) {
                        for (AirPortBean bean : mResult) {
                            bean.setLongClick(false);
                        }
                        AirPortBean airportBean = mResult.get(position);
                        airportBean.setLongClick(true);
                        adapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(AirExpressEvent event) {
        // Only type 1 reacts; the two branches differ only in the record kind, 1 or 2, sent to
        // findMyDeliveryInfoRecord. Any other combination ignores the event.
        if (type == 1 && recordType == 1) {
            RequestUtil.request(activity, false, false, new RequestUtil.ObservableProvider<List<AirPortBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<AirPortBean>>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findMyDeliveryInfoRecord(LoginInfoUtil.getUid(), 1));
                    return ApiUtils.getApiService().findMyDeliveryInfoRecord(body);
                }
            }, new RequestUtil.OnSuccessListener<List<AirPortBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<AirPortBean>> baseResult) {
                    List<AirPortBean> customData = baseResult.customData;
                    // Hands the fetched list to the adapter, replacing the rows on screen.
                    airPortAdapter.setList(customData);
                }
            });
        } else if (type == 1 && recordType == 2) {
            RequestUtil.request(activity, false, false, new RequestUtil.ObservableProvider<List<AirPortBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<AirPortBean>>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findMyDeliveryInfoRecord(LoginInfoUtil.getUid(), 2));
                    return ApiUtils.getApiService().findMyDeliveryInfoRecord(body);
                }
            }, new RequestUtil.OnSuccessListener<List<AirPortBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<AirPortBean>> baseResult) {
                    List<AirPortBean> customData = baseResult.customData;
                    airPortAdapter.setList(customData);
                }
            });
        }
    }
}
