/*
 * Declares a utility class that has no members.
 */
package com.seldenex.android.module_library.util;

public class XpopupUtil {

}
