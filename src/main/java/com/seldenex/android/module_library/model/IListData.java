/*
 * Contract for a type that exposes its parsed items as an ArrayList.
 */
package com.seldenex.android.module_library.model;

import java.util.ArrayList;

public interface IListData<T> {// 可执行数据列表数据解析
	
	ArrayList<T> getDataList();

}
