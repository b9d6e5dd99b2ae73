/*
 * Reads and writes the signed-in user's token, user id, area, recruiting flag and avatar in the
 * default SPUtils SharedPreferences store under fixed KEY_ names, so the values persist across app
 * restarts.
 */
package com.normeto.app.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * <pre>
 *#desc :       数据存储SPUtils
 * </pre>
 */
public class LoginInfoUtil {
    public static  String getToken(){
        // The "" default makes an unset token read as logged out in isLogin().
        return SPUtils.getInstance().getString("KEY_TOKEN","");
    }
    public static  String getUid(){
        return SPUtils.getInstance().getString("KEY_UID","");
    }
    public static  String getAreaID(){
        // Falls back to "CIV" when no area has been stored.
        return SPUtils.getInstance().getString("KEY_AREA","CIV");
    }
    public static  void setAreaID(String areaId){
        SPUtils.getInstance().put("KEY_AREA",areaId);
    }
    public static  int isRecruiting(){
        return SPUtils.getInstance().getInt("KEY_RECRUITING");
    }
    public static  void setIsRecruiting(int isRecruiting){
        SPUtils.getInstance().put("KEY_RECRUITING",isRecruiting);
    }
    public static  String getAvatar(){
        return SPUtils.getInstance().getString("KEY_AVATAR");
    }
    public static  void setAvatar(String avatar){
        SPUtils.getInstance().put("KEY_AVATAR",avatar);
    }
    public static void saveLoginInfo(String uid,String token,String areaId){
        SPUtils.getInstance().put("KEY_UID",uid);
        SPUtils.getInstance().put("KEY_TOKEN",token);
        SPUtils.getInstance().put("KEY_AREA",areaId);
    }
    /**
     * Leaves any stored area unchanged.
     */
    public static void saveLoginInfo(String uid,String token){
        SPUtils.getInstance().put("KEY_UID",uid);
        SPUtils.getInstance().put("KEY_TOKEN",token);
    }
    /**
     * Any non-empty stored token counts as logged in; its content is not inspected here.
     */
    public static  Boolean isLogin(){
        String token = getToken();
        return !token.isEmpty();
    }
    public static  Boolean isHaveUid(){
        String token = getUid();
        return !token.isEmpty();
    }
}
