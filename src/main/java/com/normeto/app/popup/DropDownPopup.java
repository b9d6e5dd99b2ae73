/*
 * Shows a drop-down list of countries and reports the tapped entry through
 * OnSelectContentListener. The login state read in onCreate decides which request fills the list
 * and how the adapter draws row separators. When logged in, the countries loaded for the user's
 * uid are shown in full; otherwise the full country list is loaded and cut to at most five. Either
 * load adds a footer row whose click reports an empty id and name with false, while a country row
 * reports its id and name with true. The popup dismisses before calling the listener, and with no
 * listener a tap does nothing.
 */
package com.normeto.app.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.OnSelectContentListener;
import com.normeto.app.model.CountryBean;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DropDownPopup extends PartShadowPopupView {
    /**
     * Used as the parent when the footer is inflated, so the footer gets this list's layout
     * params.
     */
    private RecyclerView mRecyclerView;
    private final BaseActivity mContext;
    private DropDownAdapter mDropDownAdapter;
    /**
     * Receives both country picks and the footer action; while it is null, taps on either leave
     * the popup open.
     */
    private OnSelectContentListener mSelectContentListener;

    public DropDownPopup(BaseActivity context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_drop_down;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mRecyclerView = findViewById(R.id.recyclerView);
        // Login state is read here for the adapter's separator rule and again on the next line to
        // pick the request; both reads use the same call.
        mDropDownAdapter = new DropDownAdapter(LoginInfoUtil.isLogin());
        mRecyclerView.setAdapter(mDropDownAdapter);

        if (LoginInfoUtil.isLogin()) {
            loadFocusCountry();
        } else {
            loadAllCountry();
        }
        mDropDownAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mSelectContentListener != null) {
                    dismiss();
                    // Looks up the tapped row's CountryBean through getData; the footer is added
                    // separately with addFooterView.
                    CountryBean countryBean = mDropDownAdapter.getData().get(position);
                    mSelectContentListener.onSelect(countryBean.getId(), countryBean.getName(), true);
                }
            }
        });
    }

    private void loadAllCountry() {
        RequestUtil.request(mContext, false, false, new RequestUtil.ObservableProvider<List<CountryBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<CountryBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.country());
                return ApiUtils.getApiService().country(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<CountryBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CountryBean>> result) {
                List<CountryBean> customData = result.customData;
                if (customData != null) {
                    // subList gives a view of the leading entries capped at five: for 3 results
                    // Math.min(5, 3) keeps all 3, and for 12 it keeps the first 5.
                    customData = customData.subList(0, Math.min(5, customData.size()));
                    mDropDownAdapter.setList(customData);
                    View footerView = getFooterView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mSelectContentListener != null) {
                                dismiss();
                                // An empty id and name with false set the footer action apart from
                                // a country pick.
                                mSelectContentListener.onSelect("", "", false);
                            }
                        }
                    });
                    // The footer is added only when a non-null payload arrives; a null payload
                    // leaves the list empty and without a footer.
                    mDropDownAdapter.addFooterView(footerView);
                }
            }
        });
    }

    private void loadFocusCountry() {
        RequestUtil.request(mContext, false, false, new RequestUtil.ObservableProvider<List<CountryBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<CountryBean>>> getObservable() {
                // The request body is built from the logged-in user's uid.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.focusCountry(LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().focusCountry(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<CountryBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CountryBean>> result) {
                List<CountryBean> customData = result.customData;
                if (customData != null) {
                    // This list is shown uncut, unlike the five-entry limit in loadAllCountry.
                    mDropDownAdapter.setList(customData);
                    View footerView = getFooterView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mSelectContentListener != null) {
                                dismiss();
                                mSelectContentListener.onSelect("", "", false);
                            }
                        }
                    });
                    mDropDownAdapter.addFooterView(footerView);
                }
            }
        });
    }

    private View getFooterView(View.OnClickListener listener) {
        // Inflated against mRecyclerView without attaching it; addFooterView on the adapter places
        // it.
        View footerView = mContext.getLayoutInflater().inflate(R.layout.footer_view, mRecyclerView, false);
        footerView.setOnClickListener(listener);
        return footerView;
    }

    public void setSelectContentListener(OnSelectContentListener selectContentListener) {
        this.mSelectContentListener = selectContentListener;
    }

    /**
     * Shows one country per row as its id and name joined by a single space.
     */
    public static class DropDownAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {
        private boolean mIsLogin;

        public DropDownAdapter(boolean isLogin) {
            super(R.layout.item_drop_down);
            this.mIsLogin = isLogin;
        }

        @Override
        public void convert(BaseViewHolder helper, CountryBean item) {
            helper.setText(R.id.tv_country, item.getId() + " " + item.getName());
            List<CountryBean> data = getData();
            int layoutPosition = helper.getLayoutPosition();
            // When logged in, the separator is hidden only on the last country row; when logged
            // out, every row shows it.
            if (mIsLogin) {
                helper.setVisible(R.id.line, data.size() - 1 == layoutPosition ? false : true);
            } else {
                helper.setVisible(R.id.line, true);
            }
        }
    }
}
