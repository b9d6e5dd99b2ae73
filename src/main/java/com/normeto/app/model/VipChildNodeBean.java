/*
 * Models one membership level as a leaf entry for the BaseRecyclerViewAdapterHelper node tree,
 * with its prices, related modules and corporate rights held as lists of nested DTO classes. Each
 * class is a getter/setter data holder that declares Serializable, down to the innermost
 * MemberSendVOListDTO. The level and its three nested node classes return null from getChildNode,
 * so none of them supplies children when the tree is flattened; VipHeadNodeBean is the type that
 * carries a child list and wraps a level. MemberPriceVOListDTO starts its two counters at 1 rather
 * than 0.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseNode rather than BaseExpandNode, so a level has no expanded or collapsed flag of its
 * own.
 */
public class VipChildNodeBean extends BaseNode implements Serializable {

        /**
         * levelId : string
         * acronym : string
         * levelName : string
         * discount : 0
         * levelType : 0
         * levelPath : string
         * remark : string
         * isRecruiting : string
         * sort : string
         * memberPriceVOList : [{"priceId":"string","memberLevelId":"string","price":0,"dayNum":0,"moneyUnitId":"string","flag":"string","memberSendVOList":[{"commoditiesId":0,"sendRemark":"string"}],"validTime":"string","invalidTime":"string","priceLevelName":"string","priceRemark":"string"}]
         * levelRelatedVOList : [{"relateMemberLevelId":"string","moduleName":"string","moduleId":0,"readingRatio":0,"hasCheckInfo":"string","releaseNum":"string"}]
         * levelNameCn : string
         * levelNameEn : string
         * levelNameFr : string
         */

        private String levelId;
        private String acronym;
        /**
         * Besides the generic levelName, three per-language names are stored side by side; nothing
         * in this class picks one, so any choice by the current language is left to callers.
         */
        private String levelName;
        private String levelNameCn;
        private String levelNameEn;
        private String levelNameFr;
        /**
         * Free text kept next to the numeric discount below; the two are set independently and
         * never checked against each other.
         */
        private String discountDetail;
        /**
         * Stored as a double that reads 0.0 when never set; this class fixes no scale, such as
         * fraction versus percentage.
         */
        private double discount;
        /**
         * Reads 0 when unset; no type values are interpreted here.
         */
        private int levelType;
        private String levelPath;
        private String remark;
        /**
         * Held as a String rather than a boolean, so callers compare its text, and it reads null
         * when absent.
         */
        private String isRecruiting;
        /**
         * A String, so any ordering by it is textual: sorting the values "9" and "10" puts "10"
         * first, because '1' precedes '9'.
         */
        private String sort;
        /**
         * An int that reads 0 when unset, so an absent value cannot be told apart from an explicit
         * 0.
         */
        private int couldBuy;
        /**
         * All three lists start empty, so their getters return non-null on a fresh bean. Each
         * setter replaces the reference wholesale and accepts null, which removes that guarantee.
         */
        private List<MemberPriceVOListDTO> memberPriceVOList = new ArrayList<>();
        private List<LevelRelatedVOListDTO> levelRelatedVOList = new ArrayList<>();
        private List<MemberCorporateRightsVOListDTO> memberCorporateRightsVOList = new ArrayList<>();

        /**
         * Returns the live list; changes made through it alter this level directly.
         */
        public List<MemberCorporateRightsVOListDTO> getMemberCorporateRightsVOList() {
                return memberCorporateRightsVOList;
        }

        public void setMemberCorporateRightsVOList(List<MemberCorporateRightsVOListDTO> memberCorporateRightsVOList) {
                this.memberCorporateRightsVOList = memberCorporateRightsVOList;
        }

        public int getCouldBuy() {
                return couldBuy;
        }

        public void setCouldBuy(int couldBuy) {
                this.couldBuy = couldBuy;
        }

        public String getDiscountDetail() {
                return discountDetail;
        }

        public void setDiscountDetail(String discountDetail) {
                this.discountDetail = discountDetail;
        }

        public String getIsRecruiting() {
                return isRecruiting;
        }

        public void setIsRecruiting(String isRecruiting) {
                this.isRecruiting = isRecruiting;
        }

        public String getLevelNameCn() {
                return levelNameCn;
        }

        public void setLevelNameCn(String levelNameCn) {
                this.levelNameCn = levelNameCn;
        }

        public String getLevelNameEn() {
                return levelNameEn;
        }

        public void setLevelNameEn(String levelNameEn) {
                this.levelNameEn = levelNameEn;
        }

        public String getLevelNameFr() {
                return levelNameFr;
        }

        public void setLevelNameFr(String levelNameFr) {
                this.levelNameFr = levelNameFr;
        }

        public String getSort() {
                return sort;
        }

        public void setSort(String sort) {
                this.sort = sort;
        }

        public List<LevelRelatedVOListDTO> getLevelRelatedVOList() {
                return levelRelatedVOList;
        }

        public void setLevelRelatedVOList(List<LevelRelatedVOListDTO> levelRelatedVOList) {
                this.levelRelatedVOList = levelRelatedVOList;
        }

        public String getLevelId() {
                return levelId;
        }

        public void setLevelId(String levelId) {
                this.levelId = levelId;
        }

        public String getAcronym() {
                return acronym;
        }

        public void setAcronym(String acronym) {
                this.acronym = acronym;
        }

        public String getLevelName() {
                return levelName;
        }

        public void setLevelName(String levelName) {
                this.levelName = levelName;
        }

        public double getDiscount() {
                return discount;
        }

        public void setDiscount(double discount) {
                this.discount = discount;
        }

        public int getLevelType() {
                return levelType;
        }

        public void setLevelType(int levelType) {
                this.levelType = levelType;
        }

        public String getLevelPath() {
                return levelPath;
        }

        public void setLevelPath(String levelPath) {
                this.levelPath = levelPath;
        }

        public String getRemark() {
                return remark;
        }

        public void setRemark(String remark) {
                this.remark = remark;
        }

        /**
         * Returns the live price list, so changing an entry's sum through it is visible to anyone
         * else holding this level.
         */
        public List<MemberPriceVOListDTO> getMemberPriceVOList() {
                return memberPriceVOList;
        }

        public void setMemberPriceVOList(List<MemberPriceVOListDTO> memberPriceVOList) {
                this.memberPriceVOList = memberPriceVOList;
        }

        /**
         * Returning null makes the level a leaf. The node adapter finds nothing to flatten beneath
         * it, so its price, module and rights lists are reachable only through the getters, not as
         * tree rows.
         */
        @Override
        public List<BaseNode> getChildNode() {
                return null;
        }

        /**
         * One rights entry attached to a level. All five fields are strings, including the enabled
         * flag, and the communication mode is held both as a value and as a separate name.
         */
        public static class MemberCorporateRightsVOListDTO extends BaseNode implements Serializable {

                /**
                 * rightsName : 设置名称
                 * communicationMode : 与客户联系方式
                 * communicationModeName : 与客户联系方式名称
                 * serviceDesc : 显示文字描述
                 * isEnabled : 是否启用
                 */

                private String rightsName;

                /**
                 * Mode and mode name are set independently, so one can change without the other
                 * following.
                 */
                private String communicationMode;
                private String communicationModeName;

                private String serviceDesc;

                /**
                 * A String, not a boolean, so callers compare text, and it reads null when unset.
                 */
                private String isEnabled;

                public String getCommunicationModeName() {
                        return communicationModeName;
                }

                public void setCommunicationModeName(String communicationModeName) {
                        this.communicationModeName = communicationModeName;
                }

                public String getRightsName() {
                        return rightsName;
                }

                public void setRightsName(String rightsName) {
                        this.rightsName = rightsName;
                }


                public String getServiceDesc() {
                        return serviceDesc;
                }

                public void setServiceDesc(String serviceDesc) {
                        this.serviceDesc = serviceDesc;
                }

                public String getCommunicationMode() {
                        return communicationMode;
                }

                public void setCommunicationMode(String communicationMode) {
                        this.communicationMode = communicationMode;
                }


                public String getIsEnabled() {
                        return isEnabled;
                }

                public void setIsEnabled(String isEnabled) {
                        this.isEnabled = isEnabled;
                }


                /**
                 * Also a leaf; extending BaseNode lets a rights entry sit in the same BaseNode
                 * lists as levels and prices.
                 */
                @Override
                public List<BaseNode> getChildNode() {
                        return null;
                }
        }

        /**
         * Links a level to a module by id and name, with numeric and textual fields mixed between
         * int and String.
         */
        public static class LevelRelatedVOListDTO extends BaseNode implements Serializable {
                /**
                 * relateMemberLevelId : string
                 * moduleName : string
                 * moduleId : 0
                 * readingRatio : 0
                 * hasCheckInfo : string
                 * releaseNum : string
                 */

                private String relateMemberLevelId;
                private String moduleName;
                /**
                 * Both ints read 0 when unset, so 0 cannot be told apart from a missing value.
                 */
                private int moduleId;
                private int readingRatio;
                /**
                 * Held as strings, so unset values read null rather than 0.
                 */
                private String hasCheckInfo;
                private String releaseNum;

                public String getRelateMemberLevelId() {
                        return relateMemberLevelId;
                }

                public void setRelateMemberLevelId(String relateMemberLevelId) {
                        this.relateMemberLevelId = relateMemberLevelId;
                }

                public String getModuleName() {
                        return moduleName;
                }

                public void setModuleName(String moduleName) {
                        this.moduleName = moduleName;
                }

                public int getModuleId() {
                        return moduleId;
                }

                public void setModuleId(int moduleId) {
                        this.moduleId = moduleId;
                }

                public int getReadingRatio() {
                        return readingRatio;
                }

                public void setReadingRatio(int readingRatio) {
                        this.readingRatio = readingRatio;
                }

                public String getHasCheckInfo() {
                        return hasCheckInfo;
                }

                public void setHasCheckInfo(String hasCheckInfo) {
                        this.hasCheckInfo = hasCheckInfo;
                }

                public String getReleaseNum() {
                        return releaseNum;
                }

                public void setReleaseNum(String releaseNum) {
                        this.releaseNum = releaseNum;
                }

                /**
                 * A leaf node with nothing to expand beneath it.
                 */
                @Override
                public List<BaseNode> getChildNode() {
                        return null;
                }
        }


        /**
         * One price option of a level: amount, day count, currency fields, validity bounds,
         * bundled send entries, a unit list, and the two int counters sum and buyMaxNum.
         */
        public static class MemberPriceVOListDTO extends BaseNode implements Serializable{

                /**
                 * accessCode : string
                 * priceId : string
                 * memberLevelId : string
                 * price : 0
                 * dayNum : 0
                 * moneyUnitId : string
                 * flag : string
                 * memberSendVOList : [{"commoditiesId":0,"commodityPriceId":"string","sendRemark":"string","sendId":"string"}]
                 * validTime : string
                 * invalidTime : string
                 * priceLevelName : string
                 * priceRemark : string
                 */

                private String accessCode;
                private String priceId;
                private String priceLevelName;
                private String memberLevelId;
                /**
                 * A binary double, so any total computed from it carries rounding error; for
                 * example, 0.1 * 3 yields 0.30000000000000004.
                 */
                private double price;
                private int dayNum;
                /**
                 * Both currency-related values are opaque strings; nothing here resolves or
                 * formats them.
                 */
                private String moneyUnitId;
                private String flag;
                /**
                 * Both bounds are plain strings with no parsing or check that the start comes
                 * before the end.
                 */
                private String validTime;
                private String invalidTime;
                private String priceRemark;
                /**
                 * Unlike the lists on the enclosing level, this one has no initializer and stays
                 * null until set, so callers must check before iterating.
                 */
                private List<MemberSendVOListDTO> memberSendVOList;
                /**
                 * Declared without an initializer; the instance initializer below sets both
                 * counters on construction.
                 */
                private int sum ;
                private int buyMaxNum;
                /**
                 * Also null until set.
                 */
                private List<String> unitList;

                public int getBuyMaxNum() {
                        return buyMaxNum;
                }

                public void setBuyMaxNum(int buyMaxNum) {
                        this.buyMaxNum = buyMaxNum;
                }

                /**
                 * Returns 1 on a freshly constructed instance, because of the initializer block,
                 * unless setSum has since run.
                 */
                public int getSum() {
                        return sum;
                }

                public void setSum(int sum) {
                        this.sum = sum;
                }

                public List<String> getUnitList() {
                        return unitList;
                }

                public void setUnitList(List<String> unitList) {
                        this.unitList = unitList;
                }


                {
                        // Runs for every constructed instance before any setter can, so a new
                        // price starts with sum 1 and buyMaxNum 1 instead of 0. The setters store
                        // any value without clamping: setSum(3) leaves sum at 3 even when
                        // buyMaxNum is 1.
                        sum = 1;
                        buyMaxNum = 1;
                }

                public String getAccessCode() {
                        return accessCode;
                }

                public void setAccessCode(String accessCode) {
                        this.accessCode = accessCode;
                }

                public String getPriceLevelName() {
                        return priceLevelName;
                }

                public void setPriceLevelName(String priceLevelName) {
                        this.priceLevelName = priceLevelName;
                }

                public String getPriceId() {
                        return priceId;
                }

                public void setPriceId(String priceId) {
                        this.priceId = priceId;
                }

                public String getMemberLevelId() {
                        return memberLevelId;
                }

                public void setMemberLevelId(String memberLevelId) {
                        this.memberLevelId = memberLevelId;
                }

                public double getPrice() {
                        return price;
                }

                public void setPrice(double price) {
                        this.price = price;
                }

                public int getDayNum() {
                        return dayNum;
                }

                public void setDayNum(int dayNum) {
                        this.dayNum = dayNum;
                }

                public String getMoneyUnitId() {
                        return moneyUnitId;
                }

                public void setMoneyUnitId(String moneyUnitId) {
                        this.moneyUnitId = moneyUnitId;
                }

                public String getFlag() {
                        return flag;
                }

                public void setFlag(String flag) {
                        this.flag = flag;
                }

                /**
                 * May return null, since the field has no initial list.
                 */
                public List<MemberSendVOListDTO> getMemberSendVOList() {
                        return memberSendVOList;
                }

                public void setMemberSendVOList(List<MemberSendVOListDTO> memberSendVOList) {
                        this.memberSendVOList = memberSendVOList;
                }

                public String getValidTime() {
                        return validTime;
                }

                public void setValidTime(String validTime) {
                        this.validTime = validTime;
                }

                public String getInvalidTime() {
                        return invalidTime;
                }

                public void setInvalidTime(String invalidTime) {
                        this.invalidTime = invalidTime;
                }

                public String getPriceRemark() {
                        return priceRemark;
                }

                public void setPriceRemark(String priceRemark) {
                        this.priceRemark = priceRemark;
                }
                /**
                 * Leaf node; the bundled send entries are not exposed as children.
                 */
                @Override
                public List<BaseNode> getChildNode() {
                        return null;
                }

                /**
                 * Does not extend BaseNode, so unlike the other nested classes it cannot be added
                 * to a BaseNode list.
                 */
                public static class MemberSendVOListDTO implements Serializable{
                        /**
                         * commoditiesId : 0
                         * commodityPriceId : string
                         * sendRemark : string
                         * sendId : string
                         */

                        private int commoditiesId;
                        private String commodityPriceId;
                        /**
                         * An int that reads 0 when unset.
                         */
                        private int sendNum;
                        private String sendRemark;
                        private String sendId;

                        public int getCommoditiesId() {
                                return commoditiesId;
                        }

                        public void setCommoditiesId(int commoditiesId) {
                                this.commoditiesId = commoditiesId;
                        }

                        public String getCommodityPriceId() {
                                return commodityPriceId;
                        }

                        public void setCommodityPriceId(String commodityPriceId) {
                                this.commodityPriceId = commodityPriceId;
                        }

                        public int getSendNum() {
                                return sendNum;
                        }

                        public void setSendNum(int sendNum) {
                                this.sendNum = sendNum;
                        }

                        public String getSendRemark() {
                                return sendRemark;
                        }

                        public void setSendRemark(String sendRemark) {
                                this.sendRemark = sendRemark;
                        }

                        public String getSendId() {
                                return sendId;
                        }

                        public void setSendId(String sendId) {
                                this.sendId = sendId;
                        }

                }
        }
}
