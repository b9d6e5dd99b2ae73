/*
 * Declares an empty public class with no fields or methods.
 */
package com.normeto.app.vip.model;

public class VipNewCenterViewpagerTabBean {
}
