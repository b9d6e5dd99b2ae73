package a2;

import android.widget.EditText;

/** The trimmed text of an input field, as util.TextUtil.getText. */
public class h_2 {

    public static String e(EditText editText) {
        return util.TextUtil.getText(editText);
    }
}
