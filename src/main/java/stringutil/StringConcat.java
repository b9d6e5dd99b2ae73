package stringutil;

/** Same concat helper as util.TextUtil. */
public class StringConcat extends util.TextUtil {
}
