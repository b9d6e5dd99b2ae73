package com.seldenex.android.module_library.model;

import com.blankj.utilcode.util.SPUtils;

/**
 * Reads and writes the chosen language under fixed keys through SPUtils; both getters return an empty
 * string when nothing was saved.
 */
public class LanguageInfo {

    public static void saveLanguageInfo(String languageId,String languageName) {
        // Both keys are written, so id and name stay as a pair; setLanguageId alone updates only
        // the id and can leave a mismatched name.
        SPUtils.getInstance().put("LANGUAGE_ID",languageId);
        SPUtils.getInstance().put("LANGUAGE_NAME",languageName);
    }

    public static String getLanguageId(){
        return SPUtils.getInstance().getString("LANGUAGE_ID","");
    }

    public static String getLanguageName(){
        return SPUtils.getInstance().getString("LANGUAGE_NAME","");
    }

    public static void setLanguageId(String newLanguageId){
        SPUtils.getInstance().put("LANGUAGE_ID",newLanguageId);
    }
}
