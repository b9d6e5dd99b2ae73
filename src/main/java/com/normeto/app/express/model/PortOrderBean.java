/*
 * Holds the details of one order as plain fields: user and order ids, the port's contact, the item
 * type, unit price and weight, full sender and recipient contact and address data, a remark, money
 * unit fields and delivery company names. Implements Parcelable so the whole order can be passed
 * between Android components, for example in an Intent extra. The Parcel constructor and
 * writeToParcel form a pair that must list the fields in exactly the same sequence. Nullable
 * numbers travel as a presence byte followed by the value only when it is present.
 */
package com.normeto.app.express.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is optional: strings may be null, and numbers are boxed so that "not set" (null)
 * stays distinct from zero through a parcel round trip.
 */
public class PortOrderBean implements Parcelable {

    private String deliveryCompanyName;
    /**
     * Boxed so an unset item type stays null rather than 0; it is written with a presence byte in
     * writeToParcel.
     */
    private Integer itemTypeId;
    private String itemTypeName;
    private String moneyUnitFlag;
    private String moneyUnitId;
    /**
     * Nullable like itemTypeId and serialized with the same presence-byte scheme.
     */
    private Integer portAddressId;
    private String portMobileCode;
    private String portName;
    private String portPhone;
    private String portPrincipalName;
    private String recipientAddressDetail;
    private String recipientCountryCity;
    private String recipientMail;
    private String recipientName;
    private String recipientPhone;
    private String recipientPhoneCode;
    private String recipientPostalCode;
    private String remark;
    private String senderAddressDetail;
    private String senderCountryCity;
    private String senderMail;
    private String senderName;
    private String senderPhone;
    private String senderPhoneCode;
    private String senderPostalCode;
    /**
     * Boxed Double so a missing price is null, not 0.0; written as a presence byte plus an
     * optional double.
     */
    private Double singlePrice;
    private String userId;
    private String userOrderCompany;
    private String userOrderId;
    /**
     * Same nullable scheme as singlePrice.
     */
    private Double weight;

    /**
     * Leaves every field null, so an order built here and parcelled writes a 0 presence byte for
     * all four numbers and null for every string.
     */
    public PortOrderBean() {
    }

    /**
     * Rebuilds an order by reading values in the exact sequence writeToParcel wrote them. Parcel
     * has no field names, so reading one value early or late shifts every later field. A field
     * added to the class must be read and written at the same position in both methods.
     */
    public PortOrderBean(Parcel in) {
        userId = in.readString();
        userOrderId = in.readString();
        // A 0 byte means the writer found null and wrote no int after it. For example
        // portAddressId 7 is written as byte 1 then int 7, and read back as 7; a null is written
        // as byte 0 alone. Calling readInt without the check would swallow the bytes of portName
        // instead.
        if (in.readByte() == 0) {
            portAddressId = null;
        } else {
            portAddressId = in.readInt();
        }
        portName = in.readString();
        portPrincipalName = in.readString();
        portMobileCode = in.readString();
        portPhone = in.readString();
        // Same presence-byte pattern as portAddressId; the int is read only when the byte is
        // non-zero.
        if (in.readByte() == 0) {
            itemTypeId = null;
        } else {
            itemTypeId = in.readInt();
        }
        itemTypeName = in.readString();
        // singlePrice and weight use the same scheme, but with a double after a non-zero byte.
        if (in.readByte() == 0) {
            singlePrice = null;
        } else {
            singlePrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            weight = null;
        } else {
            weight = in.readDouble();
        }
        // Sender fields are read in writeToParcel's order: name, phone, phone code, mail, postal
        // code, country/city.
        senderName = in.readString();
        senderPhone = in.readString();
        senderPhoneCode = in.readString();
        senderMail = in.readString();
        senderPostalCode = in.readString();
        senderCountryCity = in.readString();
        // The recipient block mirrors the sender block and adds the address detail at its end.
        recipientName = in.readString();
        recipientPhone = in.readString();
        recipientPhoneCode = in.readString();
        recipientMail = in.readString();
        recipientPostalCode = in.readString();
        recipientCountryCity = in.readString();
        recipientAddressDetail = in.readString();
        remark = in.readString();
        moneyUnitId = in.readString();
        moneyUnitFlag = in.readString();
        // senderAddressDetail is read here, after the money unit fields rather than with the other
        // sender fields, because writeToParcel writes it at this position; moving it to sit with
        // the sender group would break the pairing.
        senderAddressDetail = in.readString();
        userOrderCompany = in.readString();
        deliveryCompanyName = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR; Android calls createFromParcel to rebuild an order
     * from a parcel and newArray when it needs a typed array of orders.
     */
    public static final Creator<PortOrderBean> CREATOR = new Creator<PortOrderBean>() {
        @Override
        public PortOrderBean createFromParcel(Parcel in) {
            return new PortOrderBean(in);
        }

        @Override
        public PortOrderBean[] newArray(int size) {
            // Returns an array of the given size with every slot null; Android fills the slots
            // itself.
            return new PortOrderBean[size];
        }
    };

    public String getDeliveryCompanyName(){
        return deliveryCompanyName;
    }
    public void setDeliveryCompanyName(String deliveryCompanyName){
        this.deliveryCompanyName = deliveryCompanyName;
    }
    public Integer getItemTypeId(){
        return itemTypeId;
    }
    public void setItemTypeId(Integer itemTypeId){
        this.itemTypeId = itemTypeId;
    }
    public String getItemTypeName(){
        return itemTypeName;
    }
    public void setItemTypeName(String itemTypeName){
        this.itemTypeName = itemTypeName;
    }
    public String getMoneyUnitFlag(){
        return moneyUnitFlag;
    }
    public void setMoneyUnitFlag(String moneyUnitFlag){
        this.moneyUnitFlag = moneyUnitFlag;
    }
    public String getMoneyUnitId(){
        return moneyUnitId;
    }
    public void setMoneyUnitId(String moneyUnitId){
        this.moneyUnitId = moneyUnitId;
    }
    public Integer getPortAddressId(){
        return portAddressId;
    }
    public void setPortAddressId(Integer portAddressId){
        this.portAddressId = portAddressId;
    }
    public String getPortMobileCode(){
        return portMobileCode;
    }
    public void setPortMobileCode(String portMobileCode){
        this.portMobileCode = portMobileCode;
    }
    public String getPortName(){
        return portName;
    }
    public void setPortName(String portName){
        this.portName = portName;
    }
    public String getPortPhone(){
        return portPhone;
    }
    public void setPortPhone(String portPhone){
        this.portPhone = portPhone;
    }
    public String getPortPrincipalName(){
        return portPrincipalName;
    }
    public void setPortPrincipalName(String portPrincipalName){
        this.portPrincipalName = portPrincipalName;
    }
    public String getRecipientAddressDetail(){
        return recipientAddressDetail;
    }
    public void setRecipientAddressDetail(String recipientAddressDetail){
        this.recipientAddressDetail = recipientAddressDetail;
    }
    public String getRecipientCountryCity(){
        return recipientCountryCity;
    }
    public void setRecipientCountryCity(String recipientCountryCity){
        this.recipientCountryCity = recipientCountryCity;
    }
    public String getRecipientMail(){
        return recipientMail;
    }
    public void setRecipientMail(String recipientMail){
        this.recipientMail = recipientMail;
    }
    public String getRecipientName(){
        return recipientName;
    }
    public void setRecipientName(String recipientName){
        this.recipientName = recipientName;
    }
    public String getRecipientPhone(){
        return recipientPhone;
    }
    public void setRecipientPhone(String recipientPhone){
        this.recipientPhone = recipientPhone;
    }
    public String getRecipientPhoneCode(){
        return recipientPhoneCode;
    }
    public void setRecipientPhoneCode(String recipientPhoneCode){
        this.recipientPhoneCode = recipientPhoneCode;
    }
    public String getRecipientPostalCode(){
        return recipientPostalCode;
    }
    public void setRecipientPostalCode(String recipientPostalCode){
        this.recipientPostalCode = recipientPostalCode;
    }
    public String getRemark(){
        return remark;
    }
    public void setRemark(String remark){
        this.remark = remark;
    }
    public String getSenderAddressDetail(){
        return senderAddressDetail;
    }
    public void setSenderAddressDetail(String senderAddressDetail){
        this.senderAddressDetail = senderAddressDetail;
    }
    public String getSenderCountryCity(){
        return senderCountryCity;
    }
    public void setSenderCountryCity(String senderCountryCity){
        this.senderCountryCity = senderCountryCity;
    }
    public String getSenderMail(){
        return senderMail;
    }
    public void setSenderMail(String senderMail){
        this.senderMail = senderMail;
    }
    public String getSenderName(){
        return senderName;
    }
    public void setSenderName(String senderName){
        this.senderName = senderName;
    }
    public String getSenderPhone(){
        return senderPhone;
    }
    public void setSenderPhone(String senderPhone){
        this.senderPhone = senderPhone;
    }
    public String getSenderPhoneCode(){
        return senderPhoneCode;
    }
    public void setSenderPhoneCode(String senderPhoneCode){
        this.senderPhoneCode = senderPhoneCode;
    }
    public String getSenderPostalCode(){
        return senderPostalCode;
    }
    public void setSenderPostalCode(String senderPostalCode){
        this.senderPostalCode = senderPostalCode;
    }
    public Double getSinglePrice(){
        return singlePrice;
    }
    public void setSinglePrice(Double singlePrice){
        this.singlePrice = singlePrice;
    }
    public String getUserId(){
        return userId;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }
    public String getUserOrderCompany(){
        return userOrderCompany;
    }
    public void setUserOrderCompany(String userOrderCompany){
        this.userOrderCompany = userOrderCompany;
    }
    public String getUserOrderId(){
        return userOrderId;
    }
    public void setUserOrderId(String userOrderId){
        this.userOrderId = userOrderId;
    }
    public Double getWeight(){
        return weight;
    }
    public void setWeight(Double weight){
        this.weight = weight;
    }

    /**
     * Returns 0 because the object holds only strings and numbers, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence here is the contract the Parcel constructor reads back: ids, port
        // address id, port contact, item type, price, weight, sender, recipient, remark, money
        // unit, sender address detail, company names.
        dest.writeString(userId);
        dest.writeString(userOrderId);
        // Writes 1 and then the int when a value is present, and only 0 when the value is null, so
        // the reader knows whether an int follows.
        if (portAddressId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(portAddressId);
        }
        dest.writeString(portName);
        dest.writeString(portPrincipalName);
        dest.writeString(portMobileCode);
        dest.writeString(portPhone);
        // Same presence scheme for itemTypeId.
        if (itemTypeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(itemTypeId);
        }
        dest.writeString(itemTypeName);
        // Price and weight follow the same scheme with writeDouble; auto-unboxing is safe here
        // because the null case is handled first.
        if (singlePrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(singlePrice);
        }
        if (weight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(weight);
        }
        dest.writeString(senderName);
        dest.writeString(senderPhone);
        dest.writeString(senderPhoneCode);
        dest.writeString(senderMail);
        dest.writeString(senderPostalCode);
        dest.writeString(senderCountryCity);
        dest.writeString(recipientName);
        dest.writeString(recipientPhone);
        dest.writeString(recipientPhoneCode);
        dest.writeString(recipientMail);
        dest.writeString(recipientPostalCode);
        dest.writeString(recipientCountryCity);
        dest.writeString(recipientAddressDetail);
        dest.writeString(remark);
        dest.writeString(moneyUnitId);
        dest.writeString(moneyUnitFlag);
        // Written after the money unit fields to match the position the constructor reads it from.
        dest.writeString(senderAddressDetail);
        dest.writeString(userOrderCompany);
        dest.writeString(deliveryCompanyName);
    }
}
