package com.seldenex.android.module_library.model;

import com.blankj.utilcode.util.l_2;

/**
 * Reads and writes the chosen language under fixed keys through l_2; both getters return an empty
 * string when nothing was saved.
 */
public class LanguageInfo {

    public static void saveLanguageInfo(String languageId,String languageName) {
        // Both keys are written, so id and name stay as a pair; setLanguageId alone updates only
        // the id and can leave a mismatched name.
        l_2.b().i("LANGUAGE_ID",languageId);
        l_2.b().i("LANGUAGE_NAME",languageName);
    }

    public static String getLanguageId(){
        return l_2.b().g("LANGUAGE_ID","");
    }

    public static String getLanguageName(){
        return l_2.b().g("LANGUAGE_NAME","");
    }

    public static void setLanguageId(String newLanguageId){
        l_2.b().i("LANGUAGE_ID",newLanguageId);
    }
}
