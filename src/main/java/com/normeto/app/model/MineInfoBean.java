/*
 * Holds the logged-in user's data and lets Android pass it between components as a Parcelable.
 * Parceling does not write fields one by one: writeToParcel turns the whole object into one JSON
 * string with Gson, and CREATOR parses that string back into a new object. This way every field,
 * nested lists included, survives without each nested class being Parcelable. Gson skips static
 * fields, so CREATOR is never written. Data fields are private with no setters, so their values
 * come only from Gson or another direct field writer.
 */
package com.normeto.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * The logged-in user's own data: profile, membership and what the level allows per module.
 */
public class MineInfoBean implements Parcelable {

    private String accountTypeIconPath;

    public String getAccountTypeIconPath() {
        return accountTypeIconPath;
    }

    private String benefitsOfflinelineDes;

    public String getBenefitsOfflinelineDes() {
        return benefitsOfflinelineDes;
    }

    private String benefitsOnlineDes;

    public String getBenefitsOnlineDes() {
        return benefitsOnlineDes;
    }

    private int isRecruiting;
    private String avatarPath;
    private String petName;
    private String memberLevelId;
    private String memberLevel;
    /**
     * Per-module entries. They are plain classes and cross the parcel only because they sit inside
     * the JSON string.
     */
    private List<MineInfoBean.LevelRelatedVOSDTO> levelRelatedVOS;
    private int accountType;
    private String phone;
    private String mail;
    /**
     * An int flag; it reads 0 when absent.
     */
    private int isMember;
    /**
     * Kept as text; parse it before comparing it with a current time.
     */
    private String expiryTime;
    private String levelPath;
    private String seaTransportUrl;
    private int flag;
    private String verifyLogOutFailReason;
    private List<MineInfoBean.MemberCenterAdLinksVOSDTO> memberCenterAdLinksVOS;
    private List<MineInfoBean.MemberCorporateRightsVOListDTO> memberCorporateRightsVOList;

    public int getIsRecruiting() {
        return isRecruiting;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getPetName() {
        return petName;
    }

    public String getMemberLevelId() {
        return memberLevelId;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public List<MineInfoBean.LevelRelatedVOSDTO> getLevelRelatedVOS() {
        return levelRelatedVOS;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getPhone() {
        return phone;
    }

    public String getMail() {
        return mail;
    }

    public int getIsMember() {
        return isMember;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getLevelPath() {
        return levelPath;
    }

    public String getSeaTransportUrl() {
        return seaTransportUrl;
    }

    public int getFlag() {
        return flag;
    }

    public String getVerifyLogOutFailReason() {
        return verifyLogOutFailReason;
    }

    public List<MineInfoBean.MemberCenterAdLinksVOSDTO> getMemberCenterAdLinksVOS() {
        return memberCenterAdLinksVOS;
    }

    public List<MineInfoBean.MemberCorporateRightsVOListDTO> getMemberCorporateRightsVOList() {
        return memberCorporateRightsVOList;
    }


    /**
     * Returns 0 because the parcel carries only a string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly one string, and createFromParcel reads exactly one, so the two must stay in
     * step. An added field needs no extra code here, because Gson picks it up.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * Builds a fresh Gson on each call and parses the single string written by writeToParcel.
     */
    public static final Creator<MineInfoBean> CREATOR = new Creator<MineInfoBean>() {
        @Override
        public MineInfoBean createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), MineInfoBean.class);
        }

        // Returns an array of the given size with every slot null, as Parcelable requires.
        @Override
        public MineInfoBean[] newArray(int size) {
            return new MineInfoBean[size];
        }
    };

    /**
     * Parcels itself the same way as the outer class, through one JSON string.
     */
    public static class CommoditiesCategoryVOSDTO implements Parcelable {

        private String categoryName;
        private int id;

        public String getCategoryName() {
            return categoryName;
        }

        public int getId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<CommoditiesCategoryVOSDTO> CREATOR = new Creator<CommoditiesCategoryVOSDTO>() {
            @Override
            public CommoditiesCategoryVOSDTO createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), CommoditiesCategoryVOSDTO.class);
            }

            @Override
            public CommoditiesCategoryVOSDTO[] newArray(int size) {
                return new CommoditiesCategoryVOSDTO[size];
            }
        };
    }

    /**
     * Not Parcelable; it crosses a parcel only inside the outer class's JSON.
     */
    public static class LevelRelatedVOSDTO {

        /**
         * An Integer, so it stays null when the input lacks it, while releaseAreaNum falls to 0.
         * For example, {"releaseAreaNum":3} gives moduleId null and releaseAreaNum 3. Check
         * moduleId for null before unboxing it.
         */
        private Integer moduleId;
        private int releaseAreaNum;

        public Integer getModuleId() {
            return moduleId;
        }

        public int getReleaseAreaNum() {
            return releaseAreaNum;
        }

        /**
         * The only setters in the class, so these entries can be built or changed in code as well
         * as parsed.
         */
        public void setModuleId(Integer moduleId) {
            this.moduleId = moduleId;
        }

        public void setReleaseAreaNum(int releaseAreaNum) {
            this.releaseAreaNum = releaseAreaNum;
        }
    }

    public static class MemberCorporateRightsVOListDTO {

        private String rightsName;
        private String serviceDesc;
        private String rightsIcon;

        public String getRightsName() {
            return rightsName;
        }

        public String getServiceDesc() {
            return serviceDesc;
        }

        public String getRightsIcon() {
            return rightsIcon;
        }
    }

    public static class MemberCenterAdLinksVOSDTO {

        private String accessAddress;
        /**
         * A stored flag returned by isEmpty; it is not computed from the other fields.
         */
        private boolean empty;
        private String adImg;

        public String getAccessAddress() {
            return accessAddress;
        }

        public boolean isEmpty() {
            return empty;
        }

        public String getAdImg() {
            return adImg;
        }
    }
}
