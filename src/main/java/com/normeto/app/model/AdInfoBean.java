/*
 * Holds an ad type, an app id and a list of item id and item type pairs, and keeps one such object
 * in SharedPreferences as JSON. saveAdInfo serializes it with Gson under the key "AdInfoBean", and
 * getBySP reads that same key back, so the two must keep the key in step.
 */
package com.normeto.app.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

import com.blankj.utilcode.util.GsonUtils;

public class AdInfoBean {
    /**
     * Element of itemIdList; Gson fills its fields by matching JSON names to the field names.
     */
    public static class ItemIdListDTO {
        /**
         * 	商品id
         */
        private String itemId;
        /**
         * 商品类型
         */
        private String itemType;

        public String getItemId() {
            return itemId;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }
    }
    private String adType;
    private String appId;
    private List<ItemIdListDTO> itemIdList;

    public String getAdType() {
        return adType;
    }

    public String getAppId() {
        return appId;
    }

    public List<ItemIdListDTO> getItemIdList() {
        return itemIdList;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setItemIdList(List<ItemIdListDTO> itemIdList) {
        this.itemIdList = itemIdList;
    }

    /**
     * Returns null when nothing is stored or the stored string is empty, so callers must check
     * before use. Otherwise it parses the JSON into a new instance.
     */
    public static AdInfoBean getBySP() {
        String json = SPUtils.getInstance().getString("AdInfoBean");
        if(TextUtils.isEmpty(json)) return null;
        return GsonUtils.fromJson(json, AdInfoBean.class);
    }
    /**
     * Overwrites any earlier value under the same key.
     */
    public static void saveAdInfo(AdInfoBean adInfoBean) {
        String json = GsonUtils.toJson(adInfoBean);
        SPUtils.getInstance().put("AdInfoBean", json);
    }
}
