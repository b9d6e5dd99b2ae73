package b2;

/** Same append helper as util.TextUtil. */
public class TextJoin extends util.TextUtil {
}
