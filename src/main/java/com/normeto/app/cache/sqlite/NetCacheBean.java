/*
 * Holds one cached lookup answer; it can be built empty or from all five values and has getters
 * only, so nothing here changes an entry once built.
 */
package com.normeto.app.cache.sqlite;

/**
 * A cached answer of a lookup request: the url and body it was asked with, the language, the JSON
 * data and the time in milliseconds when it was stored.
 */
public class NetCacheBean {

    private Integer id;
    private String languageId;
    private String url;
    private String params;
    private String data;
    private String time;

    public NetCacheBean() {
    }

    public NetCacheBean(String languageId, String url, String params, String data, String time) {
        this.languageId = languageId;
        this.url = url;
        this.params = params;
        this.data = data;
        // The time is kept as text, so any age check has to parse it to a number first.
        this.time = time;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }

    public String getData() {
        return data;
    }

    public String getTime() {
        return time;
    }
}
