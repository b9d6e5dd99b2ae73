/*
 * Centered dialog for changing an item quantity. It prefills a number field, checks the entry on
 * submit, and sends it with the stored cart string through IdleShoppingUtil. When that call
 * answers, it reports success to a CallBackListener; cancel only dismisses.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.IdleShoppingUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class IdleShoppingChatNumCenterPopup extends CenterPopupView implements View.OnClickListener {
    private BaseActivity activity;
    private String updateInKindShoppingCart;
    /**
     * Initial quantity shown in the field. It is not read again after onCreate.
     */
    private int num;
    private EditText num_et;

    public IdleShoppingChatNumCenterPopup(Context context, BaseActivity activity, String updateInKindShoppingCart,
                                          int num) {
        super(context);
        this.activity = activity;
        this.updateInKindShoppingCart = updateInKindShoppingCart;
        this.num = num;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.submit) {
            // Checks run in order: empty text and negative numbers show data_error, and zero shows
            // empty_content. Only values of 1 or more reach the update, so "3" is sent as 3.
            if (TextUtils.isEmpty(num_et.getText().toString())) {
                ToastUtils.showShort(getContext().getString(R.string.data_error));
                return;
            }
            if (Integer.parseInt(num_et.getText().toString()) < 0) {
                ToastUtils.showShort(getContext().getString(R.string.data_error));
                return;
            }
            if (Integer.parseInt(num_et.getText().toString()) == 0) {
                ToastUtils.showShort(getContext().getString(R.string.empty_content));
                return;
            }
            // The result goes back through callSuccess; the dialog is not dismissed here.
            IdleShoppingUtil.updateInKindShoppingCart(activity, updateInKindShoppingCart, null, Integer.parseInt(num_et.getText().toString()), data -> callSuccess(this, data));

        }
    }

    /**
     * Static bridge called from the lambda in onClick, where this refers to the popup itself, so
     * notifySuccess runs on the dialog that was submitted.
     */
    public static void callSuccess(IdleShoppingChatNumCenterPopup idleShoppingChatNumCenterPopup, Object data) {
        idleShoppingChatNumCenterPopup.notifySuccess(data);
    }

    /**
     * The data argument goes no further; the listener only learns that the update answered, and
     * nothing happens if no listener is set.
     */
    private void notifySuccess(Object data) {
        if (dataBackListener != null) {
            dataBackListener.success();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        num_et = findViewById(R.id.num_et);
        findViewById(R.id.cancel).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.submit).setOnClickListener(new ClickProxy(this));
        // Converts the int to text, so a num of 2 shows "2".
        num_et.setText(num+"");
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_idle_choppingchat_num;
    }

    private CallBackListener dataBackListener;

    public void setCallBackListener(CallBackListener dataBackListener) {
        this.dataBackListener = dataBackListener;
    }
}
