/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.normeto.app.model;

public class RecommendContentBean {
}
