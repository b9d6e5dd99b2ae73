/*
 * Declares an empty class with no fields or methods.
 */
package com.normeto.app.domestic.util;

public class UpdateApp {
}
