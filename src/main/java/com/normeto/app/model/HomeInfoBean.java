/*
 * Holds a home-screen payload as a tree of plain data classes. The top bean has three advert
 * blocks, two titled data blocks, and lists of articles, modules and system notices, and each node
 * is a static nested class with only getters and setters. Every class in the tree implements
 * Serializable, so the whole object graph can be written with Java serialization. No class
 * declares serialVersionUID, so the default value is computed from the class structure, and
 * adding, removing or retyping a field makes previously serialized copies fail to read.
 */
package com.normeto.app.model;

import java.io.Serializable;
import java.util.List;

public class HomeInfoBean implements Serializable {

    /**
     * None of the fields has an initializer, so each starts null until a setter runs. Callers
     * should check before iterating or dereferencing.
     */
    private List<ArticlesDataListDTO> articlesDataList;
    /**
     * ad1, ad2 and ad3 share the AdDTO shape and differ only by name; nothing in this class links
     * a slot to a position or a purpose.
     */
    private AdDTO ad1;
    private AdDTO ad2;
    private AdDTO ad3;
    /**
     * data1 and data2 share DataDTO, and each is a title plus its own independent list of items.
     */
    private DataDTO data1;
    private DataDTO data2;
    private List<HomeModuleDataListDTO> homeModuleDataList;
    private List<SysNotifyListDTO> sysNotifyList;

    public AdDTO getAd1() {
        return ad1;
    }

    public AdDTO getAd2() {
        return ad2;
    }

    public AdDTO getAd3() {
        return ad3;
    }

    /**
     * Returns the stored list reference, not a copy, so changes a caller makes to the list show up
     * in this bean.
     */
    public List<ArticlesDataListDTO> getArticlesDataList() {
        return articlesDataList;
    }

    public DataDTO getData1() {
        return data1;
    }

    public DataDTO getData2() {
        return data2;
    }

    public List<HomeModuleDataListDTO> getHomeModuleDataList() {
        return homeModuleDataList;
    }

    public List<SysNotifyListDTO> getSysNotifyList() {
        return sysNotifyList;
    }

    public void setAd1(AdDTO ad1) {
        this.ad1 = ad1;
    }

    public void setAd2(AdDTO ad2) {
        this.ad2 = ad2;
    }

    public void setAd3(AdDTO ad3) {
        this.ad3 = ad3;
    }

    /**
     * Stores the given list reference as is. Later changes to that list are visible through the
     * getter, and passing null clears the field.
     */
    public void setArticlesDataList(List<ArticlesDataListDTO> articlesDataList) {
        this.articlesDataList = articlesDataList;
    }

    public void setData1(DataDTO data1) {
        this.data1 = data1;
    }

    public void setData2(DataDTO data2) {
        this.data2 = data2;
    }

    public void setHomeModuleDataList(List<HomeModuleDataListDTO> homeModuleDataList) {
        this.homeModuleDataList = homeModuleDataList;
    }

    public void setSysNotifyList(List<SysNotifyListDTO> sysNotifyList) {
        this.sysNotifyList = sysNotifyList;
    }

    /**
     * One article record. Ids and fields named as times are kept as raw Strings, so no parsing or
     * date handling happens here. The flag-like fields are boxed Integers and may be null.
     */
    public static class ArticlesDataListDTO  implements Serializable{
        private String areaId;
        private String articleDoc;
        private String articlesId;
        private String avatarPath;
        private String cityId;
        private String cityName;
        private String content;
        private String countryCityName;
        private String countryName;
        private String coverImg;
        private String createTime;
        private String dataType;
        /**
         * This is a boxed Integer, so an unset value is null, and assigning it to an int unboxes
         * it and throws NullPointerException. The same holds for isExpired, status and stickyTop.
         */
        private Integer deleted;
        private String esInfoId;
        private String infoSource;
        private String infoSourceName;
        private Integer isExpired;
        private String languageId;
        private String modifyTime;
        private String petName;
        private String refreshTime;
        private String releaseTime;
        private Integer status;
        private Integer stickyTop;
        private String tag;
        private String tagId;
        private String title;
        private String translationType;
        private String userId;
        /**
         * Declared as Object, so any value can be stored. Serialization succeeds only if the
         * runtime value is itself Serializable, and readers must check its type before casting.
         */
        private Object verifyTime;

        public String getAreaId() {
            return areaId;
        }

        public String getArticleDoc() {
            return articleDoc;
        }

        public String getArticlesId() {
            return articlesId;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getContent() {
            return content;
        }

        public String getCountryCityName() {
            return countryCityName;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDataType() {
            return dataType;
        }

        public Integer getDeleted() {
            return deleted;
        }

        public String getEsInfoId() {
            return esInfoId;
        }

        public String getInfoSource() {
            return infoSource;
        }

        public String getInfoSourceName() {
            return infoSourceName;
        }

        public Integer getIsExpired() {
            return isExpired;
        }

        public String getLanguageId() {
            return languageId;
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

        public Integer getStatus() {
            return status;
        }

        public Integer getStickyTop() {
            return stickyTop;
        }

        public String getTag() {
            return tag;
        }

        public String getTagId() {
            return tagId;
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

        /**
         * Returns Object, so callers need an instanceof check or a cast to use the value.
         */
        public Object getVerifyTime() {
            return verifyTime;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setArticleDoc(String articleDoc) {
            this.articleDoc = articleDoc;
        }

        public void setArticlesId(String articlesId) {
            this.articlesId = articlesId;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCountryCityName(String countryCityName) {
            this.countryCityName = countryCityName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setDeleted(Integer deleted) {
            this.deleted = deleted;
        }

        public void setEsInfoId(String esInfoId) {
            this.esInfoId = esInfoId;
        }

        public void setInfoSource(String infoSource) {
            this.infoSource = infoSource;
        }

        public void setInfoSourceName(String infoSourceName) {
            this.infoSourceName = infoSourceName;
        }

        public void setIsExpired(Integer isExpired) {
            this.isExpired = isExpired;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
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

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setStickyTop(Integer stickyTop) {
            this.stickyTop = stickyTop;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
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

        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }
    }

    /**
     * One system notice. Its only constructor takes the notice text, so the class has no implicit
     * no-argument constructor, and every instance built in code starts with notifyContent set and
     * all other fields null. Java serialization still works, because it only needs the no-argument
     * constructor of the first non-serializable superclass, which here is Object.
     */
    public static class SysNotifyListDTO  implements Serializable{
        private String accessAddress;
        private String accessSysCode;
        private String notifyContent;
        private Integer notifyId;
        /**
         * openMode is a String here, while AdLinksListDTO declares openMode as an Integer, so
         * values cannot move between the two without conversion.
         */
        private String openMode;
        /**
         * sort starts null, so code that orders notices by it must handle null before unboxing or
         * comparing.
         */
        private Integer sort;

        public SysNotifyListDTO(String notifyContent) {
            this.notifyContent = notifyContent;
        }

        public String getAccessAddress() {
            return accessAddress;
        }

        public String getAccessSysCode() {
            return accessSysCode;
        }

        public String getNotifyContent() {
            return notifyContent;
        }

        public Integer getNotifyId() {
            return notifyId;
        }

        public String getOpenMode() {
            return openMode;
        }

        public Integer getSort() {
            return sort;
        }

        public void setAccessAddress(String accessAddress) {
            this.accessAddress = accessAddress;
        }

        public void setAccessSysCode(String accessSysCode) {
            this.accessSysCode = accessSysCode;
        }

        public void setNotifyContent(String notifyContent) {
            this.notifyContent = notifyContent;
        }

        public void setNotifyId(Integer notifyId) {
            this.notifyId = notifyId;
        }

        public void setOpenMode(String openMode) {
            this.openMode = openMode;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }
    }

    /**
     * One home module entry: an id, a name, a description and three icon references, one named for
     * the app and two named for the web in grey and red.
     */
    public static class HomeModuleDataListDTO  implements Serializable{

        private String iconApp;
        private String iconWebGrey;
        private String iconWebRed;
        private Integer id;
        private String moduleDescription;
        private String name;

        public String getIconApp() {
            return iconApp;
        }

        public String getIconWebGrey() {
            return iconWebGrey;
        }

        public String getIconWebRed() {
            return iconWebRed;
        }

        /**
         * id is a boxed Integer and may be null. Comparing two ids with == compares references,
         * not values, outside the small cached range.
         */
        public Integer getId() {
            return id;
        }

        public String getModuleDescription() {
            return moduleDescription;
        }

        public String getName() {
            return name;
        }

        public void setIconApp(String iconApp) {
            this.iconApp = iconApp;
        }

        public void setIconWebGrey(String iconWebGrey) {
            this.iconWebGrey = iconWebGrey;
        }

        public void setIconWebRed(String iconWebRed) {
            this.iconWebRed = iconWebRed;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setModuleDescription(String moduleDescription) {
            this.moduleDescription = moduleDescription;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A titled group of items. The title and the list are set independently, so either may be null
     * while the other is present.
     */
    public static class DataDTO  implements Serializable{
        private String homeDataTitle;
        private List<HomeDataListDTO> homeDataList;

        public List<HomeDataListDTO> getHomeDataList() {
            return homeDataList;
        }

        public String getHomeDataTitle() {
            return homeDataTitle;
        }

        /**
         * Keeps the caller's list reference rather than copying it.
         */
        public void setHomeDataList(List<HomeDataListDTO> homeDataList) {
            this.homeDataList = homeDataList;
        }

        public void setHomeDataTitle(String homeDataTitle) {
            this.homeDataTitle = homeDataTitle;
        }

        /**
         * One item in a data group: a serviceId, an esInfoId, a moduleId and an image path, all
         * nullable. moduleId is a boxed Integer while the other ids are Strings.
         */
        public static class HomeDataListDTO  implements Serializable{
            private String serviceId;
            private String esInfoId;
            private String imgPath;
            private Integer moduleId;

            public String getEsInfoId() {
                return esInfoId;
            }

            public String getImgPath() {
                return imgPath;
            }

            public Integer getModuleId() {
                return moduleId;
            }

            public String getServiceId() {
                return serviceId;
            }

            public void setEsInfoId(String esInfoId) {
                this.esInfoId = esInfoId;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setModuleId(Integer moduleId) {
                this.moduleId = moduleId;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }
        }
    }

    /**
     * An advert block. rollFlag is a boxed Integer whose values are not checked here, and
     * adLinksList holds the individual advert entries.
     */
    public static class AdDTO  implements Serializable{
        private Integer rollFlag;
        private List<AdLinksListDTO> adLinksList;

        public List<AdLinksListDTO> getAdLinksList() {
            return adLinksList;
        }

        public Integer getRollFlag() {
            return rollFlag;
        }

        /**
         * Stores the list reference directly, so later changes by the caller are shared with this
         * block.
         */
        public void setAdLinksList(List<AdLinksListDTO> adLinksList) {
            this.adLinksList = adLinksList;
        }

        public void setRollFlag(Integer rollFlag) {
            this.rollFlag = rollFlag;
        }

        /**
         * One advert entry. Five fields are typed Object (accessAddress, linkName,
         * moduleDescription, moduleId and moduleName), so their content is unconstrained. Readers
         * must check types, and serialization needs each runtime value to be Serializable.
         */
        public static class AdLinksListDTO  implements Serializable{
            private Object accessAddress;
            private String adImg;
            private String layoutId;
            private String layoutName;
            private String linkId;
            private Object linkName;
            private Object moduleDescription;
            private Object moduleId;
            private Object moduleName;
            /**
             * openMode and sort are boxed Integers that start null, so unbox them only after a
             * null check.
             */
            private Integer openMode;
            private Integer sort;

            public Object getAccessAddress() {
                return accessAddress;
            }

            public String getAdImg() {
                return adImg;
            }

            public String getLayoutId() {
                return layoutId;
            }

            public String getLayoutName() {
                return layoutName;
            }

            public String getLinkId() {
                return linkId;
            }

            public Object getLinkName() {
                return linkName;
            }

            public Object getModuleDescription() {
                return moduleDescription;
            }

            public Object getModuleId() {
                return moduleId;
            }

            public Object getModuleName() {
                return moduleName;
            }

            public Integer getOpenMode() {
                return openMode;
            }

            public Integer getSort() {
                return sort;
            }

            /**
             * Accepts any Object, so nothing here stops a non-serializable value from being stored
             * and later failing during serialization.
             */
            public void setAccessAddress(Object accessAddress) {
                this.accessAddress = accessAddress;
            }

            public void setAdImg(String adImg) {
                this.adImg = adImg;
            }

            public void setLayoutId(String layoutId) {
                this.layoutId = layoutId;
            }

            public void setLayoutName(String layoutName) {
                this.layoutName = layoutName;
            }

            public void setLinkId(String linkId) {
                this.linkId = linkId;
            }

            public void setLinkName(Object linkName) {
                this.linkName = linkName;
            }

            public void setModuleDescription(Object moduleDescription) {
                this.moduleDescription = moduleDescription;
            }

            public void setModuleId(Object moduleId) {
                this.moduleId = moduleId;
            }

            public void setModuleName(Object moduleName) {
                this.moduleName = moduleName;
            }

            public void setOpenMode(Integer openMode) {
                this.openMode = openMode;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }
        }
    }
}
