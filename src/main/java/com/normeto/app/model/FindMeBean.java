/*
 * Maps a user's discover profile response: profile strings and counts at the top, then two
 * separate post lists, serumDiscoverList and allDiscoverList, each wrapping a resultList. The two
 * row types have the same fields but are distinct classes. Only the all-posts row is Serializable
 * and has setters, so it alone can go through a Java object stream and be edited after decoding.
 * Both row types share the outer FileListDTO for their attachments.
 */
package com.normeto.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A user's discover page: profile counts and a page of posts.
 */
public class FindMeBean {

    private FindMeBean.SerumDiscoverListDTO serumDiscoverList;
    /**
     * Counts such as focusNum and fansNum are strings, so arithmetic on them needs parsing first,
     * and an absent count is null rather than 0.
     */
    private String focusNum;
    private String fansNum;
    private String avatarPath;
    private String userMq;
    private String favoriteNum;
    private String thisMonthNum;
    private String levelPath;
    private String petName;
    private String memberLevel;
    /**
     * isFocus is the only int field and has no setter here, unlike Fansbean.isFocus.
     */
    private int isFocus;
    private FindMeBean.AllDiscoverListDTO allDiscoverList;

    public FindMeBean.SerumDiscoverListDTO getSerumDiscoverList() {
        return serumDiscoverList;
    }

    public String getFocusNum() {
        return focusNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getUserMq() {
        return userMq;
    }

    public String getFavoriteNum() {
        return favoriteNum;
    }

    public String getThisMonthNum() {
        return thisMonthNum;
    }

    public String getLevelPath() {
        return levelPath;
    }

    public String getPetName() {
        return petName;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public FindMeBean.AllDiscoverListDTO getAllDiscoverList() {
        return allDiscoverList;
    }

    /**
     * Serializable because AllDiscoverListDTO.ResultListDTO holds a List of these: serializing a
     * row walks its fileList, and a single non-serializable element would throw
     * NotSerializableException.
     */
    public static class FileListDTO implements Serializable {

        private String imgPath;
        /**
         * sort is a String here, while FindListDTO keeps sort as an int.
         */
        private String sort;
        private String annexType;

        public String getImgPath() {
            return imgPath;
        }

        public String getSort() {
            return sort;
        }

        public String getAnnexType() {
            return annexType;
        }
    }

    /**
     * This wrapper and its rows carry no Serializable marker, so unlike the all-posts rows they
     * can't go through a Java object stream.
     */
    public static class SerumDiscoverListDTO {

        private List<FindMeBean.SerumDiscoverListDTO.ResultListDTO> resultList;

        public List<FindMeBean.SerumDiscoverListDTO.ResultListDTO> getResultList() {
            return resultList;
        }

        public static class ResultListDTO {

            private String discoverId;
            private String areaId;
            private String countryName;
            private String content;
            private String tagId;
            private String tagName;
            private List<FindMeBean.FileListDTO> fileList;
            private String avatarPath;
            private String releaseTime;
            private String petName;
            private String title;
            private String browseNum;
            private String commentNum;
            private String kudosNum;

            public String getDiscoverId() {
                return discoverId;
            }

            public String getAreaId() {
                return areaId;
            }

            public String getCountryName() {
                return countryName;
            }

            public String getContent() {
                return content;
            }

            public String getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public List<FindMeBean.FileListDTO> getFileList() {
                return fileList;
            }

            public String getAvatarPath() {
                return avatarPath;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getPetName() {
                return petName;
            }

            public String getTitle() {
                return title;
            }

            public String getBrowseNum() {
                return browseNum;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public String getKudosNum() {
                return kudosNum;
            }
        }
    }

    public static class AllDiscoverListDTO {

        private List<FindMeBean.AllDiscoverListDTO.ResultListDTO> resultList;

        public List<FindMeBean.AllDiscoverListDTO.ResultListDTO> getResultList() {
            return resultList;
        }

        /**
         * Serializable with no serialVersionUID declared, so Java derives the id from the class's
         * shape; adding or removing a field makes previously serialized rows fail to read back.
         */
        public static class ResultListDTO implements Serializable {

            private String content;
            private String countryName;
            private String areaId;
            private String tagName;
            private String tagId;
            private List<FindMeBean.FileListDTO> fileList;
            private String discoverId;
            private String avatarPath;
            private String releaseTime;
            private String petName;
            private String title;
            private String browseNum;
            private String commentNum;
            private String kudosNum;

            public String getContent() {
                return content;
            }

            /**
             * Setters cover only content, country, area, tag, fileList and discoverId, so those
             * can be rewritten on a decoded row, while author, time and count fields stay as
             * received.
             */
            public void setContent(String content) {
                this.content = content;
            }

            public String getCountryName() {
                return countryName;
            }

            public void setCountryName(String countryName) {
                this.countryName = countryName;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public List<FindMeBean.FileListDTO> getFileList() {
                return fileList;
            }

            /**
             * Replaces the list reference itself: the row keeps whatever list object is passed,
             * and no copy is made here.
             */
            public void setFileList(List<FindMeBean.FileListDTO> fileList) {
                this.fileList = fileList;
            }

            public String getDiscoverId() {
                return discoverId;
            }

            public void setDiscoverId(String discoverId) {
                this.discoverId = discoverId;
            }

            public String getAvatarPath() {
                return avatarPath;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getPetName() {
                return petName;
            }

            public String getTitle() {
                return title;
            }

            public String getBrowseNum() {
                return browseNum;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public String getKudosNum() {
                return kudosNum;
            }
        }
    }
}
