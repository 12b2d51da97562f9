/*
 * Carries one invoice record as a flat set of nullable values on top of the id inherited from
 * BaseEntity: numbers and names as String, ids as Long, codes and flags as Integer, amounts as
 * BigDecimal and timestamps as Date. Every String setter trims its argument and keeps null as
 * null, while the other setters store exactly what they receive. toString, equals and hashCode
 * walk the fields in declaration order, and equals and hashCode also take in the id, so two
 * instances match only when the id and each value match. Because the hash folds in mutable values,
 * any setter call can change it.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

public class PimInvoiceMainEntity extends BaseEntity {
    /**
     * Free text, not a code: the setter trims it and nothing limits its values, so "A" and "a"
     * count as two different values in equals and hashCode.
     */
    private String invoiceType;

    /**
     * Only surrounding blanks are removed on the way in; leading zeros and inner characters are
     * kept, so "0012" and "12" stay unequal and hash differently.
     */
    private String invoiceNo;

    /**
     * Held apart from invoiceNo with no rule tying the two together; equals compares them
     * separately, so two entities with the same number but different codes do not match.
     */
    private String invoiceCode;

    /**
     * A nullable Integer with no allowed range checked here; a null status and a status of 0 both
     * add 0 to the hash but are still unequal in equals, since a null matches only a null.
     */
    private Integer status;

    /**
     * As with every Date value in this class, the stored object is the very instance handed to the
     * setter, and the getter returns that same instance, so changing it from outside changes this
     * entity's equals and hashCode results.
     */
    private Date createTime;

    /**
     * Nothing in this class touches it when other setters run; it changes only through
     * setUpdateTime, so a caller that edits other values must set it itself if it should move.
     */
    private Date updateTime;

    /**
     * The creator is held both as an id and as createUserName; the two are set independently and
     * nothing here keeps them consistent with each other.
     */
    private Long createUserId;

    private String createUserName;

    /**
     * As with the creator pair, updateUserId and updateUserName are separate values and can be
     * left pointing at different users without any error.
     */
    private Long updateUserId;

    private String updateUserName;

    /**
     * The spelling is carried into getBussinessId, setBussinessId and the toString label
     * bussinessId, so anything reaching this value by property name has to use this exact
     * spelling.
     */
    private Long bussinessId;

    private String bussinessNo;

    /**
     * Unlike the other values whose names end in Flag, which are Integer, this one is a String; it
     * is trimmed and compared as text, so "1" and "01" are different.
     */
    private String groupFlag;

    /**
     * The purchaser values from here to purchaserNo mix text with Long ids; each is stored on its
     * own, and no setter fills, derives or checks one from another.
     */
    private String purchaserName;

    private String purchaserTaxNo;

    /**
     * Three Long ids for the purchaser follow; boxed Longs accept null, and equals treats two
     * nulls as a match while a null against any number is a mismatch.
     */
    private Long purchaserGroupId;

    private Long purchaserCompanyId;

    private Long purchaserOrgId;

    private String purchaserExternalCode;

    private String purchaserNo;

    /**
     * The seller block repeats the purchaser layout and adds sellerSupplierOrgId plus the seller
     * id, flag, status and origin values below; none of them is derived from or checked against
     * the purchaser values.
     */
    private String sellerName;

    private String sellerTaxNo;

    private Long sellerGroupId;

    private Long sellerCompanyId;

    private Long sellerOrgId;

    private Long sellerSupplierOrgId;

    private String sellerExternalCode;

    private String sellerNo;

    /**
     * A plain Long; nothing in this class loads or verifies a record by it, it is only stored,
     * printed by toString and compared in equals.
     */
    private Long sellerInvoiceId;

    private Integer sellerViewImageFlag;

    private Integer sellerSyncStatus;

    private Integer sellerOrigin;

    /**
     * Kept as text and never parsed, so "0.13" and "0.130" are unequal here even though they are
     * the same number, and a non-numeric value is accepted without complaint.
     */
    private String taxRate;

    /**
     * The three amounts starting here are stored independently; nothing checks that
     * amountWithoutTax plus taxAmount equals amountWithTax, so a caller that changes one has to
     * update the others itself.
     */
    private BigDecimal amountWithoutTax;

    /**
     * BigDecimal.equals and BigDecimal.hashCode both take scale into account, so an amount of 10.0
     * and one of 10.00 make two otherwise identical entities unequal; amounts meant to compare
     * equal need the same scale.
     */
    private BigDecimal taxAmount;

    private BigDecimal amountWithTax;

    /**
     * A second set of three amounts, independent of the main ones above; setting the main amounts
     * leaves these as they were, and no sum rule links the three.
     */
    private BigDecimal reserveAmountWithoutTax;

    private BigDecimal reserveTaxAmount;

    private BigDecimal reserveAmountWithTax;

    /**
     * A date held as a String rather than a Date: only trimming is applied, so its format is
     * whatever the caller passes and comparisons are character by character.
     */
    private String paperDrewDate;

    private String machineCode;

    private String checkCode;

    /**
     * Stored as received apart from trimming, and printed in full by toString together with every
     * other value.
     */
    private String cipherText;

    /**
     * Integer code values such as this one take any int or null; the class defines no constants or
     * ranges for them, so meaning lives entirely with the callers.
     */
    private Integer invoiceOrig;

    private Integer specialInvoiceFlag;

    private Integer titleOkFlag;

    private Integer saleListFlag;

    /**
     * A value of 0 and a null both contribute 0 to hashCode, so entities differing only here
     * collide in a hash table, yet equals still separates them because a null matches only a null.
     */
    private Integer dataOkFlag;

    private Integer recogStatus;

    private Integer recogImageStatus;

    /**
     * Long links such as recogInvoiceId, taxInvoiceId and veriInvoiceId are plain numbers here;
     * nothing in this class resolves or checks them.
     */
    private Long recogInvoiceId;

    private Date recogResponseTime;

    private String recogUserName;

    private Integer originFile;

    private Integer complianceStatus;

    private Long taxInvoiceId;

    /**
     * The status and the matching time below are separate values; setting one leaves the other
     * unchanged, so a status change without a time update keeps the older time.
     */
    private Integer authSyncStatus;

    private Date authSyncTime;

    private Long veriInvoiceId;

    private Integer veriStatus;

    private String veriRemark;

    /**
     * An ordinary stored Integer with the accessors getValidate and setValidate; no checking of
     * any kind runs when it is read or written.
     */
    private Integer validate;

    private Date veriRequestTime;

    private Date veriResponseTime;

    private String veriUserName;

    private Integer authStatus;

    private Integer authSatisfyStatus;

    private Integer authStyle;

    /**
     * Text, not a Date; trimmed and compared literally in the same way as paperDrewDate, with no
     * format enforced.
     */
    private String authBussiDate;

    /**
     * Period values here and in chargeUpPeriod, saleConfirmPeriod, turnOutPeriod and signForPeriod
     * are all Strings with no format check, so two spellings of the same period compare unequal.
     */
    private String authTaxPeriod;

    private Date authRequestTime;

    private Date authResponseTime;

    private String authRequestUserName;

    private String authRemark;

    /**
     * redStatus, redTime and redNotificationNo are stored independently; the class does not
     * require a time or a number when a status is set, nor clear them when it changes.
     */
    private Integer redStatus;

    private Date redTime;

    private String redNotificationNo;

    private Integer retreatStatus;

    private String retreatRemark;

    private Integer matchStatus;

    /**
     * Another BigDecimal compared with its scale, like the invoice amounts, so 5.0 and 5.00 are
     * different values here.
     */
    private BigDecimal matchAmount;

    private Date matchTime;

    private Integer chargeUpStatus;

    private String chargeUpNo;

    private BigDecimal chargeUpAmount;

    private String chargeUpPeriod;

    private String chargeUpPerson;

    private Integer reportStatus;

    private String reportNo;

    private Date reportTime;

    private Integer saleConfirmStatus;

    private String saleConfirmNo;

    private String saleConfirmPeriod;

    private BigDecimal paymentAmount;

    private Integer paymentStatus;

    private String paymentNo;

    /**
     * paymentDate is a trimmed String while paymentTime below is a Date; they are independent, and
     * only the text one is trimmed by its setter.
     */
    private String paymentDate;

    private Date paymentTime;

    private String paymentUserName;

    private Integer freezeStatus;

    private Integer loseStatus;

    private Integer blackStatus;

    /**
     * Stored as an Integer code that the class gives no meaning; any value, including null, is
     * accepted.
     */
    private Integer invoiceColor;

    private String blackRemark;

    private Integer warnHandleStatus;

    private String warnHandleRemark;

    /**
     * The text and its Integer level in senseWordLevel are separate values, each compared on its
     * own, so a word can carry a level from an earlier word.
     */
    private String senseWord;

    private Integer senseWordLevel;

    private String purCompanyExceptionContent;

    private String customRemark;

    private String complianceContent;

    private Integer hangStatus;

    private String hangRemark;

    private Integer taxReformFlag;

    private Date checkTime;

    /**
     * Not computed from taxAmount or any other value; it holds only what setEffectiveTaxAmount
     * last received, or null.
     */
    private BigDecimal effectiveTaxAmount;

    private Integer authUse;

    private String bdkReason;

    private Integer turnOutStatus;

    private Integer turnOutType;

    /**
     * Independent BigDecimal; turnOutStatus, turnOutType, turnOutPeriod and turnOutRemark, the
     * last one declared, are all set separately from it.
     */
    private BigDecimal turnOutAmount;

    private String turnOutPeriod;

    private Integer signForStatus;

    private String signForPeriod;

    private Date signForTime;

    private Integer sendStatus;

    private String sendRemark;

    private Integer reimbursementStatus;

    private Date warnTime;

    /**
     * bizTag1 to bizTag3 are three interchangeable String slots, trimmed and compared like any
     * other text, with no order or uniqueness rule between them.
     */
    private String bizTag1;

    private String bizTag2;

    private String bizTag3;

    private String customerNo;

    /**
     * Spelled business, whereas bussinessId and bussinessNo above use bussiness; each accessor
     * name follows its own value's spelling.
     */
    private String businessTag;

    private Integer auditStatus;

    private String auditName;

    private Date auditTime;

    private Integer issueFlag;

    private String issueTaxNo;

    private String issueName;

    private String purchaserAddress;

    private String purchaserTel;

    /**
     * A separate String from purchaserAddress and purchaserTel; no setter builds it from them or
     * splits it into them, so the three may hold unrelated values.
     */
    private String purchaserAddrTel;

    private String purchaserBankName;

    private String purchaserBankAccount;

    /**
     * Likewise stored apart from purchaserBankName and purchaserBankAccount, with no derivation in
     * either direction.
     */
    private String purchaserBankNameAccount;

    private String sellerAddress;

    private String sellerTel;

    /**
     * The seller address, telephone and bank values repeat the purchaser pattern, with the same
     * absence of any link between the single and combined forms.
     */
    private String sellerAddrTel;

    private String sellerBankName;

    private String sellerBankAccount;

    private String sellerBankNameAccount;

    private String cashierName;

    private String checkerName;

    private String invoicerName;

    /**
     * URL strings here and in pdfUrl are trimmed but not parsed, encoded or checked, so any text
     * is accepted.
     */
    private String recogDeductionImageUrl;

    private String recogInvoiceImageUrl;

    private String recogChargeImageUrl;

    private String pdfUrl;

    private String paymentBatchNo;

    private String sectionName;

    private String remark;

    /**
     * originInvoiceNo and originInvoiceCode are plain text with no link to invoiceNo or
     * invoiceCode in this class; nothing requires them to differ from or match those.
     */
    private String originInvoiceNo;

    private String originInvoiceCode;

    /**
     * ext1 to ext25 are generic String slots with identical trimming setters; each takes part in
     * equals, hashCode and toString exactly like a named value.
     */
    private String ext1;

    private String ext2;

    private String ext3;

    private String ext4;

    private String ext5;

    private String ext6;

    private String ext7;

    private String ext8;

    private String ext9;

    private String ext10;

    private String ext11;

    private String ext12;

    private String ext13;

    private String ext14;

    private String ext15;

    private String ext16;

    private String ext17;

    private String ext18;

    private String ext19;

    private String ext20;

    private String ext21;

    private String ext22;

    private String ext23;

    private String ext24;

    private String ext25;

    /**
     * A separate text from invoiceNo; nothing here copies one into the other or checks that both
     * are set.
     */
    private String allElectricInvoiceNo;

    private Date flushTime;

    private Long complianceBatchId;

    /**
     * Declared last and handled last in toString, equals and hashCode; a newly added value has to
     * be added to all three, or entities differing only in it would compare equal and print the
     * same.
     */
    private String turnOutRemark;

    public String getInvoiceType() {
        return invoiceType;
    }

    /**
     * A null argument is stored as null rather than reaching trim; anything else loses leading and
     * trailing characters up to U+0020, so a value with a leading tab and a trailing space keeps
     * just the text between them.
     */
    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType == null ? null : invoiceType.trim();
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    /**
     * " 12345678 " is stored as "12345678", while an all-blank input becomes the empty string, not
     * null, so a test for absence needs both a null check and an empty check.
     */
    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo == null ? null : invoiceNo.trim();
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode == null ? null : invoiceCode.trim();
    }

    /**
     * Returns the boxed value, so unboxing the result into an int while it is null throws
     * NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Stored as given, null included; no range check is made, so any int code is accepted.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Hands back the stored Date object itself, not a copy, so calling setTime on the result
     * changes createTime inside this entity.
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Keeps the caller's Date object itself, so later calls to setTime on that object change
     * createTime here as well, and with it the hash.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored Date reference; mutating the result alters what equals and hashCode see
     * for this entity.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    /**
     * Trims the name; a name made only of spaces ends up as "", which is not equal to null in
     * equals yet adds 0 to hashCode just as a null does.
     */
    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName == null ? null : createUserName.trim();
    }

    public Long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName == null ? null : updateUserName.trim();
    }

    public Long getBussinessId() {
        return bussinessId;
    }

    /**
     * Boxed Long stored as given, so null is accepted and compares equal only to another null.
     */
    public void setBussinessId(Long bussinessId) {
        this.bussinessId = bussinessId;
    }

    public String getBussinessNo() {
        return bussinessNo;
    }

    public void setBussinessNo(String bussinessNo) {
        this.bussinessNo = bussinessNo == null ? null : bussinessNo.trim();
    }

    public String getGroupFlag() {
        return groupFlag;
    }

    /**
     * Trimmed like other text, so " 1 " becomes "1"; it is never converted to a number, so "1" and
     * "1.0" stay different.
     */
    public void setGroupFlag(String groupFlag) {
        this.groupFlag = groupFlag == null ? null : groupFlag.trim();
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName == null ? null : purchaserName.trim();
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    /**
     * Only the ends are trimmed; inner spaces and letter case are kept, so "AB 12" and "AB12"
     * remain different tax numbers to equals.
     */
    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo == null ? null : purchaserTaxNo.trim();
    }

    public Long getPurchaserGroupId() {
        return purchaserGroupId;
    }

    public void setPurchaserGroupId(Long purchaserGroupId) {
        this.purchaserGroupId = purchaserGroupId;
    }

    public Long getPurchaserCompanyId() {
        return purchaserCompanyId;
    }

    public void setPurchaserCompanyId(Long purchaserCompanyId) {
        this.purchaserCompanyId = purchaserCompanyId;
    }

    public Long getPurchaserOrgId() {
        return purchaserOrgId;
    }

    public void setPurchaserOrgId(Long purchaserOrgId) {
        this.purchaserOrgId = purchaserOrgId;
    }

    public String getPurchaserExternalCode() {
        return purchaserExternalCode;
    }

    /**
     * Trimming means a padded value does not round-trip: setting " X1 " and reading it back yields
     * "X1".
     */
    public void setPurchaserExternalCode(String purchaserExternalCode) {
        this.purchaserExternalCode = purchaserExternalCode == null ? null : purchaserExternalCode.trim();
    }

    public String getPurchaserNo() {
        return purchaserNo;
    }

    public void setPurchaserNo(String purchaserNo) {
        this.purchaserNo = purchaserNo == null ? null : purchaserNo.trim();
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName == null ? null : sellerName.trim();
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    /**
     * Stored independently of purchaserTaxNo; nothing compares the two or rejects a seller tax
     * number equal to the purchaser's.
     */
    public void setSellerTaxNo(String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo == null ? null : sellerTaxNo.trim();
    }

    public Long getSellerGroupId() {
        return sellerGroupId;
    }

    public void setSellerGroupId(Long sellerGroupId) {
        this.sellerGroupId = sellerGroupId;
    }

    public Long getSellerCompanyId() {
        return sellerCompanyId;
    }

    public void setSellerCompanyId(Long sellerCompanyId) {
        this.sellerCompanyId = sellerCompanyId;
    }

    public Long getSellerOrgId() {
        return sellerOrgId;
    }

    public void setSellerOrgId(Long sellerOrgId) {
        this.sellerOrgId = sellerOrgId;
    }

    public Long getSellerSupplierOrgId() {
        return sellerSupplierOrgId;
    }

    /**
     * Has no counterpart on the purchaser side; stored as given with null allowed.
     */
    public void setSellerSupplierOrgId(Long sellerSupplierOrgId) {
        this.sellerSupplierOrgId = sellerSupplierOrgId;
    }

    public String getSellerExternalCode() {
        return sellerExternalCode;
    }

    public void setSellerExternalCode(String sellerExternalCode) {
        this.sellerExternalCode = sellerExternalCode == null ? null : sellerExternalCode.trim();
    }

    public String getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(String sellerNo) {
        this.sellerNo = sellerNo == null ? null : sellerNo.trim();
    }

    public Long getSellerInvoiceId() {
        return sellerInvoiceId;
    }

    public void setSellerInvoiceId(Long sellerInvoiceId) {
        this.sellerInvoiceId = sellerInvoiceId;
    }

    public Integer getSellerViewImageFlag() {
        return sellerViewImageFlag;
    }

    /**
     * Integer flag stored unchanged; 0, 1, any other int and null are all accepted, and no boolean
     * conversion happens.
     */
    public void setSellerViewImageFlag(Integer sellerViewImageFlag) {
        this.sellerViewImageFlag = sellerViewImageFlag;
    }

    public Integer getSellerSyncStatus() {
        return sellerSyncStatus;
    }

    public void setSellerSyncStatus(Integer sellerSyncStatus) {
        this.sellerSyncStatus = sellerSyncStatus;
    }

    public Integer getSellerOrigin() {
        return sellerOrigin;
    }

    public void setSellerOrigin(Integer sellerOrigin) {
        this.sellerOrigin = sellerOrigin;
    }

    public String getTaxRate() {
        return taxRate;
    }

    /**
     * " 0.13 " becomes "0.13"; the text is not parsed, so a value such as "13%" is accepted just
     * as well.
     */
    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate == null ? null : taxRate.trim();
    }

    /**
     * May return null, so arithmetic on the result needs a null check first.
     */
    public BigDecimal getAmountWithoutTax() {
        return amountWithoutTax;
    }

    /**
     * Stores the BigDecimal with its scale as passed; no rounding or setScale happens, so the
     * caller controls precision and therefore equality.
     */
    public void setAmountWithoutTax(BigDecimal amountWithoutTax) {
        this.amountWithoutTax = amountWithoutTax;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    /**
     * Setting the tax amount leaves amountWithTax and amountWithoutTax unchanged; keeping the
     * three consistent is up to the caller.
     */
    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getAmountWithTax() {
        return amountWithTax;
    }

    public void setAmountWithTax(BigDecimal amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    public BigDecimal getReserveAmountWithoutTax() {
        return reserveAmountWithoutTax;
    }

    /**
     * BigDecimal is immutable, so unlike the Date values, the instance held here cannot be altered
     * from outside after it is set.
     */
    public void setReserveAmountWithoutTax(BigDecimal reserveAmountWithoutTax) {
        this.reserveAmountWithoutTax = reserveAmountWithoutTax;
    }

    public BigDecimal getReserveTaxAmount() {
        return reserveTaxAmount;
    }

    public void setReserveTaxAmount(BigDecimal reserveTaxAmount) {
        this.reserveTaxAmount = reserveTaxAmount;
    }

    public BigDecimal getReserveAmountWithTax() {
        return reserveAmountWithTax;
    }

    public void setReserveAmountWithTax(BigDecimal reserveAmountWithTax) {
        this.reserveAmountWithTax = reserveAmountWithTax;
    }

    public String getPaperDrewDate() {
        return paperDrewDate;
    }

    /**
     * Padding is removed, but the text is not checked against any date format and no Date object
     * is created.
     */
    public void setPaperDrewDate(String paperDrewDate) {
        this.paperDrewDate = paperDrewDate == null ? null : paperDrewDate.trim();
    }

    public String getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode == null ? null : machineCode.trim();
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode == null ? null : checkCode.trim();
    }

    public String getCipherText() {
        return cipherText;
    }

    /**
     * trim removes only leading and trailing characters up to U+0020; inner characters are kept,
     * and wider blanks such as a full-width space at the ends are kept as well.
     */
    public void setCipherText(String cipherText) {
        this.cipherText = cipherText == null ? null : cipherText.trim();
    }

    public Integer getInvoiceOrig() {
        return invoiceOrig;
    }

    public void setInvoiceOrig(Integer invoiceOrig) {
        this.invoiceOrig = invoiceOrig;
    }

    public Integer getSpecialInvoiceFlag() {
        return specialInvoiceFlag;
    }

    public void setSpecialInvoiceFlag(Integer specialInvoiceFlag) {
        this.specialInvoiceFlag = specialInvoiceFlag;
    }

    public Integer getTitleOkFlag() {
        return titleOkFlag;
    }

    public void setTitleOkFlag(Integer titleOkFlag) {
        this.titleOkFlag = titleOkFlag;
    }

    public Integer getSaleListFlag() {
        return saleListFlag;
    }

    public void setSaleListFlag(Integer saleListFlag) {
        this.saleListFlag = saleListFlag;
    }

    public Integer getDataOkFlag() {
        return dataOkFlag;
    }

    public void setDataOkFlag(Integer dataOkFlag) {
        this.dataOkFlag = dataOkFlag;
    }

    public Integer getRecogStatus() {
        return recogStatus;
    }

    /**
     * Stored as given; setting it leaves recogResponseTime, recogUserName and recogInvoiceId
     * untouched.
     */
    public void setRecogStatus(Integer recogStatus) {
        this.recogStatus = recogStatus;
    }

    public Integer getRecogImageStatus() {
        return recogImageStatus;
    }

    public void setRecogImageStatus(Integer recogImageStatus) {
        this.recogImageStatus = recogImageStatus;
    }

    public Long getRecogInvoiceId() {
        return recogInvoiceId;
    }

    public void setRecogInvoiceId(Long recogInvoiceId) {
        this.recogInvoiceId = recogInvoiceId;
    }

    public Date getRecogResponseTime() {
        return recogResponseTime;
    }

    /**
     * Holds the given Date instance, not a copy, as every Date setter in this class does.
     */
    public void setRecogResponseTime(Date recogResponseTime) {
        this.recogResponseTime = recogResponseTime;
    }

    public String getRecogUserName() {
        return recogUserName;
    }

    public void setRecogUserName(String recogUserName) {
        this.recogUserName = recogUserName == null ? null : recogUserName.trim();
    }

    public Integer getOriginFile() {
        return originFile;
    }

    public void setOriginFile(Integer originFile) {
        this.originFile = originFile;
    }

    public Integer getComplianceStatus() {
        return complianceStatus;
    }

    public void setComplianceStatus(Integer complianceStatus) {
        this.complianceStatus = complianceStatus;
    }

    public Long getTaxInvoiceId() {
        return taxInvoiceId;
    }

    /**
     * Plain Long stored as given; passing null clears it.
     */
    public void setTaxInvoiceId(Long taxInvoiceId) {
        this.taxInvoiceId = taxInvoiceId;
    }

    public Integer getAuthSyncStatus() {
        return authSyncStatus;
    }

    public void setAuthSyncStatus(Integer authSyncStatus) {
        this.authSyncStatus = authSyncStatus;
    }

    public Date getAuthSyncTime() {
        return authSyncTime;
    }

    /**
     * Independent of setAuthSyncStatus; calling one does not call or require the other.
     */
    public void setAuthSyncTime(Date authSyncTime) {
        this.authSyncTime = authSyncTime;
    }

    public Long getVeriInvoiceId() {
        return veriInvoiceId;
    }

    public void setVeriInvoiceId(Long veriInvoiceId) {
        this.veriInvoiceId = veriInvoiceId;
    }

    public Integer getVeriStatus() {
        return veriStatus;
    }

    public void setVeriStatus(Integer veriStatus) {
        this.veriStatus = veriStatus;
    }

    public String getVeriRemark() {
        return veriRemark;
    }

    /**
     * Remark text is trimmed like any String; a remark of only blanks becomes "" rather than null.
     */
    public void setVeriRemark(String veriRemark) {
        this.veriRemark = veriRemark == null ? null : veriRemark.trim();
    }

    /**
     * Returns the stored Integer as it is; no check runs on read.
     */
    public Integer getValidate() {
        return validate;
    }

    /**
     * Only stores the value; no check is performed and nothing else changes.
     */
    public void setValidate(Integer validate) {
        this.validate = validate;
    }

    public Date getVeriRequestTime() {
        return veriRequestTime;
    }

    public void setVeriRequestTime(Date veriRequestTime) {
        this.veriRequestTime = veriRequestTime;
    }

    public Date getVeriResponseTime() {
        return veriResponseTime;
    }

    public void setVeriResponseTime(Date veriResponseTime) {
        this.veriResponseTime = veriResponseTime;
    }

    public String getVeriUserName() {
        return veriUserName;
    }

    public void setVeriUserName(String veriUserName) {
        this.veriUserName = veriUserName == null ? null : veriUserName.trim();
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public Integer getAuthSatisfyStatus() {
        return authSatisfyStatus;
    }

    public void setAuthSatisfyStatus(Integer authSatisfyStatus) {
        this.authSatisfyStatus = authSatisfyStatus;
    }

    public Integer getAuthStyle() {
        return authStyle;
    }

    public void setAuthStyle(Integer authStyle) {
        this.authStyle = authStyle;
    }

    public String getAuthBussiDate() {
        return authBussiDate;
    }

    /**
     * Trimmed text; the format is not checked and no Date object is built from it.
     */
    public void setAuthBussiDate(String authBussiDate) {
        this.authBussiDate = authBussiDate == null ? null : authBussiDate.trim();
    }

    public String getAuthTaxPeriod() {
        return authTaxPeriod;
    }

    /**
     * Trimmed text; equality is literal, so two spellings of the same period compare unequal.
     */
    public void setAuthTaxPeriod(String authTaxPeriod) {
        this.authTaxPeriod = authTaxPeriod == null ? null : authTaxPeriod.trim();
    }

    public Date getAuthRequestTime() {
        return authRequestTime;
    }

    public void setAuthRequestTime(Date authRequestTime) {
        this.authRequestTime = authRequestTime;
    }

    public Date getAuthResponseTime() {
        return authResponseTime;
    }

    public void setAuthResponseTime(Date authResponseTime) {
        this.authResponseTime = authResponseTime;
    }

    public String getAuthRequestUserName() {
        return authRequestUserName;
    }

    public void setAuthRequestUserName(String authRequestUserName) {
        this.authRequestUserName = authRequestUserName == null ? null : authRequestUserName.trim();
    }

    public String getAuthRemark() {
        return authRemark;
    }

    public void setAuthRemark(String authRemark) {
        this.authRemark = authRemark == null ? null : authRemark.trim();
    }

    public Integer getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(Integer redStatus) {
        this.redStatus = redStatus;
    }

    public Date getRedTime() {
        return redTime;
    }

    /**
     * Stores the caller's Date by reference; redStatus is not changed by this call.
     */
    public void setRedTime(Date redTime) {
        this.redTime = redTime;
    }

    public String getRedNotificationNo() {
        return redNotificationNo;
    }

    /**
     * Trimmed text with no link to redStatus or redTime; it can be set while either of them is
     * null.
     */
    public void setRedNotificationNo(String redNotificationNo) {
        this.redNotificationNo = redNotificationNo == null ? null : redNotificationNo.trim();
    }

    public Integer getRetreatStatus() {
        return retreatStatus;
    }

    public void setRetreatStatus(Integer retreatStatus) {
        this.retreatStatus = retreatStatus;
    }

    public String getRetreatRemark() {
        return retreatRemark;
    }

    public void setRetreatRemark(String retreatRemark) {
        this.retreatRemark = retreatRemark == null ? null : retreatRemark.trim();
    }

    public Integer getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(Integer matchStatus) {
        this.matchStatus = matchStatus;
    }

    public BigDecimal getMatchAmount() {
        return matchAmount;
    }

    /**
     * Scale is kept as given, which matters because BigDecimal.equals compares scale: 5.0 and 5.00
     * are not equal.
     */
    public void setMatchAmount(BigDecimal matchAmount) {
        this.matchAmount = matchAmount;
    }

    public Date getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(Date matchTime) {
        this.matchTime = matchTime;
    }

    public Integer getChargeUpStatus() {
        return chargeUpStatus;
    }

    public void setChargeUpStatus(Integer chargeUpStatus) {
        this.chargeUpStatus = chargeUpStatus;
    }

    public String getChargeUpNo() {
        return chargeUpNo;
    }

    /**
     * Trimmed text; chargeUpStatus and chargeUpAmount are not touched by this call.
     */
    public void setChargeUpNo(String chargeUpNo) {
        this.chargeUpNo = chargeUpNo == null ? null : chargeUpNo.trim();
    }

    public BigDecimal getChargeUpAmount() {
        return chargeUpAmount;
    }

    /**
     * Stored as passed; not compared with or derived from amountWithTax or any other amount.
     */
    public void setChargeUpAmount(BigDecimal chargeUpAmount) {
        this.chargeUpAmount = chargeUpAmount;
    }

    public String getChargeUpPeriod() {
        return chargeUpPeriod;
    }

    public void setChargeUpPeriod(String chargeUpPeriod) {
        this.chargeUpPeriod = chargeUpPeriod == null ? null : chargeUpPeriod.trim();
    }

    public String getChargeUpPerson() {
        return chargeUpPerson;
    }

    public void setChargeUpPerson(String chargeUpPerson) {
        this.chargeUpPerson = chargeUpPerson == null ? null : chargeUpPerson.trim();
    }

    public Integer getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(Integer reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo == null ? null : reportNo.trim();
    }

    public Date getReportTime() {
        return reportTime;
    }

    public void setReportTime(Date reportTime) {
        this.reportTime = reportTime;
    }

    public Integer getSaleConfirmStatus() {
        return saleConfirmStatus;
    }

    public void setSaleConfirmStatus(Integer saleConfirmStatus) {
        this.saleConfirmStatus = saleConfirmStatus;
    }

    public String getSaleConfirmNo() {
        return saleConfirmNo;
    }

    public void setSaleConfirmNo(String saleConfirmNo) {
        this.saleConfirmNo = saleConfirmNo == null ? null : saleConfirmNo.trim();
    }

    public String getSaleConfirmPeriod() {
        return saleConfirmPeriod;
    }

    public void setSaleConfirmPeriod(String saleConfirmPeriod) {
        this.saleConfirmPeriod = saleConfirmPeriod == null ? null : saleConfirmPeriod.trim();
    }

    public BigDecimal getPaymentAmount() {
        return paymentAmount;
    }

    /**
     * Independent of paymentStatus; the class does not check that a status agrees with a non-null
     * amount.
     */
    public void setPaymentAmount(BigDecimal paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo == null ? null : paymentNo.trim();
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    /**
     * Text form of a payment date, trimmed; setPaymentTime below stores a Date, and neither setter
     * updates the other.
     */
    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate == null ? null : paymentDate.trim();
    }

    public Date getPaymentTime() {
        return paymentTime;
    }

    /**
     * Stores the caller's Date object, so later changes to that object show up in paymentTime.
     */
    public void setPaymentTime(Date paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPaymentUserName() {
        return paymentUserName;
    }

    public void setPaymentUserName(String paymentUserName) {
        this.paymentUserName = paymentUserName == null ? null : paymentUserName.trim();
    }

    public Integer getFreezeStatus() {
        return freezeStatus;
    }

    public void setFreezeStatus(Integer freezeStatus) {
        this.freezeStatus = freezeStatus;
    }

    public Integer getLoseStatus() {
        return loseStatus;
    }

    public void setLoseStatus(Integer loseStatus) {
        this.loseStatus = loseStatus;
    }

    public Integer getBlackStatus() {
        return blackStatus;
    }

    public void setBlackStatus(Integer blackStatus) {
        this.blackStatus = blackStatus;
    }

    /**
     * Returns the stored Integer, possibly null; unboxing a null result throws.
     */
    public Integer getInvoiceColor() {
        return invoiceColor;
    }

    /**
     * Integer stored unchanged; no set of allowed colour codes exists in this class.
     */
    public void setInvoiceColor(Integer invoiceColor) {
        this.invoiceColor = invoiceColor;
    }

    public String getBlackRemark() {
        return blackRemark;
    }

    public void setBlackRemark(String blackRemark) {
        this.blackRemark = blackRemark == null ? null : blackRemark.trim();
    }

    public Integer getWarnHandleStatus() {
        return warnHandleStatus;
    }

    public void setWarnHandleStatus(Integer warnHandleStatus) {
        this.warnHandleStatus = warnHandleStatus;
    }

    public String getWarnHandleRemark() {
        return warnHandleRemark;
    }

    public void setWarnHandleRemark(String warnHandleRemark) {
        this.warnHandleRemark = warnHandleRemark == null ? null : warnHandleRemark.trim();
    }

    public String getSenseWord() {
        return senseWord;
    }

    /**
     * Trims the word; senseWordLevel is left as it was by this call.
     */
    public void setSenseWord(String senseWord) {
        this.senseWord = senseWord == null ? null : senseWord.trim();
    }

    public Integer getSenseWordLevel() {
        return senseWordLevel;
    }

    public void setSenseWordLevel(Integer senseWordLevel) {
        this.senseWordLevel = senseWordLevel;
    }

    public String getPurCompanyExceptionContent() {
        return purCompanyExceptionContent;
    }

    /**
     * Long free text is trimmed only at the ends; inner line breaks and spacing stay as they are.
     */
    public void setPurCompanyExceptionContent(String purCompanyExceptionContent) {
        this.purCompanyExceptionContent = purCompanyExceptionContent == null ? null : purCompanyExceptionContent.trim();
    }

    public String getCustomRemark() {
        return customRemark;
    }

    public void setCustomRemark(String customRemark) {
        this.customRemark = customRemark == null ? null : customRemark.trim();
    }

    public String getComplianceContent() {
        return complianceContent;
    }

    public void setComplianceContent(String complianceContent) {
        this.complianceContent = complianceContent == null ? null : complianceContent.trim();
    }

    public Integer getHangStatus() {
        return hangStatus;
    }

    public void setHangStatus(Integer hangStatus) {
        this.hangStatus = hangStatus;
    }

    public String getHangRemark() {
        return hangRemark;
    }

    public void setHangRemark(String hangRemark) {
        this.hangRemark = hangRemark == null ? null : hangRemark.trim();
    }

    public Integer getTaxReformFlag() {
        return taxReformFlag;
    }

    public void setTaxReformFlag(Integer taxReformFlag) {
        this.taxReformFlag = taxReformFlag;
    }

    public Date getCheckTime() {
        return checkTime;
    }

    /**
     * Date stored by reference like the other timestamps; no check against other times is made.
     */
    public void setCheckTime(Date checkTime) {
        this.checkTime = checkTime;
    }

    public BigDecimal getEffectiveTaxAmount() {
        return effectiveTaxAmount;
    }

    /**
     * Stores the value as given; it is not computed from taxAmount or checked against it.
     */
    public void setEffectiveTaxAmount(BigDecimal effectiveTaxAmount) {
        this.effectiveTaxAmount = effectiveTaxAmount;
    }

    public Integer getAuthUse() {
        return authUse;
    }

    public void setAuthUse(Integer authUse) {
        this.authUse = authUse;
    }

    public String getBdkReason() {
        return bdkReason;
    }

    public void setBdkReason(String bdkReason) {
        this.bdkReason = bdkReason == null ? null : bdkReason.trim();
    }

    public Integer getTurnOutStatus() {
        return turnOutStatus;
    }

    public void setTurnOutStatus(Integer turnOutStatus) {
        this.turnOutStatus = turnOutStatus;
    }

    public Integer getTurnOutType() {
        return turnOutType;
    }

    public void setTurnOutType(Integer turnOutType) {
        this.turnOutType = turnOutType;
    }

    public BigDecimal getTurnOutAmount() {
        return turnOutAmount;
    }

    /**
     * Stored as passed, scale included; turnOutStatus and turnOutType are set separately.
     */
    public void setTurnOutAmount(BigDecimal turnOutAmount) {
        this.turnOutAmount = turnOutAmount;
    }

    public String getTurnOutPeriod() {
        return turnOutPeriod;
    }

    public void setTurnOutPeriod(String turnOutPeriod) {
        this.turnOutPeriod = turnOutPeriod == null ? null : turnOutPeriod.trim();
    }

    public Integer getSignForStatus() {
        return signForStatus;
    }

    public void setSignForStatus(Integer signForStatus) {
        this.signForStatus = signForStatus;
    }

    public String getSignForPeriod() {
        return signForPeriod;
    }

    public void setSignForPeriod(String signForPeriod) {
        this.signForPeriod = signForPeriod == null ? null : signForPeriod.trim();
    }

    public Date getSignForTime() {
        return signForTime;
    }

    public void setSignForTime(Date signForTime) {
        this.signForTime = signForTime;
    }

    public Integer getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Integer sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getSendRemark() {
        return sendRemark;
    }

    public void setSendRemark(String sendRemark) {
        this.sendRemark = sendRemark == null ? null : sendRemark.trim();
    }

    public Integer getReimbursementStatus() {
        return reimbursementStatus;
    }

    public void setReimbursementStatus(Integer reimbursementStatus) {
        this.reimbursementStatus = reimbursementStatus;
    }

    public Date getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(Date warnTime) {
        this.warnTime = warnTime;
    }

    public String getBizTag1() {
        return bizTag1;
    }

    /**
     * The bizTag setters share one pattern: trim non-null text and keep null.
     */
    public void setBizTag1(String bizTag1) {
        this.bizTag1 = bizTag1 == null ? null : bizTag1.trim();
    }

    public String getBizTag2() {
        return bizTag2;
    }

    public void setBizTag2(String bizTag2) {
        this.bizTag2 = bizTag2 == null ? null : bizTag2.trim();
    }

    public String getBizTag3() {
        return bizTag3;
    }

    public void setBizTag3(String bizTag3) {
        this.bizTag3 = bizTag3 == null ? null : bizTag3.trim();
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo == null ? null : customerNo.trim();
    }

    public String getBusinessTag() {
        return businessTag;
    }

    public void setBusinessTag(String businessTag) {
        this.businessTag = businessTag == null ? null : businessTag.trim();
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName == null ? null : auditName.trim();
    }

    public Date getAuditTime() {
        return auditTime;
    }

    /**
     * Date stored by reference; auditStatus and auditName are set only through their own setters.
     */
    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public Integer getIssueFlag() {
        return issueFlag;
    }

    public void setIssueFlag(Integer issueFlag) {
        this.issueFlag = issueFlag;
    }

    public String getIssueTaxNo() {
        return issueTaxNo;
    }

    public void setIssueTaxNo(String issueTaxNo) {
        this.issueTaxNo = issueTaxNo == null ? null : issueTaxNo.trim();
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName == null ? null : issueName.trim();
    }

    public String getPurchaserAddress() {
        return purchaserAddress;
    }

    public void setPurchaserAddress(String purchaserAddress) {
        this.purchaserAddress = purchaserAddress == null ? null : purchaserAddress.trim();
    }

    public String getPurchaserTel() {
        return purchaserTel;
    }

    public void setPurchaserTel(String purchaserTel) {
        this.purchaserTel = purchaserTel == null ? null : purchaserTel.trim();
    }

    public String getPurchaserAddrTel() {
        return purchaserAddrTel;
    }

    /**
     * Stored after trimming; it is not split into purchaserAddress and purchaserTel.
     */
    public void setPurchaserAddrTel(String purchaserAddrTel) {
        this.purchaserAddrTel = purchaserAddrTel == null ? null : purchaserAddrTel.trim();
    }

    public String getPurchaserBankName() {
        return purchaserBankName;
    }

    public void setPurchaserBankName(String purchaserBankName) {
        this.purchaserBankName = purchaserBankName == null ? null : purchaserBankName.trim();
    }

    public String getPurchaserBankAccount() {
        return purchaserBankAccount;
    }

    public void setPurchaserBankAccount(String purchaserBankAccount) {
        this.purchaserBankAccount = purchaserBankAccount == null ? null : purchaserBankAccount.trim();
    }

    public String getPurchaserBankNameAccount() {
        return purchaserBankNameAccount;
    }

    /**
     * Not split into, or built from, purchaserBankName and purchaserBankAccount.
     */
    public void setPurchaserBankNameAccount(String purchaserBankNameAccount) {
        this.purchaserBankNameAccount = purchaserBankNameAccount == null ? null : purchaserBankNameAccount.trim();
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        this.sellerAddress = sellerAddress == null ? null : sellerAddress.trim();
    }

    public String getSellerTel() {
        return sellerTel;
    }

    public void setSellerTel(String sellerTel) {
        this.sellerTel = sellerTel == null ? null : sellerTel.trim();
    }

    public String getSellerAddrTel() {
        return sellerAddrTel;
    }

    public void setSellerAddrTel(String sellerAddrTel) {
        this.sellerAddrTel = sellerAddrTel == null ? null : sellerAddrTel.trim();
    }

    public String getSellerBankName() {
        return sellerBankName;
    }

    public void setSellerBankName(String sellerBankName) {
        this.sellerBankName = sellerBankName == null ? null : sellerBankName.trim();
    }

    public String getSellerBankAccount() {
        return sellerBankAccount;
    }

    public void setSellerBankAccount(String sellerBankAccount) {
        this.sellerBankAccount = sellerBankAccount == null ? null : sellerBankAccount.trim();
    }

    public String getSellerBankNameAccount() {
        return sellerBankNameAccount;
    }

    public void setSellerBankNameAccount(String sellerBankNameAccount) {
        this.sellerBankNameAccount = sellerBankNameAccount == null ? null : sellerBankNameAccount.trim();
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName == null ? null : cashierName.trim();
    }

    public String getCheckerName() {
        return checkerName;
    }

    public void setCheckerName(String checkerName) {
        this.checkerName = checkerName == null ? null : checkerName.trim();
    }

    public String getInvoicerName() {
        return invoicerName;
    }

    public void setInvoicerName(String invoicerName) {
        this.invoicerName = invoicerName == null ? null : invoicerName.trim();
    }

    public String getRecogDeductionImageUrl() {
        return recogDeductionImageUrl;
    }

    /**
     * Trims the URL text; no parsing or encoding happens, so spaces inside it are kept.
     */
    public void setRecogDeductionImageUrl(String recogDeductionImageUrl) {
        this.recogDeductionImageUrl = recogDeductionImageUrl == null ? null : recogDeductionImageUrl.trim();
    }

    public String getRecogInvoiceImageUrl() {
        return recogInvoiceImageUrl;
    }

    public void setRecogInvoiceImageUrl(String recogInvoiceImageUrl) {
        this.recogInvoiceImageUrl = recogInvoiceImageUrl == null ? null : recogInvoiceImageUrl.trim();
    }

    public String getRecogChargeImageUrl() {
        return recogChargeImageUrl;
    }

    public void setRecogChargeImageUrl(String recogChargeImageUrl) {
        this.recogChargeImageUrl = recogChargeImageUrl == null ? null : recogChargeImageUrl.trim();
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    /**
     * Trimmed text only; an all-blank value becomes "" rather than null.
     */
    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl == null ? null : pdfUrl.trim();
    }

    public String getPaymentBatchNo() {
        return paymentBatchNo;
    }

    public void setPaymentBatchNo(String paymentBatchNo) {
        this.paymentBatchNo = paymentBatchNo == null ? null : paymentBatchNo.trim();
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName == null ? null : sectionName.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public String getOriginInvoiceNo() {
        return originInvoiceNo;
    }

    public void setOriginInvoiceNo(String originInvoiceNo) {
        this.originInvoiceNo = originInvoiceNo == null ? null : originInvoiceNo.trim();
    }

    public String getOriginInvoiceCode() {
        return originInvoiceCode;
    }

    public void setOriginInvoiceCode(String originInvoiceCode) {
        this.originInvoiceCode = originInvoiceCode == null ? null : originInvoiceCode.trim();
    }

    /**
     * Returns the slot as stored, already trimmed if it came through setExt1.
     */
    public String getExt1() {
        return ext1;
    }

    /**
     * Generic slot: trimmed, null kept, no meaning attached in this class.
     */
    public void setExt1(String ext1) {
        this.ext1 = ext1 == null ? null : ext1.trim();
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2 == null ? null : ext2.trim();
    }

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3 == null ? null : ext3.trim();
    }

    public String getExt4() {
        return ext4;
    }

    public void setExt4(String ext4) {
        this.ext4 = ext4 == null ? null : ext4.trim();
    }

    public String getExt5() {
        return ext5;
    }

    public void setExt5(String ext5) {
        this.ext5 = ext5 == null ? null : ext5.trim();
    }

    public String getExt6() {
        return ext6;
    }

    public void setExt6(String ext6) {
        this.ext6 = ext6 == null ? null : ext6.trim();
    }

    public String getExt7() {
        return ext7;
    }

    public void setExt7(String ext7) {
        this.ext7 = ext7 == null ? null : ext7.trim();
    }

    public String getExt8() {
        return ext8;
    }

    public void setExt8(String ext8) {
        this.ext8 = ext8 == null ? null : ext8.trim();
    }

    public String getExt9() {
        return ext9;
    }

    public void setExt9(String ext9) {
        this.ext9 = ext9 == null ? null : ext9.trim();
    }

    public String getExt10() {
        return ext10;
    }

    public void setExt10(String ext10) {
        this.ext10 = ext10 == null ? null : ext10.trim();
    }

    public String getExt11() {
        return ext11;
    }

    public void setExt11(String ext11) {
        this.ext11 = ext11 == null ? null : ext11.trim();
    }

    public String getExt12() {
        return ext12;
    }

    public void setExt12(String ext12) {
        this.ext12 = ext12 == null ? null : ext12.trim();
    }

    public String getExt13() {
        return ext13;
    }

    public void setExt13(String ext13) {
        this.ext13 = ext13 == null ? null : ext13.trim();
    }

    public String getExt14() {
        return ext14;
    }

    public void setExt14(String ext14) {
        this.ext14 = ext14 == null ? null : ext14.trim();
    }

    public String getExt15() {
        return ext15;
    }

    public void setExt15(String ext15) {
        this.ext15 = ext15 == null ? null : ext15.trim();
    }

    public String getExt16() {
        return ext16;
    }

    public void setExt16(String ext16) {
        this.ext16 = ext16 == null ? null : ext16.trim();
    }

    public String getExt17() {
        return ext17;
    }

    public void setExt17(String ext17) {
        this.ext17 = ext17 == null ? null : ext17.trim();
    }

    public String getExt18() {
        return ext18;
    }

    public void setExt18(String ext18) {
        this.ext18 = ext18 == null ? null : ext18.trim();
    }

    public String getExt19() {
        return ext19;
    }

    public void setExt19(String ext19) {
        this.ext19 = ext19 == null ? null : ext19.trim();
    }

    public String getExt20() {
        return ext20;
    }

    public void setExt20(String ext20) {
        this.ext20 = ext20 == null ? null : ext20.trim();
    }

    public String getExt21() {
        return ext21;
    }

    public void setExt21(String ext21) {
        this.ext21 = ext21 == null ? null : ext21.trim();
    }

    public String getExt22() {
        return ext22;
    }

    public void setExt22(String ext22) {
        this.ext22 = ext22 == null ? null : ext22.trim();
    }

    public String getExt23() {
        return ext23;
    }

    public void setExt23(String ext23) {
        this.ext23 = ext23 == null ? null : ext23.trim();
    }

    public String getExt24() {
        return ext24;
    }

    public void setExt24(String ext24) {
        this.ext24 = ext24 == null ? null : ext24.trim();
    }

    public String getExt25() {
        return ext25;
    }

    /**
     * The last ext slot; no array or list sits behind ext1 to ext25, so each has to be reached
     * through its own accessor.
     */
    public void setExt25(String ext25) {
        this.ext25 = ext25 == null ? null : ext25.trim();
    }

    public String getAllElectricInvoiceNo() {
        return allElectricInvoiceNo;
    }

    /**
     * Trimmed text, kept independent of invoiceNo.
     */
    public void setAllElectricInvoiceNo(String allElectricInvoiceNo) {
        this.allElectricInvoiceNo = allElectricInvoiceNo == null ? null : allElectricInvoiceNo.trim();
    }

    public Date getFlushTime() {
        return flushTime;
    }

    /**
     * Date stored by reference; no other value is updated when it is set.
     */
    public void setFlushTime(Date flushTime) {
        this.flushTime = flushTime;
    }

    public Long getComplianceBatchId() {
        return complianceBatchId;
    }

    /**
     * Boxed Long stored as given, null allowed.
     */
    public void setComplianceBatchId(Long complianceBatchId) {
        this.complianceBatchId = complianceBatchId;
    }

    public String getTurnOutRemark() {
        return turnOutRemark;
    }

    /**
     * Same trim-or-null rule as every other String setter here.
     */
    public void setTurnOutRemark(String turnOutRemark) {
        this.turnOutRemark = turnOutRemark == null ? null : turnOutRemark.trim();
    }

    @Override
    public String toString() {
        // Builds one line: the class simple name, then the hash, then each value as name=value in
        // declaration order; the id itself is not printed and shows only through the hash.
        StringBuilder sb = new StringBuilder();
        // getClass rather than a fixed name, so a subclass prints its own simple name.
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // Calling hashCode here walks every value again, so the printed hash changes whenever any
        // value or the inherited id changes, and two prints of one object with a setter call
        // between them differ.
        sb.append("Hash = ").append(hashCode());
        // StringBuilder.append writes "null" for a null value, so unset entries appear as
        // name=null rather than being skipped.
        sb.append(", invoiceType=").append(invoiceType);
        sb.append(", invoiceNo=").append(invoiceNo);
        sb.append(", invoiceCode=").append(invoiceCode);
        sb.append(", status=").append(status);
        // Date values print through Date.toString, which renders them in the JVM's default time
        // zone.
        sb.append(", createTime=").append(createTime);
        sb.append(", updateTime=").append(updateTime);
        sb.append(", createUserId=").append(createUserId);
        sb.append(", createUserName=").append(createUserName);
        sb.append(", updateUserId=").append(updateUserId);
        sb.append(", updateUserName=").append(updateUserName);
        sb.append(", bussinessId=").append(bussinessId);
        sb.append(", bussinessNo=").append(bussinessNo);
        sb.append(", groupFlag=").append(groupFlag);
        sb.append(", purchaserName=").append(purchaserName);
        sb.append(", purchaserTaxNo=").append(purchaserTaxNo);
        sb.append(", purchaserGroupId=").append(purchaserGroupId);
        sb.append(", purchaserCompanyId=").append(purchaserCompanyId);
        sb.append(", purchaserOrgId=").append(purchaserOrgId);
        sb.append(", purchaserExternalCode=").append(purchaserExternalCode);
        sb.append(", purchaserNo=").append(purchaserNo);
        sb.append(", sellerName=").append(sellerName);
        sb.append(", sellerTaxNo=").append(sellerTaxNo);
        sb.append(", sellerGroupId=").append(sellerGroupId);
        sb.append(", sellerCompanyId=").append(sellerCompanyId);
        sb.append(", sellerOrgId=").append(sellerOrgId);
        sb.append(", sellerSupplierOrgId=").append(sellerSupplierOrgId);
        sb.append(", sellerExternalCode=").append(sellerExternalCode);
        sb.append(", sellerNo=").append(sellerNo);
        sb.append(", sellerInvoiceId=").append(sellerInvoiceId);
        sb.append(", sellerViewImageFlag=").append(sellerViewImageFlag);
        sb.append(", sellerSyncStatus=").append(sellerSyncStatus);
        sb.append(", sellerOrigin=").append(sellerOrigin);
        sb.append(", taxRate=").append(taxRate);
        // BigDecimal values print through BigDecimal.toString, which can use exponent notation,
        // for example 1E+3 for a value with a negative scale.
        sb.append(", amountWithoutTax=").append(amountWithoutTax);
        sb.append(", taxAmount=").append(taxAmount);
        sb.append(", amountWithTax=").append(amountWithTax);
        sb.append(", reserveAmountWithoutTax=").append(reserveAmountWithoutTax);
        sb.append(", reserveTaxAmount=").append(reserveTaxAmount);
        sb.append(", reserveAmountWithTax=").append(reserveAmountWithTax);
        sb.append(", paperDrewDate=").append(paperDrewDate);
        sb.append(", machineCode=").append(machineCode);
        sb.append(", checkCode=").append(checkCode);
        sb.append(", cipherText=").append(cipherText);
        sb.append(", invoiceOrig=").append(invoiceOrig);
        sb.append(", specialInvoiceFlag=").append(specialInvoiceFlag);
        sb.append(", titleOkFlag=").append(titleOkFlag);
        sb.append(", saleListFlag=").append(saleListFlag);
        sb.append(", dataOkFlag=").append(dataOkFlag);
        sb.append(", recogStatus=").append(recogStatus);
        sb.append(", recogImageStatus=").append(recogImageStatus);
        sb.append(", recogInvoiceId=").append(recogInvoiceId);
        sb.append(", recogResponseTime=").append(recogResponseTime);
        sb.append(", recogUserName=").append(recogUserName);
        sb.append(", originFile=").append(originFile);
        sb.append(", complianceStatus=").append(complianceStatus);
        sb.append(", taxInvoiceId=").append(taxInvoiceId);
        sb.append(", authSyncStatus=").append(authSyncStatus);
        sb.append(", authSyncTime=").append(authSyncTime);
        sb.append(", veriInvoiceId=").append(veriInvoiceId);
        sb.append(", veriStatus=").append(veriStatus);
        sb.append(", veriRemark=").append(veriRemark);
        sb.append(", validate=").append(validate);
        sb.append(", veriRequestTime=").append(veriRequestTime);
        sb.append(", veriResponseTime=").append(veriResponseTime);
        sb.append(", veriUserName=").append(veriUserName);
        sb.append(", authStatus=").append(authStatus);
        sb.append(", authSatisfyStatus=").append(authSatisfyStatus);
        sb.append(", authStyle=").append(authStyle);
        sb.append(", authBussiDate=").append(authBussiDate);
        sb.append(", authTaxPeriod=").append(authTaxPeriod);
        sb.append(", authRequestTime=").append(authRequestTime);
        sb.append(", authResponseTime=").append(authResponseTime);
        sb.append(", authRequestUserName=").append(authRequestUserName);
        sb.append(", authRemark=").append(authRemark);
        sb.append(", redStatus=").append(redStatus);
        sb.append(", redTime=").append(redTime);
        sb.append(", redNotificationNo=").append(redNotificationNo);
        sb.append(", retreatStatus=").append(retreatStatus);
        sb.append(", retreatRemark=").append(retreatRemark);
        sb.append(", matchStatus=").append(matchStatus);
        sb.append(", matchAmount=").append(matchAmount);
        sb.append(", matchTime=").append(matchTime);
        sb.append(", chargeUpStatus=").append(chargeUpStatus);
        sb.append(", chargeUpNo=").append(chargeUpNo);
        sb.append(", chargeUpAmount=").append(chargeUpAmount);
        sb.append(", chargeUpPeriod=").append(chargeUpPeriod);
        sb.append(", chargeUpPerson=").append(chargeUpPerson);
        sb.append(", reportStatus=").append(reportStatus);
        sb.append(", reportNo=").append(reportNo);
        sb.append(", reportTime=").append(reportTime);
        sb.append(", saleConfirmStatus=").append(saleConfirmStatus);
        sb.append(", saleConfirmNo=").append(saleConfirmNo);
        sb.append(", saleConfirmPeriod=").append(saleConfirmPeriod);
        sb.append(", paymentAmount=").append(paymentAmount);
        sb.append(", paymentStatus=").append(paymentStatus);
        sb.append(", paymentNo=").append(paymentNo);
        sb.append(", paymentDate=").append(paymentDate);
        sb.append(", paymentTime=").append(paymentTime);
        sb.append(", paymentUserName=").append(paymentUserName);
        sb.append(", freezeStatus=").append(freezeStatus);
        sb.append(", loseStatus=").append(loseStatus);
        sb.append(", blackStatus=").append(blackStatus);
        sb.append(", invoiceColor=").append(invoiceColor);
        sb.append(", blackRemark=").append(blackRemark);
        sb.append(", warnHandleStatus=").append(warnHandleStatus);
        sb.append(", warnHandleRemark=").append(warnHandleRemark);
        sb.append(", senseWord=").append(senseWord);
        sb.append(", senseWordLevel=").append(senseWordLevel);
        sb.append(", purCompanyExceptionContent=").append(purCompanyExceptionContent);
        sb.append(", customRemark=").append(customRemark);
        sb.append(", complianceContent=").append(complianceContent);
        sb.append(", hangStatus=").append(hangStatus);
        sb.append(", hangRemark=").append(hangRemark);
        sb.append(", taxReformFlag=").append(taxReformFlag);
        sb.append(", checkTime=").append(checkTime);
        sb.append(", effectiveTaxAmount=").append(effectiveTaxAmount);
        sb.append(", authUse=").append(authUse);
        sb.append(", bdkReason=").append(bdkReason);
        sb.append(", turnOutStatus=").append(turnOutStatus);
        sb.append(", turnOutType=").append(turnOutType);
        sb.append(", turnOutAmount=").append(turnOutAmount);
        sb.append(", turnOutPeriod=").append(turnOutPeriod);
        sb.append(", signForStatus=").append(signForStatus);
        sb.append(", signForPeriod=").append(signForPeriod);
        sb.append(", signForTime=").append(signForTime);
        sb.append(", sendStatus=").append(sendStatus);
        sb.append(", sendRemark=").append(sendRemark);
        sb.append(", reimbursementStatus=").append(reimbursementStatus);
        sb.append(", warnTime=").append(warnTime);
        sb.append(", bizTag1=").append(bizTag1);
        sb.append(", bizTag2=").append(bizTag2);
        sb.append(", bizTag3=").append(bizTag3);
        sb.append(", customerNo=").append(customerNo);
        sb.append(", businessTag=").append(businessTag);
        sb.append(", auditStatus=").append(auditStatus);
        sb.append(", auditName=").append(auditName);
        sb.append(", auditTime=").append(auditTime);
        sb.append(", issueFlag=").append(issueFlag);
        sb.append(", issueTaxNo=").append(issueTaxNo);
        sb.append(", issueName=").append(issueName);
        sb.append(", purchaserAddress=").append(purchaserAddress);
        sb.append(", purchaserTel=").append(purchaserTel);
        sb.append(", purchaserAddrTel=").append(purchaserAddrTel);
        sb.append(", purchaserBankName=").append(purchaserBankName);
        // Bank and account text is appended in full, exactly as stored.
        sb.append(", purchaserBankAccount=").append(purchaserBankAccount);
        sb.append(", purchaserBankNameAccount=").append(purchaserBankNameAccount);
        sb.append(", sellerAddress=").append(sellerAddress);
        sb.append(", sellerTel=").append(sellerTel);
        sb.append(", sellerAddrTel=").append(sellerAddrTel);
        sb.append(", sellerBankName=").append(sellerBankName);
        sb.append(", sellerBankAccount=").append(sellerBankAccount);
        sb.append(", sellerBankNameAccount=").append(sellerBankNameAccount);
        sb.append(", cashierName=").append(cashierName);
        sb.append(", checkerName=").append(checkerName);
        sb.append(", invoicerName=").append(invoicerName);
        sb.append(", recogDeductionImageUrl=").append(recogDeductionImageUrl);
        sb.append(", recogInvoiceImageUrl=").append(recogInvoiceImageUrl);
        sb.append(", recogChargeImageUrl=").append(recogChargeImageUrl);
        sb.append(", pdfUrl=").append(pdfUrl);
        sb.append(", paymentBatchNo=").append(paymentBatchNo);
        sb.append(", sectionName=").append(sectionName);
        sb.append(", remark=").append(remark);
        sb.append(", originInvoiceNo=").append(originInvoiceNo);
        sb.append(", originInvoiceCode=").append(originInvoiceCode);
        // The ext slots print even when null, so the output always carries all twenty-five labels.
        sb.append(", ext1=").append(ext1);
        sb.append(", ext2=").append(ext2);
        sb.append(", ext3=").append(ext3);
        sb.append(", ext4=").append(ext4);
        sb.append(", ext5=").append(ext5);
        sb.append(", ext6=").append(ext6);
        sb.append(", ext7=").append(ext7);
        sb.append(", ext8=").append(ext8);
        sb.append(", ext9=").append(ext9);
        sb.append(", ext10=").append(ext10);
        sb.append(", ext11=").append(ext11);
        sb.append(", ext12=").append(ext12);
        sb.append(", ext13=").append(ext13);
        sb.append(", ext14=").append(ext14);
        sb.append(", ext15=").append(ext15);
        sb.append(", ext16=").append(ext16);
        sb.append(", ext17=").append(ext17);
        sb.append(", ext18=").append(ext18);
        sb.append(", ext19=").append(ext19);
        sb.append(", ext20=").append(ext20);
        sb.append(", ext21=").append(ext21);
        sb.append(", ext22=").append(ext22);
        sb.append(", ext23=").append(ext23);
        sb.append(", ext24=").append(ext24);
        sb.append(", ext25=").append(ext25);
        sb.append(", allElectricInvoiceNo=").append(allElectricInvoiceNo);
        sb.append(", flushTime=").append(flushTime);
        sb.append(", complianceBatchId=").append(complianceBatchId);
        sb.append(", turnOutRemark=").append(turnOutRemark);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object that) {
        // Same reference is equal at once, without walking the values.
        if (this == that) {
            return true;
        }
        // Comparison with null is false before any getter runs on the argument.
        if (that == null) {
            return false;
        }
        // Exact class match, so a subclass instance never equals a PimInvoiceMainEntity even with
        // identical values, which keeps equals symmetric.
        if (getClass() != that.getClass()) {
            return false;
        }
        // The cast cannot fail because the class check above has passed.
        PimInvoiceMainEntity other = (PimInvoiceMainEntity) that;
        // Compares the inherited id first and then each value in declaration order, stopping at
        // the first mismatch since && short-circuits; each term treats two nulls as equal and a
        // null against a value as unequal, amounts use BigDecimal.equals so 5.0 and 5.00 differ,
        // and Dates compare by their millisecond time.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getInvoiceType() == null ? other.getInvoiceType() == null : this.getInvoiceType().equals(other.getInvoiceType()))
                && (this.getInvoiceNo() == null ? other.getInvoiceNo() == null : this.getInvoiceNo().equals(other.getInvoiceNo()))
                && (this.getInvoiceCode() == null ? other.getInvoiceCode() == null : this.getInvoiceCode().equals(other.getInvoiceCode()))
                && (this.getStatus() == null ? other.getStatus() == null : this.getStatus().equals(other.getStatus()))
                && (this.getCreateTime() == null ? other.getCreateTime() == null : this.getCreateTime().equals(other.getCreateTime()))
                && (this.getUpdateTime() == null ? other.getUpdateTime() == null : this.getUpdateTime().equals(other.getUpdateTime()))
                && (this.getCreateUserId() == null ? other.getCreateUserId() == null : this.getCreateUserId().equals(other.getCreateUserId()))
                && (this.getCreateUserName() == null ? other.getCreateUserName() == null : this.getCreateUserName().equals(other.getCreateUserName()))
                && (this.getUpdateUserId() == null ? other.getUpdateUserId() == null : this.getUpdateUserId().equals(other.getUpdateUserId()))
                && (this.getUpdateUserName() == null ? other.getUpdateUserName() == null : this.getUpdateUserName().equals(other.getUpdateUserName()))
                && (this.getBussinessId() == null ? other.getBussinessId() == null : this.getBussinessId().equals(other.getBussinessId()))
                && (this.getBussinessNo() == null ? other.getBussinessNo() == null : this.getBussinessNo().equals(other.getBussinessNo()))
                && (this.getGroupFlag() == null ? other.getGroupFlag() == null : this.getGroupFlag().equals(other.getGroupFlag()))
                && (this.getPurchaserName() == null ? other.getPurchaserName() == null : this.getPurchaserName().equals(other.getPurchaserName()))
                && (this.getPurchaserTaxNo() == null ? other.getPurchaserTaxNo() == null : this.getPurchaserTaxNo().equals(other.getPurchaserTaxNo()))
                && (this.getPurchaserGroupId() == null ? other.getPurchaserGroupId() == null : this.getPurchaserGroupId().equals(other.getPurchaserGroupId()))
                && (this.getPurchaserCompanyId() == null ? other.getPurchaserCompanyId() == null : this.getPurchaserCompanyId().equals(other.getPurchaserCompanyId()))
                && (this.getPurchaserOrgId() == null ? other.getPurchaserOrgId() == null : this.getPurchaserOrgId().equals(other.getPurchaserOrgId()))
                && (this.getPurchaserExternalCode() == null ? other.getPurchaserExternalCode() == null : this.getPurchaserExternalCode().equals(other.getPurchaserExternalCode()))
                && (this.getPurchaserNo() == null ? other.getPurchaserNo() == null : this.getPurchaserNo().equals(other.getPurchaserNo()))
                && (this.getSellerName() == null ? other.getSellerName() == null : this.getSellerName().equals(other.getSellerName()))
                && (this.getSellerTaxNo() == null ? other.getSellerTaxNo() == null : this.getSellerTaxNo().equals(other.getSellerTaxNo()))
                && (this.getSellerGroupId() == null ? other.getSellerGroupId() == null : this.getSellerGroupId().equals(other.getSellerGroupId()))
                && (this.getSellerCompanyId() == null ? other.getSellerCompanyId() == null : this.getSellerCompanyId().equals(other.getSellerCompanyId()))
                && (this.getSellerOrgId() == null ? other.getSellerOrgId() == null : this.getSellerOrgId().equals(other.getSellerOrgId()))
                && (this.getSellerSupplierOrgId() == null ? other.getSellerSupplierOrgId() == null : this.getSellerSupplierOrgId().equals(other.getSellerSupplierOrgId()))
                && (this.getSellerExternalCode() == null ? other.getSellerExternalCode() == null : this.getSellerExternalCode().equals(other.getSellerExternalCode()))
                && (this.getSellerNo() == null ? other.getSellerNo() == null : this.getSellerNo().equals(other.getSellerNo()))
                && (this.getSellerInvoiceId() == null ? other.getSellerInvoiceId() == null : this.getSellerInvoiceId().equals(other.getSellerInvoiceId()))
                && (this.getSellerViewImageFlag() == null ? other.getSellerViewImageFlag() == null : this.getSellerViewImageFlag().equals(other.getSellerViewImageFlag()))
                && (this.getSellerSyncStatus() == null ? other.getSellerSyncStatus() == null : this.getSellerSyncStatus().equals(other.getSellerSyncStatus()))
                && (this.getSellerOrigin() == null ? other.getSellerOrigin() == null : this.getSellerOrigin().equals(other.getSellerOrigin()))
                && (this.getTaxRate() == null ? other.getTaxRate() == null : this.getTaxRate().equals(other.getTaxRate()))
                && (this.getAmountWithoutTax() == null ? other.getAmountWithoutTax() == null : this.getAmountWithoutTax().equals(other.getAmountWithoutTax()))
                && (this.getTaxAmount() == null ? other.getTaxAmount() == null : this.getTaxAmount().equals(other.getTaxAmount()))
                && (this.getAmountWithTax() == null ? other.getAmountWithTax() == null : this.getAmountWithTax().equals(other.getAmountWithTax()))
                && (this.getReserveAmountWithoutTax() == null ? other.getReserveAmountWithoutTax() == null : this.getReserveAmountWithoutTax().equals(other.getReserveAmountWithoutTax()))
                && (this.getReserveTaxAmount() == null ? other.getReserveTaxAmount() == null : this.getReserveTaxAmount().equals(other.getReserveTaxAmount()))
                && (this.getReserveAmountWithTax() == null ? other.getReserveAmountWithTax() == null : this.getReserveAmountWithTax().equals(other.getReserveAmountWithTax()))
                && (this.getPaperDrewDate() == null ? other.getPaperDrewDate() == null : this.getPaperDrewDate().equals(other.getPaperDrewDate()))
                && (this.getMachineCode() == null ? other.getMachineCode() == null : this.getMachineCode().equals(other.getMachineCode()))
                && (this.getCheckCode() == null ? other.getCheckCode() == null : this.getCheckCode().equals(other.getCheckCode()))
                && (this.getCipherText() == null ? other.getCipherText() == null : this.getCipherText().equals(other.getCipherText()))
                && (this.getInvoiceOrig() == null ? other.getInvoiceOrig() == null : this.getInvoiceOrig().equals(other.getInvoiceOrig()))
                && (this.getSpecialInvoiceFlag() == null ? other.getSpecialInvoiceFlag() == null : this.getSpecialInvoiceFlag().equals(other.getSpecialInvoiceFlag()))
                && (this.getTitleOkFlag() == null ? other.getTitleOkFlag() == null : this.getTitleOkFlag().equals(other.getTitleOkFlag()))
                && (this.getSaleListFlag() == null ? other.getSaleListFlag() == null : this.getSaleListFlag().equals(other.getSaleListFlag()))
                && (this.getDataOkFlag() == null ? other.getDataOkFlag() == null : this.getDataOkFlag().equals(other.getDataOkFlag()))
                && (this.getRecogStatus() == null ? other.getRecogStatus() == null : this.getRecogStatus().equals(other.getRecogStatus()))
                && (this.getRecogImageStatus() == null ? other.getRecogImageStatus() == null : this.getRecogImageStatus().equals(other.getRecogImageStatus()))
                && (this.getRecogInvoiceId() == null ? other.getRecogInvoiceId() == null : this.getRecogInvoiceId().equals(other.getRecogInvoiceId()))
                && (this.getRecogResponseTime() == null ? other.getRecogResponseTime() == null : this.getRecogResponseTime().equals(other.getRecogResponseTime()))
                && (this.getRecogUserName() == null ? other.getRecogUserName() == null : this.getRecogUserName().equals(other.getRecogUserName()))
                && (this.getOriginFile() == null ? other.getOriginFile() == null : this.getOriginFile().equals(other.getOriginFile()))
                && (this.getComplianceStatus() == null ? other.getComplianceStatus() == null : this.getComplianceStatus().equals(other.getComplianceStatus()))
                && (this.getTaxInvoiceId() == null ? other.getTaxInvoiceId() == null : this.getTaxInvoiceId().equals(other.getTaxInvoiceId()))
                && (this.getAuthSyncStatus() == null ? other.getAuthSyncStatus() == null : this.getAuthSyncStatus().equals(other.getAuthSyncStatus()))
                && (this.getAuthSyncTime() == null ? other.getAuthSyncTime() == null : this.getAuthSyncTime().equals(other.getAuthSyncTime()))
                && (this.getVeriInvoiceId() == null ? other.getVeriInvoiceId() == null : this.getVeriInvoiceId().equals(other.getVeriInvoiceId()))
                && (this.getVeriStatus() == null ? other.getVeriStatus() == null : this.getVeriStatus().equals(other.getVeriStatus()))
                && (this.getVeriRemark() == null ? other.getVeriRemark() == null : this.getVeriRemark().equals(other.getVeriRemark()))
                && (this.getValidate() == null ? other.getValidate() == null : this.getValidate().equals(other.getValidate()))
                && (this.getVeriRequestTime() == null ? other.getVeriRequestTime() == null : this.getVeriRequestTime().equals(other.getVeriRequestTime()))
                && (this.getVeriResponseTime() == null ? other.getVeriResponseTime() == null : this.getVeriResponseTime().equals(other.getVeriResponseTime()))
                && (this.getVeriUserName() == null ? other.getVeriUserName() == null : this.getVeriUserName().equals(other.getVeriUserName()))
                && (this.getAuthStatus() == null ? other.getAuthStatus() == null : this.getAuthStatus().equals(other.getAuthStatus()))
                && (this.getAuthSatisfyStatus() == null ? other.getAuthSatisfyStatus() == null : this.getAuthSatisfyStatus().equals(other.getAuthSatisfyStatus()))
                && (this.getAuthStyle() == null ? other.getAuthStyle() == null : this.getAuthStyle().equals(other.getAuthStyle()))
                && (this.getAuthBussiDate() == null ? other.getAuthBussiDate() == null : this.getAuthBussiDate().equals(other.getAuthBussiDate()))
                && (this.getAuthTaxPeriod() == null ? other.getAuthTaxPeriod() == null : this.getAuthTaxPeriod().equals(other.getAuthTaxPeriod()))
                && (this.getAuthRequestTime() == null ? other.getAuthRequestTime() == null : this.getAuthRequestTime().equals(other.getAuthRequestTime()))
                && (this.getAuthResponseTime() == null ? other.getAuthResponseTime() == null : this.getAuthResponseTime().equals(other.getAuthResponseTime()))
                && (this.getAuthRequestUserName() == null ? other.getAuthRequestUserName() == null : this.getAuthRequestUserName().equals(other.getAuthRequestUserName()))
                && (this.getAuthRemark() == null ? other.getAuthRemark() == null : this.getAuthRemark().equals(other.getAuthRemark()))
                && (this.getRedStatus() == null ? other.getRedStatus() == null : this.getRedStatus().equals(other.getRedStatus()))
                && (this.getRedTime() == null ? other.getRedTime() == null : this.getRedTime().equals(other.getRedTime()))
                && (this.getRedNotificationNo() == null ? other.getRedNotificationNo() == null : this.getRedNotificationNo().equals(other.getRedNotificationNo()))
                && (this.getRetreatStatus() == null ? other.getRetreatStatus() == null : this.getRetreatStatus().equals(other.getRetreatStatus()))
                && (this.getRetreatRemark() == null ? other.getRetreatRemark() == null : this.getRetreatRemark().equals(other.getRetreatRemark()))
                && (this.getMatchStatus() == null ? other.getMatchStatus() == null : this.getMatchStatus().equals(other.getMatchStatus()))
                && (this.getMatchAmount() == null ? other.getMatchAmount() == null : this.getMatchAmount().equals(other.getMatchAmount()))
                && (this.getMatchTime() == null ? other.getMatchTime() == null : this.getMatchTime().equals(other.getMatchTime()))
                && (this.getChargeUpStatus() == null ? other.getChargeUpStatus() == null : this.getChargeUpStatus().equals(other.getChargeUpStatus()))
                && (this.getChargeUpNo() == null ? other.getChargeUpNo() == null : this.getChargeUpNo().equals(other.getChargeUpNo()))
                && (this.getChargeUpAmount() == null ? other.getChargeUpAmount() == null : this.getChargeUpAmount().equals(other.getChargeUpAmount()))
                && (this.getChargeUpPeriod() == null ? other.getChargeUpPeriod() == null : this.getChargeUpPeriod().equals(other.getChargeUpPeriod()))
                && (this.getChargeUpPerson() == null ? other.getChargeUpPerson() == null : this.getChargeUpPerson().equals(other.getChargeUpPerson()))
                && (this.getReportStatus() == null ? other.getReportStatus() == null : this.getReportStatus().equals(other.getReportStatus()))
                && (this.getReportNo() == null ? other.getReportNo() == null : this.getReportNo().equals(other.getReportNo()))
                && (this.getReportTime() == null ? other.getReportTime() == null : this.getReportTime().equals(other.getReportTime()))
                && (this.getSaleConfirmStatus() == null ? other.getSaleConfirmStatus() == null : this.getSaleConfirmStatus().equals(other.getSaleConfirmStatus()))
                && (this.getSaleConfirmNo() == null ? other.getSaleConfirmNo() == null : this.getSaleConfirmNo().equals(other.getSaleConfirmNo()))
                && (this.getSaleConfirmPeriod() == null ? other.getSaleConfirmPeriod() == null : this.getSaleConfirmPeriod().equals(other.getSaleConfirmPeriod()))
                && (this.getPaymentAmount() == null ? other.getPaymentAmount() == null : this.getPaymentAmount().equals(other.getPaymentAmount()))
                && (this.getPaymentStatus() == null ? other.getPaymentStatus() == null : this.getPaymentStatus().equals(other.getPaymentStatus()))
                && (this.getPaymentNo() == null ? other.getPaymentNo() == null : this.getPaymentNo().equals(other.getPaymentNo()))
                && (this.getPaymentDate() == null ? other.getPaymentDate() == null : this.getPaymentDate().equals(other.getPaymentDate()))
                && (this.getPaymentTime() == null ? other.getPaymentTime() == null : this.getPaymentTime().equals(other.getPaymentTime()))
                && (this.getPaymentUserName() == null ? other.getPaymentUserName() == null : this.getPaymentUserName().equals(other.getPaymentUserName()))
                && (this.getFreezeStatus() == null ? other.getFreezeStatus() == null : this.getFreezeStatus().equals(other.getFreezeStatus()))
                && (this.getLoseStatus() == null ? other.getLoseStatus() == null : this.getLoseStatus().equals(other.getLoseStatus()))
                && (this.getBlackStatus() == null ? other.getBlackStatus() == null : this.getBlackStatus().equals(other.getBlackStatus()))
                && (this.getInvoiceColor() == null ? other.getInvoiceColor() == null : this.getInvoiceColor().equals(other.getInvoiceColor()))
                && (this.getBlackRemark() == null ? other.getBlackRemark() == null : this.getBlackRemark().equals(other.getBlackRemark()))
                && (this.getWarnHandleStatus() == null ? other.getWarnHandleStatus() == null : this.getWarnHandleStatus().equals(other.getWarnHandleStatus()))
                && (this.getWarnHandleRemark() == null ? other.getWarnHandleRemark() == null : this.getWarnHandleRemark().equals(other.getWarnHandleRemark()))
                && (this.getSenseWord() == null ? other.getSenseWord() == null : this.getSenseWord().equals(other.getSenseWord()))
                && (this.getSenseWordLevel() == null ? other.getSenseWordLevel() == null : this.getSenseWordLevel().equals(other.getSenseWordLevel()))
                && (this.getPurCompanyExceptionContent() == null ? other.getPurCompanyExceptionContent() == null : this.getPurCompanyExceptionContent().equals(other.getPurCompanyExceptionContent()))
                && (this.getCustomRemark() == null ? other.getCustomRemark() == null : this.getCustomRemark().equals(other.getCustomRemark()))
                && (this.getComplianceContent() == null ? other.getComplianceContent() == null : this.getComplianceContent().equals(other.getComplianceContent()))
                && (this.getHangStatus() == null ? other.getHangStatus() == null : this.getHangStatus().equals(other.getHangStatus()))
                && (this.getHangRemark() == null ? other.getHangRemark() == null : this.getHangRemark().equals(other.getHangRemark()))
                && (this.getTaxReformFlag() == null ? other.getTaxReformFlag() == null : this.getTaxReformFlag().equals(other.getTaxReformFlag()))
                && (this.getCheckTime() == null ? other.getCheckTime() == null : this.getCheckTime().equals(other.getCheckTime()))
                && (this.getEffectiveTaxAmount() == null ? other.getEffectiveTaxAmount() == null : this.getEffectiveTaxAmount().equals(other.getEffectiveTaxAmount()))
                && (this.getAuthUse() == null ? other.getAuthUse() == null : this.getAuthUse().equals(other.getAuthUse()))
                && (this.getBdkReason() == null ? other.getBdkReason() == null : this.getBdkReason().equals(other.getBdkReason()))
                && (this.getTurnOutStatus() == null ? other.getTurnOutStatus() == null : this.getTurnOutStatus().equals(other.getTurnOutStatus()))
                && (this.getTurnOutType() == null ? other.getTurnOutType() == null : this.getTurnOutType().equals(other.getTurnOutType()))
                && (this.getTurnOutAmount() == null ? other.getTurnOutAmount() == null : this.getTurnOutAmount().equals(other.getTurnOutAmount()))
                && (this.getTurnOutPeriod() == null ? other.getTurnOutPeriod() == null : this.getTurnOutPeriod().equals(other.getTurnOutPeriod()))
                && (this.getSignForStatus() == null ? other.getSignForStatus() == null : this.getSignForStatus().equals(other.getSignForStatus()))
                && (this.getSignForPeriod() == null ? other.getSignForPeriod() == null : this.getSignForPeriod().equals(other.getSignForPeriod()))
                && (this.getSignForTime() == null ? other.getSignForTime() == null : this.getSignForTime().equals(other.getSignForTime()))
                && (this.getSendStatus() == null ? other.getSendStatus() == null : this.getSendStatus().equals(other.getSendStatus()))
                && (this.getSendRemark() == null ? other.getSendRemark() == null : this.getSendRemark().equals(other.getSendRemark()))
                && (this.getReimbursementStatus() == null ? other.getReimbursementStatus() == null : this.getReimbursementStatus().equals(other.getReimbursementStatus()))
                && (this.getWarnTime() == null ? other.getWarnTime() == null : this.getWarnTime().equals(other.getWarnTime()))
                && (this.getBizTag1() == null ? other.getBizTag1() == null : this.getBizTag1().equals(other.getBizTag1()))
                && (this.getBizTag2() == null ? other.getBizTag2() == null : this.getBizTag2().equals(other.getBizTag2()))
                && (this.getBizTag3() == null ? other.getBizTag3() == null : this.getBizTag3().equals(other.getBizTag3()))
                && (this.getCustomerNo() == null ? other.getCustomerNo() == null : this.getCustomerNo().equals(other.getCustomerNo()))
                && (this.getBusinessTag() == null ? other.getBusinessTag() == null : this.getBusinessTag().equals(other.getBusinessTag()))
                && (this.getAuditStatus() == null ? other.getAuditStatus() == null : this.getAuditStatus().equals(other.getAuditStatus()))
                && (this.getAuditName() == null ? other.getAuditName() == null : this.getAuditName().equals(other.getAuditName()))
                && (this.getAuditTime() == null ? other.getAuditTime() == null : this.getAuditTime().equals(other.getAuditTime()))
                && (this.getIssueFlag() == null ? other.getIssueFlag() == null : this.getIssueFlag().equals(other.getIssueFlag()))
                && (this.getIssueTaxNo() == null ? other.getIssueTaxNo() == null : this.getIssueTaxNo().equals(other.getIssueTaxNo()))
                && (this.getIssueName() == null ? other.getIssueName() == null : this.getIssueName().equals(other.getIssueName()))
                && (this.getPurchaserAddress() == null ? other.getPurchaserAddress() == null : this.getPurchaserAddress().equals(other.getPurchaserAddress()))
                && (this.getPurchaserTel() == null ? other.getPurchaserTel() == null : this.getPurchaserTel().equals(other.getPurchaserTel()))
                && (this.getPurchaserAddrTel() == null ? other.getPurchaserAddrTel() == null : this.getPurchaserAddrTel().equals(other.getPurchaserAddrTel()))
                && (this.getPurchaserBankName() == null ? other.getPurchaserBankName() == null : this.getPurchaserBankName().equals(other.getPurchaserBankName()))
                && (this.getPurchaserBankAccount() == null ? other.getPurchaserBankAccount() == null : this.getPurchaserBankAccount().equals(other.getPurchaserBankAccount()))
                && (this.getPurchaserBankNameAccount() == null ? other.getPurchaserBankNameAccount() == null : this.getPurchaserBankNameAccount().equals(other.getPurchaserBankNameAccount()))
                && (this.getSellerAddress() == null ? other.getSellerAddress() == null : this.getSellerAddress().equals(other.getSellerAddress()))
                && (this.getSellerTel() == null ? other.getSellerTel() == null : this.getSellerTel().equals(other.getSellerTel()))
                && (this.getSellerAddrTel() == null ? other.getSellerAddrTel() == null : this.getSellerAddrTel().equals(other.getSellerAddrTel()))
                && (this.getSellerBankName() == null ? other.getSellerBankName() == null : this.getSellerBankName().equals(other.getSellerBankName()))
                && (this.getSellerBankAccount() == null ? other.getSellerBankAccount() == null : this.getSellerBankAccount().equals(other.getSellerBankAccount()))
                && (this.getSellerBankNameAccount() == null ? other.getSellerBankNameAccount() == null : this.getSellerBankNameAccount().equals(other.getSellerBankNameAccount()))
                && (this.getCashierName() == null ? other.getCashierName() == null : this.getCashierName().equals(other.getCashierName()))
                && (this.getCheckerName() == null ? other.getCheckerName() == null : this.getCheckerName().equals(other.getCheckerName()))
                && (this.getInvoicerName() == null ? other.getInvoicerName() == null : this.getInvoicerName().equals(other.getInvoicerName()))
                && (this.getRecogDeductionImageUrl() == null ? other.getRecogDeductionImageUrl() == null : this.getRecogDeductionImageUrl().equals(other.getRecogDeductionImageUrl()))
                && (this.getRecogInvoiceImageUrl() == null ? other.getRecogInvoiceImageUrl() == null : this.getRecogInvoiceImageUrl().equals(other.getRecogInvoiceImageUrl()))
                && (this.getRecogChargeImageUrl() == null ? other.getRecogChargeImageUrl() == null : this.getRecogChargeImageUrl().equals(other.getRecogChargeImageUrl()))
                && (this.getPdfUrl() == null ? other.getPdfUrl() == null : this.getPdfUrl().equals(other.getPdfUrl()))
                && (this.getPaymentBatchNo() == null ? other.getPaymentBatchNo() == null : this.getPaymentBatchNo().equals(other.getPaymentBatchNo()))
                && (this.getSectionName() == null ? other.getSectionName() == null : this.getSectionName().equals(other.getSectionName()))
                && (this.getRemark() == null ? other.getRemark() == null : this.getRemark().equals(other.getRemark()))
                && (this.getOriginInvoiceNo() == null ? other.getOriginInvoiceNo() == null : this.getOriginInvoiceNo().equals(other.getOriginInvoiceNo()))
                && (this.getOriginInvoiceCode() == null ? other.getOriginInvoiceCode() == null : this.getOriginInvoiceCode().equals(other.getOriginInvoiceCode()))
                && (this.getExt1() == null ? other.getExt1() == null : this.getExt1().equals(other.getExt1()))
                && (this.getExt2() == null ? other.getExt2() == null : this.getExt2().equals(other.getExt2()))
                && (this.getExt3() == null ? other.getExt3() == null : this.getExt3().equals(other.getExt3()))
                && (this.getExt4() == null ? other.getExt4() == null : this.getExt4().equals(other.getExt4()))
                && (this.getExt5() == null ? other.getExt5() == null : this.getExt5().equals(other.getExt5()))
                && (this.getExt6() == null ? other.getExt6() == null : this.getExt6().equals(other.getExt6()))
                && (this.getExt7() == null ? other.getExt7() == null : this.getExt7().equals(other.getExt7()))
                && (this.getExt8() == null ? other.getExt8() == null : this.getExt8().equals(other.getExt8()))
                && (this.getExt9() == null ? other.getExt9() == null : this.getExt9().equals(other.getExt9()))
                && (this.getExt10() == null ? other.getExt10() == null : this.getExt10().equals(other.getExt10()))
                && (this.getExt11() == null ? other.getExt11() == null : this.getExt11().equals(other.getExt11()))
                && (this.getExt12() == null ? other.getExt12() == null : this.getExt12().equals(other.getExt12()))
                && (this.getExt13() == null ? other.getExt13() == null : this.getExt13().equals(other.getExt13()))
                && (this.getExt14() == null ? other.getExt14() == null : this.getExt14().equals(other.getExt14()))
                && (this.getExt15() == null ? other.getExt15() == null : this.getExt15().equals(other.getExt15()))
                && (this.getExt16() == null ? other.getExt16() == null : this.getExt16().equals(other.getExt16()))
                && (this.getExt17() == null ? other.getExt17() == null : this.getExt17().equals(other.getExt17()))
                && (this.getExt18() == null ? other.getExt18() == null : this.getExt18().equals(other.getExt18()))
                && (this.getExt19() == null ? other.getExt19() == null : this.getExt19().equals(other.getExt19()))
                && (this.getExt20() == null ? other.getExt20() == null : this.getExt20().equals(other.getExt20()))
                && (this.getExt21() == null ? other.getExt21() == null : this.getExt21().equals(other.getExt21()))
                && (this.getExt22() == null ? other.getExt22() == null : this.getExt22().equals(other.getExt22()))
                && (this.getExt23() == null ? other.getExt23() == null : this.getExt23().equals(other.getExt23()))
                && (this.getExt24() == null ? other.getExt24() == null : this.getExt24().equals(other.getExt24()))
                && (this.getExt25() == null ? other.getExt25() == null : this.getExt25().equals(other.getExt25()))
                && (this.getAllElectricInvoiceNo() == null ? other.getAllElectricInvoiceNo() == null : this.getAllElectricInvoiceNo().equals(other.getAllElectricInvoiceNo()))
                && (this.getFlushTime() == null ? other.getFlushTime() == null : this.getFlushTime().equals(other.getFlushTime()))
                && (this.getComplianceBatchId() == null ? other.getComplianceBatchId() == null : this.getComplianceBatchId().equals(other.getComplianceBatchId()))
                && (this.getTurnOutRemark() == null ? other.getTurnOutRemark() == null : this.getTurnOutRemark().equals(other.getTurnOutRemark()));
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running total by 31 and adds the next value's hash, or 0 for
        // null, so position matters: in a two-value fold, 1 then 2 gives 31*1+2 = 33 while 2 then
        // 1 gives 63.
        final int prime = 31;
        // Starting from 1 means an entity whose values are all null still hashes to a nonzero
        // power of 31, wrapped into int range.
        int result = 1;
        // With id 7 the first step gives 31*1+7 = 38; if every later value is null, each further
        // step only multiplies by 31, with int overflow simply wrapping around.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        // String hashes depend on content, so trimming in the setter makes " A" and "A" hash the
        // same once set; "A" adds 65 at this step.
        result = prime * result + ((getInvoiceType() == null) ? 0 : getInvoiceType().hashCode());
        result = prime * result + ((getInvoiceNo() == null) ? 0 : getInvoiceNo().hashCode());
        result = prime * result + ((getInvoiceCode() == null) ? 0 : getInvoiceCode().hashCode());
        // Integer.hashCode is the value itself, so status 0 and null both add 0 here; equals still
        // tells them apart.
        result = prime * result + ((getStatus() == null) ? 0 : getStatus().hashCode());
        // Date.hashCode is derived from the millisecond time, so two Dates for the same instant
        // hash alike and match in equals.
        result = prime * result + ((getCreateTime() == null) ? 0 : getCreateTime().hashCode());
        result = prime * result + ((getUpdateTime() == null) ? 0 : getUpdateTime().hashCode());
        result = prime * result + ((getCreateUserId() == null) ? 0 : getCreateUserId().hashCode());
        result = prime * result + ((getCreateUserName() == null) ? 0 : getCreateUserName().hashCode());
        result = prime * result + ((getUpdateUserId() == null) ? 0 : getUpdateUserId().hashCode());
        result = prime * result + ((getUpdateUserName() == null) ? 0 : getUpdateUserName().hashCode());
        result = prime * result + ((getBussinessId() == null) ? 0 : getBussinessId().hashCode());
        result = prime * result + ((getBussinessNo() == null) ? 0 : getBussinessNo().hashCode());
        result = prime * result + ((getGroupFlag() == null) ? 0 : getGroupFlag().hashCode());
        result = prime * result + ((getPurchaserName() == null) ? 0 : getPurchaserName().hashCode());
        result = prime * result + ((getPurchaserTaxNo() == null) ? 0 : getPurchaserTaxNo().hashCode());
        result = prime * result + ((getPurchaserGroupId() == null) ? 0 : getPurchaserGroupId().hashCode());
        result = prime * result + ((getPurchaserCompanyId() == null) ? 0 : getPurchaserCompanyId().hashCode());
        result = prime * result + ((getPurchaserOrgId() == null) ? 0 : getPurchaserOrgId().hashCode());
        result = prime * result + ((getPurchaserExternalCode() == null) ? 0 : getPurchaserExternalCode().hashCode());
        result = prime * result + ((getPurchaserNo() == null) ? 0 : getPurchaserNo().hashCode());
        result = prime * result + ((getSellerName() == null) ? 0 : getSellerName().hashCode());
        result = prime * result + ((getSellerTaxNo() == null) ? 0 : getSellerTaxNo().hashCode());
        result = prime * result + ((getSellerGroupId() == null) ? 0 : getSellerGroupId().hashCode());
        result = prime * result + ((getSellerCompanyId() == null) ? 0 : getSellerCompanyId().hashCode());
        result = prime * result + ((getSellerOrgId() == null) ? 0 : getSellerOrgId().hashCode());
        result = prime * result + ((getSellerSupplierOrgId() == null) ? 0 : getSellerSupplierOrgId().hashCode());
        result = prime * result + ((getSellerExternalCode() == null) ? 0 : getSellerExternalCode().hashCode());
        result = prime * result + ((getSellerNo() == null) ? 0 : getSellerNo().hashCode());
        result = prime * result + ((getSellerInvoiceId() == null) ? 0 : getSellerInvoiceId().hashCode());
        result = prime * result + ((getSellerViewImageFlag() == null) ? 0 : getSellerViewImageFlag().hashCode());
        result = prime * result + ((getSellerSyncStatus() == null) ? 0 : getSellerSyncStatus().hashCode());
        result = prime * result + ((getSellerOrigin() == null) ? 0 : getSellerOrigin().hashCode());
        result = prime * result + ((getTaxRate() == null) ? 0 : getTaxRate().hashCode());
        // BigDecimal.hashCode includes the scale, matching its equals, so 1.0 and 1.00 contribute
        // different values here.
        result = prime * result + ((getAmountWithoutTax() == null) ? 0 : getAmountWithoutTax().hashCode());
        result = prime * result + ((getTaxAmount() == null) ? 0 : getTaxAmount().hashCode());
        result = prime * result + ((getAmountWithTax() == null) ? 0 : getAmountWithTax().hashCode());
        result = prime * result + ((getReserveAmountWithoutTax() == null) ? 0 : getReserveAmountWithoutTax().hashCode());
        result = prime * result + ((getReserveTaxAmount() == null) ? 0 : getReserveTaxAmount().hashCode());
        result = prime * result + ((getReserveAmountWithTax() == null) ? 0 : getReserveAmountWithTax().hashCode());
        result = prime * result + ((getPaperDrewDate() == null) ? 0 : getPaperDrewDate().hashCode());
        result = prime * result + ((getMachineCode() == null) ? 0 : getMachineCode().hashCode());
        result = prime * result + ((getCheckCode() == null) ? 0 : getCheckCode().hashCode());
        result = prime * result + ((getCipherText() == null) ? 0 : getCipherText().hashCode());
        result = prime * result + ((getInvoiceOrig() == null) ? 0 : getInvoiceOrig().hashCode());
        result = prime * result + ((getSpecialInvoiceFlag() == null) ? 0 : getSpecialInvoiceFlag().hashCode());
        result = prime * result + ((getTitleOkFlag() == null) ? 0 : getTitleOkFlag().hashCode());
        result = prime * result + ((getSaleListFlag() == null) ? 0 : getSaleListFlag().hashCode());
        result = prime * result + ((getDataOkFlag() == null) ? 0 : getDataOkFlag().hashCode());
        result = prime * result + ((getRecogStatus() == null) ? 0 : getRecogStatus().hashCode());
        result = prime * result + ((getRecogImageStatus() == null) ? 0 : getRecogImageStatus().hashCode());
        result = prime * result + ((getRecogInvoiceId() == null) ? 0 : getRecogInvoiceId().hashCode());
        result = prime * result + ((getRecogResponseTime() == null) ? 0 : getRecogResponseTime().hashCode());
        result = prime * result + ((getRecogUserName() == null) ? 0 : getRecogUserName().hashCode());
        result = prime * result + ((getOriginFile() == null) ? 0 : getOriginFile().hashCode());
        result = prime * result + ((getComplianceStatus() == null) ? 0 : getComplianceStatus().hashCode());
        result = prime * result + ((getTaxInvoiceId() == null) ? 0 : getTaxInvoiceId().hashCode());
        result = prime * result + ((getAuthSyncStatus() == null) ? 0 : getAuthSyncStatus().hashCode());
        result = prime * result + ((getAuthSyncTime() == null) ? 0 : getAuthSyncTime().hashCode());
        result = prime * result + ((getVeriInvoiceId() == null) ? 0 : getVeriInvoiceId().hashCode());
        result = prime * result + ((getVeriStatus() == null) ? 0 : getVeriStatus().hashCode());
        result = prime * result + ((getVeriRemark() == null) ? 0 : getVeriRemark().hashCode());
        result = prime * result + ((getValidate() == null) ? 0 : getValidate().hashCode());
        result = prime * result + ((getVeriRequestTime() == null) ? 0 : getVeriRequestTime().hashCode());
        result = prime * result + ((getVeriResponseTime() == null) ? 0 : getVeriResponseTime().hashCode());
        result = prime * result + ((getVeriUserName() == null) ? 0 : getVeriUserName().hashCode());
        result = prime * result + ((getAuthStatus() == null) ? 0 : getAuthStatus().hashCode());
        result = prime * result + ((getAuthSatisfyStatus() == null) ? 0 : getAuthSatisfyStatus().hashCode());
        result = prime * result + ((getAuthStyle() == null) ? 0 : getAuthStyle().hashCode());
        result = prime * result + ((getAuthBussiDate() == null) ? 0 : getAuthBussiDate().hashCode());
        result = prime * result + ((getAuthTaxPeriod() == null) ? 0 : getAuthTaxPeriod().hashCode());
        result = prime * result + ((getAuthRequestTime() == null) ? 0 : getAuthRequestTime().hashCode());
        result = prime * result + ((getAuthResponseTime() == null) ? 0 : getAuthResponseTime().hashCode());
        result = prime * result + ((getAuthRequestUserName() == null) ? 0 : getAuthRequestUserName().hashCode());
        result = prime * result + ((getAuthRemark() == null) ? 0 : getAuthRemark().hashCode());
        result = prime * result + ((getRedStatus() == null) ? 0 : getRedStatus().hashCode());
        result = prime * result + ((getRedTime() == null) ? 0 : getRedTime().hashCode());
        result = prime * result + ((getRedNotificationNo() == null) ? 0 : getRedNotificationNo().hashCode());
        result = prime * result + ((getRetreatStatus() == null) ? 0 : getRetreatStatus().hashCode());
        result = prime * result + ((getRetreatRemark() == null) ? 0 : getRetreatRemark().hashCode());
        result = prime * result + ((getMatchStatus() == null) ? 0 : getMatchStatus().hashCode());
        result = prime * result + ((getMatchAmount() == null) ? 0 : getMatchAmount().hashCode());
        result = prime * result + ((getMatchTime() == null) ? 0 : getMatchTime().hashCode());
        result = prime * result + ((getChargeUpStatus() == null) ? 0 : getChargeUpStatus().hashCode());
        result = prime * result + ((getChargeUpNo() == null) ? 0 : getChargeUpNo().hashCode());
        result = prime * result + ((getChargeUpAmount() == null) ? 0 : getChargeUpAmount().hashCode());
        result = prime * result + ((getChargeUpPeriod() == null) ? 0 : getChargeUpPeriod().hashCode());
        result = prime * result + ((getChargeUpPerson() == null) ? 0 : getChargeUpPerson().hashCode());
        result = prime * result + ((getReportStatus() == null) ? 0 : getReportStatus().hashCode());
        result = prime * result + ((getReportNo() == null) ? 0 : getReportNo().hashCode());
        result = prime * result + ((getReportTime() == null) ? 0 : getReportTime().hashCode());
        result = prime * result + ((getSaleConfirmStatus() == null) ? 0 : getSaleConfirmStatus().hashCode());
        result = prime * result + ((getSaleConfirmNo() == null) ? 0 : getSaleConfirmNo().hashCode());
        result = prime * result + ((getSaleConfirmPeriod() == null) ? 0 : getSaleConfirmPeriod().hashCode());
        result = prime * result + ((getPaymentAmount() == null) ? 0 : getPaymentAmount().hashCode());
        result = prime * result + ((getPaymentStatus() == null) ? 0 : getPaymentStatus().hashCode());
        result = prime * result + ((getPaymentNo() == null) ? 0 : getPaymentNo().hashCode());
        result = prime * result + ((getPaymentDate() == null) ? 0 : getPaymentDate().hashCode());
        result = prime * result + ((getPaymentTime() == null) ? 0 : getPaymentTime().hashCode());
        result = prime * result + ((getPaymentUserName() == null) ? 0 : getPaymentUserName().hashCode());
        result = prime * result + ((getFreezeStatus() == null) ? 0 : getFreezeStatus().hashCode());
        result = prime * result + ((getLoseStatus() == null) ? 0 : getLoseStatus().hashCode());
        result = prime * result + ((getBlackStatus() == null) ? 0 : getBlackStatus().hashCode());
        result = prime * result + ((getInvoiceColor() == null) ? 0 : getInvoiceColor().hashCode());
        result = prime * result + ((getBlackRemark() == null) ? 0 : getBlackRemark().hashCode());
        result = prime * result + ((getWarnHandleStatus() == null) ? 0 : getWarnHandleStatus().hashCode());
        result = prime * result + ((getWarnHandleRemark() == null) ? 0 : getWarnHandleRemark().hashCode());
        result = prime * result + ((getSenseWord() == null) ? 0 : getSenseWord().hashCode());
        result = prime * result + ((getSenseWordLevel() == null) ? 0 : getSenseWordLevel().hashCode());
        result = prime * result + ((getPurCompanyExceptionContent() == null) ? 0 : getPurCompanyExceptionContent().hashCode());
        result = prime * result + ((getCustomRemark() == null) ? 0 : getCustomRemark().hashCode());
        result = prime * result + ((getComplianceContent() == null) ? 0 : getComplianceContent().hashCode());
        result = prime * result + ((getHangStatus() == null) ? 0 : getHangStatus().hashCode());
        result = prime * result + ((getHangRemark() == null) ? 0 : getHangRemark().hashCode());
        result = prime * result + ((getTaxReformFlag() == null) ? 0 : getTaxReformFlag().hashCode());
        result = prime * result + ((getCheckTime() == null) ? 0 : getCheckTime().hashCode());
        result = prime * result + ((getEffectiveTaxAmount() == null) ? 0 : getEffectiveTaxAmount().hashCode());
        result = prime * result + ((getAuthUse() == null) ? 0 : getAuthUse().hashCode());
        result = prime * result + ((getBdkReason() == null) ? 0 : getBdkReason().hashCode());
        result = prime * result + ((getTurnOutStatus() == null) ? 0 : getTurnOutStatus().hashCode());
        result = prime * result + ((getTurnOutType() == null) ? 0 : getTurnOutType().hashCode());
        result = prime * result + ((getTurnOutAmount() == null) ? 0 : getTurnOutAmount().hashCode());
        result = prime * result + ((getTurnOutPeriod() == null) ? 0 : getTurnOutPeriod().hashCode());
        result = prime * result + ((getSignForStatus() == null) ? 0 : getSignForStatus().hashCode());
        result = prime * result + ((getSignForPeriod() == null) ? 0 : getSignForPeriod().hashCode());
        result = prime * result + ((getSignForTime() == null) ? 0 : getSignForTime().hashCode());
        result = prime * result + ((getSendStatus() == null) ? 0 : getSendStatus().hashCode());
        result = prime * result + ((getSendRemark() == null) ? 0 : getSendRemark().hashCode());
        result = prime * result + ((getReimbursementStatus() == null) ? 0 : getReimbursementStatus().hashCode());
        // Like every Date step, this one reads the stored object at call time, so a Date changed
        // from outside gives a new hash.
        result = prime * result + ((getWarnTime() == null) ? 0 : getWarnTime().hashCode());
        result = prime * result + ((getBizTag1() == null) ? 0 : getBizTag1().hashCode());
        result = prime * result + ((getBizTag2() == null) ? 0 : getBizTag2().hashCode());
        result = prime * result + ((getBizTag3() == null) ? 0 : getBizTag3().hashCode());
        result = prime * result + ((getCustomerNo() == null) ? 0 : getCustomerNo().hashCode());
        result = prime * result + ((getBusinessTag() == null) ? 0 : getBusinessTag().hashCode());
        result = prime * result + ((getAuditStatus() == null) ? 0 : getAuditStatus().hashCode());
        result = prime * result + ((getAuditName() == null) ? 0 : getAuditName().hashCode());
        result = prime * result + ((getAuditTime() == null) ? 0 : getAuditTime().hashCode());
        result = prime * result + ((getIssueFlag() == null) ? 0 : getIssueFlag().hashCode());
        result = prime * result + ((getIssueTaxNo() == null) ? 0 : getIssueTaxNo().hashCode());
        result = prime * result + ((getIssueName() == null) ? 0 : getIssueName().hashCode());
        result = prime * result + ((getPurchaserAddress() == null) ? 0 : getPurchaserAddress().hashCode());
        result = prime * result + ((getPurchaserTel() == null) ? 0 : getPurchaserTel().hashCode());
        result = prime * result + ((getPurchaserAddrTel() == null) ? 0 : getPurchaserAddrTel().hashCode());
        result = prime * result + ((getPurchaserBankName() == null) ? 0 : getPurchaserBankName().hashCode());
        result = prime * result + ((getPurchaserBankAccount() == null) ? 0 : getPurchaserBankAccount().hashCode());
        result = prime * result + ((getPurchaserBankNameAccount() == null) ? 0 : getPurchaserBankNameAccount().hashCode());
        result = prime * result + ((getSellerAddress() == null) ? 0 : getSellerAddress().hashCode());
        result = prime * result + ((getSellerTel() == null) ? 0 : getSellerTel().hashCode());
        result = prime * result + ((getSellerAddrTel() == null) ? 0 : getSellerAddrTel().hashCode());
        result = prime * result + ((getSellerBankName() == null) ? 0 : getSellerBankName().hashCode());
        result = prime * result + ((getSellerBankAccount() == null) ? 0 : getSellerBankAccount().hashCode());
        result = prime * result + ((getSellerBankNameAccount() == null) ? 0 : getSellerBankNameAccount().hashCode());
        result = prime * result + ((getCashierName() == null) ? 0 : getCashierName().hashCode());
        result = prime * result + ((getCheckerName() == null) ? 0 : getCheckerName().hashCode());
        result = prime * result + ((getInvoicerName() == null) ? 0 : getInvoicerName().hashCode());
        result = prime * result + ((getRecogDeductionImageUrl() == null) ? 0 : getRecogDeductionImageUrl().hashCode());
        result = prime * result + ((getRecogInvoiceImageUrl() == null) ? 0 : getRecogInvoiceImageUrl().hashCode());
        result = prime * result + ((getRecogChargeImageUrl() == null) ? 0 : getRecogChargeImageUrl().hashCode());
        result = prime * result + ((getPdfUrl() == null) ? 0 : getPdfUrl().hashCode());
        result = prime * result + ((getPaymentBatchNo() == null) ? 0 : getPaymentBatchNo().hashCode());
        result = prime * result + ((getSectionName() == null) ? 0 : getSectionName().hashCode());
        result = prime * result + ((getRemark() == null) ? 0 : getRemark().hashCode());
        result = prime * result + ((getOriginInvoiceNo() == null) ? 0 : getOriginInvoiceNo().hashCode());
        result = prime * result + ((getOriginInvoiceCode() == null) ? 0 : getOriginInvoiceCode().hashCode());
        // The ext slots fold in just like named values, so a difference in any one of them changes
        // the hash.
        result = prime * result + ((getExt1() == null) ? 0 : getExt1().hashCode());
        result = prime * result + ((getExt2() == null) ? 0 : getExt2().hashCode());
        result = prime * result + ((getExt3() == null) ? 0 : getExt3().hashCode());
        result = prime * result + ((getExt4() == null) ? 0 : getExt4().hashCode());
        result = prime * result + ((getExt5() == null) ? 0 : getExt5().hashCode());
        result = prime * result + ((getExt6() == null) ? 0 : getExt6().hashCode());
        result = prime * result + ((getExt7() == null) ? 0 : getExt7().hashCode());
        result = prime * result + ((getExt8() == null) ? 0 : getExt8().hashCode());
        result = prime * result + ((getExt9() == null) ? 0 : getExt9().hashCode());
        result = prime * result + ((getExt10() == null) ? 0 : getExt10().hashCode());
        result = prime * result + ((getExt11() == null) ? 0 : getExt11().hashCode());
        result = prime * result + ((getExt12() == null) ? 0 : getExt12().hashCode());
        result = prime * result + ((getExt13() == null) ? 0 : getExt13().hashCode());
        result = prime * result + ((getExt14() == null) ? 0 : getExt14().hashCode());
        result = prime * result + ((getExt15() == null) ? 0 : getExt15().hashCode());
        result = prime * result + ((getExt16() == null) ? 0 : getExt16().hashCode());
        result = prime * result + ((getExt17() == null) ? 0 : getExt17().hashCode());
        result = prime * result + ((getExt18() == null) ? 0 : getExt18().hashCode());
        result = prime * result + ((getExt19() == null) ? 0 : getExt19().hashCode());
        result = prime * result + ((getExt20() == null) ? 0 : getExt20().hashCode());
        result = prime * result + ((getExt21() == null) ? 0 : getExt21().hashCode());
        result = prime * result + ((getExt22() == null) ? 0 : getExt22().hashCode());
        result = prime * result + ((getExt23() == null) ? 0 : getExt23().hashCode());
        result = prime * result + ((getExt24() == null) ? 0 : getExt24().hashCode());
        result = prime * result + ((getExt25() == null) ? 0 : getExt25().hashCode());
        result = prime * result + ((getAllElectricInvoiceNo() == null) ? 0 : getAllElectricInvoiceNo().hashCode());
        result = prime * result + ((getFlushTime() == null) ? 0 : getFlushTime().hashCode());
        result = prime * result + ((getComplianceBatchId() == null) ? 0 : getComplianceBatchId().hashCode());
        // Last step; the fold order must stay in step with the order used in equals only for
        // readability, since the hash is valid as long as it reads the same values equals
        // compares.
        result = prime * result + ((getTurnOutRemark() == null) ? 0 : getTurnOutRemark().hashCode());
        // The result is only stable while no setter runs, so an instance used as a key in a
        // HashMap or HashSet must not be changed while it is stored there.
        return result;
    }
}
