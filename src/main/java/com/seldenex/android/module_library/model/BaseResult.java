/*
 * Holds one server reply: counts, a typed payload in customData, and a code and message.
 */
package com.seldenex.android.module_library.model;

public class BaseResult<T> {

	public int total;
	public int count;
	public T customData;
	public String code;
	public String message;


}
