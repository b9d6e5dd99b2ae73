/*
 * Holds one membership level's data (names in several languages, discount, colours, flags) and
 * carries it between Android components through a Parcel. The level bean owns three lists of
 * nested Parcelable types: price options, per-module rules and privileges. Each price option in
 * turn owns a list of items sent with it. Each type's writeToParcel writes its fields in a fixed
 * order, and its Parcel constructor reads them back in the same order. Nested lists pass through
 * writeTypedList and createTypedArrayList, which call each element type's own writeToParcel and
 * CREATOR, so one parcel carries the whole tree. Nullable Integer and Double fields are stored as
 * a presence byte (0 for null, 1 for present) followed by the value.
 */
package com.normeto.app.vip.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * There are two ways to build an instance. The no-arg constructor leaves every field null for the
 * setters to fill. The Parcel constructor rebuilds the fields from bytes that writeToParcel
 * produced.
 */
public class VipInfoBean implements Parcelable {
  /**
   * 等级id
   */
  private String levelId;
  /**
   * 简称
   */
  private String acronym;
  /**
   * 等级名称
   */
  private String levelName;
  /**
   * 折扣
   */
  private Double discount;
  /**
   * 折扣描述
   */
  private String discountDetail;
  /**
   * 层级
   */
  private Integer levelType;
  /**
   * 等级特权数量
   */
  private Integer levelCorporateRightsNum;
  /**
   * 图标
   */
  private String levelPath;
  /**
   * 推广词
   */
  private String levelBackground;
  /**
   * 特定等级颜色参数
   */
  private String levelColor;
  /**
   * 备注
   */
  private String remark;
  /**
   * 是否招募
   */
  private Integer isRecruiting;
  /**
   * 等级价格
   */
  private List<MemberPriceVOListDTO> memberPriceVOList;
  /**
   * 等级中文名
   */
  private String levelNameCn;
  /**
   * 等级英文名
   */
  private String levelNameEn;
  /**
   * 等级法文
   */
  private String levelNameFr;
  /**
   * 排序
   */
  private Integer sort;
  /**
   * 等级权益列表
   */
  private List<LevelRelatedVOListDTO> levelRelatedVOList;
  /**
   * 会员特权
   */
  private List<MemberCorporateRightsVOListDTO> memberCorporateRightsVOList;
  /**
   * 是否可以购买
   */
  private Integer couldBuy;

  /**
   * Returns the stored list reference itself, not a copy, so changes made through it also change
   * this bean. It is null until set, and also after unparcelling if a null list was written.
   */
  public List<MemberPriceVOListDTO> getMemberPriceVOList() {
    return this.memberPriceVOList;
  }

  /**
   * Keeps the caller's list reference as is. Later edits by the caller show up here and are
   * written out by writeToParcel.
   */
  public void setMemberPriceVOList(List<MemberPriceVOListDTO> memberPriceVOList) {
    this.memberPriceVOList = memberPriceVOList;
  }

  public List<LevelRelatedVOListDTO> getLevelRelatedVOList() {
    return this.levelRelatedVOList;
  }

  public void setLevelRelatedVOList(List<LevelRelatedVOListDTO> levelRelatedVOList) {
    this.levelRelatedVOList = levelRelatedVOList;
  }

  public List<MemberCorporateRightsVOListDTO> getMemberCorporateRightsVOList() {
    return this.memberCorporateRightsVOList;
  }

  public void setMemberCorporateRightsVOList(
      List<MemberCorporateRightsVOListDTO> memberCorporateRightsVOList) {
    this.memberCorporateRightsVOList = memberCorporateRightsVOList;
  }

  /**
   * One price option of a level. It holds a currency, a duration and a list of items sent with it,
   * plus a selection flag. It is parcelled through its own writeToParcel and CREATOR when the
   * level bean writes its price list.
   */
  public static class MemberPriceVOListDTO implements Parcelable {
    /**
     * id
     */
    private String priceId;
    /**
     * 等级id
     */
    private String memberLevelId;
    /**
     * 天数
     */
    private Integer dayNum;
    /**
     * 货币id
     */
    private String moneyUnitId;
    /**
     * 货币单位
     */
    private String moneyUnitFlag;
    /**
     * 单位：天/月/年/永久
     */
    private String flag;
    /**
     * 价格名称
     */
    private Object priceName;
    /**
     * 中文名
     */
    private Object priceNameCn;
    /**
     * 英文名
     */
    private Object priceNameEn;
    /**
     * 法文名
     */
    private Object priceNameFr;
    /**
     * 金额
     */
    private Number price;
    /**
     * 每月金额
     */
    private Number pricePerMon;
    /**
     * 排序
     */
    private Object sort;
    /**
     * 中文备注
     */
    private Object priceRemarkCn;
    /**
     * 英文备注
     */
    private Object priceRemarkEn;
    /**
     * 法文备注
     */
    private Object priceRemarkFr;
    /**
     * 会员期限
     */
    private String priceLevelName;
    /**
     * 送出商品清单
     */
    private List<MemberSendVOListDTO> memberSendVOList;
    /**
     * 有效时间
     */
    private String validTime;
    /**
     * 失效时间
     */
    private String invalidTime;
    /**
     * 备注
     */
    private String priceRemark;
    /**
     * 商品单位名称集合
     */
    private List<String> unitList;
    /**
     * 限购买数量
     */
    private Integer buyMaxNum;
    /**
     * 商家代码
     */
    private String accessCode;
    /**
     * IOS商品原价
     */
    private Double iosOrgPrice;

    /**
     * 是否选中了该会员价格
     */
    private boolean isSelect;

    public String getPriceId() {
      return this.priceId;
    }

    public void setPriceId(String priceId) {
      this.priceId = priceId;
    }

    public String getMemberLevelId() {
      return this.memberLevelId;
    }

    public void setMemberLevelId(String memberLevelId) {
      this.memberLevelId = memberLevelId;
    }

    public Integer getDayNum() {
      return this.dayNum;
    }

    public void setDayNum(Integer dayNum) {
      this.dayNum = dayNum;
    }

    public String getMoneyUnitId() {
      return this.moneyUnitId;
    }

    public void setMoneyUnitId(String moneyUnitId) {
      this.moneyUnitId = moneyUnitId;
    }

    public String getMoneyUnitFlag() {
      return this.moneyUnitFlag;
    }

    public void setMoneyUnitFlag(String moneyUnitFlag) {
      this.moneyUnitFlag = moneyUnitFlag;
    }

    public String getFlag() {
      return this.flag;
    }

    public void setFlag(String flag) {
      this.flag = flag;
    }

    public Object getPriceName() {
      return this.priceName;
    }

    public void setPriceName(Object priceName) {
      this.priceName = priceName;
    }

    public Object getPriceNameCn() {
      return this.priceNameCn;
    }

    public void setPriceNameCn(Object priceNameCn) {
      this.priceNameCn = priceNameCn;
    }

    public Object getPriceNameEn() {
      return this.priceNameEn;
    }

    public void setPriceNameEn(Object priceNameEn) {
      this.priceNameEn = priceNameEn;
    }

    public Object getPriceNameFr() {
      return this.priceNameFr;
    }

    public void setPriceNameFr(Object priceNameFr) {
      this.priceNameFr = priceNameFr;
    }

    /**
     * Price is typed as Number, so callers choose the conversion themselves, for example
     * doubleValue() before doing arithmetic or formatting.
     */
    public Number getPrice() {
      return this.price;
    }

    public void setPrice(Number price) {
      this.price = price;
    }

    public Number getPricePerMon() {
      return this.pricePerMon;
    }

    public void setPricePerMon(Number pricePerMon) {
      this.pricePerMon = pricePerMon;
    }

    public Object getSort() {
      return this.sort;
    }

    public void setSort(Object sort) {
      this.sort = sort;
    }

    public Object getPriceRemarkCn() {
      return this.priceRemarkCn;
    }

    public void setPriceRemarkCn(Object priceRemarkCn) {
      this.priceRemarkCn = priceRemarkCn;
    }

    public Object getPriceRemarkEn() {
      return this.priceRemarkEn;
    }

    public void setPriceRemarkEn(Object priceRemarkEn) {
      this.priceRemarkEn = priceRemarkEn;
    }

    public Object getPriceRemarkFr() {
      return this.priceRemarkFr;
    }

    public void setPriceRemarkFr(Object priceRemarkFr) {
      this.priceRemarkFr = priceRemarkFr;
    }

    public String getPriceLevelName() {
      return priceLevelName;
    }

    public void setPriceLevelName(String priceLevelName) {
      this.priceLevelName = priceLevelName;
    }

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

    public List<String> getUnitList() {
      return unitList;
    }

    public void setUnitList(List<String> unitList) {
      this.unitList = unitList;
    }

    public Integer getBuyMaxNum() {
      return buyMaxNum;
    }

    public void setBuyMaxNum(Integer buyMaxNum) {
      this.buyMaxNum = buyMaxNum;
    }

    public String getAccessCode() {
      return accessCode;
    }

    public void setAccessCode(String accessCode) {
      this.accessCode = accessCode;
    }

    public Double getIosOrgPrice() {
      return iosOrgPrice;
    }

    public void setIosOrgPrice(Double iosOrgPrice) {
      this.iosOrgPrice = iosOrgPrice;
    }

    /**
     * Defaults to false for a new instance. The flag is carried across a parcel as a single byte,
     * so a selection made before passing the object survives the trip.
     */
    public boolean isSelect() {
      return isSelect;
    }

    public void setSelect(boolean select) {
      isSelect = select;
    }

    /**
     * Has no no-arg constructor, so instances built in this document come only from the Parcel
     * constructor, which CREATOR calls. Elements of a price option's send list are rebuilt here
     * one by one.
     */
    public static class MemberSendVOListDTO implements Parcelable {
      /**
       * 发放id
       */
      private String sendId;
      /**
       * 权益id
       */
      private Integer commoditiesId;
      /**
       * 月份价格id
       */
      private String commodityPriceId;
      /**
       * 权益数量
       */
      private Integer sendNum;
      /**
       * 权益说明
       */
      private String sendRemark;
      /**
       * 权益价格
       */
      private Double commodityPrice;
      /**
       * 权益价格单位
       */
      private String commodityMoneyUnitId;
      /**
       * 权益图标
       */
      private String categoryIcon;

      /**
       * Reads fields in exactly the order writeToParcel writes them: commoditiesId,
       * commodityPriceId, sendNum, sendRemark, sendId, commodityPrice, commodityMoneyUnitId,
       * categoryIcon.
       */
      public MemberSendVOListDTO(Parcel in) {
        // A 0 byte means null, and no int follows it. Any other byte means an int follows. For
        // example, commoditiesId 5 is written as byte 1 then int 5, while null is just byte 0, so
        // the int read must be skipped or every later field would shift.
        if (in.readByte() == 0) {
          commoditiesId = null;
        } else {
          commoditiesId = in.readInt();
        }
        // readString already round-trips null on its own, which is why string fields need no
        // presence byte here.
        commodityPriceId = in.readString();
        if (in.readByte() == 0) {
          sendNum = null;
        } else {
          sendNum = in.readInt();
        }
        sendRemark = in.readString();
        sendId = in.readString();
        if (in.readByte() == 0) {
          commodityPrice = null;
        } else {
          commodityPrice = in.readDouble();
        }
        commodityMoneyUnitId = in.readString();
        categoryIcon = in.readString();
      }

      /**
       * createTypedArrayList in the MemberPriceVOListDTO constructor calls this for each element.
       * newArray lets the framework allocate typed arrays of this class.
       */
      public static final Creator<MemberSendVOListDTO> CREATOR = new Creator<MemberSendVOListDTO>() {
        @Override
        public MemberSendVOListDTO createFromParcel(Parcel in) {
          return new MemberSendVOListDTO(in);
        }

        @Override
        public MemberSendVOListDTO[] newArray(int size) {
          return new MemberSendVOListDTO[size];
        }
      };

      public String getCategoryIcon() {
        return this.categoryIcon;
      }

      public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
      }

      public String getSendId() {
        return this.sendId;
      }

      public void setSendId(String sendId) {
        this.sendId = sendId;
      }

      public Integer getCommoditiesId() {
        return this.commoditiesId;
      }

      public void setCommoditiesId(Integer commoditiesId) {
        this.commoditiesId = commoditiesId;
      }

      public String getCommodityPriceId() {
        return this.commodityPriceId;
      }

      public void setCommodityPriceId(String commodityPriceId) {
        this.commodityPriceId = commodityPriceId;
      }

      public Integer getSendNum() {
        return this.sendNum;
      }

      public void setSendNum(Integer sendNum) {
        this.sendNum = sendNum;
      }

      public String getSendRemark() {
        return this.sendRemark;
      }

      public void setSendRemark(String sendRemark) {
        this.sendRemark = sendRemark;
      }

      public Double getCommodityPrice() {
        return commodityPrice;
      }

      public void setCommodityPrice(Double commodityPrice) {
        this.commodityPrice = commodityPrice;
      }

      public String getCommodityMoneyUnitId() {
        return commodityMoneyUnitId;
      }

      public void setCommodityMoneyUnitId(String commodityMoneyUnitId) {
        this.commodityMoneyUnitId = commodityMoneyUnitId;
      }

      /**
       * Returns 0 because none of the fields holds a file descriptor.
       */
      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // The sequence here must match the Parcel constructor field for field. Inserting, removing
        // or reordering a write on one side without the other makes later reads pick up the wrong
        // bytes.
        if (commoditiesId == null) {
          dest.writeByte((byte) 0);
        } else {
          dest.writeByte((byte) 1);
          dest.writeInt(commoditiesId);
        }
        dest.writeString(commodityPriceId);
        if (sendNum == null) {
          dest.writeByte((byte) 0);
        } else {
          dest.writeByte((byte) 1);
          dest.writeInt(sendNum);
        }
        dest.writeString(sendRemark);
        dest.writeString(sendId);
        // commodityPrice is a Double, so it gets a presence byte followed by a double. This pairs
        // with the readDouble in the constructor.
        if (commodityPrice == null) {
          dest.writeByte((byte) 0);
        } else {
          dest.writeByte((byte) 1);
          dest.writeDouble(commodityPrice);
        }
        dest.writeString(commodityMoneyUnitId);
        dest.writeString(categoryIcon);
      }
    }

    /**
     * Reads in the order writeToParcel below writes. The nested send list and the string list sit
     * between the currency flag and the time strings, and the three trailing values are isSelect,
     * buyMaxNum and iosOrgPrice.
     */
    public MemberPriceVOListDTO(Parcel in) {
      priceId = in.readString();
      memberLevelId = in.readString();
      // dayNum uses the 0/1 presence byte, so a null day count is restored as null rather than 0.
      if (in.readByte() == 0) {
        dayNum = null;
      } else {
        dayNum = in.readInt();
      }
      moneyUnitId = in.readString();
      moneyUnitFlag = in.readString();
      flag = in.readString();
      // Rebuilds the nested send list through MemberSendVOListDTO.CREATOR. A list written as null
      // comes back null, not empty.
      memberSendVOList = in.createTypedArrayList(MemberSendVOListDTO.CREATOR);
      // Pairs with writeStringList in writeToParcel. As with the typed list, a null list stays
      // null.
      unitList = in.createStringArrayList();
      validTime = in.readString();
      invalidTime = in.readString();
      priceRemark = in.readString();
      accessCode = in.readString();
      priceLevelName = in.readString();
      // Any nonzero byte restores true. writeToParcel writes 1 for true and 0 for false.
      isSelect = in.readByte() != 0;
      if (in.readByte() == 0) {
        buyMaxNum = null;
      } else {
        buyMaxNum = in.readInt();
      }
      if (in.readByte() == 0) {
        iosOrgPrice = null;
      } else {
        iosOrgPrice = in.readDouble();
      }
    }

    /**
     * VipInfoBean's Parcel constructor uses this to rebuild each entry of memberPriceVOList.
     */
    public static final Creator<MemberPriceVOListDTO> CREATOR = new Creator<MemberPriceVOListDTO>() {
      @Override
      public MemberPriceVOListDTO createFromParcel(Parcel in) {
        return new MemberPriceVOListDTO(in);
      }

      @Override
      public MemberPriceVOListDTO[] newArray(int size) {
        return new MemberPriceVOListDTO[size];
      }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The write order is priceId, memberLevelId, dayNum, moneyUnitId, moneyUnitFlag, flag,
      // memberSendVOList, unitList, validTime, invalidTime, priceRemark, accessCode,
      // priceLevelName, isSelect, buyMaxNum, iosOrgPrice. The constructor must read in this same
      // order.
      dest.writeString(priceId);
      dest.writeString(memberLevelId);
      if (dayNum == null) {
        dest.writeByte((byte) 0);
      } else {
        dest.writeByte((byte) 1);
        dest.writeInt(dayNum);
      }
      dest.writeString(moneyUnitId);
      dest.writeString(moneyUnitFlag);
      dest.writeString(flag);
      // writeTypedList records the element count, then calls each MemberSendVOListDTO's
      // writeToParcel, so every nested item is written inline inside this price entry.
      dest.writeTypedList(memberSendVOList);
      dest.writeStringList(unitList);
      dest.writeString(validTime);
      dest.writeString(invalidTime);
      dest.writeString(priceRemark);
      dest.writeString(accessCode);
      dest.writeString(priceLevelName);
      // A boolean has no presence byte because it cannot be null. It is stored as 1 or 0.
      dest.writeByte((byte) (isSelect ? 1 : 0));
      if (buyMaxNum == null) {
        dest.writeByte((byte) 0);
      } else {
        dest.writeByte((byte) 1);
        dest.writeInt(buyMaxNum);
      }
      // iosOrgPrice is the last value in this entry. The next bytes belong to the following list
      // element or to the parent bean's next field, so nothing may be appended here without a
      // matching read.
      if (iosOrgPrice == null) {
        dest.writeByte((byte) 0);
      } else {
        dest.writeByte((byte) 1);
        dest.writeDouble(iosOrgPrice);
      }
    }
  }

  public String getLevelColor() {
    return this.levelColor;
  }

  public void setLevelColor(String levelColor) {
    this.levelColor = levelColor;
  }

  public String getLevelId() {
    return this.levelId;
  }

  public void setLevelId(String levelId) {
    this.levelId = levelId;
  }

  public String getAcronym() {
    return this.acronym;
  }

  public void setAcronym(String acronym) {
    this.acronym = acronym;
  }

  public String getLevelName() {
    return this.levelName;
  }

  public void setLevelName(String levelName) {
    this.levelName = levelName;
  }

  public Double getDiscount() {
    return this.discount;
  }

  public void setDiscount(Double discount) {
    this.discount = discount;
  }

  public String getDiscountDetail() {
    return this.discountDetail;
  }

  public void setDiscountDetail(String discountDetail) {
    this.discountDetail = discountDetail;
  }

  public Integer getLevelType() {
    return this.levelType;
  }

  public void setLevelType(Integer levelType) {
    this.levelType = levelType;
  }

  public Integer getLevelCorporateRightsNum() {
    return this.levelCorporateRightsNum;
  }

  public void setLevelCorporateRightsNum(Integer levelCorporateRightsNum) {
    this.levelCorporateRightsNum = levelCorporateRightsNum;
  }

  public String getLevelPath() {
    return this.levelPath;
  }

  public void setLevelPath(String levelPath) {
    this.levelPath = levelPath;
  }

  public String getLevelBackground() {
    return this.levelBackground;
  }

  public void setLevelBackground(String levelBackground) {
    this.levelBackground = levelBackground;
  }

  public String getRemark() {
    return this.remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public Integer getIsRecruiting() {
    return this.isRecruiting;
  }

  public void setIsRecruiting(Integer isRecruiting) {
    this.isRecruiting = isRecruiting;
  }

  public String getLevelNameCn() {
    return this.levelNameCn;
  }

  public void setLevelNameCn(String levelNameCn) {
    this.levelNameCn = levelNameCn;
  }

  public String getLevelNameEn() {
    return this.levelNameEn;
  }

  public void setLevelNameEn(String levelNameEn) {
    this.levelNameEn = levelNameEn;
  }

  public String getLevelNameFr() {
    return this.levelNameFr;
  }

  public void setLevelNameFr(String levelNameFr) {
    this.levelNameFr = levelNameFr;
  }

  public Integer getSort() {
    return this.sort;
  }

  public void setSort(Integer sort) {
    this.sort = sort;
  }

  /**
   * One module rule linked to a level. releaseNum and releaseAreaNum are held as Strings, while
   * moduleId, readingRatio and isTradable are Integers.
   */
  public static class LevelRelatedVOListDTO implements Parcelable {
    /**
     * 关联等级id
     */
    private String relateMemberLevelId;
    /**
     * 模块id
     */
    private Integer moduleId;
    /**
     * 说明文档
     */
    private String hasCheckInfo;
    /**
     * 模块是否能进行交易
     */
    private Integer isTradable;
    /**
     * 发布上限
     */
    private String releaseNum;
    /**
     * 模块名称
     */
    private String moduleName;
    /**
     * 阅读比率
     */
    private Integer readingRatio;
    /**
     * 发布区域数量
     */
    private String releaseAreaNum;

    /**
     * The read order differs from the field declaration order: relateMemberLevelId, moduleId,
     * readingRatio, hasCheckInfo, releaseNum, moduleName, releaseAreaNum, isTradable.
     * writeToParcel follows this same sequence.
     */
    public LevelRelatedVOListDTO(Parcel in) {
      relateMemberLevelId = in.readString();
      if (in.readByte() == 0) {
        moduleId = null;
      } else {
        moduleId = in.readInt();
      }
      if (in.readByte() == 0) {
        readingRatio = null;
      } else {
        readingRatio = in.readInt();
      }
      // This string is wrapped in a presence byte, like the numbers. A 0 byte sets null and reads
      // no string. The writer wraps the same three strings (hasCheckInfo, releaseNum,
      // releaseAreaNum), so each side must keep the wrapper per field.
      if (in.readByte() == 0) {
        hasCheckInfo = null;
      } else {
        hasCheckInfo = in.readString();
      }
      if (in.readByte() == 0) {
        releaseNum = null;
      } else {
        releaseNum = in.readString();
      }
      // moduleName has no presence byte and relies on readString's own null handling. It must stay
      // unwrapped in writeToParcel too.
      moduleName = in.readString();
      if (in.readByte() == 0) {
        releaseAreaNum = null;
      } else {
        releaseAreaNum = in.readString();
      }
      if (in.readByte() == 0) {
        isTradable = null;
      } else {
        isTradable = in.readInt();
      }
    }

    /**
     * VipInfoBean's Parcel constructor uses this to rebuild each entry of levelRelatedVOList.
     */
    public static final Creator<LevelRelatedVOListDTO> CREATOR = new Creator<LevelRelatedVOListDTO>() {
      @Override
      public LevelRelatedVOListDTO createFromParcel(Parcel in) {
        return new LevelRelatedVOListDTO(in);
      }

      @Override
      public LevelRelatedVOListDTO[] newArray(int size) {
        return new LevelRelatedVOListDTO[size];
      }
    };

    public String getRelateMemberLevelId() {
      return this.relateMemberLevelId;
    }

    public void setRelateMemberLevelId(String relateMemberLevelId) {
      this.relateMemberLevelId = relateMemberLevelId;
    }

    public Integer getModuleId() {
      return this.moduleId;
    }

    public void setModuleId(Integer moduleId) {
      this.moduleId = moduleId;
    }

    public String getHasCheckInfo() {
      return this.hasCheckInfo;
    }

    public void setHasCheckInfo(String hasCheckInfo) {
      this.hasCheckInfo = hasCheckInfo;
    }

    public Integer getIsTradable() {
      return this.isTradable;
    }

    public void setIsTradable(Integer isTradable) {
      this.isTradable = isTradable;
    }

    public String getReleaseNum() {
      return this.releaseNum;
    }

    public void setReleaseNum(String releaseNum) {
      this.releaseNum = releaseNum;
    }

    public String getModuleName() {
      return this.moduleName;
    }

    public void setModuleName(String moduleName) {
      this.moduleName = moduleName;
    }

    public Integer getReadingRatio() {
      return this.readingRatio;
    }

    public void setReadingRatio(Integer readingRatio) {
      this.readingRatio = readingRatio;
    }

    public String getReleaseAreaNum() {
      return this.releaseAreaNum;
    }

    public void setReleaseAreaNum(String releaseAreaNum) {
      this.releaseAreaNum = releaseAreaNum;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Mirrors the constructor above. relateMemberLevelId and moduleName are written plainly,
      // while the Integer fields and the three wrapped Strings each get a 0/1 byte first.
      dest.writeString(relateMemberLevelId);
      if (moduleId == null) {
        dest.writeByte((byte) 0);
      } else {
        dest.writeByte((byte) 1);
        dest.writeInt(moduleId);
      }
      if (readingRatio == null) {
        dest.writeByte((byte) 0);
      } else {
        dest.writeByte((byte) 1);
        dest.writeInt(readingRatio);
      }
      // For example, hasCheckInfo "abc" is written as byte 1 then the string, and null as byte 0
      // alone. The reader checks the byte before calling readString.
      if (hasCheckInfo == null) {
        dest.writeByte((byte) 0);
      } else {
        dest.writeByte((byte) 1);
        dest.writeString(hasCheckInfo);
      }
      if (releaseNum == null) {
        dest.writeByte((byte) 0);
      } else {
        dest.writeByte((byte) 1);
        dest.writeString(releaseNum);
      }
      dest.writeString(moduleName);
      if (releaseAreaNum == null) {
        dest.writeByte((byte) 0);
      } else {
        dest.writeByte((byte) 1);
        dest.writeString(releaseAreaNum);
      }
      if (isTradable == null) {
        dest.writeByte((byte) 0);
      } else {
        dest.writeByte((byte) 1);
        dest.writeInt(isTradable);
      }
    }
  }

  /**
   * One privilege entry shown for a level: a name, an icon, an enabled flag, a communication mode
   * with its display name, and a description.
   */
  public static class MemberCorporateRightsVOListDTO implements Parcelable {
    /**
     * 权益名称
     */
    private String rightsName;
    /**
     * 是否启用
     */
    private Integer isEnabled;
    /**
     * 权益图标
     */
    private String rightsIcon;
    /**
     * 通讯方式
     */
    private Integer communicationMode;
    /**
     * 通讯名称
     */
    private String communicationModeName;
    /**
     * 介绍
     */
    private String serviceDesc;

    /**
     * Reads rightsName, communicationMode, communicationModeName, rightsIcon, isEnabled and
     * serviceDesc.
     */
    public MemberCorporateRightsVOListDTO(Parcel in) {
      // Strings are read with readString directly. Only communicationMode and isEnabled use a
      // presence byte before their int.
      rightsName = in.readString();
      if (in.readByte() == 0) {
        communicationMode = null;
      } else {
        communicationMode = in.readInt();
      }
      communicationModeName = in.readString();
      rightsIcon = in.readString();
      if (in.readByte() == 0) {
        isEnabled = null;
      } else {
        isEnabled = in.readInt();
      }
      serviceDesc = in.readString();
    }

    /**
     * The order here must stay identical to MemberCorporateRightsVOListDTO(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // For example, communicationMode null with isEnabled 1 writes: the name, byte 0, the mode
      // name, the icon, byte 1, int 1, then the description.
      dest.writeString(rightsName);
      if (communicationMode == null) {
        dest.writeByte((byte) 0);
      } else {
        dest.writeByte((byte) 1);
        dest.writeInt(communicationMode);
      }
      dest.writeString(communicationModeName);
      dest.writeString(rightsIcon);
      if (isEnabled == null) {
        dest.writeByte((byte) 0);
      } else {
        dest.writeByte((byte) 1);
        dest.writeInt(isEnabled);
      }
      dest.writeString(serviceDesc);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * VipInfoBean's Parcel constructor uses this to rebuild each entry of
     * memberCorporateRightsVOList.
     */
    public static final Creator<MemberCorporateRightsVOListDTO> CREATOR = new Creator<MemberCorporateRightsVOListDTO>() {
      @Override
      public MemberCorporateRightsVOListDTO createFromParcel(Parcel in) {
        return new MemberCorporateRightsVOListDTO(in);
      }

      @Override
      public MemberCorporateRightsVOListDTO[] newArray(int size) {
        return new MemberCorporateRightsVOListDTO[size];
      }
    };

    public String getRightsName() {
      return this.rightsName;
    }

    public void setRightsName(String rightsName) {
      this.rightsName = rightsName;
    }

    public Integer getIsEnabled() {
      return this.isEnabled;
    }

    public void setIsEnabled(Integer isEnabled) {
      this.isEnabled = isEnabled;
    }

    public String getRightsIcon() {
      return this.rightsIcon;
    }

    public void setRightsIcon(String rightsIcon) {
      this.rightsIcon = rightsIcon;
    }

    public Integer getCommunicationMode() {
      return this.communicationMode;
    }

    public void setCommunicationMode(Integer communicationMode) {
      this.communicationMode = communicationMode;
    }

    public String getCommunicationModeName() {
      return this.communicationModeName;
    }

    public void setCommunicationModeName(String communicationModeName) {
      this.communicationModeName = communicationModeName;
    }

    public String getServiceDesc() {
      return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
      this.serviceDesc = serviceDesc;
    }
  }

  /**
   * Leaves every field null, including the three lists. Callers must fill them with setters before
   * use, or read them back as null.
   */
  public VipInfoBean() {
  }

  public Integer getCouldBuy() {
    return couldBuy;
  }

  public void setCouldBuy(Integer couldBuy) {
    this.couldBuy = couldBuy;
  }

  /**
   * Returns 0 because no file descriptors appear anywhere in the tree.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The top-level write order is levelId, acronym, levelName, discount, discountDetail,
    // levelType, levelCorporateRightsNum, levelPath, levelBackground, levelColor, remark,
    // isRecruiting, prices, three names, sort, module rules, privileges, couldBuy. The Parcel
    // constructor reads the same sequence.
    dest.writeString(this.levelId);
    dest.writeString(this.acronym);
    dest.writeString(this.levelName);
    // For example, discount 0.9 is written as byte 1 then double 0.9, and null as byte 0 alone.
    // The constructor reads it back with readDouble only after seeing a nonzero byte.
    if (this.discount == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeDouble(this.discount);
    }
    dest.writeString(this.discountDetail);
    if (this.levelType == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(this.levelType);
    }
    if (this.levelCorporateRightsNum == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(this.levelCorporateRightsNum);
    }
    dest.writeString(this.levelPath);
    dest.writeString(this.levelBackground);
    dest.writeString(this.levelColor);
    dest.writeString(this.remark);
    if (this.isRecruiting == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(this.isRecruiting);
    }
    // Writes every price option, and through each of them its nested send items, inline at this
    // point. Everything after it in the parcel follows the last nested byte.
    dest.writeTypedList(this.memberPriceVOList);
    dest.writeString(this.levelNameCn);
    dest.writeString(this.levelNameEn);
    dest.writeString(this.levelNameFr);
    if (this.sort == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(this.sort);
    }
    // The two lists are written back to back, module rules first, then privileges. The constructor
    // reads them in that order with the matching CREATOR for each.
    dest.writeTypedList(this.levelRelatedVOList);
    dest.writeTypedList(this.memberCorporateRightsVOList);
    // couldBuy is the last value written, matching the final read in the Parcel constructor.
    if (this.couldBuy == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(this.couldBuy);
    }
  }

  /**
   * Rebuilds the bean from a parcel written by writeToParcel. Strings are read directly, and each
   * nullable number is read only when its presence byte is nonzero.
   */
  public VipInfoBean(Parcel in) {
    levelId = in.readString();
    acronym = in.readString();
    levelName = in.readString();
    if (in.readByte() == 0) {
      discount = null;
    } else {
      discount = in.readDouble();
    }
    discountDetail = in.readString();
    if (in.readByte() == 0) {
      levelType = null;
    } else {
      levelType = in.readInt();
    }
    if (in.readByte() == 0) {
      levelCorporateRightsNum = null;
    } else {
      levelCorporateRightsNum = in.readInt();
    }
    levelPath = in.readString();
    levelBackground = in.readString();
    levelColor = in.readString();
    remark = in.readString();
    if (in.readByte() == 0) {
      isRecruiting = null;
    } else {
      isRecruiting = in.readInt();
    }
    // Uses MemberPriceVOListDTO.CREATOR, which in turn rebuilds each nested send list, so the
    // whole price tree is restored in one pass.
    memberPriceVOList = in.createTypedArrayList(MemberPriceVOListDTO.CREATOR);
    levelNameCn = in.readString();
    levelNameEn = in.readString();
    levelNameFr = in.readString();
    if (in.readByte() == 0) {
      sort = null;
    } else {
      sort = in.readInt();
    }
    levelRelatedVOList = in.createTypedArrayList(LevelRelatedVOListDTO.CREATOR);
    // Must come after the module-rule list, because writeToParcel writes the two lists in that
    // order.
    memberCorporateRightsVOList = in.createTypedArrayList(MemberCorporateRightsVOListDTO.CREATOR);
    if (in.readByte() == 0) {
      couldBuy = null;
    } else {
      couldBuy = in.readInt();
    }
  }

  /**
   * This is the Parcelable entry point that Parcel and Bundle reads use to rebuild a VipInfoBean.
   * newArray supplies typed arrays when the framework unparcels arrays of this class.
   */
  public static final Creator<VipInfoBean> CREATOR = new Creator<VipInfoBean>() {
    @Override
    public VipInfoBean createFromParcel(Parcel in) {
      return new VipInfoBean(in);
    }

    @Override
    public VipInfoBean[] newArray(int size) {
      return new VipInfoBean[size];
    }
  };
}
