/*
 * Builds OkHttp request bodies from a JSON string or a parameter map, collects the logged-in
 * user's fields into a metadata object, and computes the time-zone hour offset. Every value is
 * read at call time, so results follow the current login and language.
 */
package com.normeto.app.base;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.normeto.app.BuildConfig;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns the request parameters into JSON request bodies, and gives H5 pages and the chat list the
 * app's metadata and the local hour offset.
 */
public class BaseRequestParams {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody hashMapParam(String json) {
        return RequestBody.create(json, JSON);
    }

    public static RequestBody hashMapParam(Map<String, ?> params) {
        // A new Gson serialises the map; it leaves null values out, as Gson does by default.
        return hashMapParam(new Gson().toJson(params));
    }

    public static RequestBody hashMapParamSHA(Map<String, ?> params) {
        // Gives the same body as hashMapParam(params).
        return hashMapParam(params);
    }

    public static JSONObject getMetaData() {
        JSONObject metaData = new JSONObject();
        metaData.put("uid", LoginInfoUtil.getUid());
        metaData.put("token", LoginInfoUtil.getToken());
        metaData.put("languageId", LanguageInfo.getLanguageId());
        metaData.put("areaId", LoginInfoUtil.getAreaID());
        metaData.put("appVersion", BuildConfig.VERSION_NAME);
        return metaData;
    }

    /** Hours between UTC and the device's time zone, used to shift server times into local time. */
    public static int getTime() {
        // Uses the offset at the current moment, so summer time counts; e.g. UTC+8 gives 28800000
        // / 3600000 = 8, while integer division turns UTC+5:30 (19800000 ms) into 5.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }
}
