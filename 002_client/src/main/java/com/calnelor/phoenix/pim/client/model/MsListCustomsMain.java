/*
 * Holds one customs declaration record as returned by a list query, in the shape that Jackson
 * reads and writes and that Swagger documents. It carries four Long ids, 34 String fields and a
 * list of MsInvoiceCustomsItems lines. Each has a chainable setter that returns this, a bean
 * getter and a bean setter. Values are stored exactly as given: nothing is parsed, validated or
 * copied, so dates, counts, weights and money travel as text. equals, hashCode and toString all
 * walk the same 39 fields in declaration order, so adding a field means updating all three as well
 * as the accessors.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 查询报关单list返回对象
 */
@ApiModel(description = "查询报关单list返回对象")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsListCustomsMain {

  /**
   * Every field carries its own JSON key, so Jackson binds through these names rather than through
   * the accessor names. Because the class is NON_NULL, a field left at its null default, like this
   * boxed id, is dropped from written JSON instead of appearing as null. Reading JSON that lacks
   * the key leaves the field null.
   */
  @JsonProperty("id")
  private Long id = null;

  /**
   * groupId, companyId and orgId are boxed Long like id, so an unset value stays null and can be
   * told apart from 0. equals treats two nulls as equal.
   */
  @JsonProperty("groupId")
  private Long groupId = null;

  @JsonProperty("companyId")
  private Long companyId = null;

  @JsonProperty("orgId")
  private Long orgId = null;

  /**
   * From here on every scalar field is a String held verbatim. Nothing in this class trims, folds
   * case or checks format, so two values that mean the same thing but differ in spelling or
   * whitespace make two objects unequal.
   */
  @JsonProperty("customsCode")
  private String customsCode = null;

  /**
   * Dates such as this one and exportDate are plain text. Sorting or comparing them as strings
   * gives date order only when every value uses one fixed, zero-padded layout. With mixed layouts,
   * a month written as 3 sorts after one written as 12, because the character '3' is greater than
   * '1'.
   */
  @JsonProperty("declareDate")
  private String declareDate = null;

  @JsonProperty("consignName")
  private String consignName = null;

  @JsonProperty("sendName")
  private String sendName = null;

  @JsonProperty("exportPort")
  private String exportPort = null;

  /**
   * Counts and amounts are kept as text too, so equals compares spelling, not value. A caseAmount
   * of "10" and one of "10.0" make two otherwise identical objects unequal. Any arithmetic or
   * summing must parse these first and must handle null and non-numeric text itself.
   */
  @JsonProperty("caseAmount")
  private String caseAmount = null;

  @JsonProperty("totalAmount")
  private String totalAmount = null;

  @JsonProperty("deliveryNo")
  private String deliveryNo = null;

  @JsonProperty("contractNo")
  private String contractNo = null;

  @JsonProperty("preEntryNo")
  private String preEntryNo = null;

  @JsonProperty("exportDate")
  private String exportDate = null;

  @JsonProperty("recordNo")
  private String recordNo = null;

  @JsonProperty("transportType")
  private String transportType = null;

  @JsonProperty("transportName")
  private String transportName = null;

  @JsonProperty("productUnit")
  private String productUnit = null;

  @JsonProperty("supervisionMethod")
  private String supervisionMethod = null;

  @JsonProperty("natureExemption")
  private String natureExemption = null;

  @JsonProperty("licenseKey")
  private String licenseKey = null;

  @JsonProperty("tradeCountry")
  private String tradeCountry = null;

  @JsonProperty("destinationCountry")
  private String destinationCountry = null;

  @JsonProperty("destinationPort")
  private String destinationPort = null;

  @JsonProperty("startPort")
  private String startPort = null;

  @JsonProperty("packageType")
  private String packageType = null;

  /**
   * Weights follow the same text rule. roughWeight and netWeight are stored independently, and
   * nothing here relates one to the other or attaches a unit to either.
   */
  @JsonProperty("roughWeight")
  private String roughWeight = null;

  @JsonProperty("netWeight")
  private String netWeight = null;

  @JsonProperty("dealType")
  private String dealType = null;

  /**
   * carriageAmount, premiumAmount and incidentalsAmount are also text, with no currency field
   * beside them in this class. Reading them as numbers therefore depends on the format the sender
   * used.
   */
  @JsonProperty("carriageAmount")
  private String carriageAmount = null;

  @JsonProperty("premiumAmount")
  private String premiumAmount = null;

  @JsonProperty("incidentalsAmount")
  private String incidentalsAmount = null;

  @JsonProperty("attachedDocuments")
  private String attachedDocuments = null;

  @JsonProperty("tagLabelNoRemark")
  private String tagLabelNoRemark = null;

  @JsonProperty("declareName")
  private String declareName = null;

  @JsonProperty("domesticSource")
  private String domesticSource = null;

  @JsonProperty("startCountry")
  private String startCountry = null;

  /**
   * This key, InvoiceCustomsItems, starts with a capital letter, unlike every other key here,
   * which matches its field name. The list starts empty rather than null, so
   * addInvoiceCustomsItemsItem works on a new object. NON_NULL still writes an empty list as []
   * because it skips only nulls.
   */
  @JsonProperty("InvoiceCustomsItems")
  private List<MsInvoiceCustomsItems> invoiceCustomsItems = new ArrayList<MsInvoiceCustomsItems>();

  @JsonIgnore
  public MsListCustomsMain id(Long id) {
    this.id = id;
    return this;
  }

   /**
   * 主键
   * @return id
  **/
  @ApiModelProperty("主键")
  public Long getId() {
    return id;
  }

  /**
   * Plain bean setter with the same effect as id(Long) but no return value. Each field below has
   * the same trio of fluent method, getter and setter, and all three store or return the reference
   * unchanged.
   */
  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public MsListCustomsMain groupId(Long groupId) {
    this.groupId = groupId;
    return this;
  }

   /**
   * 集团id
   * @return groupId
  **/
  @ApiModelProperty("集团id")
  public Long getGroupId() {
    return groupId;
  }

  public void setGroupId(Long groupId) {
    this.groupId = groupId;
  }

  @JsonIgnore
  public MsListCustomsMain companyId(Long companyId) {
    this.companyId = companyId;
    return this;
  }

   /**
   * 公司id
   * @return companyId
  **/
  @ApiModelProperty("公司id")
  public Long getCompanyId() {
    return companyId;
  }

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  @JsonIgnore
  public MsListCustomsMain orgId(Long orgId) {
    this.orgId = orgId;
    return this;
  }

   /**
   * 组织id
   * @return orgId
  **/
  @ApiModelProperty("组织id")
  public Long getOrgId() {
    return orgId;
  }

  public void setOrgId(Long orgId) {
    this.orgId = orgId;
  }

  /**
   * Each String fluent method below works like id(Long): it overwrites the field with the
   * argument, null included, and returns this.
   */
  @JsonIgnore
  public MsListCustomsMain customsCode(String customsCode) {
    this.customsCode = customsCode;
    return this;
  }

   /**
   * 海关编号
   * @return customsCode
  **/
  @ApiModelProperty("海关编号")
  public String getCustomsCode() {
    return customsCode;
  }

  public void setCustomsCode(String customsCode) {
    this.customsCode = customsCode;
  }

  @JsonIgnore
  public MsListCustomsMain declareDate(String declareDate) {
    this.declareDate = declareDate;
    return this;
  }

   /**
   * 申报日期
   * @return declareDate
  **/
  @ApiModelProperty("申报日期")
  public String getDeclareDate() {
    return declareDate;
  }

  public void setDeclareDate(String declareDate) {
    this.declareDate = declareDate;
  }

  @JsonIgnore
  public MsListCustomsMain consignName(String consignName) {
    this.consignName = consignName;
    return this;
  }

   /**
   * 境外收货人
   * @return consignName
  **/
  @ApiModelProperty("境外收货人")
  public String getConsignName() {
    return consignName;
  }

  public void setConsignName(String consignName) {
    this.consignName = consignName;
  }

  @JsonIgnore
  public MsListCustomsMain sendName(String sendName) {
    this.sendName = sendName;
    return this;
  }

   /**
   * 境内发货人
   * @return sendName
  **/
  @ApiModelProperty("境内发货人")
  public String getSendName() {
    return sendName;
  }

  public void setSendName(String sendName) {
    this.sendName = sendName;
  }

  @JsonIgnore
  public MsListCustomsMain exportPort(String exportPort) {
    this.exportPort = exportPort;
    return this;
  }

   /**
   * 出境关别
   * @return exportPort
  **/
  @ApiModelProperty("出境关别")
  public String getExportPort() {
    return exportPort;
  }

  public void setExportPort(String exportPort) {
    this.exportPort = exportPort;
  }

  @JsonIgnore
  public MsListCustomsMain caseAmount(String caseAmount) {
    this.caseAmount = caseAmount;
    return this;
  }

   /**
   * 件数
   * @return caseAmount
  **/
  @ApiModelProperty("件数")
  public String getCaseAmount() {
    return caseAmount;
  }

  public void setCaseAmount(String caseAmount) {
    this.caseAmount = caseAmount;
  }

  @JsonIgnore
  public MsListCustomsMain totalAmount(String totalAmount) {
    this.totalAmount = totalAmount;
    return this;
  }

   /**
   * 总价
   * @return totalAmount
  **/
  @ApiModelProperty("总价")
  public String getTotalAmount() {
    return totalAmount;
  }

  public void setTotalAmount(String totalAmount) {
    this.totalAmount = totalAmount;
  }

  @JsonIgnore
  public MsListCustomsMain deliveryNo(String deliveryNo) {
    this.deliveryNo = deliveryNo;
    return this;
  }

   /**
   * 提运单号
   * @return deliveryNo
  **/
  @ApiModelProperty("提运单号")
  public String getDeliveryNo() {
    return deliveryNo;
  }

  public void setDeliveryNo(String deliveryNo) {
    this.deliveryNo = deliveryNo;
  }

  @JsonIgnore
  public MsListCustomsMain contractNo(String contractNo) {
    this.contractNo = contractNo;
    return this;
  }

   /**
   * 合同号
   * @return contractNo
  **/
  @ApiModelProperty("合同号")
  public String getContractNo() {
    return contractNo;
  }

  public void setContractNo(String contractNo) {
    this.contractNo = contractNo;
  }

  @JsonIgnore
  public MsListCustomsMain preEntryNo(String preEntryNo) {
    this.preEntryNo = preEntryNo;
    return this;
  }

   /**
   * 预录入编号
   * @return preEntryNo
  **/
  @ApiModelProperty("预录入编号")
  public String getPreEntryNo() {
    return preEntryNo;
  }

  public void setPreEntryNo(String preEntryNo) {
    this.preEntryNo = preEntryNo;
  }

  @JsonIgnore
  public MsListCustomsMain exportDate(String exportDate) {
    this.exportDate = exportDate;
    return this;
  }

   /**
   * 出口日期
   * @return exportDate
  **/
  @ApiModelProperty("出口日期")
  public String getExportDate() {
    return exportDate;
  }

  public void setExportDate(String exportDate) {
    this.exportDate = exportDate;
  }

  @JsonIgnore
  public MsListCustomsMain recordNo(String recordNo) {
    this.recordNo = recordNo;
    return this;
  }

   /**
   * 备案号
   * @return recordNo
  **/
  @ApiModelProperty("备案号")
  public String getRecordNo() {
    return recordNo;
  }

  public void setRecordNo(String recordNo) {
    this.recordNo = recordNo;
  }

  @JsonIgnore
  public MsListCustomsMain transportType(String transportType) {
    this.transportType = transportType;
    return this;
  }

   /**
   * 运输方式
   * @return transportType
  **/
  @ApiModelProperty("运输方式")
  public String getTransportType() {
    return transportType;
  }

  public void setTransportType(String transportType) {
    this.transportType = transportType;
  }

  @JsonIgnore
  public MsListCustomsMain transportName(String transportName) {
    this.transportName = transportName;
    return this;
  }

   /**
   * 运输工具名称
   * @return transportName
  **/
  @ApiModelProperty("运输工具名称")
  public String getTransportName() {
    return transportName;
  }

  public void setTransportName(String transportName) {
    this.transportName = transportName;
  }

  @JsonIgnore
  public MsListCustomsMain productUnit(String productUnit) {
    this.productUnit = productUnit;
    return this;
  }

   /**
   * 生产销售单位
   * @return productUnit
  **/
  @ApiModelProperty("生产销售单位")
  public String getProductUnit() {
    return productUnit;
  }

  public void setProductUnit(String productUnit) {
    this.productUnit = productUnit;
  }

  @JsonIgnore
  public MsListCustomsMain supervisionMethod(String supervisionMethod) {
    this.supervisionMethod = supervisionMethod;
    return this;
  }

   /**
   * 监管方式
   * @return supervisionMethod
  **/
  @ApiModelProperty("监管方式")
  public String getSupervisionMethod() {
    return supervisionMethod;
  }

  public void setSupervisionMethod(String supervisionMethod) {
    this.supervisionMethod = supervisionMethod;
  }

  @JsonIgnore
  public MsListCustomsMain natureExemption(String natureExemption) {
    this.natureExemption = natureExemption;
    return this;
  }

   /**
   * 征免性质
   * @return natureExemption
  **/
  @ApiModelProperty("征免性质")
  public String getNatureExemption() {
    return natureExemption;
  }

  public void setNatureExemption(String natureExemption) {
    this.natureExemption = natureExemption;
  }

  @JsonIgnore
  public MsListCustomsMain licenseKey(String licenseKey) {
    this.licenseKey = licenseKey;
    return this;
  }

   /**
   * 许可证号
   * @return licenseKey
  **/
  @ApiModelProperty("许可证号")
  public String getLicenseKey() {
    return licenseKey;
  }

  public void setLicenseKey(String licenseKey) {
    this.licenseKey = licenseKey;
  }

  @JsonIgnore
  public MsListCustomsMain tradeCountry(String tradeCountry) {
    this.tradeCountry = tradeCountry;
    return this;
  }

   /**
   * 贸易国（地区）
   * @return tradeCountry
  **/
  @ApiModelProperty("贸易国（地区）")
  public String getTradeCountry() {
    return tradeCountry;
  }

  public void setTradeCountry(String tradeCountry) {
    this.tradeCountry = tradeCountry;
  }

  @JsonIgnore
  public MsListCustomsMain destinationCountry(String destinationCountry) {
    this.destinationCountry = destinationCountry;
    return this;
  }

   /**
   * 运抵国（地区）
   * @return destinationCountry
  **/
  @ApiModelProperty("运抵国（地区）")
  public String getDestinationCountry() {
    return destinationCountry;
  }

  public void setDestinationCountry(String destinationCountry) {
    this.destinationCountry = destinationCountry;
  }

  @JsonIgnore
  public MsListCustomsMain destinationPort(String destinationPort) {
    this.destinationPort = destinationPort;
    return this;
  }

   /**
   * 指运港
   * @return destinationPort
  **/
  @ApiModelProperty("指运港")
  public String getDestinationPort() {
    return destinationPort;
  }

  public void setDestinationPort(String destinationPort) {
    this.destinationPort = destinationPort;
  }

  @JsonIgnore
  public MsListCustomsMain startPort(String startPort) {
    this.startPort = startPort;
    return this;
  }

   /**
   * 离境口岸
   * @return startPort
  **/
  @ApiModelProperty("离境口岸")
  public String getStartPort() {
    return startPort;
  }

  public void setStartPort(String startPort) {
    this.startPort = startPort;
  }

  @JsonIgnore
  public MsListCustomsMain packageType(String packageType) {
    this.packageType = packageType;
    return this;
  }

   /**
   * 包装种类
   * @return packageType
  **/
  @ApiModelProperty("包装种类")
  public String getPackageType() {
    return packageType;
  }

  public void setPackageType(String packageType) {
    this.packageType = packageType;
  }

  @JsonIgnore
  public MsListCustomsMain roughWeight(String roughWeight) {
    this.roughWeight = roughWeight;
    return this;
  }

   /**
   * 毛重
   * @return roughWeight
  **/
  @ApiModelProperty("毛重")
  public String getRoughWeight() {
    return roughWeight;
  }

  public void setRoughWeight(String roughWeight) {
    this.roughWeight = roughWeight;
  }

  @JsonIgnore
  public MsListCustomsMain netWeight(String netWeight) {
    this.netWeight = netWeight;
    return this;
  }

   /**
   * 净重
   * @return netWeight
  **/
  @ApiModelProperty("净重")
  public String getNetWeight() {
    return netWeight;
  }

  public void setNetWeight(String netWeight) {
    this.netWeight = netWeight;
  }

  @JsonIgnore
  public MsListCustomsMain dealType(String dealType) {
    this.dealType = dealType;
    return this;
  }

   /**
   * 成交方式
   * @return dealType
  **/
  @ApiModelProperty("成交方式")
  public String getDealType() {
    return dealType;
  }

  public void setDealType(String dealType) {
    this.dealType = dealType;
  }

  @JsonIgnore
  public MsListCustomsMain carriageAmount(String carriageAmount) {
    this.carriageAmount = carriageAmount;
    return this;
  }

   /**
   * 运费
   * @return carriageAmount
  **/
  @ApiModelProperty("运费")
  public String getCarriageAmount() {
    return carriageAmount;
  }

  public void setCarriageAmount(String carriageAmount) {
    this.carriageAmount = carriageAmount;
  }

  @JsonIgnore
  public MsListCustomsMain premiumAmount(String premiumAmount) {
    this.premiumAmount = premiumAmount;
    return this;
  }

   /**
   * 保费
   * @return premiumAmount
  **/
  @ApiModelProperty("保费")
  public String getPremiumAmount() {
    return premiumAmount;
  }

  public void setPremiumAmount(String premiumAmount) {
    this.premiumAmount = premiumAmount;
  }

  @JsonIgnore
  public MsListCustomsMain incidentalsAmount(String incidentalsAmount) {
    this.incidentalsAmount = incidentalsAmount;
    return this;
  }

   /**
   * 杂费
   * @return incidentalsAmount
  **/
  @ApiModelProperty("杂费")
  public String getIncidentalsAmount() {
    return incidentalsAmount;
  }

  public void setIncidentalsAmount(String incidentalsAmount) {
    this.incidentalsAmount = incidentalsAmount;
  }

  @JsonIgnore
  public MsListCustomsMain attachedDocuments(String attachedDocuments) {
    this.attachedDocuments = attachedDocuments;
    return this;
  }

   /**
   * 随附单证
   * @return attachedDocuments
  **/
  @ApiModelProperty("随附单证")
  public String getAttachedDocuments() {
    return attachedDocuments;
  }

  public void setAttachedDocuments(String attachedDocuments) {
    this.attachedDocuments = attachedDocuments;
  }

  @JsonIgnore
  public MsListCustomsMain tagLabelNoRemark(String tagLabelNoRemark) {
    this.tagLabelNoRemark = tagLabelNoRemark;
    return this;
  }

   /**
   * 标就唛码及备注
   * @return tagLabelNoRemark
  **/
  @ApiModelProperty("标就唛码及备注")
  public String getTagLabelNoRemark() {
    return tagLabelNoRemark;
  }

  public void setTagLabelNoRemark(String tagLabelNoRemark) {
    this.tagLabelNoRemark = tagLabelNoRemark;
  }

  @JsonIgnore
  public MsListCustomsMain declareName(String declareName) {
    this.declareName = declareName;
    return this;
  }

   /**
   * 申报单位名称
   * @return declareName
  **/
  @ApiModelProperty("申报单位名称")
  public String getDeclareName() {
    return declareName;
  }

  public void setDeclareName(String declareName) {
    this.declareName = declareName;
  }

  @JsonIgnore
  public MsListCustomsMain domesticSource(String domesticSource) {
    this.domesticSource = domesticSource;
    return this;
  }

   /**
   * 境内货源地
   * @return domesticSource
  **/
  @ApiModelProperty("境内货源地")
  public String getDomesticSource() {
    return domesticSource;
  }

  public void setDomesticSource(String domesticSource) {
    this.domesticSource = domesticSource;
  }

  /**
   * This is the last scalar chainable method. A null argument clears the field, which then
   * disappears from written JSON under NON_NULL.
   */
  @JsonIgnore
  public MsListCustomsMain startCountry(String startCountry) {
    this.startCountry = startCountry;
    return this;
  }

   /**
   * 原产国（地区）
   * @return startCountry
  **/
  @ApiModelProperty("原产国（地区）")
  public String getStartCountry() {
    return startCountry;
  }

  public void setStartCountry(String startCountry) {
    this.startCountry = startCountry;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
   * show up here and alter the results of equals and hashCode. Passing null replaces the initial
   * empty list. After that, addInvoiceCustomsItemsItem throws NullPointerException and toString
   * prints null for the list.
   */
  @JsonIgnore
  public MsListCustomsMain invoiceCustomsItems(List<MsInvoiceCustomsItems> invoiceCustomsItems) {
    this.invoiceCustomsItems = invoiceCustomsItems;
    return this;
  }

  /**
   * Appends to whatever list is currently held and returns this for chaining. Duplicates and null
   * elements are accepted as far as that list allows. If an immutable list was passed in, such as
   * List.of() or Collections.emptyList(), add throws UnsupportedOperationException. After a null
   * list was set, it throws NullPointerException.
   */
  public MsListCustomsMain addInvoiceCustomsItemsItem(MsInvoiceCustomsItems invoiceCustomsItemsItem) {
    this.invoiceCustomsItems.add(invoiceCustomsItemsItem);
    return this;
  }

   /**
   * Get invoiceCustomsItems
   * @return invoiceCustomsItems
  **/
  @ApiModelProperty("")
  public List<MsInvoiceCustomsItems> getInvoiceCustomsItems() {
    // Returns the live list, not a copy. Adding to or removing from it changes this object
    // directly and also changes its hashCode, so an instance kept in a HashSet or used as a
    // HashMap key must not be changed this way while it is stored there.
    return invoiceCustomsItems;
  }

  /**
   * Same effect as invoiceCustomsItems(List) without the return value: the reference is kept as
   * given, null included.
   */
  public void setInvoiceCustomsItems(List<MsInvoiceCustomsItems> invoiceCustomsItems) {
    this.invoiceCustomsItems = invoiceCustomsItems;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // The same instance is equal at once, which skips the field-by-field walk.
    if (this == o) {
      return true;
    }
    // getClass is compared instead of using instanceof, so a subclass instance is never equal to a
    // MsListCustomsMain, even with identical fields. This keeps equals symmetric. A null argument
    // gives false.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsListCustomsMain listCustomsMain = (MsListCustomsMain) o;
    // Compares all 39 fields with Objects.equals, which is null-safe and counts two nulls as
    // equal. The item lists are compared with List.equals, so the same items in a different order
    // make the objects unequal, and each MsInvoiceCustomsItems is compared by its own equals. The
    // && chain stops at the first field that differs.
    return Objects.equals(this.id, listCustomsMain.id) &&
        Objects.equals(this.groupId, listCustomsMain.groupId) &&
        Objects.equals(this.companyId, listCustomsMain.companyId) &&
        Objects.equals(this.orgId, listCustomsMain.orgId) &&
        Objects.equals(this.customsCode, listCustomsMain.customsCode) &&
        Objects.equals(this.declareDate, listCustomsMain.declareDate) &&
        Objects.equals(this.consignName, listCustomsMain.consignName) &&
        Objects.equals(this.sendName, listCustomsMain.sendName) &&
        Objects.equals(this.exportPort, listCustomsMain.exportPort) &&
        Objects.equals(this.caseAmount, listCustomsMain.caseAmount) &&
        Objects.equals(this.totalAmount, listCustomsMain.totalAmount) &&
        Objects.equals(this.deliveryNo, listCustomsMain.deliveryNo) &&
        Objects.equals(this.contractNo, listCustomsMain.contractNo) &&
        Objects.equals(this.preEntryNo, listCustomsMain.preEntryNo) &&
        Objects.equals(this.exportDate, listCustomsMain.exportDate) &&
        Objects.equals(this.recordNo, listCustomsMain.recordNo) &&
        Objects.equals(this.transportType, listCustomsMain.transportType) &&
        Objects.equals(this.transportName, listCustomsMain.transportName) &&
        Objects.equals(this.productUnit, listCustomsMain.productUnit) &&
        Objects.equals(this.supervisionMethod, listCustomsMain.supervisionMethod) &&
        Objects.equals(this.natureExemption, listCustomsMain.natureExemption) &&
        Objects.equals(this.licenseKey, listCustomsMain.licenseKey) &&
        Objects.equals(this.tradeCountry, listCustomsMain.tradeCountry) &&
        Objects.equals(this.destinationCountry, listCustomsMain.destinationCountry) &&
        Objects.equals(this.destinationPort, listCustomsMain.destinationPort) &&
        Objects.equals(this.startPort, listCustomsMain.startPort) &&
        Objects.equals(this.packageType, listCustomsMain.packageType) &&
        Objects.equals(this.roughWeight, listCustomsMain.roughWeight) &&
        Objects.equals(this.netWeight, listCustomsMain.netWeight) &&
        Objects.equals(this.dealType, listCustomsMain.dealType) &&
        Objects.equals(this.carriageAmount, listCustomsMain.carriageAmount) &&
        Objects.equals(this.premiumAmount, listCustomsMain.premiumAmount) &&
        Objects.equals(this.incidentalsAmount, listCustomsMain.incidentalsAmount) &&
        Objects.equals(this.attachedDocuments, listCustomsMain.attachedDocuments) &&
        Objects.equals(this.tagLabelNoRemark, listCustomsMain.tagLabelNoRemark) &&
        Objects.equals(this.declareName, listCustomsMain.declareName) &&
        Objects.equals(this.domesticSource, listCustomsMain.domesticSource) &&
        Objects.equals(this.startCountry, listCustomsMain.startCountry) &&
        Objects.equals(this.invoiceCustomsItems, listCustomsMain.invoiceCustomsItems);
  }

  @Override
  public int hashCode() {
    // Hashes the same 39 fields that equals compares, so equal objects get equal hash codes. A
    // field added to one method but not the other breaks HashMap and HashSet behaviour.
    // Objects.hash accepts nulls and allocates an array on each call.
    return Objects.hash(id, groupId, companyId, orgId, customsCode, declareDate, consignName, sendName, exportPort, caseAmount, totalAmount, deliveryNo, contractNo, preEntryNo, exportDate, recordNo, transportType, transportName, productUnit, supervisionMethod, natureExemption, licenseKey, tradeCountry, destinationCountry, destinationPort, startPort, packageType, roughWeight, netWeight, dealType, carriageAmount, premiumAmount, incidentalsAmount, attachedDocuments, tagLabelNoRemark, declareName, domesticSource, startCountry, invoiceCustomsItems);
  }


  @Override
  public String toString() {

    // Builds a multi-line dump that lists every field in declaration order, nulls included, unlike
    // the JSON form, which omits nulls.
    StringBuilder sb = new StringBuilder();
    sb.append("class MsListCustomsMain {\n");
    
    // Each value goes through toIndentedString, so a value whose own text spans several lines
    // stays indented under its label.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    groupId: ").append(toIndentedString(groupId)).append("\n");
    sb.append("    companyId: ").append(toIndentedString(companyId)).append("\n");
    sb.append("    orgId: ").append(toIndentedString(orgId)).append("\n");
    sb.append("    customsCode: ").append(toIndentedString(customsCode)).append("\n");
    sb.append("    declareDate: ").append(toIndentedString(declareDate)).append("\n");
    sb.append("    consignName: ").append(toIndentedString(consignName)).append("\n");
    sb.append("    sendName: ").append(toIndentedString(sendName)).append("\n");
    sb.append("    exportPort: ").append(toIndentedString(exportPort)).append("\n");
    sb.append("    caseAmount: ").append(toIndentedString(caseAmount)).append("\n");
    sb.append("    totalAmount: ").append(toIndentedString(totalAmount)).append("\n");
    sb.append("    deliveryNo: ").append(toIndentedString(deliveryNo)).append("\n");
    sb.append("    contractNo: ").append(toIndentedString(contractNo)).append("\n");
    sb.append("    preEntryNo: ").append(toIndentedString(preEntryNo)).append("\n");
    sb.append("    exportDate: ").append(toIndentedString(exportDate)).append("\n");
    sb.append("    recordNo: ").append(toIndentedString(recordNo)).append("\n");
    sb.append("    transportType: ").append(toIndentedString(transportType)).append("\n");
    sb.append("    transportName: ").append(toIndentedString(transportName)).append("\n");
    sb.append("    productUnit: ").append(toIndentedString(productUnit)).append("\n");
    sb.append("    supervisionMethod: ").append(toIndentedString(supervisionMethod)).append("\n");
    sb.append("    natureExemption: ").append(toIndentedString(natureExemption)).append("\n");
    sb.append("    licenseKey: ").append(toIndentedString(licenseKey)).append("\n");
    sb.append("    tradeCountry: ").append(toIndentedString(tradeCountry)).append("\n");
    sb.append("    destinationCountry: ").append(toIndentedString(destinationCountry)).append("\n");
    sb.append("    destinationPort: ").append(toIndentedString(destinationPort)).append("\n");
    sb.append("    startPort: ").append(toIndentedString(startPort)).append("\n");
    sb.append("    packageType: ").append(toIndentedString(packageType)).append("\n");
    sb.append("    roughWeight: ").append(toIndentedString(roughWeight)).append("\n");
    sb.append("    netWeight: ").append(toIndentedString(netWeight)).append("\n");
    sb.append("    dealType: ").append(toIndentedString(dealType)).append("\n");
    sb.append("    carriageAmount: ").append(toIndentedString(carriageAmount)).append("\n");
    sb.append("    premiumAmount: ").append(toIndentedString(premiumAmount)).append("\n");
    sb.append("    incidentalsAmount: ").append(toIndentedString(incidentalsAmount)).append("\n");
    sb.append("    attachedDocuments: ").append(toIndentedString(attachedDocuments)).append("\n");
    sb.append("    tagLabelNoRemark: ").append(toIndentedString(tagLabelNoRemark)).append("\n");
    sb.append("    declareName: ").append(toIndentedString(declareName)).append("\n");
    sb.append("    domesticSource: ").append(toIndentedString(domesticSource)).append("\n");
    sb.append("    startCountry: ").append(toIndentedString(startCountry)).append("\n");
    // A standard list prints as [a, b], with each item using its own toString. Any line breaks
    // inside the items get the extra four-space indent, so nested objects line up one level deeper
    // than this label.
    sb.append("    invoiceCustomsItems: ").append(toIndentedString(invoiceCustomsItems)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the text null instead of throwing, because o.toString() is never
    // reached.
    if (o == null) {
      return "null";
    }
    // Inserts four spaces after every line break and leaves the first line alone. A value whose
    // text is "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }", so the nested
    // block sits one level deeper than the label it follows.
    return o.toString().replace("\n", "\n    ");
  }

}
