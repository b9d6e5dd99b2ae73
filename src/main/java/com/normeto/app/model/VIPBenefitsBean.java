/*
 * Holds one membership level as a plain mutable bean with no logic: scalar fields for the level
 * plus a three-level tree of rights entries. The bean owns a list of MemberLevelRightsListDTO,
 * each of those owns a list of RightsListDTO, and each of those owns a list of RightsListDTOB,
 * which has no list and so ends the tree. The three nested types share the same five scalar
 * fields, so code walking the tree can read every level the same way. Nothing is validated or
 * defaulted, so unset numbers read 0 and unset strings and lists read null.
 */
package com.normeto.app.model;

import java.util.List;

/**
 * Every accessor only reads or writes its field, so any rule about allowed values, such as the
 * range of discount or which ints isRecruiting or levelType may take, has to be kept by the code
 * that fills or reads this bean.
 */
public class VIPBenefitsBean {

    private String acronym;
    private double discount;
    private String discountDetail;
    /**
     * An int rather than a boolean, so it can hold any int value; if the setter is never called it
     * reads 0.
     */
    private int isRecruiting;
    private String levelBackground;
    private String levelColor;
    private String levelId;
    private String levelName;
    private String levelPath;
    private int levelType;
    private String remark;
    /**
     * Returned exactly as set; nothing in this class orders levels by it, so any sorting happens
     * where instances are collected.
     */
    private int sort;
    /**
     * Stays null until setMemberLevelRightsList is called, so readers must check for null before
     * iterating.
     */
    private List<MemberLevelRightsListDTO> memberLevelRightsList;

    public String getAcronym() {
        return acronym;
    }

    public double getDiscount() {
        return discount;
    }

    public String getDiscountDetail() {
        return discountDetail;
    }

    public int getIsRecruiting() {
        return isRecruiting;
    }

    public String getLevelBackground() {
        return levelBackground;
    }

    public String getLevelColor() {
        return levelColor;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelPath() {
        return levelPath;
    }

    public int getLevelType() {
        return levelType;
    }

    public String getRemark() {
        return remark;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean.
     */
    public List<MemberLevelRightsListDTO> getMemberLevelRightsList() {
        return memberLevelRightsList;
    }

    public void setAcronym(String acronym) {
        this.acronym = acronym;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountDetail(String discountDetail) {
        this.discountDetail = discountDetail;
    }

    public void setIsRecruiting(int isRecruiting) {
        this.isRecruiting = isRecruiting;
    }

    public void setLevelBackground(String levelBackground) {
        this.levelBackground = levelBackground;
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelPath(String levelPath) {
        this.levelPath = levelPath;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Keeps the caller's list reference; passing null puts the field back to null, and later edits
     * the caller makes to that list show through this bean.
     */
    public void setMemberLevelRightsList(List<MemberLevelRightsListDTO> memberLevelRightsList) {
        this.memberLevelRightsList = memberLevelRightsList;
    }

    /**
     * First level of the rights tree: five scalar fields for one entry plus its own list of
     * RightsListDTO children.
     */
    public static class MemberLevelRightsListDTO {

        private String backgroundColor;
        private int displayMode;
        private int isBold;
        private String title;
        private String value;
        /**
         * Null until setRightsList is called; the same reference is returned by getRightsList and
         * kept by setRightsList, with no copy either way.
         */
        private List<RightsListDTO> rightsList;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public int getDisplayMode() {
            return displayMode;
        }

        public int getIsBold() {
            return isBold;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public List<RightsListDTO> getRightsList() {
            return rightsList;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }

        public void setIsBold(int isBold) {
            this.isBold = isBold;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setRightsList(List<RightsListDTO> rightsList) {
            this.rightsList = rightsList;
        }

        /**
         * Second level of the tree, with the same five scalar fields as its parent but a list
         * typed to RightsListDTOB, so each level can only hold children of the next level's type.
         */
        public static class RightsListDTO {

            private String backgroundColor;
            private int displayMode;
            private int isBold;
            private String title;
            private String value;
            /**
             * Null unless set; an empty list and a null list both mean no children, but only the
             * null one throws if iterated without a check.
             */
            private List<RightsListDTOB> rightsList;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public int getDisplayMode() {
                return displayMode;
            }

            public int getIsBold() {
                return isBold;
            }

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }

            public List<RightsListDTOB> getRightsList() {
                return rightsList;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public void setDisplayMode(int displayMode) {
                this.displayMode = displayMode;
            }

            public void setIsBold(int isBold) {
                this.isBold = isBold;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setRightsList(List<RightsListDTOB> rightsList) {
                this.rightsList = rightsList;
            }

            /**
             * Leaf of the tree: the same five scalar fields and no child list, so recursion over
             * rights stops here.
             */
            public static class RightsListDTOB {

                private String backgroundColor;
                private int displayMode;
                private int isBold;
                private String title;
                private String value;

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public int getDisplayMode() {
                    return displayMode;
                }

                public int getIsBold() {
                    return isBold;
                }

                public String getTitle() {
                    return title;
                }

                public String getValue() {
                    return value;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColor = backgroundColor;
                }

                public void setDisplayMode(int displayMode) {
                    this.displayMode = displayMode;
                }

                public void setIsBold(int isBold) {
                    this.isBold = isBold;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
