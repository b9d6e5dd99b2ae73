/*
 * A read-only country entry for a dialling-code list; getTarget hands the name, not id or
 * mobileCode, to the index base class, so the index follows the name.
 */
package com.normeto.app.model;

import com.normeto.app.indexlib.indexBar.bean.BaseIndexPinyinBean;

/**
 * A country with its dialling code, indexed by its name; id is its ISO 3166 alpha-3 code.
 */
public class CountryCodeBean extends BaseIndexPinyinBean {

    private String name;
    private String mobileCode;
    private String id;

    public String getName() {
        return name;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getTarget() {
        return name;
    }
}
