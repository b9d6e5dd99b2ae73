/*
 * Declares an empty class with no fields and no methods.
 */
package com.normeto.app.model;

public class HouseKeepingBean {

}
