/*
 * Holds one public, mutable listener, which stays null until assigned.
 */
package com.elnenor.beautypushlib;

/** Hands the channels' registration and message events to the app's listener. */
public class PushNotifier {
    public PushEventListener listener;
}
