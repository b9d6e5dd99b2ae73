/*
 * Persists the chosen language id and name in the default SPUtils preferences under two fixed
 * keys. Getters return an empty string when nothing was saved, and setLanguageId leaves the stored
 * name unchanged.
 */
package com.normeto.app.model;

import com.blankj.utilcode.util.SPUtils;

public class LanguageInfo {
    public static void saveLanguageInfo(String id, String name){
        SPUtils.getInstance().put("LANGUAGE_ID",id);
        SPUtils.getInstance().put("LANGUAGE_NAME",name);
    }
    public static void setLanguageId(String id){
        SPUtils.getInstance().put("LANGUAGE_ID",id);
    }

    public static String getLanguageId(){
        return SPUtils.getInstance().getString("LANGUAGE_ID","");
    }

    public static String getLanguageName(){
        return SPUtils.getInstance().getString("LANGUAGE_NAME","");
    }
}
