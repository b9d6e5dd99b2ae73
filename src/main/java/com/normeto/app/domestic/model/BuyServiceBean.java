/*
 * Models a purchasable service as a header with a list of price options. Both are leaf nodes for
 * the node-tree adapter and Android Parcelables. BuyServiceBean writes its strings and then its
 * option list through writeTypedList, and each TransPriceVOListDTO in turn writes its own fields,
 * so the inner parcel format is nested inside the outer one. Every parcel constructor must read
 * fields in the same order and with the same types as the matching writeToParcel.
 */
package com.normeto.app.domestic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

public class BuyServiceBean extends BaseNode implements Parcelable {

    private String title;
    private String titleId;
    private List<TransPriceVOListDTO> transPriceVOList;
    private String description;
    private String icon;

    /**
     * Reads title, titleId, the option list, icon and description in the exact order writeToParcel
     * writes them; moving one read shifts every later field onto the wrong value.
     */
    public BuyServiceBean(Parcel in) {
        title = in.readString();
        titleId = in.readString();
        // Pairs with writeTypedList and uses the nested CREATOR for each element; a list written
        // as null comes back as null, not empty.
        transPriceVOList = in.createTypedArrayList(TransPriceVOListDTO.CREATOR);
        icon = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(titleId);
        dest.writeTypedList(transPriceVOList);
        dest.writeString(icon);
        dest.writeString(description);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the bean from a parcel,
     * and newArray sizes typed arrays of it.
     */
    public static final Creator<BuyServiceBean> CREATOR = new Creator<BuyServiceBean>() {
        @Override
        public BuyServiceBean createFromParcel(Parcel in) {
            return new BuyServiceBean(in);
        }

        @Override
        public BuyServiceBean[] newArray(int size) {
            return new BuyServiceBean[size];
        }
    };

    /**
     * Returning null marks this as a leaf, so the node adapter shows no children under it.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleId() {
        return titleId;
    }

    public List<TransPriceVOListDTO> getTransPriceVOList() {
        return transPriceVOList;
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setTransPriceVOList(List<TransPriceVOListDTO> transPriceVOList) {
        this.transPriceVOList = transPriceVOList;
    }

    /**
     * One price option of a service; it is parceled as part of the outer bean's list and is itself
     * a leaf node.
     */
    public static class TransPriceVOListDTO extends BaseNode implements Parcelable {

        private String id;
        private String priceName;
        /**
         * The initializer runs before the constructor body, so in the parcel constructor the value
         * read from the parcel replaces this default of 1.
         */
        private int number = 1;
        private double price;
        /**
         * Boxed so it can be null; the parcel format adds a presence byte to carry that.
         */
        private Double priceOff;
        private List<String> unitList;
        private int containsNum;
        private String moneyUnitId;
        private String moneyUnitFlag;
        private String flag;
        private String titleId;
        private String remark;
        // not written to the parcel
        private List<ModuleIdListDTO> moduleIdList;

        /**
         * Reads fields in the same order and types as writeToParcel; reading an int where a double
         * was written would misalign all later fields.
         */
        public TransPriceVOListDTO(Parcel in) {
            id = in.readString();
            price = in.readDouble();
            number = in.readInt();
            moneyUnitId = in.readString();
            moneyUnitFlag = in.readString();
            flag = in.readString();
            containsNum = in.readInt();
            remark = in.readString();
            priceName = in.readString();
            // A byte of 0 means priceOff was null and no double follows; any other byte means a
            // double follows. For example null is written as the single byte 0, while 9.5 is
            // written as 1 then 9.5.
            if (in.readByte() == 0) {
                priceOff = null;
            } else {
                priceOff = in.readDouble();
            }
            // Pairs with writeStringList; a null unitList stays null after the round trip.
            unitList = in.createStringArrayList();
            titleId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeDouble(price);
            dest.writeInt(number);
            dest.writeString(moneyUnitId);
            dest.writeString(moneyUnitFlag);
            dest.writeString(flag);
            dest.writeInt(containsNum);
            dest.writeString(remark);
            dest.writeString(priceName);
            if (priceOff == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(priceOff);
            }
            dest.writeStringList(unitList);
            dest.writeString(titleId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TransPriceVOListDTO> CREATOR = new Creator<TransPriceVOListDTO>() {
            @Override
            public TransPriceVOListDTO createFromParcel(Parcel in) {
                return new TransPriceVOListDTO(in);
            }

            @Override
            public TransPriceVOListDTO[] newArray(int size) {
                return new TransPriceVOListDTO[size];
            }
        };

        /**
         * Null children make each option a leaf in the node tree.
         */
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }

        public int getContainsNum() {
            return containsNum;
        }

        public String getFlag() {
            return flag;
        }

        public String getId() {
            return id;
        }

        public List<ModuleIdListDTO> getModuleIdList() {
            return moduleIdList;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getMoneyUnitId() {
            return moneyUnitId;
        }

        public int getNumber() {
            return number;
        }

        public double getPrice() {
            return price;
        }

        public String getPriceName() {
            return priceName;
        }

        public Double getPriceOff() {
            return priceOff;
        }

        public String getRemark() {
            return remark;
        }

        public String getTitleId() {
            return titleId;
        }

        public List<String> getUnitList() {
            return unitList;
        }

        public void setContainsNum(int containsNum) {
            this.containsNum = containsNum;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModuleIdList(List<ModuleIdListDTO> moduleIdList) {
            this.moduleIdList = moduleIdList;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public void setMoneyUnitId(String moneyUnitId) {
            this.moneyUnitId = moneyUnitId;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPriceName(String priceName) {
            this.priceName = priceName;
        }

        public void setPriceOff(Double priceOff) {
            this.priceOff = priceOff;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTitleId(String titleId) {
            this.titleId = titleId;
        }

        public void setUnitList(List<String> unitList) {
            this.unitList = unitList;
        }

        /**
         * Not Parcelable, so the moduleIdList that holds these is left out of the parcel and is
         * null in any TransPriceVOListDTO built from one. Fields start at 0 and null and change
         * only through the setters.
         */
        public static class ModuleIdListDTO {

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
