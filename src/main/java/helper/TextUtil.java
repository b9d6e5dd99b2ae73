package helper;

/** Same text helpers as util.TextUtil. */
public class TextUtil extends util.TextUtil {
}
