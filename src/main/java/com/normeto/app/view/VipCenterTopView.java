/*
 * A top bar for VIP center screens with a back button, a title and a currency selector, styled
 * from XML attributes. It keeps a currency code and a display name, both starting as "CNY".
 * getCurrencyData fetches the money units for the current language and shows a selection popup
 * anchored at a given view. Choosing a unit updates the label and both fields, and can pass the
 * chosen code to a listener. Callers read the choice back through getCurrency and getCurrencyName.
 */
package com.normeto.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataBackListener;
import com.normeto.app.popup.SelectCoinPopup;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import io.reactivex.Observable;

import com.lxj.xpopup.XPopup;

import okhttp3.RequestBody;

public class VipCenterTopView extends FrameLayout {
    private ImageView mBack,ic_currency;
    private TextView mTitle,currency;
    private FrameLayout frameLayout;
    private LinearLayout top_down_view;
    /**
     * defaultUnit is the code handed to listeners and returned by getCurrency, while
     * defaultUnitName is the text shown in the currency label. Only the popup selection changes
     * both together.
     */
    private String defaultUnit="CNY";
    private String defaultUnitName="CNY";

    public VipCenterTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.vip_center_top_view, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VipCenterTopView);
        setParams(array);
    }

    private static Observable buildCurrencyObservable() {
        // The request body carries the current language id, so the money unit list is requested
        // for that language.
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()));
        return ApiUtils.getApiService().paymentMoneyUnit(requestBody);
    }


    private void setParams(TypedArray array) {
        // Attributes are read by index 0 to 6, which must follow the declared order of the
        // VipCenterTopView styleable. Each image index falls back to the failed-image placeholder
        // and each color to white when the attribute is absent.
        int back = array.getResourceId(0, R.mipmap.default_img_failed);
        String title = array.getString(5);
        int titleColor = array.getColor(6, Color.WHITE);
        String currencyType = array.getString(3);
        int currencyColor = array.getColor(4, Color.WHITE);
        int backBrc = array.getResourceId(2, R.mipmap.default_img_failed);
        int d_backBrc = array.getResourceId(1, R.mipmap.default_img_failed);
        mBack = findViewById(R.id.iv_back);
        mBack.setImageResource(back);
        mTitle = findViewById(R.id.title);
        mTitle.setText(title);
        mTitle.setTextColor(titleColor);
        top_down_view = findViewById(R.id.top_down_view);
        // Index 1 sets the background of the clickable down area, and index 2 sets the small icon
        // beside the currency text.
        top_down_view.setBackgroundResource(d_backBrc);
        currency = findViewById(R.id.currency);
        currency.setTextColor(currencyColor);
        currency.setText(defaultUnitName);
        ic_currency = findViewById(R.id.ic_currency);
        ic_currency.setImageResource(backBrc);

    }

    public void getCurrencyData(BaseActivity  mActivity, View v){
        getCurrencyData(mActivity,v,null);
    }

    /**
     * Changes only the shown name and leaves the code returned by getCurrency as it was, so
     * setCurrency is also needed to keep the two in step.
     */
    public void setCurrencyName(String currencyName){
        defaultUnitName=currencyName;
        currency.setText(defaultUnitName);
    }

    public void getCurrencyData(BaseActivity  mActivity, View v, DataBackListener listener) {
        // When customData is null, nothing is shown and nothing changes. Otherwise the popup is
        // anchored at v, with no shadow behind it, and is given the raw list.
        RequestUtil.request(mActivity, false, false, () -> createCurrencyObservable(), result -> {
            List mListInfo = (List) result.customData;
            if (mListInfo != null) {
                XPopup.Builder builder=new XPopup.Builder(mActivity);
                builder.atView(v);
                builder.hasShadowBg(false);
                BasePopupView customPopup = new SelectCoinPopup(mActivity,mListInfo);
                builder.asCustom(customPopup);
                SelectCoinPopup topPopup = (SelectCoinPopup)customPopup.show();
                topPopup.setSelectCoinListener(new SelectCoinPopup.SelectCoinListener() {
                    @Override
                    public void select(String moneyUnitFlag, String moneyUnitFlagName, int moneyUnitId) {
                        // A choice updates the label, name and code together, and the listener,
                        // when given, receives the code rather than the display name.
                        currency.setText(moneyUnitFlagName);
                        defaultUnitName=moneyUnitFlagName;
                        defaultUnit=moneyUnitFlag;
                        if (listener!=null){
                            listener.success(moneyUnitFlag);
                        }
                    }
                });
            }
        });
    }


    public static Observable createCurrencyObservable() {
        return buildCurrencyObservable();
    }

    public String getCurrency() {
        return defaultUnit;
    }
    public String getCurrencyName() {
        return defaultUnitName;
    }

    public View getCurrencyView() {
        return currency;
    }

    /**
     * This method and setBackListener both set the single click listener on the back button, so
     * whichever is called last wins.
     */
    public void setBackActivity(BaseActivity activity) {
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setBackListener(View.OnClickListener l) {
        mBack.setOnClickListener(l);
    }

    public void setCurrency(String currency) {
        this.defaultUnit = currency;
    }
    public void setCurrencyColor(int color) {
        currency.setTextColor(color);
    }

    public void setCurrencyListener(View.OnClickListener l){
        currency.setOnClickListener(l);
    }
    public void setDownListener(View.OnClickListener l){
        top_down_view.setOnClickListener(l);
    }
    public void setDownPic( int imgId){
        ic_currency.setImageResource(imgId);
    }

    public void setTitle(String title) {
        this.mTitle.setText(title);
    }
    public void setTitleColor(int color) {
        this.mTitle.setTextColor(color);
    }
}
