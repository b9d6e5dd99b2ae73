/*
 * Holds a discover post's detail response: resultMap is the post, orgMap carries only an
 * orgContent string beside it, and commentList holds top-level comments, each with its own nested
 * replies. Data fields have no setters and are filled reflectively. The setters that exist cover
 * only the like flag and like count on the post, on comments and on replies, plus a comment's open
 * state, so those values can be changed in place without reloading the rest.
 */
package com.normeto.app.model;

import java.util.List;

/**
 * A discover post with its comments.
 */
public class FindDetailsBean {

    private FindDetailsBean.OrgMapDTO orgMap;
    private FindDetailsBean.ResultMapDTO resultMap;
    private List<FindDetailsBean.CommentListDTO> commentList;

    public FindDetailsBean.OrgMapDTO getOrgMap() {
        return orgMap;
    }

    public FindDetailsBean.ResultMapDTO getResultMap() {
        return resultMap;
    }

    public List<FindDetailsBean.CommentListDTO> getCommentList() {
        return commentList;
    }

    public static class CommentListDTO {

        /**
         * isKudos and kudosNum have independent setters: setting isKudos to 1 leaves kudosNum as
         * it was, so whoever changes one must move the other separately, for example from 5 to 6.
         */
        private int isKudos;
        private String userId;
        private String petName;
        private String avatarPath;
        private String commentId;
        private int kudosNum;
        private String content;
        /**
         * open is the only boolean and has both a getter and a setter; when it is absent from the
         * response it reads false.
         */
        private boolean open;
        private String createTime;
        /**
         * commentChildCount is its own field, not the size of commentChildList; nothing here ties
         * the two together, so they can differ.
         */
        private int commentChildCount;
        private List<FindDetailsBean.CommentListDTO.CommentChildListDTO> commentChildList;

        public int getIsKudos() {
            return isKudos;
        }

        public void setIsKudos(int isKudos) {
            this.isKudos = isKudos;
        }

        public String getUserId() {
            return userId;
        }

        public String getPetName() {
            return petName;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getCommentId() {
            return commentId;
        }

        public int getKudosNum() {
            return kudosNum;
        }

        public void setKudosNum(int kudosNum) {
            this.kudosNum = kudosNum;
        }

        public String getContent() {
            return content;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCommentChildCount() {
            return commentChildCount;
        }

        public List<FindDetailsBean.CommentListDTO.CommentChildListDTO> getCommentChildList() {
            return commentChildList;
        }

        /**
         * A reply under a comment, with the same like-flag and like-count setters as its parent
         * comment but its own type.
         */
        public static class CommentChildListDTO {

            private String petName;
            private String userId;
            private String commentId;
            private String avatarPath;
            private int isKudos;
            private int kudosNum;

            public String getPetName() {
                return petName;
            }

            public String getUserId() {
                return userId;
            }

            public String getCommentId() {
                return commentId;
            }

            public String getAvatarPath() {
                return avatarPath;
            }

            public int getIsKudos() {
                return isKudos;
            }

            public void setIsKudos(int isKudos) {
                this.isKudos = isKudos;
            }

            public int getKudosNum() {
                return kudosNum;
            }

            public void setKudosNum(int kudosNum) {
                this.kudosNum = kudosNum;
            }
        }
    }

    /**
     * Unlike CarRentalBean.OrgMapDTO, this type has no title, only orgContent.
     */
    public static class OrgMapDTO {

        private String orgContent;

        public String getOrgContent() {
            return orgContent;
        }
    }

    public static class ResultMapDTO {

        private String content;
        private String discoverId;
        /**
         * The post's kudosNum has a setter but commentNum does not, so only the like count can be
         * changed in place.
         */
        private int kudosNum;
        private int commentNum;
        private String userId;
        private String petName;
        private String avatarPath;
        private String languageId;
        private String countryName;
        private String releaseTime;
        private int isKudos;
        private int isFavorite;
        /**
         * Refers to the nested ResultMapDTO.FileListDTO, not to FindMeBean's or
         * FindRecommendBean's FileListDTO of the same simple name.
         */
        private List<FileListDTO> fileList;

        public String getContent() {
            return content;
        }

        public String getDiscoverId() {
            return discoverId;
        }

        public int getKudosNum() {
            return kudosNum;
        }

        public void setKudosNum(int kudosNum) {
            this.kudosNum = kudosNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getUserId() {
            return userId;
        }

        public String getPetName() {
            return petName;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public int getIsKudos() {
            return isKudos;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public List<FileListDTO> getFileList() {
            return fileList;
        }

        /**
         * annexType is a string as received; coverImgPath and imgPath are both kept, and nothing
         * here chooses one of them by annexType.
         */
        public static class FileListDTO {

            private String coverImgPath;

            public String getCoverImgPath() {
                return coverImgPath;
            }

            private String annexType;
            private String imgPath;

            public String getAnnexType() {
                return annexType;
            }

            public String getImgPath() {
                return imgPath;
            }
        }
    }

}
