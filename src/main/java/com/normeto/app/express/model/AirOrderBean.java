/*
 * Models a paged list of orders. The outer class holds paging counters and a list of ResultListDTO
 * entries. Each entry carries one order's sender, recipient, timing, handler, currency, port and
 * image fields. Only the entry type is Parcelable, so single entries can pass through an Android
 * Parcel but the outer page object cannot. An entry is written field by field in writeToParcel and
 * read back in the same sequence by its Parcel constructor, which is the only constructor it
 * declares, so the two methods must stay in lockstep.
 */
package com.normeto.app.express.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain holder with getters and setters and no logic. Every field is a boxed Integer or a list, so
 * each is null until a setter assigns it, and code that unboxes count, currentPage or totalCount
 * to int must check for null first.
 */
public class AirOrderBean {
    private Integer count;
    private Integer currentPage;
    private List<ResultListDTO> resultList;
    private Integer totalCount;

    public Integer getCount() {
        return count;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the list object the field holds, not a copy, so changes made through the returned
     * list are seen by this bean and by anyone else holding it.
     */
    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Stores the caller's list reference as is; a null argument leaves the page with no list
     * rather than an empty one.
     */
    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One order entry. In Parcel form it is a flat sequence: strings for text fields, raw floats
     * for the two price fields, a presence byte plus an int for status, and a string list for the
     * image list.
     */
    public static class ResultListDTO implements Parcelable {
        /**
         * Rebuilds an entry by reading values in exactly the order writeToParcel wrote them,
         * because a Parcel keeps no field names and each read takes the next value in sequence.
         * Moving, adding or removing a read here without the same change in writeToParcel shifts
         * every later field, for example putting a sender string into a recipient field.
         */
        public ResultListDTO(Parcel in) {
            userOrderId = in.readString();
            userOrderCompany = in.readString();
            // The price fields are primitive floats, so no presence byte comes before them; they
            // always take a slot, holding 0.0f when never set.
            refundPayPrice = in.readFloat();
            repairPayPrice = in.readFloat();
            senderName = in.readString();
            senderPhone = in.readString();
            senderMail = in.readString();
            senderPostalCode = in.readString();
            senderCountryCity = in.readString();
            senderAddressDetail = in.readString();
            recipientName = in.readString();
            recipientPhone = in.readString();
            recipientMail = in.readString();
            recipientPostalCode = in.readString();
            recipientCountryCity = in.readString();
            recipientAddressDetail = in.readString();
            // Reads the presence byte written for status. A 0 means the writer had null and no int
            // follows; any other value means an int follows. Skipping this byte would misalign
            // every read after it.
            if (in.readByte() == 0) {
                status = null;
            } else {
                status = in.readInt();
            }
            gmtCollect = in.readString();
            collecterId = in.readString();
            gmtDeal = in.readString();
            dealerId = in.readString();
            gmtSended = in.readString();
            senderId = in.readString();
            remark = in.readString();
            gmtCreate = in.readString();
            moneyUnitId = in.readString();
            moneyUnitFlag = in.readString();
            userId = in.readString();
            languageId = in.readString();
            id = in.readString();
            senderPhoneCode = in.readString();
            recipientPhoneCode = in.readString();
            principalName = in.readString();
            mobileCode = in.readString();
            phone = in.readString();
            weight = in.readString();
            itemName = in.readString();
            portName = in.readString();
            businessDealImg = in.readString();
            businessOrderId = in.readString();
            expressageCompany = in.readString();
            // Reads the image list written by writeStringList as a new ArrayList; a list written
            // as null comes back null.
            businessDealImgList = in.createStringArrayList();
            deliveryCompanyName = in.readString();
            portPhone = in.readString();
            portPrincipalName = in.readString();
            portMobileCode = in.readString();
            businessRemark = in.readString();
        }

        /**
         * Auto-unboxes the Integer and widens it to float, so a null argument throws
         * NullPointerException and 12 is stored as 12.0f. Java picks this overload only for
         * Integer arguments; a plain int literal goes to the float overload below, since widening
         * is tried before boxing.
         */
        public void setRefundPayPrice(Integer refundPayPrice) {
            this.refundPayPrice = refundPayPrice;
        }

        /**
         * Writes every field in the fixed sequence the Parcel constructor reads. Strings may be
         * null, because Parcel carries a null string through writeString and readString. The
         * nullable Integer status needs the explicit presence byte below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userOrderId);
            dest.writeString(userOrderCompany);
            dest.writeFloat(refundPayPrice);
            dest.writeFloat(repairPayPrice);
            dest.writeString(senderName);
            dest.writeString(senderPhone);
            dest.writeString(senderMail);
            dest.writeString(senderPostalCode);
            dest.writeString(senderCountryCity);
            dest.writeString(senderAddressDetail);
            dest.writeString(recipientName);
            dest.writeString(recipientPhone);
            dest.writeString(recipientMail);
            dest.writeString(recipientPostalCode);
            dest.writeString(recipientCountryCity);
            dest.writeString(recipientAddressDetail);
            // Encodes the nullable status as a flag byte. Null writes just 0; a value such as 3
            // writes 1 and then the int 3, and the constructor reads the 1 and then the 3.
            if (status == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(status);
            }
            dest.writeString(gmtCollect);
            dest.writeString(collecterId);
            dest.writeString(gmtDeal);
            dest.writeString(dealerId);
            dest.writeString(gmtSended);
            dest.writeString(senderId);
            dest.writeString(remark);
            dest.writeString(gmtCreate);
            dest.writeString(moneyUnitId);
            dest.writeString(moneyUnitFlag);
            dest.writeString(userId);
            dest.writeString(languageId);
            dest.writeString(id);
            dest.writeString(senderPhoneCode);
            dest.writeString(recipientPhoneCode);
            dest.writeString(principalName);
            dest.writeString(mobileCode);
            dest.writeString(phone);
            dest.writeString(weight);
            dest.writeString(itemName);
            dest.writeString(portName);
            dest.writeString(businessDealImg);
            dest.writeString(businessOrderId);
            dest.writeString(expressageCompany);
            // Writes the image list so that createStringArrayList on the reading side can rebuild
            // it; the reader gets a new list, not this instance.
            dest.writeStringList(businessDealImgList);
            dest.writeString(deliveryCompanyName);
            dest.writeString(portPhone);
            dest.writeString(portPrincipalName);
            dest.writeString(portMobileCode);
            dest.writeString(businessRemark);
        }

        /**
         * Android uses this static CREATOR to build entries from a Parcel. createFromParcel
         * delegates to the Parcel constructor, so both rely on the same field order.
         */
        public static final Creator<ResultListDTO> CREATOR = new Creator<ResultListDTO>() {
            @Override
            public ResultListDTO createFromParcel(Parcel in) {
                return new ResultListDTO(in);
            }

            @Override
            public ResultListDTO[] newArray(int size) {
                // Creates a typed array of the requested length with every slot starting null.
                return new ResultListDTO[size];
            }
        };

        /**
         * Stores the price directly. Calls with an int or float argument land here; for example,
         * setRefundPayPrice(5) stores 5.0f without boxing.
         */
        public void setRefundPayPrice(float refundPayPrice) {
            this.refundPayPrice = refundPayPrice;
        }

        /**
         * Returns 0 to report that the parcelled contents hold no file descriptors, which fits
         * because every written value is a string, number, byte or string list.
         */
        @Override
        public int describeContents() {
            return 0;
        }
        /**
         * 订单id
         */
        private String userOrderId;
        /**
         * 订单下快递公司的id
         */
        private String userOrderCompany;
        /**
         * 索赔金额
         */
        private float refundPayPrice;
        /**
         * 维修费用
         */
        private float repairPayPrice;
        /**
         * 发件人名称
         */
        private String senderName;
        /**
         * 发件人电话
         */
        private String senderPhone;
        /**
         * 发件人邮箱
         */
        private String senderMail;
        /**
         * 发件人邮编
         */
        private String senderPostalCode;
        /**
         * 发件人国家城市名称
         */
        private String senderCountryCity;
        /**
         * 发件人详细地址
         */
        private String senderAddressDetail;
        /**
         * 收件人名称
         */
        private String recipientName;
        /**
         * 收件人电话
         */
        private String recipientPhone;
        /**
         * 收件人邮箱
         */
        private String recipientMail;
        /**
         * 收件人邮编
         */
        private String recipientPostalCode;
        /**
         * 收件人国家城市名称
         */
        private String recipientCountryCity;
        /**
         * 收件人详细地址
         */
        private String recipientAddressDetail;
        /**
         * 订单状态
         */
        private Integer status;
        /**
         * 揽件时间
         */
        private String gmtCollect;
        /**
         * 揽件人ID
         */
        private String collecterId;
        /**
         * 处理时间
         */
        private String gmtDeal;
        /**
         * 处理人id
         */
        private String dealerId;
        /**
         * 发货时间
         */
        private String gmtSended;
        /**
         * 发货人id
         */
        private String senderId;
        /**
         * 备注取消理由
         */
        private String remark;
        /**
         * 创建时间
         */
        private String gmtCreate;
        /**
         * 货币代码
         */
        private String moneyUnitId;
        /**
         * 货币标识
         */
        private String moneyUnitFlag;
        /**
         * 用户id
         */
        private String userId;
        /**
         * 当前语言的编码
         */
        private String languageId;
        /**
         * ID
         */
        private String id;
        /**
         * 发件人手机区号
         */
        private String senderPhoneCode;
        /**
         * 收件人手机区号
         */
        private String recipientPhoneCode;
        /**
         * 负责人名称
         */
        private String principalName;
        /**
         * 负责人手机号码
         */
        private String mobileCode;
        /**
         * 负责人电话
         */
        private String phone;
        /**
         * 货物重量
         */
        private String weight;
        /**
         * 物品名称
         */
        private String itemName;
        /**
         * 机场名称
         */
        private String portName;
        /**
         * 订单详情图片
         */
        private String businessDealImg;
        /**
         * 运单号
         */
        private String businessOrderId;
        /**
         * 快递公司名称
         */
        private String expressageCompany;
        /**
         * 详情图片
         */
        private List<String> businessDealImgList;
        /**
         * 快递公司名称
         */
        private String deliveryCompanyName;
        /**
         * 机场电话号码
         */
        private String portPhone;
        /**
         * 机场负责人名字
         */
        private String portPrincipalName;
        /**
         * 机场负责人手机号
         */
        private String portMobileCode;

        /**
         * Last value in the parcel order, written and read after portMobileCode. Any field added
         * after it must be appended at the end of both writeToParcel and the Parcel constructor.
         */
        private String businessRemark;

        /**
         * Setters only assign, with no checks or copying; a changed value reaches the Parcel form
         * only on the next writeToParcel call.
         */
        public void setUserOrderId(String userOrderId) {
            this.userOrderId = userOrderId;
        }

        public void setUserOrderCompany(String userOrderCompany) {
            this.userOrderCompany = userOrderCompany;
        }

        public void setRepairPayPrice(float repairPayPrice) {
            this.repairPayPrice = repairPayPrice;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public void setSenderPhone(String senderPhone) {
            this.senderPhone = senderPhone;
        }

        public void setSenderMail(String senderMail) {
            this.senderMail = senderMail;
        }

        public void setSenderPostalCode(String senderPostalCode) {
            this.senderPostalCode = senderPostalCode;
        }

        public void setSenderCountryCity(String senderCountryCity) {
            this.senderCountryCity = senderCountryCity;
        }

        public void setSenderAddressDetail(String senderAddressDetail) {
            this.senderAddressDetail = senderAddressDetail;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public void setRecipientPhone(String recipientPhone) {
            this.recipientPhone = recipientPhone;
        }

        public void setRecipientMail(String recipientMail) {
            this.recipientMail = recipientMail;
        }

        public void setRecipientPostalCode(String recipientPostalCode) {
            this.recipientPostalCode = recipientPostalCode;
        }

        public void setRecipientCountryCity(String recipientCountryCity) {
            this.recipientCountryCity = recipientCountryCity;
        }

        public void setRecipientAddressDetail(String recipientAddressDetail) {
            this.recipientAddressDetail = recipientAddressDetail;
        }

        /**
         * Accepts null, which writeToParcel then sends as a lone 0 byte, so the receiving entry
         * also gets null.
         */
        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setGmtCollect(String gmtCollect) {
            this.gmtCollect = gmtCollect;
        }

        public void setCollecterId(String collecterId) {
            this.collecterId = collecterId;
        }

        public void setGmtDeal(String gmtDeal) {
            this.gmtDeal = gmtDeal;
        }

        public void setDealerId(String dealerId) {
            this.dealerId = dealerId;
        }

        public void setGmtSended(String gmtSended) {
            this.gmtSended = gmtSended;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setMoneyUnitId(String moneyUnitId) {
            this.moneyUnitId = moneyUnitId;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSenderPhoneCode(String senderPhoneCode) {
            this.senderPhoneCode = senderPhoneCode;
        }

        public void setRecipientPhoneCode(String recipientPhoneCode) {
            this.recipientPhoneCode = recipientPhoneCode;
        }

        public void setPrincipalName(String principalName) {
            this.principalName = principalName;
        }

        public void setMobileCode(String mobileCode) {
            this.mobileCode = mobileCode;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setPortName(String portName) {
            this.portName = portName;
        }

        public void setBusinessDealImg(String businessDealImg) {
            this.businessDealImg = businessDealImg;
        }

        public void setBusinessOrderId(String businessOrderId) {
            this.businessOrderId = businessOrderId;
        }

        public void setExpressageCompany(String expressageCompany) {
            this.expressageCompany = expressageCompany;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list show up here and in the
         * next writeToParcel.
         */
        public void setBusinessDealImgList(List<String> businessDealImgList) {
            this.businessDealImgList = businessDealImgList;
        }

        public void setDeliveryCompanyName(String deliveryCompanyName) {
            this.deliveryCompanyName = deliveryCompanyName;
        }

        public void setPortPhone(String portPhone) {
            this.portPhone = portPhone;
        }

        public void setPortPrincipalName(String portPrincipalName) {
            this.portPrincipalName = portPrincipalName;
        }

        public void setPortMobileCode(String portMobileCode) {
            this.portMobileCode = portMobileCode;
        }

        public void setBusinessRemark(String businessRemark) {
            this.businessRemark = businessRemark;
        }

        public String getUserOrderId() {
            return userOrderId;
        }

        public String getUserOrderCompany() {
            return userOrderCompany;
        }

        /**
         * Returns 0.0f when no price was set, since the field is a primitive float with no null
         * state.
         */
        public float getRefundPayPrice() {
            return refundPayPrice;
        }

        public float getRepairPayPrice() {
            return repairPayPrice;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getSenderPhone() {
            return senderPhone;
        }

        public String getSenderMail() {
            return senderMail;
        }

        public String getSenderPostalCode() {
            return senderPostalCode;
        }

        public String getSenderCountryCity() {
            return senderCountryCity;
        }

        public String getSenderAddressDetail() {
            return senderAddressDetail;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public String getRecipientPhone() {
            return recipientPhone;
        }

        public String getRecipientMail() {
            return recipientMail;
        }

        public String getRecipientPostalCode() {
            return recipientPostalCode;
        }

        public String getRecipientCountryCity() {
            return recipientCountryCity;
        }

        public String getRecipientAddressDetail() {
            return recipientAddressDetail;
        }

        /**
         * May return null, both when never set and when rebuilt from a Parcel whose presence byte
         * was 0; unboxing the result to int without a check throws NullPointerException.
         */
        public Integer getStatus() {
            return status;
        }

        public String getGmtCollect() {
            return gmtCollect;
        }

        public String getCollecterId() {
            return collecterId;
        }

        public String getGmtDeal() {
            return gmtDeal;
        }

        public String getDealerId() {
            return dealerId;
        }

        public String getGmtSended() {
            return gmtSended;
        }

        public String getSenderId() {
            return senderId;
        }

        public String getRemark() {
            return remark;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getMoneyUnitId() {
            return moneyUnitId;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getUserId() {
            return userId;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getId() {
            return id;
        }

        public String getSenderPhoneCode() {
            return senderPhoneCode;
        }

        public String getRecipientPhoneCode() {
            return recipientPhoneCode;
        }

        public String getPrincipalName() {
            return principalName;
        }

        public String getMobileCode() {
            return mobileCode;
        }

        public String getPhone() {
            return phone;
        }

        public String getWeight() {
            return weight;
        }

        public String getItemName() {
            return itemName;
        }

        public String getPortName() {
            return portName;
        }

        public String getBusinessDealImg() {
            return businessDealImg;
        }

        public String getBusinessOrderId() {
            return businessOrderId;
        }

        public String getExpressageCompany() {
            return expressageCompany;
        }

        /**
         * Returns the held list itself, or null when none was set or a null list was parcelled.
         */
        public List<String> getBusinessDealImgList() {
            return businessDealImgList;
        }

        public String getDeliveryCompanyName() {
            return deliveryCompanyName;
        }

        public String getPortPhone() {
            return portPhone;
        }

        public String getPortPrincipalName() {
            return portPrincipalName;
        }

        public String getPortMobileCode() {
            return portMobileCode;
        }

        /**
         * Like the other getters, returns the stored value with no default, so a field that was
         * never set or was parcelled as null comes back null.
         */
        public String getBusinessRemark() {
            return businessRemark;
        }
    }
}
