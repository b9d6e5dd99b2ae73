/*
 * Bottom sheet for editing a note. It prefills a text field with the given text, and on submit
 * passes the trimmed text to a listener and closes.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.normeto.app.R;
import com.normeto.app.utils.ClickProxy;
import com.lxj.xpopup.core.BottomPopupView;

public class IdleShoppingChatBackUpBottomPopup extends BottomPopupView implements View.OnClickListener {
    private OnSubmitListener mOnSubmitListener;
    private String backup;
    /**
     * Assigned in onCreate, so onClick relies on the view having been created.
     */
    private EditText content;

    public IdleShoppingChatBackUpBottomPopup(Context context, String backup) {
        super(context);
        this.backup = backup;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit) {
            if (mOnSubmitListener != null) {
                // Trim removes leading and trailing whitespace, so "  hi " is reported as "hi".
                // The popup dismisses whether or not a listener is set.
                mOnSubmitListener.onSelect(content.getText().toString().trim());
            }
            dismiss();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        content = findViewById(R.id.content);
        content.setText(backup);
        findViewById(R.id.submit).setOnClickListener(new ClickProxy(this));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_idle_shopping_chat_backup;
    }

    public interface OnSubmitListener {
        void onSelect(String backup);
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.mOnSubmitListener = onSubmitListener;
    }
}
