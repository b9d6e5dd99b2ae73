/*
 * Gathers shared string keys, numeric kinds and codes in one place: preference keys, membership
 * kinds, language codes, keys for each listing category, the list of module ids, agreement codes
 * and the API host.
 */
package com.seldenex.android.module_library.model;

public class Constant {

	/**
	 * Token
	 */
	public final static String KEY_TOKEN = "KEY_TOKEN";
	/**
	 * userId
	 */
	public final static String KEY_UID = "KEY_UID";
	/**
	 * 头像
	 */
	public final static String KEY_AVATAR = "KEY_AVATAR";

	/**
	 * Distinct int values for the personal and company membership kinds.
	 */
	public static final int VIP_PERSONAL = 1;
	public static final int VIP_COMPANY = 2;

	public static final String LANGUAGE_NAME = "LANGUAGE_NAME";
	public static final String LANGUAGE_ID = "LANGUAGE_ID";
	public static final String LANGUAGE_EN = "en";
	public static final String LANGUAGE_ZH = "cn";
	public static final String LANGUAGE_FR = "fr";
	/**
	 * PrefUtils stores the chosen language under this string; changing it makes a saved choice
	 * unreadable, and getLanguage then falls back to the device language.
	 */
	public final static String KEY_LANGUAGE = "app_language";
	/**
	 * Only the string value matters for storage, so the constant can be renamed without losing
	 * saved flags, but its value cannot be changed.
	 */
	public final static String KEY_NEED_SHOW_GUIDE = "KEY_NEED_SHOW_GUID";

	public static final String FIRST_LOGIN = "FIRST_LOGIN";
	public static final String EFFECTIVE_TIME = "EFFECTIVE_TIME";

	public static final int MIN_DATE = 20000101;

	/**二手房*/
	public static final String KEY_HOUSEKEEPING = "KEY_HOUSEKEEPING";
	/**出租房*/
	public static final String KEY_HOMERENT = "KEY_HOMERENT";
	/**二手车*/
	public static final String KEY_OLECAR = "KEY_OLECAR";
	/**汽车租赁*/
	public static final String KEY_CARRENT = "KEY_CARRENT";
	/**市场*/
	public static final String KEY_BUSINESS = "KEY_BUSINESS";
	/**招工*/
	public static final String KEY_RECRUIT = "KEY_RECRUIT";
	/**在招岗位*/
	public static final String KEY_RECRUITING = "KEY_RECRUITING";
	/**闲置品*/
	public static final String KEY_IDLE = "KEY_IDLE";
	/**资讯发表*/
	public static final String KEY_NEWS = "KEY_NEWS";
	/**地区*/
	public static final String KEY_AREA = "KEY_AREA";
	/**签证办理*/
	public static final String KEY_VISA = "KEY_VISA";
	/**留学办理*/
	public static final String KEY_LAND = "KEY_LAND";

	/**
	 * The modules the app has screens for: 1 news ... 10 business services, and 41 purchase.
	 */
	public static final int[] moduleIds = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 41};

	/***服务条款 代码(协议)**/
	public static final String AGREEMENT_SERVICE = "CAF_AGREEMENT_MEMBERSHIP_AGREEMENT_CHN";

	/***隐私条款（协议）代码**/
	public static final String AGREEMENT_PRIVACY_POLICY = "CAF_AGREEMENT_PRIVACY_POLICY_CHN";

	/***用户协议 代码**/
	public static final String USER_AGREEMENT = "CAF_AGREEMENT_USER_AGREEMENT_CHN";

	public static final String  API_HOST = "http://192.168.50.211:8099";
}
