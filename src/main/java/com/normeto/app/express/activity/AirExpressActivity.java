/*
 * Builds one air-express order on a single screen and passes it to ConfirmPortActivity once the
 * required fields are filled in. Each picker (sender, recipient, item type, courier, port, weight)
 * runs a server request through RequestUtil, shows an XPopup, and writes the choice into the
 * shared portOrderBean while updating the matching card or text view. The item type has to be
 * chosen before the port, because the port list is fetched by item type id and a new type clears
 * the port. Weight changes and type changes both request the price again through budget. Sender
 * and recipient can also come back from AddExpressActivity through onActivityResult, which fills
 * the same fields as the list popups.
 */
package com.normeto.app.express.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.InvokeAccountEvent;
import com.normeto.app.express.model.AirPortBean;
import com.normeto.app.express.model.BudgetBean;
import com.normeto.app.express.model.PortOrderBean;
import com.normeto.app.express.popup.AirPortBottomPopup;
import com.normeto.app.express.popup.SignPopup;
import com.normeto.app.express.popup.TypeBottomPopup;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.DataBackListener;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.listener.OnSelectOneListener;
import com.normeto.app.model.ListStringBean;
import com.normeto.app.popup.AirWeightPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.NumberRoundingUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.SysAgreementBean;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.PrefUtils;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * Implements View.OnClickListener itself, so the one onClick method below serves every button on
 * the form, whether it is registered directly or wrapped in ClickProxy.
 */
public class AirExpressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Agreement checkbox state, flipped by each tap on check_view; submit refuses to go on while
     * it is false.
     */
    private boolean mChecked = false;
    private TextView Agreement;
    /**
     * The single order being assembled; every picker, the weight controls and onActivityResult
     * write into this one instance, and submit passes it on as a whole.
     */
    private PortOrderBean portOrderBean = new PortOrderBean();
    private TextView mPrice;
    private TextView mType;
    private TextView wight_tv;
    private EditText mOrder_number_tv;
    private TextView mName_tv;
    private EditText mTranslate_tv;
    private AirPortBottomPopup airPortBottomPopup;
    /**
     * Set to true in onResume when the launching intent carries type "airExpress"; onBackPressed
     * uses it to choose how MainActivity is reopened.
     */
    private boolean mAppMain;
    /**
     * Lowest weight allowed for the current item type: 1 until an item type is picked, then that
     * type's first weight. The subtract button and the weight popup both clamp against it.
     */
    private Double mFirstWeight = 1D;
    private TextView mAddress_text2;
    private ImageView mIc_location;
    private View mAir_port;

    /**
     * Click handler for the agreement link: fetches the agreement record for the given key and
     * opens it in WebViewActivity with the record's file path and title.
     */
    View.OnClickListener agreement1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // When RepeatJumpUtil reports the jump to WebViewActivity as not allowed, nothing is
            // requested or opened.
            if (!RepeatJumpUtil.getSingleton().JumpTo(WebViewActivity.class.getName())) {
                return;
            }
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SysAgreementBean>() {
                @Override
                public Observable<? extends BaseResult<? extends SysAgreementBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getNormetoSysAgreement("CAF_AGREEMENT_INT_MAILING_SERVICE_AGREEMENT"));
                    return ApiUtils.getApiService().getNormetoSysAgreement(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<SysAgreementBean>() {
                @Override
                public void onSuccess(@NonNull BaseResult<? extends SysAgreementBean> result) {
                    SysAgreementBean bean = result.customData;
                    // Without a record in the response nothing is opened and no message is shown.
                    if (bean != null)
                        WebViewActivity.invoke(bean.getFilePath(), bean.getTitle());
                }
            });
        }
    };

    /**
     * Span that forwards taps on its range to a wrapped listener and draws its text without an
     * underline.
     */
    public class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        /**
         * Does not call the superclass, so neither the default link colour nor the underline is
         * applied; the red comes from the ForegroundColorSpan set over the same range.
         */
        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setUnderlineText(false);
        }
    }

    /**
     * Appends the "agree and read" text followed by the agreement title, styled as a red, tappable
     * span. It must run after Agreement is assigned, and only once, because each call appends the
     * text again.
     */
    private void setAgreement() {
        SpannableString text = new SpannableString(mActivity.getString(R.string.internationality_service_agreement));
        // The colour span and the click span both cover the whole title, from index 0 to its
        // length, so a tap anywhere on the title opens the agreement.
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new Clickable(agreement1), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Italic is added for every language setting other than "zh".
        if (!PrefUtils.getLanguage(mActivity).equals("zh"))
            text.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Agreement.append(mActivity.getString(R.string.agree_read));
        Agreement.append(" ");
        Agreement.append(text);
        Agreement.append(" ");
        Agreement.setClickable(true);
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it, taps on the
        // title do nothing.
        Agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is fully transparent, so the tapped span is not tinted.
        Agreement.setHighlightColor(0);
        // Returning true consumes long presses on the text, so no other long-click handling runs
        // on it.
        Agreement.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    // 预算
    public void budget(Integer itemTypeId, double weight) {
        // Requests the total price for an item type and weight and shows it. A null id (no type
        // chosen yet) or an id of 0 returns before any request, e.g. budget(null, 1.5) sends
        // nothing.
        if (itemTypeId == null) {
            return;
        }
        if (itemTypeId == 0) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<BudgetBean>() {
            @Override
            public Observable<? extends BaseResult<? extends BudgetBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deliveryTotalCash(itemTypeId, weight));
                return ApiUtils.getApiService().deliveryTotalCash(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<BudgetBean>() {
            @Override
            public void onSuccess(@NonNull BaseResult<? extends BudgetBean> result) {
                BudgetBean bean = result.customData;
                // Shows the formatted total, a space and the price flag, e.g. a total of 12.5 with
                // flag F reads as dataFormat("12.5") followed by " F".
                mPrice.setText(DataUtils.dataFormat(String.valueOf(bean.getTotalCash())) + " " + bean.getPriceFlag());
                portOrderBean.setMoneyUnitFlag(bean.getPriceFlag());
                // The total is turned into a string and parsed back, so the stored single price is
                // a double; the flag is stored alongside it for the confirmation step.
                portOrderBean.setSinglePrice(Double.parseDouble(bean.getTotalCash().toString()));
            }
        });
    }


    /**
     * On every finger-down, hides the soft keyboard when KeyBoardUtil judges that the touch
     * warrants it. The event is then always passed on to super, so normal touch handling still
     * happens.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        // Most targets go through ClickProxy; subtract, add and wight_tv register this activity
        // directly.
        findViewById(R.id.address).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.name).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.order_from).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.order_to).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.order_number).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.type).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.check_view).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.submit).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.subtract).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.order).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.sign).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.express_name).setOnClickListener(new ClickProxy(this));
        // Agreement has to be assigned before setAgreement, which appends to it.
        Agreement = findViewById(R.id.Agreement);
        setAgreement();
        mPrice = findViewById(R.id.price);
        mType = findViewById(R.id.type_tv);
        wight_tv = findViewById(R.id.wight_tv);
        wight_tv.setOnClickListener(this);
        mOrder_number_tv = findViewById(R.id.order_number_tv);
        mName_tv = findViewById(R.id.name_tv);
        mTranslate_tv = findViewById(R.id.translate_tv);
        mAddress_text2 = findViewById(R.id.address_text2);
        mIc_location = findViewById(R.id.ic_location);
        mAir_port = findViewById(R.id.air_port);
        addActivity(this);
    }


    /**
     * Handles the return from AddExpressActivity: 12323 is the code the sender flow starts it
     * with, and 12324 the code the recipient flow uses. Any result other than RESULT_OK is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 12323) {
                // Same steps as the sender list popup: hide the from_tv prompt, show the sender
                // card with name, "code - phone" and address, and copy the sender fields into the
                // order.
                AirPortBean bean = data.getParcelableExtra("bean");
                findViewById(R.id.from_tv).setVisibility(View.GONE);
                View senderCard = findViewById(R.id.item_air_port1);
                senderCard.setVisibility(View.VISIBLE);
                ((TextView) senderCard.findViewById(R.id.name)).setText(bean.getUserName());
                ((TextView) senderCard.findViewById(R.id.tel)).setText(bean.getPhoneCode() + " - " + bean.getPhone());
                ((TextView) senderCard.findViewById(R.id.content)).setText(bean.getAddressDetail());
                portOrderBean.setSenderName(bean.getUserName());
                portOrderBean.setSenderPhone(bean.getPhone());
                portOrderBean.setSenderPhoneCode(bean.getPhoneCode());
                portOrderBean.setSenderMail(bean.getMail());
                portOrderBean.setSenderPostalCode(bean.getPostalCode());
                portOrderBean.setSenderCountryCity(bean.getCountryCity());
                portOrderBean.setSenderAddressDetail(bean.getAddressDetail());
            } else if (requestCode == 12324) {
                // Mirror of the sender branch, filling the recipient card and the recipient
                // fields.
                AirPortBean bean = data.getParcelableExtra("bean");
                findViewById(R.id.to_tv).setVisibility(View.GONE);
                View recipientCard = findViewById(R.id.item_air_port2);
                recipientCard.setVisibility(View.VISIBLE);
                ((TextView) recipientCard.findViewById(R.id.name)).setText(bean.getUserName());
                ((TextView) recipientCard.findViewById(R.id.tel)).setText(bean.getPhoneCode() + " - " + bean.getPhone());
                ((TextView) recipientCard.findViewById(R.id.content)).setText(bean.getAddressDetail());
                portOrderBean.setRecipientName(bean.getUserName());
                portOrderBean.setRecipientPhone(bean.getPhone());
                portOrderBean.setRecipientPhoneCode(bean.getPhoneCode());
                portOrderBean.setRecipientMail(bean.getMail());
                portOrderBean.setRecipientPostalCode(bean.getPostalCode());
                portOrderBean.setRecipientCountryCity(bean.getCountryCity());
                portOrderBean.setRecipientAddressDetail(bean.getAddressDetail());
            }
        }
    }

    /**
     * Reopens MainActivity before finishing. When launched with type "airExpress" it starts
     * MainActivity in a fresh task and clears the old one; otherwise it posts InvokeAccountEvent
     * first and starts MainActivity normally. super.onBackPressed then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        if (mAppMain) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            EventBusUtils.sendObject(new InvokeAccountEvent());
            com.blankj.utilcode.util.ActivityUtils.startActivity(MainActivity.class);
        }
        super.onBackPressed();
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onClick(View v) {
        // Runs before every case, so the order's weight always matches the shown text. The text
        // must parse as a number. A weight entered in the popup before an item type is chosen
        // reaches the order here, on the next click.
        portOrderBean.setWeight(Double.parseDouble(wight_tv.getText().toString()));
        switch (v.getId()) {
            // Toggles the check icon and mChecked together, so the icon always shows the state
            // that submit checks.
            case R.id.check_view:
                ImageView check = findViewById(R.id.check);
                if (mChecked) {
                    check.setImageResource(R.mipmap.check_circle_background);
                    mChecked = false;
                } else {
                    check.setImageResource(R.mipmap.checked_circle_background);
                    mChecked = true;
                }
                break;
            case R.id.add:
                // Each tap adds 0.5, e.g. 1.0 becomes 1.5, the text shows "1.5", and the price is
                // requested again; budget returns early while no item type is chosen.
                portOrderBean.setWeight(portOrderBean.getWeight() + 0.5);
                wight_tv.setText(String.valueOf(portOrderBean.getWeight()));
                budget(portOrderBean.getItemTypeId(), portOrderBean.getWeight());
                break;
            case R.id.subtract:
                // Only steps down while above the minimum, e.g. with mFirstWeight 1.0 a weight of
                // 1.5 drops to 1.0, and at 1.0 the tap does nothing.
                if (portOrderBean.getWeight() > mFirstWeight) {
                    portOrderBean.setWeight(portOrderBean.getWeight() - 0.5);
                    wight_tv.setText(String.valueOf(portOrderBean.getWeight()));
                    budget(portOrderBean.getItemTypeId(), portOrderBean.getWeight());
                }
                break;
            // Sender picker: loads saved records for the logged-in user with 1 as the second
            // argument. A non-empty list opens a popup of them; an empty or null list goes
            // straight to AddExpressActivity for result 12323.
            case R.id.order_from:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<AirPortBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<AirPortBean>>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findMyDeliveryInfoRecord(LoginInfoUtil.getUid(), 1));
                        return ApiUtils.getApiService().findMyDeliveryInfoRecord(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<AirPortBean>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResult<? extends List<AirPortBean>> result) {
                        List<AirPortBean> airPortBeans = result.customData;
                        if (airPortBeans != null && airPortBeans.size() > 0) {
                            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                            // Unlike the recipient popup, this one is not closed by a touch
                            // outside it.
                            builder.dismissOnTouchOutside(false);
                            // The popup height is set to half of the value from ScreenUtils.getScreenHeight().
                            builder.maxHeight(ScreenUtils.getScreenHeight() / 2);

                            BasePopupView popupView = new AirPortBottomPopup(mActivity, getString(R.string.product_unit), airPortBeans, 1, 1,
                                    new OnSelectMonthListener() {

                                        @Override
                                        public void onSelect(int index) {
                                            // Copies the chosen record into the sender fields and
                                            // swaps the from_tv prompt for the filled sender card.
                                            AirPortBean bean = airPortBeans.get(index);
                                            portOrderBean.setSenderName(bean.getUserName());
                                            portOrderBean.setSenderPhone(bean.getPhone());
                                            portOrderBean.setSenderPhoneCode(bean.getPhoneCode());
                                            portOrderBean.setSenderMail(bean.getMail());
                                            portOrderBean.setSenderPostalCode(bean.getPostalCode());
                                            portOrderBean.setSenderCountryCity(bean.getCountryCity());
                                            portOrderBean.setSenderAddressDetail(bean.getAddressDetail());
                                            findViewById(R.id.from_tv).setVisibility(View.GONE);
                                            View view = findViewById(R.id.item_air_port1);
                                            view.setVisibility(View.VISIBLE);
                                            ((TextView) view.findViewById(R.id.name)).setText(bean.getUserName());
                                            ((TextView) view.findViewById(R.id.tel)).setText(bean.getPhoneCode() + " - " + bean.getPhone());
                                            ((TextView) view.findViewById(R.id.content)).setText(bean.getAddressDetail());
                                        }
                                    }, new CallBackListener() {

                                        @Override
                                        public void success() {
                                            // The popup's extra action opens AddExpressActivity;
                                            // the new sender arrives later in onActivityResult
                                            // under 12323.
                                            AddExpressActivity.invoke(mActivity, 1, 12323);
                                        }
                                    });
                            builder.asCustom(popupView);
                            airPortBottomPopup = (AirPortBottomPopup) popupView.show();
                        } else {
                            AddExpressActivity.invoke(mActivity, 1, 12323);
                        }
                    }
                });
                break;
            // Recipient picker: the same flow as the sender one, with 2 in place of 1 and request
            // code 12324, filling the recipient fields and card.
            case R.id.order_to:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<AirPortBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<AirPortBean>>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findMyDeliveryInfoRecord(LoginInfoUtil.getUid(), 2));
                        return ApiUtils.getApiService().findMyDeliveryInfoRecord(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<AirPortBean>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResult<? extends List<AirPortBean>> result) {
                        List<AirPortBean> airPortBeans = result.customData;
                        if (airPortBeans != null && airPortBeans.size() > 0) {
                            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                            builder.dismissOnTouchOutside(true);
                            builder.maxHeight(ScreenUtils.getScreenHeight() / 2);

                            BasePopupView popupView = new AirPortBottomPopup(mActivity, getString(R.string.product_unit), airPortBeans, 1, 2,
                                    new OnSelectMonthListener() {
                                        @Override
                                        public void onSelect(int index) {
                                            AirPortBean bean = airPortBeans.get(index);
                                            portOrderBean.setRecipientName(bean.getUserName());
                                            portOrderBean.setRecipientPhone(bean.getPhone());
                                            portOrderBean.setRecipientPhoneCode(bean.getPhoneCode());
                                            portOrderBean.setRecipientMail(bean.getMail());
                                            portOrderBean.setRecipientPostalCode(bean.getPostalCode());
                                            portOrderBean.setRecipientCountryCity(bean.getCountryCity());
                                            portOrderBean.setRecipientAddressDetail(bean.getAddressDetail());
                                            findViewById(R.id.to_tv).setVisibility(View.GONE);
                                            View view = findViewById(R.id.item_air_port2);
                                            view.setVisibility(View.VISIBLE);
                                            ((TextView) view.findViewById(R.id.name)).setText(bean.getUserName());
                                            ((TextView) view.findViewById(R.id.tel)).setText(bean.getPhoneCode() + " - " + bean.getPhone());
                                            ((TextView) view.findViewById(R.id.content)).setText(bean.getAddressDetail());
                                        }
                                    }, new CallBackListener() {

                                        @Override
                                        public void success() {
                                            // The recipient entered there comes back through
                                            // onActivityResult under 12324.
                                            AddExpressActivity.invoke(mActivity, 2, 12324);
                                        }
                                    });
                            builder.asCustom(popupView);
                            popupView.show();
                        } else {
                            AddExpressActivity.invoke(mActivity, 2, 12324);
                        }
                    }
                });
                break;
            // Item type picker: lists the type names. Picking one resets the weight and minimum
            // weight to the type's first weight, requests the price, and drops any chosen port,
            // since ports are fetched per item type.
            case R.id.type:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<AirPortBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<AirPortBean>>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getDeliveryItemTypeList());
                        return ApiUtils.getApiService().getDeliveryItemTypeList(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<AirPortBean>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResult<? extends List<AirPortBean>> result) {
                        List<AirPortBean> airPortBeans = result.customData;
                        // An empty list shows no popup.
                        if (airPortBeans.size() == 0) return;
                        ArrayList<ListStringBean> list = new ArrayList<>();
                        for (int i = 0; i < airPortBeans.size(); i++) {
                            // The popup shows names only; the selected position indexes back into
                            // airPortBeans, so both lists must keep the same order.
                            list.add(new ListStringBean(airPortBeans.get(i).getName()));
                        }

                        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        builder.maxHeight(ScreenUtils.getScreenHeight() / 2);

                        BasePopupView popupView = new TypeBottomPopup(mActivity, list, getString(R.string.Item_type), new OnSelectOneListener() {

                            @Override
                            public void onNoSelect() {

                            }

                            @Override
                            public void onSelect(int position, String text) {
                                AirPortBean bean = airPortBeans.get(position);
                                portOrderBean.setItemTypeId(Integer.valueOf(bean.getId()));
                                portOrderBean.setItemTypeName(bean.getName());
                                portOrderBean.setMoneyUnitId(bean.getMoneyUnitId());
                                // The weight is stored before budget runs, so the price is for the
                                // new type's first weight; mFirstWeight is updated afterwards, and
                                // budget does not read it.
                                portOrderBean.setWeight(bean.getFirstWeight());
                                mType.setText(bean.getName());
                                budget(portOrderBean.getItemTypeId(), portOrderBean.getWeight());
                                wight_tv.setText("" + bean.getFirstWeight());
                                mFirstWeight = bean.getFirstWeight();
                                // Shows the port prompt text and hides the location icon and port
                                // card, matching the cleared portAddressId, so submit asks for a
                                // port again.
                                mAddress_text2.setVisibility(View.VISIBLE);
                                mIc_location.setVisibility(View.GONE);
                                mAir_port.setVisibility(View.GONE);
                                portOrderBean.setPortAddressId(null);
                            }
                        });
                        builder.asCustom(popupView);
                        popupView.show();
                    }
                });
                break;
            // A port can only be chosen after an item type, because the port list is requested by
            // item type id.
            case R.id.address:
                if (portOrderBean.getItemTypeId() == null) {
                    ToastUtils.showShort(getString(R.string.goods_hint));
                    return;
                }
                loadAddressInfo(portOrderBean.getItemTypeId());
                break;
            case R.id.order:
                PortOrderActivity.invoke(0);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            // Opens a weight entry popup seeded with the current text; the entered value is
            // rounded by NumberRoundingUtil and is never shown below the minimum.
            case R.id.wight_tv:
                String wight = wight_tv.getText().toString();
                com.lxj.xpopup.XPopup.Builder weightPopupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                weightPopupBuilder.dismissOnTouchOutside(true);
                BasePopupView weightPopupView = new AirWeightPopup(mActivity, wight, new DataBackListener() {
                    @Override
                    public void success(String data) {
                        double rounding = NumberRoundingUtil.rounding(Double.parseDouble(data));
                        // The shown value is the larger of the rounded input and mFirstWeight,
                        // e.g. with a minimum of 1.0 an input rounding to 0.5 shows "1.0" and one
                        // rounding to 2.5 shows "2.5".
                        if (rounding > mFirstWeight)
                            wight_tv.setText(String.valueOf(rounding));
                        else
                            wight_tv.setText(String.valueOf(mFirstWeight));
                        // The order weight and price only change here once an item type exists;
                        // otherwise only the text changes, and the first statement of onClick
                        // copies it on the next click.
                        if (portOrderBean.getItemTypeId() != null) {
                            portOrderBean.setWeight(Math.max(rounding, mFirstWeight));
                            budget(portOrderBean.getItemTypeId(), portOrderBean.getWeight());
                        }
                    }
                });
                weightPopupBuilder.asCustom(weightPopupView);
                weightPopupView.show();
                break;
            // Checks run in a fixed order, and the first missing item shows its message and stops:
            // port, courier name, mailing number, sender, recipient, item type, then the agreement
            // checkbox.
            case R.id.submit:
                if (portOrderBean.getPortAddressId() == null) {
                    ToastUtils.showShort(getString(R.string.select_a_port));
                    return;
                }
                if (TextUtils.isEmpty(mName_tv.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.enter_company_name));
                    return;
                }
                if (TextUtils.isEmpty(mOrder_number_tv.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.enter_mailing_number));
                    return;
                }
                if (TextUtils.isEmpty(portOrderBean.getSenderName())) {
                    ToastUtils.showShort(getString(R.string.select_sender_information));
                    return;
                }
                if (TextUtils.isEmpty(portOrderBean.getRecipientName())) {
                    ToastUtils.showShort(getString(R.string.select_recipient_information));
                    return;
                }
                if (portOrderBean.getItemTypeId() == null) {
                    ToastUtils.showShort(getString(R.string.select_item_type));
                    return;
                }
                if (!mChecked) {
                    ToastUtils.showShort(getString(R.string.read_agreement_click_agree));
                    return;
                }
                // The typed order number and remark are copied in only after every check passes;
                // then the whole order goes to ConfirmPortActivity.
                portOrderBean.setUserOrderId(mOrder_number_tv.getText().toString());
                portOrderBean.setRemark(mTranslate_tv.getText().toString());
                ConfirmPortActivity.invoke(portOrderBean);
                break;
            // Courier picker: lists companies from deliveryCompanyList. The chosen name fills the
            // courier field that submit requires, and the company id and name go into the order.
            case R.id.express_name:
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<AirPortBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<AirPortBean>>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getDeliveryItemTypeList());
                        return ApiUtils.getApiService().deliveryCompanyList(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<AirPortBean>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResult<? extends List<AirPortBean>> result) {
                        List<AirPortBean> airPortBeans = result.customData;
                        // An empty list shows nothing, and the courier field stays as it was.
                        if (airPortBeans.size() == 0) return;
                        ArrayList<ListStringBean> list = new ArrayList<>();
                        for (int i = 0; i < airPortBeans.size(); i++) {
                            list.add(new ListStringBean(airPortBeans.get(i).getName()));
                        }

                        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        builder.maxHeight(ScreenUtils.getScreenHeight() / 2);

                        BasePopupView popupView = new TypeBottomPopup(mActivity, list, getString(R.string.courier_name), new OnSelectOneListener() {

                            @Override
                            public void onNoSelect() {

                            }

                            @Override
                            public void onSelect(int position, String text) {
                                mName_tv.setText(text);
                                portOrderBean.setUserOrderCompany(airPortBeans.get(position).getId());
                                portOrderBean.setDeliveryCompanyName(text);
                            }
                        });
                        builder.asCustom(popupView);
                        popupView.show();
                    }
                });

                break;
            // Opens SignPopup, which neither a touch outside it nor the back key can close.
            case R.id.sign:
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                builder.dismissOnTouchOutside(false);
                builder.dismissOnBackPressed(false);
                BasePopupView popupView = new SignPopup(mActivity);
                builder.asCustom(popupView);
                popupView.show();
                break;
        }
    }

    /**
     * Reads the launch extras on each resume; mAppMain is only ever set to true here, never back
     * to false.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            if (type != null) {
                if (type.equals("airExpress")) {
                    mAppMain = true;
                }
            }
        }
    }

    // 港口地址列表加载
    private void loadAddressInfo(int itemTypeId) {
        // Loads the ports for the given item type and shows them; an empty list shows nothing.
        // Each pick stores the port id, name, contact name, phone and mobile code in the order.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<AirPortBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<AirPortBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getDeliveryPortAddressList(itemTypeId));
                return ApiUtils.getApiService().getDeliveryPortAddressList(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<AirPortBean>>() {
            @Override
            public void onSuccess(@NonNull BaseResult<? extends List<AirPortBean>> result) {
                List<AirPortBean> airPortBeans = result.customData;
                if (airPortBeans.size() == 0) return;
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                builder.dismissOnTouchOutside(true);
                builder.maxHeight(ScreenUtils.getScreenHeight() / 2);

                // The trailing null gives this popup no extra-action callback, unlike the sender
                // and recipient pickers.
                BasePopupView popupView = new AirPortBottomPopup(
                        mActivity, getString(R.string.transit_address), airPortBeans, 0, 0,
                        new OnSelectMonthListener() {

                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSelect(int index) {
                                AirPortBean bean = airPortBeans.get(index);
                                portOrderBean.setPortAddressId(Integer.valueOf(bean.getId()));
                                portOrderBean.setPortName(bean.getName());
                                portOrderBean.setPortPrincipalName(bean.getPrincipalName());
                                portOrderBean.setPortPhone(bean.getPhone());
                                portOrderBean.setPortMobileCode(bean.getMobileCode());
                                // Shows the location icon and the port card with contact name,
                                // phone and port name, and hides the port prompt text; the item
                                // type picker reverses these three views.
                                findViewById(R.id.ic_location).setVisibility(View.VISIBLE);
                                findViewById(R.id.address_text2).setVisibility(View.GONE);
                                View view = findViewById(R.id.air_port);
                                view.setVisibility(View.VISIBLE);
                                ((TextView) view.findViewById(R.id.name)).setText(bean.getPrincipalName());
                                ((TextView) view.findViewById(R.id.tel)).setText(bean.getPhone());
                                ((TextView) view.findViewById(R.id.content)).setText(bean.getName());
                            }
                        },
                        null);
                builder.asCustom(popupView);
                popupView.show();
            }
        });
    }

    /**
     * Layout resource for this screen.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_air_express;
    }

    /**
     * Returns the empty CreationExtras instead of the activity's default set, so ViewModels
     * created through the default factory get no application, saved-state or intent-extra entries
     * from this activity.
     */
    @NonNull
    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    /**
     * Puts the logged-in user id into the order at the start, so it is present whatever order the
     * pickers are used in.
     */
    @Override
    public void initData() {
        portOrderBean.setUserId(LoginInfoUtil.getUid());
    }

}
