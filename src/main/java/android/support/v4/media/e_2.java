package android.support.v4.media;

import com.blankj.utilcode.util.SPUtils;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

import java.util.List;

/**
 * Shared steps of the screens: cutting a trailing separator, joining three strings, reading a JSON
 * list kept in SPUtils, and opening the image viewer.
 */
public class e_2 {

    /** s without its last n characters, from index start. */
    public static String e(String s, int n, int start) {
        return s.substring(start, s.length() - n);
    }

    public static String f(String a, String b, String c) {
        return a + b + c;
    }

    public static <T> List<T> h(String key, String def, Class<T> clazz) {
        return json.LevelConverter.parseList(clazz, SPUtils.getInstance().getString(key, def));
    }

    public static void l(TransferConfig.Builder builder, Transferee transferee) {
        transferee.apply(builder.create()).show();
    }
}
