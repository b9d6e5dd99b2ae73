/*
 * Holds the values for one member banner as plain mutable fields, each with a getter and a setter.
 * Callers fill it through the setters and read it back through the getters, and no method checks,
 * converts or derives anything. Every String field starts null and every int field starts at 0
 * until it is set.
 */
package com.normeto.app.vip.model;

import com.normeto.app.model.MineInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BannerDataBean {
    private String avatar;//头像
    private String expirationTime;//到期时间
    /**
     * Starts as an empty ArrayList, so getIcons returns a non-null list on a new bean, but
     * setIcons can still replace it with null.
     */
    private List<MineInfoBean.MemberCorporateRightsVOListDTO> icons = new ArrayList<>();//权益
    private String levelBackground;//等级背景
    private String levelColor;//等级颜色
    /**
     * A plain int, so it reads 0 until set and cannot tell a missing count from a count of zero.
     */
    private int levelCorporateRightsNum;
    private String name;
    private int privileged;//"是否为特殊权益用户", 0,否 1:是
    private int rights;//"是否享受此权益", 0,否 1:是
    private String typeIcon;//类型图标
    public String getAvatar() {
        return avatar;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean's
     * icons.
     */
    public List<MineInfoBean.MemberCorporateRightsVOListDTO> getIcons() {
        return icons;
    }

    public String getLevelBackground() {
        return levelBackground;
    }

    public String getLevelColor() {
        return levelColor;
    }

    public int getLevelCorporateRightsNum() {
        return levelCorporateRightsNum;
    }

    public String getName() {
        return name;
    }

    public int getPrivileged() {
        return privileged;
    }

    public int getRights() {
        return rights;
    }

    public String getTypeIcon() {
        return typeIcon;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    /**
     * Stores the given reference as it is, with no copy and no null check.
     */
    public void setIcons(List<MineInfoBean.MemberCorporateRightsVOListDTO> icons) {
        this.icons = icons;
    }

    public void setLevelBackground(String levelBackground) {
        this.levelBackground = levelBackground;
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }

    public void setLevelCorporateRightsNum(int levelCorporateRightsNum) {
        this.levelCorporateRightsNum = levelCorporateRightsNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrivileged(int privileged) {
        this.privileged = privileged;
    }

    public void setRights(int rights) {
        this.rights = rights;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }


}
