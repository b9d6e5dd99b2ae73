/*
 * Treats a null list the same as an empty one, returning true for both.
 */
package com.seldenex.android.module_library.util;

import java.util.List;

public class ListUtil {

	public static boolean isEmpty(List list){
		return list == null || list.isEmpty();
	}
}
