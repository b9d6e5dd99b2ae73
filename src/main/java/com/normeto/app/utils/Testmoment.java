/*
 * Declares an empty class with no fields or methods.
 */
package com.normeto.app.utils;

public class Testmoment {
}
