/*
 * Static getters and setters for profile values kept in blankj's default SPUtils store. Each
 * getter and setter pair shares one key, and the values persist across launches until they are
 * overwritten.
 */
package com.seldenex.android.module_library.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * The login state and the signed-in user's profile values, kept in SPUtils; the token, uid, area,
 * avatar and recruiting flag come from com.normeto.app.utils.LoginInfoUtil.
 */
public class LoginInfoUtil extends com.normeto.app.utils.LoginInfoUtil {

    /**
     * Renaming any key string makes the values already stored under the old key unreachable.
     */
    public static String getAreaName() {
        return SPUtils.getInstance().getString("KEY_AREA_NAME");
    }

    public static void setAreaName(String areaName) {
        SPUtils.getInstance().put("KEY_AREA_NAME", areaName);
    }

    /**
     * Before the first set, each getter returns SPUtils' own default value.
     */
    public static String getPetName() {
        return SPUtils.getInstance().getString("KEY_PET_NAME");
    }

    public static void setPetName(String petName) {
        SPUtils.getInstance().put("KEY_PET_NAME", petName);
    }

    public static String getMemberLevelId() {
        return SPUtils.getInstance().getString("KEY_MEMBER_LEVEL_ID");
    }

    public static void setMemberLevelId(String memberLevelId) {
        SPUtils.getInstance().put("KEY_MEMBER_LEVEL_ID", memberLevelId);
    }

    public static String getMemberLevel() {
        return SPUtils.getInstance().getString("KEY_MEMBER_LEVEL");
    }

    public static void setMemberLevel(String memberLevel) {
        SPUtils.getInstance().put("KEY_MEMBER_LEVEL", memberLevel);
    }

    /**
     * The member level's permissions as a JSON array of MineInfoBean.LevelRelatedVOSDTO.
     */
    public static String getLevelRelatedVOS() {
        // The JSON is stored as raw text, and callers parse it themselves.
        return SPUtils.getInstance().getString("KEY_LEVEL_RELATED_VOS");
    }

    public static void setLevelRelatedVOS(String levelRelatedVOS) {
        SPUtils.getInstance().put("KEY_LEVEL_RELATED_VOS", levelRelatedVOS);
    }

    public static int getAccountType() {
        // The key must only hold an int; a value of another type stored under it would make getInt
        // throw ClassCastException.
        return SPUtils.getInstance().getInt("KEY_ACCOUNT_TYPE");
    }

    public static void setAccountType(int accountType) {
        SPUtils.getInstance().put("KEY_ACCOUNT_TYPE", accountType);
    }
}
