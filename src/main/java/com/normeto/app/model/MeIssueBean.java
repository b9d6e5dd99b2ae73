/*
 * Declares an empty class; it has no fields, methods or behavior.
 */
package com.normeto.app.model;

public class MeIssueBean {
}
