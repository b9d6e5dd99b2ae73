/*
 * Describes one membership level together with three lists attached to it: prices, related module
 * settings and corporate rights. Each price can in turn carry a list of items sent with it. Apart
 * from the getChildNode overrides, every method is a getter or setter over one field, so nothing
 * here computes prices, counts or discounts. The level's three lists start empty, while the lists
 * inside a price start null, which matters for any code that iterates them without a check. All
 * types implement Serializable, so a fully built level can go through Java serialization as long
 * as the stored lists are serializable too.
 */
package com.seldenex.android.module_library.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * Membership level node for the BaseNode tree structure; every nested type here also extends
 * BaseNode and returns null children, so each acts as a leaf.
 */
public class VipChildNodeBean extends BaseNode implements Serializable {

    /**
     * Every field named as an id in this class is a string, except moduleId and commoditiesId,
     * which are ints defaulting to 0.
     */
    private String levelId;
    /**
     * Three per-language names sit beside a separate levelName. No getter picks one of them by
     * locale, so the caller chooses which to show.
     */
    private String levelNameCn;
    private String levelNameEn;
    private String levelNameFr;
    private String acronym;
    /**
     * levelType and couldBuy are ints that read 0 until set; nothing here maps their values to
     * names.
     */
    private int levelType;
    private String levelPath;
    private int couldBuy;
    /**
     * The discount is held twice, as free text in discountDetail and as a double in discount. No
     * method keeps the two in step, so setting discount to 0.8 leaves discountDetail unchanged.
     */
    private String discountDetail;
    private double discount;
    /**
     * isRecruiting and sort are strings, not a boolean and an int, so a text comparison of sort
     * values puts "10" before "9".
     */
    private String isRecruiting;
    private String sort;
    private String remark;
    /**
     * The three lists start as empty ArrayLists, so their getters return an empty list rather than
     * null on a fresh bean; a setter can still replace one with null.
     */
    private List<MemberPriceVOListDTO> memberPriceVOList = new ArrayList<>();
    private List<LevelRelatedVOListDTO> levelRelatedVOList = new ArrayList<>();
    private List<MemberCorporateRightsVOListDTO> memberCorporateRightsVOList = new ArrayList<>();


    /**
     * The price, related-module and rights lists are not returned here, so they stay outside the
     * node tree even though they hold the level's nested data.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public String getAcronym() {
        return acronym;
    }

    public int getCouldBuy() {
        return couldBuy;
    }

    public double getDiscount() {
        return discount;
    }

    public String getDiscountDetail() {
        return discountDetail;
    }

    public String getIsRecruiting() {
        return isRecruiting;
    }

    public String getLevelId() {
        return levelId;
    }

    /**
     * Reads levelName, which is declared near the end of the class. Its position has no effect,
     * since field order does not matter for access.
     */
    public String getLevelName() {
        return levelName;
    }

    public String getLevelNameCn() {
        return levelNameCn;
    }

    public String getLevelNameEn() {
        return levelNameEn;
    }

    public String getLevelNameFr() {
        return levelNameFr;
    }

    public String getLevelPath() {
        return levelPath;
    }

    /**
     * Returns the held list, not a copy, so edits by a caller change this level.
     */
    public List<LevelRelatedVOListDTO> getLevelRelatedVOList() {
        return levelRelatedVOList;
    }

    public int getLevelType() {
        return levelType;
    }

    public List<MemberCorporateRightsVOListDTO> getMemberCorporateRightsVOList() {
        return memberCorporateRightsVOList;
    }

    public List<MemberPriceVOListDTO> getMemberPriceVOList() {
        return memberPriceVOList;
    }

    public void setAcronym(String acronym) {
        this.acronym = acronym;
    }

    public void setCouldBuy(int couldBuy) {
        this.couldBuy = couldBuy;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountDetail(String discountDetail) {
        this.discountDetail = discountDetail;
    }

    public void setIsRecruiting(String isRecruiting) {
        this.isRecruiting = isRecruiting;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelNameCn(String levelNameCn) {
        this.levelNameCn = levelNameCn;
    }

    public void setLevelNameEn(String levelNameEn) {
        this.levelNameEn = levelNameEn;
    }

    public void setLevelNameFr(String levelNameFr) {
        this.levelNameFr = levelNameFr;
    }

    public void setLevelPath(String levelPath) {
        this.levelPath = levelPath;
    }

    public void setLevelRelatedVOList(List<LevelRelatedVOListDTO> levelRelatedVOList) {
        this.levelRelatedVOList = levelRelatedVOList;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public void setMemberCorporateRightsVOList(List<MemberCorporateRightsVOListDTO> memberCorporateRightsVOList) {
        this.memberCorporateRightsVOList = memberCorporateRightsVOList;
    }

    public void setMemberPriceVOList(List<MemberPriceVOListDTO> memberPriceVOList) {
        this.memberPriceVOList = memberPriceVOList;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Separate from the Cn, En and Fr name fields; setLevelName changes only this one.
     */
    private String levelName;


    /**
     * One right of the level. Its communication mode is held twice, as a code and as a display
     * name, and nothing keeps the two matched.
     */
    public static class MemberCorporateRightsVOListDTO extends BaseNode implements Serializable {

        private String communicationMode;
        private String communicationModeName;
        /**
         * A string, unlike the int isEnabled of SysAgreementBean, so any check on it must compare
         * text rather than a number.
         */
        private String isEnabled;
        private String rightsName;
        private String serviceDesc;

        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }

        public String getCommunicationMode() {
            return communicationMode;
        }

        public String getCommunicationModeName() {
            return communicationModeName;
        }

        public String getIsEnabled() {
            return isEnabled;
        }

        public String getRightsName() {
            return rightsName;
        }

        public String getServiceDesc() {
            return serviceDesc;
        }

        public void setCommunicationMode(String communicationMode) {
            this.communicationMode = communicationMode;
        }

        public void setCommunicationModeName(String communicationModeName) {
            this.communicationModeName = communicationModeName;
        }

        public void setIsEnabled(String isEnabled) {
            this.isEnabled = isEnabled;
        }

        public void setRightsName(String rightsName) {
            this.rightsName = rightsName;
        }

        public void setServiceDesc(String serviceDesc) {
            this.serviceDesc = serviceDesc;
        }
    }

    /**
     * Settings that link this level to a module. relateMemberLevelId is the only field pointing
     * back to a level, and nothing checks it against levelId.
     */
    public static class LevelRelatedVOListDTO extends BaseNode implements Serializable {

        private String relateMemberLevelId;
        private String hasCheckInfo;
        private int moduleId;
        private String moduleName;
        /**
         * readingRatio is an int with no range check, while releaseAreaNum and releaseNum are
         * strings, so arithmetic on those two needs parsing first.
         */
        private int readingRatio;
        private String releaseAreaNum;
        private String releaseNum;

        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }

        public String getHasCheckInfo() {
            return hasCheckInfo;
        }

        public int getModuleId() {
            return moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public int getReadingRatio() {
            return readingRatio;
        }

        public String getReleaseAreaNum() {
            return releaseAreaNum;
        }

        public String getReleaseNum() {
            return releaseNum;
        }

        public void setHasCheckInfo(String hasCheckInfo) {
            this.hasCheckInfo = hasCheckInfo;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setReadingRatio(int readingRatio) {
            this.readingRatio = readingRatio;
        }

        public void setReleaseAreaNum(String releaseAreaNum) {
            this.releaseAreaNum = releaseAreaNum;
        }

        public void setReleaseNum(String releaseNum) {
            this.releaseNum = releaseNum;
        }

        public void setRelateMemberLevelId(String relateMemberLevelId) {
            this.relateMemberLevelId = relateMemberLevelId;
        }

        public String getRelateMemberLevelId() {
            return relateMemberLevelId;
        }
    }

    /**
     * One purchasable price of the level. Besides the amount, it carries a purchase limit, a
     * quantity, validity times, a day count and the items sent with it.
     */
    public static class MemberPriceVOListDTO extends BaseNode implements Serializable {

        private String priceId;
        private String priceLevelName;
        private String moneyUnitId;
        private String moneyUnitFlag;
        private String priceRemark;
        private String flag;
        /**
         * buyMaxNum and sum default to 1 instead of 0, so a price built without setters reads 1
         * for both; a later call such as setSum(3) overrides this.
         */
        private int buyMaxNum = 1;
        private int sum = 1;
        private String accessCode;
        /**
         * A double, so price times sum inherits binary rounding: a price of 0.1 with sum 3
         * multiplies to 0.30000000000000004.
         */
        private double price;
        /**
         * invalidTime and validTime are raw strings; nothing here compares them or checks that one
         * comes after the other.
         */
        private String invalidTime;
        private String memberLevelId;
        private String validTime;
        /**
         * dayNum reads 0 until set and is not linked to validTime or invalidTime.
         */
        private int dayNum;

        /**
         * Unlike the level's lists, these two start null, so a fresh price returns null from
         * getMemberSendVOList and getUnitList.
         */
        private List<MemberSendVOListDTO> memberSendVOList;
        private List<String> unitList;

        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }

        public String getAccessCode() {
            return accessCode;
        }

        public int getBuyMaxNum() {
            return buyMaxNum;
        }

        public String getFlag() {
            return flag;
        }

        public List<MemberSendVOListDTO> getMemberSendVOList() {
            return memberSendVOList;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getMoneyUnitId() {
            return moneyUnitId;
        }

        public double getPrice() {
            return price;
        }

        public String getPriceId() {
            return priceId;
        }

        public String getPriceLevelName() {
            return priceLevelName;
        }

        public String getPriceRemark() {
            return priceRemark;
        }

        public int getSum() {
            return sum;
        }

        public List<String> getUnitList() {
            return unitList;
        }

        public void setAccessCode(String accessCode) {
            this.accessCode = accessCode;
        }

        public void setBuyMaxNum(int buyMaxNum) {
            this.buyMaxNum = buyMaxNum;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setMemberSendVOList(List<MemberSendVOListDTO> memberSendVOList) {
            this.memberSendVOList = memberSendVOList;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public void setMoneyUnitId(String moneyUnitId) {
            this.moneyUnitId = moneyUnitId;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPriceId(String priceId) {
            this.priceId = priceId;
        }

        public void setPriceLevelName(String priceLevelName) {
            this.priceLevelName = priceLevelName;
        }

        public void setPriceRemark(String priceRemark) {
            this.priceRemark = priceRemark;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public void setUnitList(List<String> unitList) {
            this.unitList = unitList;
        }

        /**
         * One item sent with a price. It does not extend BaseNode, so it is a plain nested record
         * rather than a tree node, and Serializable lets the price's list serialize with it.
         */
        public static class MemberSendVOListDTO implements Serializable {

            private String sendId;
            private int commoditiesId;
            /**
             * commodityPriceId is a string while commoditiesId is an int, so matching the two
             * requires converting one of them.
             */
            private String commodityPriceId;
            /**
             * An unbounded int that reads 0 until set; a value like -2 is stored as given.
             */
            private int sendNum;
            private String sendRemark;

            public int getCommoditiesId() {
                return commoditiesId;
            }

            public String getCommodityPriceId() {
                return commodityPriceId;
            }


            public String getSendId() {
                return sendId;
            }

            public int getSendNum() {
                return sendNum;
            }

            public String getSendRemark() {
                return sendRemark;
            }


            public void setCommoditiesId(int commoditiesId) {
                this.commoditiesId = commoditiesId;
            }

            public void setCommodityPriceId(String commodityPriceId) {
                this.commodityPriceId = commodityPriceId;
            }

            public void setSendId(String sendId) {
                this.sendId = sendId;
            }

            public void setSendNum(int sendNum) {
                this.sendNum = sendNum;
            }

            public void setSendRemark(String sendRemark) {
                this.sendRemark = sendRemark;
            }
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public String getMemberLevelId() {
            return memberLevelId;
        }

        public String getValidTime() {
            return validTime;
        }

        public int getDayNum() {
            return dayNum;
        }


        public void setDayNum(int dayNum) {
            this.dayNum = dayNum;
        }

        public void setInvalidTime(String invalidTime) {
            this.invalidTime = invalidTime;
        }

        /**
         * Stores the id as given; nothing here ties it to the enclosing level's levelId.
         */
        public void setMemberLevelId(String memberLevelId) {
            this.memberLevelId = memberLevelId;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }
    }
}
