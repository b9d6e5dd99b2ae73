package com.seldenex.android.library.util;

/**
 * Holds no members.
 */
public class XpopupUtil {

}
