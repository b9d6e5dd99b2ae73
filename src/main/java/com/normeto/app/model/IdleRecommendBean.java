/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.normeto.app.model;

public class IdleRecommendBean {
}
