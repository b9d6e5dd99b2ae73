package com.seldenex.android.module_library.model;

import java.util.ArrayList;

/**
 * Lets a response type expose its items as one ArrayList for list handling.
 */
public interface IListData<T> {
    ArrayList<T> getDataList();
}
