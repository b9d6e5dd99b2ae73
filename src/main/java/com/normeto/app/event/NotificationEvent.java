/*
 * Empty event type with no payload; receivers react to its type.
 */
package com.normeto.app.event;

public class NotificationEvent {
}
