/*
 * Holds the data of one house detail result as plain mutable beans: a top-level holder with two
 * untyped paging values, a total, a title/content pair, one detailed record and a list of summary
 * records. Each nested static class stands for one nested object, and every field is reached only
 * through a getter and setter that store or return the reference unchanged. The two record classes
 * each declare their own image and label classes with the same fields, so these are four distinct
 * types, not two shared ones. Image and label lists start as empty ArrayLists, while every other
 * list and object reference starts as null.
 */
package com.normeto.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no logic beyond field access, so nothing keeps totalCount, count and the size of resultList
 * consistent with one another; whoever fills the bean decides what they hold.
 */
public class HouseDetailBean {

    /**
     * Typed as Object, so any value, such as a number or a string, is accepted; callers must check
     * its runtime type before casting, and it is null until setCount is called.
     */
    private Object count;
    /**
     * Also typed as Object, with the same rule as count: a caller that casts it to a type it does
     * not hold gets a ClassCastException at run time.
     */
    private Object currentPage;
    /**
     * Null until set; reading getOrgMap().getOrgTitle() on a fresh bean throws
     * NullPointerException.
     */
    private OrgMapDTO orgMap;
    /**
     * Null until set, unlike the image and label lists inside it, which are created eagerly.
     */
    private ResultMapDTO resultMap;
    /**
     * A primitive int, so a bean whose total was never set reports 0, the same value as a real
     * total of zero.
     */
    private int totalCount;
    /**
     * Starts as null, not as an empty list, so code that loops over getResultList() must check for
     * null first.
     */
    private List<ResultListDTO> resultList;

    public Object getCount() {
        return count;
    }

    public Object getCurrentPage() {
        return currentPage;
    }

    public OrgMapDTO getOrgMap() {
        return orgMap;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this bean's contents.
     */
    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public ResultMapDTO getResultMap() {
        return resultMap;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public void setCurrentPage(Object currentPage) {
        this.currentPage = currentPage;
    }

    public void setOrgMap(OrgMapDTO orgMap) {
        this.orgMap = orgMap;
    }

    /**
     * Keeps the caller's list reference as given; later changes the caller makes to that list show
     * up here, and null is accepted.
     */
    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public void setResultMap(ResultMapDTO resultMap) {
        this.resultMap = resultMap;
    }

    /**
     * Accepts any int, including negative values, with no check against the number of elements in
     * resultList.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Holds one title and one content string, both null until set.
     */
    public static class OrgMapDTO {

        private String orgContent;
        private String orgTitle;

        public String getOrgContent() {
            return orgContent;
        }

        public String getOrgTitle() {
            return orgTitle;
        }

        public void setOrgContent(String orgContent) {
            this.orgContent = orgContent;
        }

        public void setOrgTitle(String orgTitle) {
            this.orgTitle = orgTitle;
        }
    }

    /**
     * Describes a single record in more detail than ResultListDTO: it has six extra members,
     * namely countryCityName, hideMail, isFavorite, userMq, hidePhoneList and phoneList.
     */
    public static class ResultMapDTO {

        private String areaId;
        private String avatarPath;
        private String cityName;
        private String contacts;
        private String content;
        private String countryCityName;
        /**
         * All timestamps here are kept as raw strings with no parsing, so their format is whatever
         * the setter was given, and comparing them is plain string comparison.
         */
        private String createTime;
        /**
         * The int members deleted, isExpired, isFavorite, status and stickyTop are stored without
         * any range check and default to 0 when never set.
         */
        private int deleted;
        private String entName;
        private String hideMail;
        private String houseKeepingId;
        private String imgPath;
        private int isExpired;
        private int isFavorite;
        private String languageId;
        private String location;
        private String mail;
        private String modifyTime;
        private String petName;
        private String refreshTime;
        private String releaseTime;
        private int status;
        private int stickyTop;
        private String tagId;
        private String tel;
        private String title;
        private String translationType;
        private String userId;
        private String userMq;
        private String verifyTime;
        /**
         * hidePhoneList and phoneList start as null, so getHidePhoneList() and getPhoneList()
         * return null on a new object.
         */
        private List<String> hidePhoneList;
        /**
         * Initialised to an empty ArrayList, so getImgList() on a fresh object returns an empty
         * list that can be added to directly instead of null.
         */
        private List<ImgListDTO> imgList=new ArrayList<>();
        /**
         * Created eagerly for the same reason as imgList; both lists are mutable and owned by this
         * object until a setter replaces them.
         */
        private List<LabelListDTO> labelList=new ArrayList<>();
        private List<String> phoneList;

        public String getAreaId() {
            return areaId;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getCityName() {
            return cityName;
        }

        public String getContacts() {
            return contacts;
        }

        public String getContent() {
            return content;
        }

        public String getCountryCityName() {
            return countryCityName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDeleted() {
            return deleted;
        }

        public String getEntName() {
            return entName;
        }

        public String getHideMail() {
            return hideMail;
        }

        public List<String> getHidePhoneList() {
            return hidePhoneList;
        }

        public String getHouseKeepingId() {
            return houseKeepingId;
        }

        /**
         * Returns the live list, not a copy, so adding an image through it, for example
         * getImgList().add(img), changes this record.
         */
        public List<ImgListDTO> getImgList() {
            return imgList;
        }

        public String getImgPath() {
            return imgPath;
        }

        public int getIsExpired() {
            return isExpired;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public List<LabelListDTO> getLabelList() {
            return labelList;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getLocation() {
            return location;
        }

        public String getMail() {
            return mail;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getPetName() {
            return petName;
        }

        public List<String> getPhoneList() {
            return phoneList;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public int getStatus() {
            return status;
        }

        public int getStickyTop() {
            return stickyTop;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTel() {
            return tel;
        }

        public String getTitle() {
            return title;
        }

        public String getTranslationType() {
            return translationType;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserMq() {
            return userMq;
        }

        public String getVerifyTime() {
            return verifyTime;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCountryCityName(String countryCityName) {
            this.countryCityName = countryCityName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setHideMail(String hideMail) {
            this.hideMail = hideMail;
        }

        public void setHidePhoneList(List<String> hidePhoneList) {
            this.hidePhoneList = hidePhoneList;
        }

        public void setHouseKeepingId(String houseKeepingId) {
            this.houseKeepingId = houseKeepingId;
        }

        /**
         * Replaces the eagerly created list; passing null undoes the non-null default, after which
         * getImgList() returns null.
         */
        public void setImgList(List<ImgListDTO> imgList) {
            this.imgList = imgList;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setIsExpired(int isExpired) {
            this.isExpired = isExpired;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        /**
         * Same replacement rule as setImgList: a null argument leaves getLabelList() returning
         * null.
         */
        public void setLabelList(List<LabelListDTO> labelList) {
            this.labelList = labelList;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        /**
         * Stores the caller's list reference as given, so later changes the caller makes to that
         * list are seen through getPhoneList().
         */
        public void setPhoneList(List<String> phoneList) {
            this.phoneList = phoneList;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStickyTop(int stickyTop) {
            this.stickyTop = stickyTop;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTranslationType(String translationType) {
            this.translationType = translationType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserMq(String userMq) {
            this.userMq = userMq;
        }

        public void setVerifyTime(String verifyTime) {
            this.verifyTime = verifyTime;
        }

        /**
         * Its full name is HouseDetailBean.ResultMapDTO.ImgListDTO; it is a separate type from
         * ResultListDTO.ImgListDTO, so moving images between the two record classes means copying
         * imgPath and sort field by field.
         */
        public static class ImgListDTO {

            private String imgPath;
            /**
             * Nothing in this class orders the list by sort; imgList keeps the order in which its
             * elements were added.
             */
            private int sort;

            public String getImgPath() {
                return imgPath;
            }

            public int getSort() {
                return sort;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * An id and name pair; it is a separate type from the LabelListDTO nested in ResultListDTO
         * even though the fields match, so neither can be assigned to the other.
         */
        public static class LabelListDTO {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Element type of resultList; it has the shared record fields but none of the six extra
     * members that ResultMapDTO adds, such as the phone lists and isFavorite.
     */
    public static class ResultListDTO {

        private String areaId;
        private String avatarPath;
        private String cityName;
        private String contacts;
        private String content;
        private String createTime;
        /**
         * As in ResultMapDTO, deleted, isExpired, status and stickyTop are unchecked ints that
         * default to 0, so a missing value reads the same as an explicit 0.
         */
        private int deleted;
        private String entName;
        private String houseKeepingId;
        private String imgPath;
        private int isExpired;
        private String languageId;
        private String location;
        private String mail;
        private String modifyTime;
        private String petName;
        private String refreshTime;
        private String releaseTime;
        private int status;
        private int stickyTop;
        private String tagId;
        private String tel;
        private String title;
        private String translationType;
        private String userId;
        private String verifyTime;
        /**
         * Starts as an empty ArrayList, so a newly created element of resultList can take images
         * without first calling setImgList.
         */
        private List<ImgListDTO> imgList=new ArrayList<>();
        /**
         * Starts empty for the same reason as imgList and holds this class's own LabelListDTO
         * type.
         */
        private List<LabelListDTO> labelList=new ArrayList<>();

        public String getAreaId() {
            return areaId;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getCityName() {
            return cityName;
        }

        public String getContacts() {
            return contacts;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDeleted() {
            return deleted;
        }

        public String getEntName() {
            return entName;
        }

        public String getHouseKeepingId() {
            return houseKeepingId;
        }

        /**
         * Returns the live list, so changes made through it apply to this element of resultList.
         */
        public List<ImgListDTO> getImgList() {
            return imgList;
        }

        public String getImgPath() {
            return imgPath;
        }

        public int getIsExpired() {
            return isExpired;
        }

        public List<LabelListDTO> getLabelList() {
            return labelList;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getLocation() {
            return location;
        }

        public String getMail() {
            return mail;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getPetName() {
            return petName;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public int getStatus() {
            return status;
        }

        public int getStickyTop() {
            return stickyTop;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTel() {
            return tel;
        }

        public String getTitle() {
            return title;
        }

        public String getTranslationType() {
            return translationType;
        }

        public String getUserId() {
            return userId;
        }

        public String getVerifyTime() {
            return verifyTime;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setHouseKeepingId(String houseKeepingId) {
            this.houseKeepingId = houseKeepingId;
        }

        /**
         * A null argument replaces the empty default, so later readers of getImgList() must handle
         * null.
         */
        public void setImgList(List<ImgListDTO> imgList) {
            this.imgList = imgList;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setIsExpired(int isExpired) {
            this.isExpired = isExpired;
        }

        /**
         * Same rule as setImgList: the given reference is stored directly, and null is accepted.
         */
        public void setLabelList(List<LabelListDTO> labelList) {
            this.labelList = labelList;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStickyTop(int stickyTop) {
            this.stickyTop = stickyTop;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTranslationType(String translationType) {
            this.translationType = translationType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVerifyTime(String verifyTime) {
            this.verifyTime = verifyTime;
        }

        /**
         * Full name HouseDetailBean.ResultListDTO.ImgListDTO; its imgPath and sort fields match
         * ResultMapDTO.ImgListDTO, but the two types are unrelated to the compiler.
         */
        public static class ImgListDTO {

            private String imgPath;
            /**
             * Stored as given; this class never uses it to sort imgList.
             */
            private int sort;

            public String getImgPath() {
                return imgPath;
            }

            public int getSort() {
                return sort;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * Full name HouseDetailBean.ResultListDTO.LabelListDTO; id is a primitive int that
         * defaults to 0, and name defaults to null.
         */
        public static class LabelListDTO {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
