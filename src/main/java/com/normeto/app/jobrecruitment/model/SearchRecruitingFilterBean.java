/*
 * Carries a named filter group and its options across Android Parcels. The outer type writes its
 * options list through the options' own CREATOR, so each option flattens and rebuilds itself. Each
 * option encodes every nullable Integer as a marker byte, 0 for null or 1 followed by the int, so
 * nulls survive the round trip.
 */
package com.normeto.app.jobrecruitment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable filter group. Name, id and filterList cross a Parcel.
 */
public class SearchRecruitingFilterBean implements Parcelable {

    /**
     * Android looks up this public static CREATOR field to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, the only constructor declared, so instances cannot be
     * made any other way.
     */
    public static final Creator<SearchRecruitingFilterBean> CREATOR = new Creator<SearchRecruitingFilterBean>() {
        @Override
        public SearchRecruitingFilterBean createFromParcel(Parcel source) {
            return new SearchRecruitingFilterBean(source);
        }

        @Override
        public SearchRecruitingFilterBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new SearchRecruitingFilterBean[size];
        }
    };
    private String name;
    private int id;
    private List<FilterListDTO> filterList;


    /**
     * Reads name, id, then filterList, in exactly the order writeToParcel writes them. Reordering
     * either side shifts every later value.
     */
    public SearchRecruitingFilterBean(Parcel source) {
        name = source.readString();
        id = source.readInt();
        filterList = source.createTypedArrayList(FilterListDTO.CREATOR);
    }


    @Override
    public int describeContents() {
        // Returns 0, declaring that the flattened contents include no file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing order is name, id, then filterList. It must match the constructor's reading order.
        dest.writeString(name);
        dest.writeInt(id);
        // Each element is written through its own writeToParcel; a null list is written as a
        // length of -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(filterList);
    }

    public List<FilterListDTO> getFilterList() {
        return filterList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setFilterList(List<FilterListDTO> filterList) {
        this.filterList = filterList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * An option within a group. Unlike the outer type it has a no-argument constructor and a
     * name-only one, and both leave id, priceRange and the range bounds null and select false.
     */
    public static class FilterListDTO implements android.os.Parcelable {
        public FilterListDTO() {

        }


        public static final Parcelable.Creator<FilterListDTO>
                CREATOR = new Parcelable.Creator<FilterListDTO>() {
            public FilterListDTO createFromParcel(Parcel source) {
                return new FilterListDTO(source);
            }

            public FilterListDTO[] newArray(int size) {
                return new FilterListDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The marker lets a null id round-trip: a null id writes just 0, while id 7 writes 1
            // then 7, and the reader uses the marker to decide whether an int follows.
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.id);
            }

            dest.writeString(this.name);
            dest.writeString(this.priceRange);
            if (rangeMin == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.rangeMin);
            }
            if (rangeMax == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.rangeMax);
            }
            // select is written as one byte, 1 for true and 0 for false.
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);

        }

        public FilterListDTO(String name) {
            this.name = name;
        }

        // Reads the values in the same order writeToParcel writes them.
        public FilterListDTO(Parcel source) {

            // The marker byte must be consumed before the optional int, because a Parcel has no
            // field tags and a misaligned read would shift every later value.
            if (source.readByte() == 0) {
                this.id = null;
            } else {
                this.id = source.readInt();
            }
            this.name = source.readString();
            this.priceRange = source.readString();

            if (source.readByte() == 0) {
                this.rangeMin = null;
            } else {
                this.rangeMin = source.readInt();
            }

            if (source.readByte() == 0) {
                this.rangeMax = null;
            } else {
                this.rangeMax = source.readInt();
            }
            // Any non-zero byte reads as true, so only 0 gives false.
            this.select = source.readByte() != 0;
        }


        private Integer id;
        private String name;
        private String priceRange;

        /**
         * rangeMin and rangeMax are separate nullable bounds, each with its own marker, so either
         * can be null without the other.
         */
        private Integer rangeMin;
        private Integer rangeMax;
        /**
         * The initializer runs before either constructor body, so select is false unless set; the
         * Parcel constructor then overwrites it with the value read.
         */
        private boolean select = false;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPriceRange() {
            return priceRange;
        }

        public Integer getRangeMax() {
            return rangeMax;
        }

        public Integer getRangeMin() {
            return rangeMin;
        }

        public boolean isSelect() {
            return select;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPriceRange(String priceRange) {
            this.priceRange = priceRange;
        }

        public void setRangeMax(Integer rangeMax) {
            this.rangeMax = rangeMax;
        }

        public void setRangeMin(Integer rangeMin) {
            this.rangeMin = rangeMin;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
