/*
 * Event carrying an integer language type in a public, mutable field.
 */
package com.normeto.app.event;

public class OnChangeLanguageEvent {

    public int languageType;

    public OnChangeLanguageEvent(int languageType){
        this.languageType = languageType;
    }
}
