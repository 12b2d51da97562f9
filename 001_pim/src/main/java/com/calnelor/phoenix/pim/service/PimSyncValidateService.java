/*
 * Validates each kind of invoice-sync request before it is processed, and decides whether a tenant
 * may act on a given tax number. Every validate method rejects a null request or a null invoice
 * main and then builds a fresh PimValidBean with one PimValidField per rule. It shortens an
 * overlong remark in place on the request, runs valid(), and turns an "OK" result into Response.ok
 * and any other text into Response.failed. The validate methods share no state: the logger is
 * common, while the user-center client and the Redis helper serve only isPermissionByTaxNoScope.
 * That method finds a Company by tax number, first in Redis and then through the user center, and
 * grants access when the tenant is its host tenant or one of its related tenants.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.pim.bean.PimValidBean;
import com.calnelor.phoenix.pim.bean.PimValidField;
import com.calnelor.phoenix.pim.client.UcenterClient;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyRequest;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimSaleListFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimSpecialInvoiceFlagEnum;
import com.calnelor.phoenix.tools.enums.InvoiceTypeEnum;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;

import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description 参数校验
 */
@Service
public class PimSyncValidateService extends BaseService {
    /**
     * Shared by every method here: the special-flag info lines, the remark-truncation warnings,
     * the debug dumps of company records and the error log when the permission lookup throws.
     */
    private static final Logger logger = LoggerFactory.getLogger(PimSyncValidateService.class);

    /**
     * Remote source of company records, called only by isPermissionByTaxNoScope and only when the
     * Redis lookup returns null.
     */
    @Autowired
    private UcenterClient ucenterClient;

    /**
     * Used only to read cached Company objects in isPermissionByTaxNoScope. Nothing in this class
     * writes to the cache.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * Longest remark kept, counted in Java chars (UTF-16 units) because both String.length and
     * StringUtils.substring measure that way. A remark of exactly 2000 chars is left untouched,
     * while one of 2001 loses its last char.
     */
    public static final int REMARK_MAX_LENGTH = 2000;

    /**
     * Rules for a recognize sync. This is the only method that limits invoiceType to an explicit
     * list of enum values; the other five give it a numeric rule like any other text field. It is
     * also the only method that does not compute or log the special-invoice flags.
     */
    public Response validateRecognize(MsPimInvoiceSyncRecognizeRequest recognizeRequest) {

        // Short-circuit order matters: the request is tested before getInvoiceMain is called, so
        // neither can throw here. Individual fields of main may still be null and are handed to
        // the validator as they are.
        if (recognizeRequest == null || recognizeRequest.getInvoiceMain() == null) {
            return Response.failed("传入对象为空");
        }
        MsPimInvoiceSyncRecognizeMain main = recognizeRequest.getInvoiceMain();
        // A new bean is made on every call, so rules never carry over between requests. This
        // matters because the Spring service is a singleton shared by all callers.
        PimValidBean validBean = new PimValidBean();
        // Rule code 2 with an array of twelve InvoiceTypeEnum values. Any invoice type outside
        // this array is rejected for recognize, so a new type has to be added here as well as to
        // the enum.
        validBean.addField(new PimValidField("invoiceType", main.getInvoiceType(), 2,
                new Object[]{InvoiceTypeEnum.SPECIAL.value(), InvoiceTypeEnum.NORMAL.value(), InvoiceTypeEnum.ELECTRONIC.value(),
                InvoiceTypeEnum.NORMAL_ROLL.value(), InvoiceTypeEnum.TRAFFIC.value(), InvoiceTypeEnum.VEHICLE.value(),
                InvoiceTypeEnum.SPECIAL_ELECTRONIC.value(), InvoiceTypeEnum.COMMON_ELECTRONIC.value(),
                InvoiceTypeEnum.ELECTRONIC_INVOICE_QS.value(), InvoiceTypeEnum.ELECTRONIC_INVOICE_QC.value(),
                InvoiceTypeEnum.ELECTRONIC_INVOICE_CZ.value(), InvoiceTypeEnum.ELECTRONIC_INVOICE_SZ.value()}));
        // Start of the code-3 rules, each paired with a number per field. The same field carries
        // the same number in every method of this class (invoiceNo 32, sellerName 100, cipherText
        // 200), so change one and the others should stay aligned.
        validBean.addField(new PimValidField("invoiceNo", main.getInvoiceNo(),
                3, 32));
        validBean.addField(new PimValidField("invoiceCode", main.getInvoiceCode(), 3, 32));
        validBean.addField(new PimValidField("bussinessNo", main.getBussinessNo(),
                3, 100));
        validBean.addField(new PimValidField("purchaserName", main.getPurchaserName(),
                3, 100));
        validBean.addField(new PimValidField("purchaserTaxNo", main.getPurchaserTaxNo(),
                3, 30));
        validBean.addField(new PimValidField("purchaserExternalCode", main.getPurchaserExternalCode(),
                3, 30));
        validBean.addField(new PimValidField("sellerName", main.getSellerName(),
                3, 100));
        validBean.addField(new PimValidField("sellerTaxNo", main.getSellerTaxNo(),
                3, 30));
        validBean.addField(new PimValidField("sellerExternalCode", main.getSellerExternalCode(),
                3, 30));
        validBean.addField(new PimValidField("sellerUserName", main.getSellerUserName(),
                3, 50));
        validBean.addField(new PimValidField("taxRate", main.getTaxRate(),
                3, 50));
        validBean.addField(new PimValidField("amountWithTaxCapital", main.getAmountWithTaxCapital(),
                3, 100));
        // The 8 given to paperDrewDate matches the eight-digit yyyyMMdd form that the pattern rule
        // further down enforces for the same field.
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(),
                3, 8));
        validBean.addField(new PimValidField("machineCode", main.getMachineCode(),
                3, 12));
        validBean.addField(new PimValidField("checkCode", main.getCheckCode(),
                3, 20));
        validBean.addField(new PimValidField("cipherText", main.getCipherText(),
                3, 200));
        validBean.addField(new PimValidField("recogUserName", main.getRecogUserName(),
                3, 50));
        validBean.addField(new PimValidField("bizTag1", main.getBizTag1(),
                3, 200));
        validBean.addField(new PimValidField("bizTag2", main.getBizTag2(),
                3, 200));
        validBean.addField(new PimValidField("bizTag3", main.getBizTag3(),
                3, 200));
        // The combined fields carry the sum of their parts: AddrTel 130 is address 100 plus tel
        // 30, and BankNameAccount 160 is bank name 100 plus account 60. Keep the sums in step if a
        // part changes, here and in the other five methods.
        validBean.addField(new PimValidField("purchaserAddress", main.getPurchaserAddress(), 3, 100));
        validBean.addField(new PimValidField("purchaserTel", main.getPurchaserTel(), 3, 30));
        validBean.addField(new PimValidField("purchaserAddrTel", main.getPurchaserAddrTel(), 3, 130));
        validBean.addField(new PimValidField("purchaserBankName", main.getPurchaserBankName(), 3, 100));
        validBean.addField(new PimValidField("purchaserBankAccount", main.getPurchaserBankAccount(), 3, 60));
        validBean.addField(new PimValidField("purchaserBankNameAccount", main.getPurchaserBankNameAccount(), 3, 160));
        validBean.addField(new PimValidField("sellerAddress", main.getSellerAddress(), 3, 100));
        validBean.addField(new PimValidField("sellerTel", main.getSellerTel(), 3, 30));
        validBean.addField(new PimValidField("sellerAddrTel", main.getSellerAddrTel(), 3, 130));
        validBean.addField(new PimValidField("sellerBankName", main.getSellerBankName(), 3, 100));
        validBean.addField(new PimValidField("sellerBankAccount", main.getSellerBankAccount(), 3, 60));
        validBean.addField(new PimValidField("sellerBankNameAccount", main.getSellerBankNameAccount(), 3, 160));
        validBean.addField(new PimValidField("cashierName", main.getCashierName(), 3, 20));
        validBean.addField(new PimValidField("checkerName", main.getCheckerName(), 3, 20));
        validBean.addField(new PimValidField("invoicerName", main.getInvoicerName(), 3, 20));
        // The two image links get 500, the same number pdfUrl gets in the verify and seller
        // methods.
        validBean.addField(new PimValidField("recogDeductionImageUrl", main.getRecogDeductionImageUrl(), 3, 500));
        validBean.addField(new PimValidField("recogInvoiceImageUrl", main.getRecogInvoiceImageUrl(), 3, 500));
        // The vehicle and tax-authority fields below repeat, with the same numbers, in all six
        // validate methods.
        validBean.addField(new PimValidField("vehicleType", main.getVehicleType(), 3, 64));
        validBean.addField(new PimValidField("vehicleBrand", main.getVehicleBrand(), 3, 64));
        validBean.addField(new PimValidField("productionArea", main.getProductionArea(), 3, 64));
        validBean.addField(new PimValidField("certNo", main.getCertNo(), 3, 32));
        validBean.addField(new PimValidField("importCertNo", main.getImportCertNo(), 3, 32));
        validBean.addField(new PimValidField("inspectionNo", main.getInspectionNo(), 3, 32));
        validBean.addField(new PimValidField("engineNo", main.getEngineNo(), 3, 32));
        validBean.addField(new PimValidField("organizationCode", main.getOrganizationCode(), 3, 32));
        validBean.addField(new PimValidField("vin", main.getVin(), 3, 32));
        validBean.addField(new PimValidField("tonnage", main.getTonnage(), 3, 16));
        validBean.addField(new PimValidField("taxPaidProof", main.getTaxPaidProof(), 3, 32));
        validBean.addField(new PimValidField("maxCapacity", main.getMaxCapacity(), 3, 8));
        validBean.addField(new PimValidField("taxAuthName", main.getTaxAuthName(), 3, 128));
        validBean.addField(new PimValidField("taxAuthCode", main.getTaxAuthCode(), 3, 32));
        // 备注超长时截取而不是校验失败
        if (StringUtils.isNotBlank(main.getRemark()) && main.getRemark().length() > REMARK_MAX_LENGTH) {
            // The full remark is logged before it is cut, so this warning is the only record of
            // the dropped tail, along with the invoice number and code that identify it.
            logger.warn("该发票备注超过了最大长度已被截取,发票号码：{},发票代码:{},发票备注:{}", main.getInvoiceNo(), main.getInvoiceCode(),
                    main.getRemark());
            // Mutates the caller's request object, so everything that reads main after validation
            // sees the shortened remark. The remark is never registered with validBean, so its
            // length can never make validation fail. For example, a 2500-char remark keeps chars 0
            // to 1999. A whitespace-only remark is skipped by isNotBlank even when it is longer
            // than the limit.
            main.setRemark(StringUtils.substring(main.getRemark(), 0, REMARK_MAX_LENGTH));
        }
        // Rule code 1 carries no argument. The same field name may be registered more than once,
        // once per rule: invoiceNo already has a code-3 rule above, and paperDrewDate gets three
        // rules in all.
        validBean.addField(new PimValidField("invoiceNo", main.getInvoiceNo(), 1));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(), 1));
        // Eight digits with the year not 0000. Month and day must form a real date, with February
        // 29 allowed only in leap years. Examples: 20240229 passes because 24 is in [2468][048];
        // 20000229 passes through the century branch; 19000229, 20230229, 20240431 and 20241301
        // all fail.
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(),
                4,
                "^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])(?:29|30)|(?:0[13578]|1[02])31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)0229)$"));
        // valid() reports success only as the exact string "OK"; any other value, including null,
        // reaches Response.failed as the message. Because "OK".equals is written with the literal
        // first, a null result does not throw.
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return Response.failed(validResult);
        }
        // Reached only after every registered rule passed and after any remark truncation has
        // already been applied to the request.
        return Response.ok("校验通过");
    }

    /**
     * Rules for an auth sync. It adds an enumerated authStatus, a required taxInvoiceId, and date
     * patterns for the business date and the tax period. invoiceType gets only a numeric rule
     * here.
     */
    public Response validateAuth(MsPimInvoiceSyncAuthRequest authRequest) {
        if (authRequest == null || authRequest.getInvoiceMain() == null) {
            return Response.failed("传入对象为空");
        }
        MsPimInvoiceSyncAuthMain main = authRequest.getInvoiceMain();
        PimValidBean validBean = new PimValidBean();
        // Builds an array of every PimSpecialInvoiceFlagEnum code. The array is used only in the
        // info log that follows, not in any rule.
        Object[] specialInvoiceFlags = Stream.of(PimSpecialInvoiceFlagEnum.values()).map(
                PimSpecialInvoiceFlagEnum::code).toArray();
        // Logged before any rule runs, so a line appears even for requests that later fail
        // validation.
        logger.info("发票[{}]特殊标记[{}]", main.getInvoiceNo(), specialInvoiceFlags);
        // Eight PimAuthStatusEnum codes are accepted. A status added to the enum but not to this
        // array fails validation.
        validBean.addField(new PimValidField("authStatus", main.getAuthStatus(), 2,
                new Object[]{PimAuthStatusEnum.DEFAULT.code(), PimAuthStatusEnum.NOT_ALLOW.code(), PimAuthStatusEnum.PRE_AUTH.code()
                , PimAuthStatusEnum.IN_AUTH.code(), PimAuthStatusEnum.SUCCESS_AUTH.code(),
                PimAuthStatusEnum.FAIL_AUTH.code(), PimAuthStatusEnum.ABNORMAL_AUTH.code(),
                PimAuthStatusEnum.DEDUCTION_SUCCESS.code()}));
        // 认证不校验配置的发票类型
        validBean.addField(new PimValidField("invoiceType", main.getInvoiceType(),
                3, 4));
        validBean.addField(new PimValidField("invoiceNo", main.getInvoiceNo(),
                3, 32));
        validBean.addField(new PimValidField("invoiceCode", main.getInvoiceCode(), 3, 32));
        validBean.addField(new PimValidField("purchaserName", main.getPurchaserName(),
                3, 100));
        validBean.addField(new PimValidField("purchaserTaxNo", main.getPurchaserTaxNo(),
                3, 30));
        validBean.addField(new PimValidField("sellerName", main.getSellerName(),
                3, 100));
        validBean.addField(new PimValidField("sellerTaxNo", main.getSellerTaxNo(),
                3, 30));
        validBean.addField(new PimValidField("taxRate", main.getTaxRate(), 3, 50));
        validBean.addField(new PimValidField("amountWithTaxCapital", main.getAmountWithTaxCapital(),
                3, 100));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(),
                3, 8));
        validBean.addField(new PimValidField("machineCode", main.getMachineCode(),
                3, 12));
        validBean.addField(new PimValidField("checkCode", main.getCheckCode(),
                3, 20));
        validBean.addField(new PimValidField("cipherText", main.getCipherText(),
                3, 200));
        // The 8 and 6 given to authBussiDate and authTaxPeriod match their pattern rules further
        // down: yyyyMMdd for the business date and yyyyMM for the period.
        validBean.addField(new PimValidField("authBussiDate", main.getAuthBussiDate(),
                3, 8));
        validBean.addField(new PimValidField("authTaxPeriod", main.getAuthTaxPeriod(),
                3, 6));
        validBean.addField(new PimValidField("authRequestUserName", main.getAuthRequestUserName(),
                3, 50));
        validBean.addField(new PimValidField("bizTag1", main.getBizTag1(),
                3, 200));
        validBean.addField(new PimValidField("bizTag2", main.getBizTag2(),
                3, 200));
        validBean.addField(new PimValidField("bizTag3", main.getBizTag3(),
                3, 200));
        validBean.addField(new PimValidField("purchaserAddress", main.getPurchaserAddress(), 3, 100));
        validBean.addField(new PimValidField("purchaserTel", main.getPurchaserTel(), 3, 30));
        validBean.addField(new PimValidField("purchaserAddrTel", main.getPurchaserAddrTel(), 3, 130));
        validBean.addField(new PimValidField("purchaserBankName", main.getPurchaserBankName(), 3, 100));
        validBean.addField(new PimValidField("purchaserBankAccount", main.getPurchaserBankAccount(), 3, 60));
        validBean.addField(new PimValidField("purchaserBankNameAccount", main.getPurchaserBankNameAccount(), 3, 160));
        validBean.addField(new PimValidField("sellerAddress", main.getSellerAddress(), 3, 100));
        validBean.addField(new PimValidField("sellerTel", main.getSellerTel(), 3, 30));
        validBean.addField(new PimValidField("sellerAddrTel", main.getSellerAddrTel(), 3, 130));
        validBean.addField(new PimValidField("sellerBankName", main.getSellerBankName(), 3, 100));
        validBean.addField(new PimValidField("sellerBankAccount", main.getSellerBankAccount(), 3, 60));
        validBean.addField(new PimValidField("sellerBankNameAccount", main.getSellerBankNameAccount(), 3, 160));
        validBean.addField(new PimValidField("cashierName", main.getCashierName(), 3, 20));
        validBean.addField(new PimValidField("checkerName", main.getCheckerName(), 3, 20));
        validBean.addField(new PimValidField("invoicerName", main.getInvoicerName(), 3, 20));
        validBean.addField(new PimValidField("vehicleType", main.getVehicleType(), 3, 64));
        validBean.addField(new PimValidField("vehicleBrand", main.getVehicleBrand(), 3, 64));
        validBean.addField(new PimValidField("productionArea", main.getProductionArea(), 3, 64));
        validBean.addField(new PimValidField("certNo", main.getCertNo(), 3, 32));
        validBean.addField(new PimValidField("importCertNo", main.getImportCertNo(), 3, 32));
        validBean.addField(new PimValidField("inspectionNo", main.getInspectionNo(), 3, 32));
        validBean.addField(new PimValidField("engineNo", main.getEngineNo(), 3, 32));
        validBean.addField(new PimValidField("organizationCode", main.getOrganizationCode(), 3, 32));
        validBean.addField(new PimValidField("vin", main.getVin(), 3, 32));
        validBean.addField(new PimValidField("tonnage", main.getTonnage(), 3, 16));
        validBean.addField(new PimValidField("taxPaidProof", main.getTaxPaidProof(), 3, 32));
        validBean.addField(new PimValidField("maxCapacity", main.getMaxCapacity(), 3, 8));
        validBean.addField(new PimValidField("taxAuthName", main.getTaxAuthName(), 3, 128));
        validBean.addField(new PimValidField("taxAuthCode", main.getTaxAuthCode(), 3, 32));
        // authRemark is checked through the bean with 200 and can fail the request, whereas the
        // general remark just below is only shortened.
        validBean.addField(new PimValidField("authRemark", main.getAuthRemark(), 3, 200));
        // Same in-place shortening as in validateRecognize: a non-blank remark over 2000 chars is
        // logged whole and then cut to its first 2000.
        if (StringUtils.isNotBlank(main.getRemark()) && main.getRemark().length() > REMARK_MAX_LENGTH) {
            logger.warn("该发票备注超过了最大长度已被截取,发票号码：{},发票代码:{},发票备注:{}", main.getInvoiceNo(), main.getInvoiceCode(),
                    main.getRemark());
            main.setRemark(StringUtils.substring(main.getRemark(), 0, REMARK_MAX_LENGTH));
        }
        // taxInvoiceId is the identifier this flow adds to the code-1 rules, next to invoiceNo and
        // paperDrewDate.
        validBean.addField(new PimValidField("invoiceNo", main.getInvoiceNo(), 1));
        validBean.addField(new PimValidField("taxInvoiceId", main.getTaxInvoiceId(), 1));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(), 1));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(),
                4,
                "^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])(?:29|30)|(?:0[13578]|1[02])31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)0229)$"));
        // authBussiDate uses the same full-date pattern as paperDrewDate, so 20240229 passes and
        // 20230229 fails.
        validBean.addField(new PimValidField("authBussiDate", main.getAuthBussiDate(),
                4,
                "^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])(?:29|30)|(?:0[13578]|1[02])31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)0229)$"));
        // 税期格式为 yyyyMM
        validBean.addField(new PimValidField("authTaxPeriod", main.getAuthTaxPeriod(),
                4,
                "^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])))$"));
        // Runs after the tax-period pattern, which accepts 202401 but rejects 202413 (month above
        // 12) and 000012 (the year lookahead). Failure and success are handled as in
        // validateRecognize.
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return Response.failed(validResult);
        }
        return Response.ok("校验通过");
    }

    /**
     * Rules for a verify sync. It enumerates saleListFlag, requires veriInvoiceId, and adds checks
     * on veriRemark, pdfUrl and recogInvoiceImageUrl. invoiceType gets only a numeric rule.
     */
    public Response validateVerify(MsPimInvoiceSyncVerifyRequest verifyRequest) {
        if (verifyRequest == null || verifyRequest.getInvoiceMain() == null) {
            return Response.failed("传入对象为空");
        }
        MsPimInvoiceSyncVerifyMain main = verifyRequest.getInvoiceMain();
        PimValidBean validBean = new PimValidBean();
        Object[] specialInvoiceFlags = Stream.of(PimSpecialInvoiceFlagEnum.values()).map(
                PimSpecialInvoiceFlagEnum::code).toArray();
        logger.info("发票[{}]特殊标记[{}]", main.getInvoiceNo(), specialInvoiceFlags);
        // Three PimSaleListFlagEnum codes are accepted: UNKNOWN, HAVE and NOT_HAVE. Any other
        // value fails.
        validBean.addField(new PimValidField("saleListFlag", main.getSaleListFlag(), 2,
                new Object[]{PimSaleListFlagEnum.UNKNOWN.code(), PimSaleListFlagEnum.HAVE.code(),
                PimSaleListFlagEnum.NOT_HAVE.code()}));
        validBean.addField(new PimValidField("invoiceType", main.getInvoiceType(),
                3, 4));
        validBean.addField(new PimValidField("invoiceNo", main.getInvoiceNo(),
                3, 32));
        validBean.addField(new PimValidField("invoiceCode", main.getInvoiceCode(), 3, 32));
        validBean.addField(new PimValidField("purchaserName", main.getPurchaserName(),
                3, 100));
        validBean.addField(new PimValidField("purchaserTaxNo", main.getPurchaserTaxNo(),
                3, 30));
        validBean.addField(new PimValidField("sellerName", main.getSellerName(),
                3, 100));
        validBean.addField(new PimValidField("sellerTaxNo", main.getSellerTaxNo(),
                3, 30));
        validBean.addField(new PimValidField("taxRate", main.getTaxRate(),
                3, 50));
        validBean.addField(new PimValidField("amountWithTaxCapital", main.getAmountWithTaxCapital(),
                3, 100));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(),
                3, 8));
        validBean.addField(new PimValidField("machineCode", main.getMachineCode(),
                3, 12));
        validBean.addField(new PimValidField("checkCode", main.getCheckCode(),
                3, 20));
        validBean.addField(new PimValidField("cipherText", main.getCipherText(),
                3, 200));
        validBean.addField(new PimValidField("veriUserName", main.getVeriUserName(),
                3, 50));
        validBean.addField(new PimValidField("bizTag1", main.getBizTag1(), 3, 200));
        validBean.addField(new PimValidField("bizTag2", main.getBizTag2(), 3, 200));
        validBean.addField(new PimValidField("bizTag3", main.getBizTag3(), 3, 200));
        validBean.addField(new PimValidField("purchaserAddress", main.getPurchaserAddress(), 3, 100));
        validBean.addField(new PimValidField("purchaserTel", main.getPurchaserTel(), 3, 30));
        validBean.addField(new PimValidField("purchaserAddrTel", main.getPurchaserAddrTel(), 3, 130));
        validBean.addField(new PimValidField("purchaserBankName", main.getPurchaserBankName(), 3, 100));
        validBean.addField(new PimValidField("purchaserBankAccount", main.getPurchaserBankAccount(), 3, 60));
        validBean.addField(new PimValidField("purchaserBankNameAccount", main.getPurchaserBankNameAccount(), 3, 160));
        validBean.addField(new PimValidField("sellerAddress", main.getSellerAddress(), 3, 100));
        validBean.addField(new PimValidField("sellerTel", main.getSellerTel(), 3, 30));
        validBean.addField(new PimValidField("sellerAddrTel", main.getSellerAddrTel(), 3, 130));
        validBean.addField(new PimValidField("sellerBankName", main.getSellerBankName(), 3, 100));
        validBean.addField(new PimValidField("sellerBankAccount", main.getSellerBankAccount(), 3, 60));
        validBean.addField(new PimValidField("sellerBankNameAccount", main.getSellerBankNameAccount(), 3, 160));
        validBean.addField(new PimValidField("cashierName", main.getCashierName(), 3, 20));
        validBean.addField(new PimValidField("checkerName", main.getCheckerName(), 3, 20));
        validBean.addField(new PimValidField("invoicerName", main.getInvoicerName(), 3, 20));
        validBean.addField(new PimValidField("vehicleType", main.getVehicleType(), 3, 64));
        validBean.addField(new PimValidField("vehicleBrand", main.getVehicleBrand(), 3, 64));
        validBean.addField(new PimValidField("productionArea", main.getProductionArea(), 3, 64));
        validBean.addField(new PimValidField("certNo", main.getCertNo(), 3, 32));
        validBean.addField(new PimValidField("importCertNo", main.getImportCertNo(), 3, 32));
        validBean.addField(new PimValidField("inspectionNo", main.getInspectionNo(), 3, 32));
        validBean.addField(new PimValidField("engineNo", main.getEngineNo(), 3, 32));
        validBean.addField(new PimValidField("organizationCode", main.getOrganizationCode(), 3, 32));
        validBean.addField(new PimValidField("vin", main.getVin(), 3, 32));
        validBean.addField(new PimValidField("tonnage", main.getTonnage(), 3, 16));
        validBean.addField(new PimValidField("taxPaidProof", main.getTaxPaidProof(), 3, 32));
        validBean.addField(new PimValidField("maxCapacity", main.getMaxCapacity(), 3, 8));
        validBean.addField(new PimValidField("taxAuthName", main.getTaxAuthName(), 3, 128));
        validBean.addField(new PimValidField("taxAuthCode", main.getTaxAuthCode(), 3, 32));
        // veriRemark is checked through the bean, while the general remark below is only
        // shortened.
        validBean.addField(new PimValidField("veriRemark", main.getVeriRemark(), 3, 200));
        // Same shortening rule as in the other methods, and it also mutates the caller's request.
        if (StringUtils.isNotBlank(main.getRemark()) && main.getRemark().length() > REMARK_MAX_LENGTH) {
            logger.warn("该发票备注超过了最大长度已被截取,发票号码：{},发票代码:{},发票备注:{}", main.getInvoiceNo(), main.getInvoiceCode(),
                    main.getRemark());
            main.setRemark(StringUtils.substring(main.getRemark(), 0, REMARK_MAX_LENGTH));
        }
        // These two rules are registered after the truncation step. That order has no effect,
        // because the remark is never one of the bean's fields.
        validBean.addField(new PimValidField("pdfUrl", main.getPdfUrl(), 3, 500));
        validBean.addField(new PimValidField("recogInvoiceImageUrl", main.getRecogInvoiceImageUrl(), 3, 500));
        validBean.addField(new PimValidField("invoiceNo", main.getInvoiceNo(), 1));
        // veriInvoiceId is the identifier this flow requires alongside invoiceNo and
        // paperDrewDate.
        validBean.addField(new PimValidField("veriInvoiceId", main.getVeriInvoiceId(), 1));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(), 1));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(),
                4,
                "^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])(?:29|30)|(?:0[13578]|1[02])31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)0229)$"));
        // One valid() call checks every rule registered above, and its result is mapped to a
        // Response exactly as in the other methods.
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return Response.failed(validResult);
        }
        return Response.ok("校验通过");
    }

    /**
     * Rules for a seller-direct sync. It adds the bussinessNo and external-code fields, the red*
     * and origin* fields, pdfUrl and redRemark, and requires sellerInvoiceId.
     */
    public Response validateSellerDirect(MsPimInvoiceSyncSellerDirectRequest sellerDirectRequest) {
        if (sellerDirectRequest == null || sellerDirectRequest.getInvoiceMain() == null) {
            return Response.failed("传入对象为空");
        }
        MsPimInvoiceSyncSellerDirectMain main = sellerDirectRequest.getInvoiceMain();
        PimValidBean validBean = new PimValidBean();
        Object[] specialInvoiceFlags = Stream.of(PimSpecialInvoiceFlagEnum.values()).map(
                PimSpecialInvoiceFlagEnum::code).toArray();
        logger.info("发票[{}]特殊标记[{}]", main.getInvoiceNo(), specialInvoiceFlags);
        validBean.addField(new PimValidField("invoiceType", main.getInvoiceType(), 3,
                4));
        validBean.addField(new PimValidField("invoiceNo", main.getInvoiceNo(),
                3, 32));
        validBean.addField(new PimValidField("invoiceCode", main.getInvoiceCode(),
                3, 32));
        validBean.addField(new PimValidField("bussinessNo", main.getBussinessNo(),
                3, 100));
        validBean.addField(new PimValidField("purchaserName", main.getPurchaserName(),
                3, 100));
        validBean.addField(new PimValidField("purchaserTaxNo", main.getPurchaserTaxNo(),
                3, 30));
        validBean.addField(new PimValidField("purchaserExternalCode", main.getPurchaserExternalCode(),
                3, 30));
        validBean.addField(new PimValidField("sellerName", main.getSellerName(),
                3, 100));
        validBean.addField(new PimValidField("sellerTaxNo", main.getSellerTaxNo(),
                3, 30));
        validBean.addField(new PimValidField("sellerExternalCode", main.getSellerExternalCode(),
                3, 30));
        validBean.addField(new PimValidField("sellerUserName", main.getSellerUserName(),
                3, 50));
        validBean.addField(new PimValidField("taxRate", main.getTaxRate(),
                3, 50));
        validBean.addField(new PimValidField("amountWithTaxCapital", main.getAmountWithTaxCapital(),
                3, 100));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(),
                3, 8));
        validBean.addField(new PimValidField("machineCode", main.getMachineCode(),
                3, 12));
        validBean.addField(new PimValidField("checkCode", main.getCheckCode(),
                3, 20));
        validBean.addField(new PimValidField("cipherText", main.getCipherText(),
                3, 200));
        // redNotificationNo gets 40, the only field in this class with that number; the origin
        // invoice number and code mirror the 32 used for invoiceNo and invoiceCode.
        validBean.addField(new PimValidField("redNotificationNo", main.getRedNotificationNo(), 3, 40));
        validBean.addField(new PimValidField("redUserName", main.getRedUserName(),
                3, 50));
        validBean.addField(new PimValidField("originBussinessNo", main.getOriginBussinessNo(),
                3, 100));
        validBean.addField(new PimValidField("originInvoiceNo", main.getOriginInvoiceNo(),
                3, 32));
        validBean.addField(new PimValidField("originInvoiceCode", main.getOriginInvoiceCode(),
                3, 32));
        validBean.addField(new PimValidField("purchaserAddress", main.getPurchaserAddress(), 3, 100));
        validBean.addField(new PimValidField("purchaserTel", main.getPurchaserTel(), 3, 30));
        validBean.addField(new PimValidField("purchaserAddrTel", main.getPurchaserAddrTel(), 3, 130));
        validBean.addField(new PimValidField("purchaserBankName", main.getPurchaserBankName(), 3, 100));
        validBean.addField(new PimValidField("purchaserBankAccount", main.getPurchaserBankAccount(), 3, 60));
        validBean.addField(new PimValidField("purchaserBankNameAccount", main.getPurchaserBankNameAccount(), 3, 160));
        validBean.addField(new PimValidField("sellerAddress", main.getSellerAddress(), 3, 100));
        validBean.addField(new PimValidField("sellerTel", main.getSellerTel(), 3, 30));
        validBean.addField(new PimValidField("sellerAddrTel", main.getSellerAddrTel(), 3, 130));
        validBean.addField(new PimValidField("sellerBankName", main.getSellerBankName(), 3, 100));
        validBean.addField(new PimValidField("sellerBankAccount", main.getSellerBankAccount(), 3, 60));
        validBean.addField(new PimValidField("sellerBankNameAccount", main.getSellerBankNameAccount(), 3, 160));
        validBean.addField(new PimValidField("cashierName", main.getCashierName(), 3, 20));
        validBean.addField(new PimValidField("checkerName", main.getCheckerName(), 3, 20));
        validBean.addField(new PimValidField("invoicerName", main.getInvoicerName(), 3, 20));

        // pdfUrl gets 500, matching the number used for image links in the other flows.
        validBean.addField(new PimValidField("pdfUrl", main.getPdfUrl(), 3, 500));
        validBean.addField(new PimValidField("vehicleType", main.getVehicleType(), 3, 64));
        validBean.addField(new PimValidField("vehicleBrand", main.getVehicleBrand(), 3, 64));
        validBean.addField(new PimValidField("productionArea", main.getProductionArea(), 3, 64));
        validBean.addField(new PimValidField("certNo", main.getCertNo(), 3, 32));
        validBean.addField(new PimValidField("importCertNo", main.getImportCertNo(), 3, 32));
        validBean.addField(new PimValidField("inspectionNo", main.getInspectionNo(), 3, 32));
        validBean.addField(new PimValidField("engineNo", main.getEngineNo(), 3, 32));
        validBean.addField(new PimValidField("organizationCode", main.getOrganizationCode(), 3, 32));
        validBean.addField(new PimValidField("vin", main.getVin(), 3, 32));
        validBean.addField(new PimValidField("tonnage", main.getTonnage(), 3, 16));
        validBean.addField(new PimValidField("taxPaidProof", main.getTaxPaidProof(), 3, 32));
        validBean.addField(new PimValidField("maxCapacity", main.getMaxCapacity(), 3, 8));
        validBean.addField(new PimValidField("taxAuthName", main.getTaxAuthName(), 3, 128));
        validBean.addField(new PimValidField("taxAuthCode", main.getTaxAuthCode(), 3, 32));
        // redRemark is checked through the bean, while the general remark below is only shortened.
        validBean.addField(new PimValidField("redRemark", main.getRedRemark(), 3, 200));
        // Same shortening rule as in the other methods; the caller's request is changed in place.
        if (StringUtils.isNotBlank(main.getRemark()) && main.getRemark().length() > REMARK_MAX_LENGTH) {
            logger.warn("该发票备注超过了最大长度已被截取,发票号码：{},发票代码:{},发票备注:{}", main.getInvoiceNo(), main.getInvoiceCode(),
                    main.getRemark());
            main.setRemark(StringUtils.substring(main.getRemark(), 0, REMARK_MAX_LENGTH));
        }
        validBean.addField(new PimValidField("invoiceNo", main.getInvoiceNo(), 1));
        // sellerInvoiceId is required here, and in the extract and manual seller flows too.
        validBean.addField(new PimValidField("sellerInvoiceId", main.getSellerInvoiceId(), 1));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(), 1));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(),
                4,
                "^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])(?:29|30)|(?:0[13578]|1[02])31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)0229)$"));
        // Result handling is the same as in every other validate method.
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return Response.failed(validResult);
        }
        return Response.ok("校验通过");
    }

    /**
     * Registers the same rules, in the same order and with the same numbers, as
     * validateSellerDirect, only against the extract request type. A rule change in one of the two
     * usually belongs in the other as well.
     */
    public Response validateSellerExtract(MsPimInvoiceSyncSellerExtractRequest sellerExtractRequest) {
        if (sellerExtractRequest == null || sellerExtractRequest.getInvoiceMain() == null) {
            return Response.failed("传入对象为空");
        }
        MsPimInvoiceSyncSellerExtractMain main = sellerExtractRequest.getInvoiceMain();
        PimValidBean validBean = new PimValidBean();
        // The flag array serves only the info log, as in the other flows.
        Object[] specialInvoiceFlags = Stream.of(PimSpecialInvoiceFlagEnum.values()).map(
                PimSpecialInvoiceFlagEnum::code).toArray();
        logger.info("发票[{}]特殊标记[{}]", main.getInvoiceNo(), specialInvoiceFlags);
        validBean.addField(new PimValidField("invoiceType", main.getInvoiceType(), 3,
                4));
        validBean.addField(new PimValidField("invoiceNo", main.getInvoiceNo(),
                3, 32));
        validBean.addField(new PimValidField("invoiceCode", main.getInvoiceCode(),
                3, 32));
        validBean.addField(new PimValidField("bussinessNo", main.getBussinessNo(),
                3, 100));
        validBean.addField(new PimValidField("purchaserName", main.getPurchaserName(),
                3, 100));
        validBean.addField(new PimValidField("purchaserTaxNo", main.getPurchaserTaxNo(),
                3, 30));
        validBean.addField(new PimValidField("purchaserExternalCode", main.getPurchaserExternalCode(),
                3, 30));
        validBean.addField(new PimValidField("sellerName", main.getSellerName(),
                3, 100));
        validBean.addField(new PimValidField("sellerTaxNo", main.getSellerTaxNo(),
                3, 30));
        validBean.addField(new PimValidField("sellerExternalCode", main.getSellerExternalCode(),
                3, 30));
        validBean.addField(new PimValidField("sellerUserName", main.getSellerUserName(),
                3, 50));
        validBean.addField(new PimValidField("taxRate", main.getTaxRate(),
                3, 50));
        validBean.addField(new PimValidField("amountWithTaxCapital", main.getAmountWithTaxCapital(),
                3, 100));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(),
                3, 8));
        validBean.addField(new PimValidField("machineCode", main.getMachineCode(),
                3, 12));
        validBean.addField(new PimValidField("checkCode", main.getCheckCode(),
                3, 20));
        validBean.addField(new PimValidField("cipherText", main.getCipherText(),
                3, 200));
        // Same red and origin field rules as in the direct flow, including originBussinessNo.
        validBean.addField(new PimValidField("redNotificationNo", main.getRedNotificationNo(), 3, 40));
        validBean.addField(new PimValidField("redUserName", main.getRedUserName(),
                3, 50));
        validBean.addField(new PimValidField("originBussinessNo", main.getOriginBussinessNo(),
                3, 100));
        validBean.addField(new PimValidField("originInvoiceNo", main.getOriginInvoiceNo(),
                3, 32));
        validBean.addField(new PimValidField("originInvoiceCode", main.getOriginInvoiceCode(),
                3, 32));
        validBean.addField(new PimValidField("purchaserAddress", main.getPurchaserAddress(), 3, 100));
        validBean.addField(new PimValidField("purchaserTel", main.getPurchaserTel(), 3, 30));
        validBean.addField(new PimValidField("purchaserAddrTel", main.getPurchaserAddrTel(), 3, 130));
        validBean.addField(new PimValidField("purchaserBankName", main.getPurchaserBankName(), 3, 100));
        validBean.addField(new PimValidField("purchaserBankAccount", main.getPurchaserBankAccount(), 3, 60));
        validBean.addField(new PimValidField("purchaserBankNameAccount", main.getPurchaserBankNameAccount(), 3, 160));
        validBean.addField(new PimValidField("sellerAddress", main.getSellerAddress(), 3, 100));
        validBean.addField(new PimValidField("sellerTel", main.getSellerTel(), 3, 30));
        validBean.addField(new PimValidField("sellerAddrTel", main.getSellerAddrTel(), 3, 130));
        validBean.addField(new PimValidField("sellerBankName", main.getSellerBankName(), 3, 100));
        validBean.addField(new PimValidField("sellerBankAccount", main.getSellerBankAccount(), 3, 60));
        validBean.addField(new PimValidField("sellerBankNameAccount", main.getSellerBankNameAccount(), 3, 160));
        validBean.addField(new PimValidField("cashierName", main.getCashierName(), 3, 20));
        validBean.addField(new PimValidField("checkerName", main.getCheckerName(), 3, 20));
        validBean.addField(new PimValidField("invoicerName", main.getInvoicerName(), 3, 20));
        validBean.addField(new PimValidField("pdfUrl", main.getPdfUrl(), 3, 500));
        validBean.addField(new PimValidField("vehicleType", main.getVehicleType(), 3, 64));
        validBean.addField(new PimValidField("vehicleBrand", main.getVehicleBrand(), 3, 64));
        validBean.addField(new PimValidField("productionArea", main.getProductionArea(), 3, 64));
        validBean.addField(new PimValidField("certNo", main.getCertNo(), 3, 32));
        validBean.addField(new PimValidField("importCertNo", main.getImportCertNo(), 3, 32));
        validBean.addField(new PimValidField("inspectionNo", main.getInspectionNo(), 3, 32));
        validBean.addField(new PimValidField("engineNo", main.getEngineNo(), 3, 32));
        validBean.addField(new PimValidField("organizationCode", main.getOrganizationCode(), 3, 32));
        validBean.addField(new PimValidField("vin", main.getVin(), 3, 32));
        validBean.addField(new PimValidField("tonnage", main.getTonnage(), 3, 16));
        validBean.addField(new PimValidField("taxPaidProof", main.getTaxPaidProof(), 3, 32));
        validBean.addField(new PimValidField("maxCapacity", main.getMaxCapacity(), 3, 8));
        validBean.addField(new PimValidField("taxAuthName", main.getTaxAuthName(), 3, 128));
        validBean.addField(new PimValidField("taxAuthCode", main.getTaxAuthCode(), 3, 32));
        // redRemark is validated, while the remark below is only shortened.
        validBean.addField(new PimValidField("redRemark", main.getRedRemark(), 3, 200));
        // Same in-place shortening of the remark as in the other methods.
        if (StringUtils.isNotBlank(main.getRemark()) && main.getRemark().length() > REMARK_MAX_LENGTH) {
            logger.warn("该发票备注超过了最大长度已被截取,发票号码：{},发票代码:{},发票备注:{}", main.getInvoiceNo(), main.getInvoiceCode(),
                    main.getRemark());
            main.setRemark(StringUtils.substring(main.getRemark(), 0, REMARK_MAX_LENGTH));
        }
        validBean.addField(new PimValidField("invoiceNo", main.getInvoiceNo(), 1));
        // sellerInvoiceId is required, matching the direct and manual flows.
        validBean.addField(new PimValidField("sellerInvoiceId", main.getSellerInvoiceId(), 1));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(), 1));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(),
                4,
                "^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])(?:29|30)|(?:0[13578]|1[02])31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)0229)$"));
        // Result handling is the same as in every other validate method.
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return Response.failed(validResult);
        }
        return Response.ok("校验通过");
    }

    /**
     * Rules for a manual seller sync. It matches validateSellerDirect except that it registers no
     * rule for originBussinessNo.
     */
    public Response validateSellerManual(MsPimInvoiceSyncSellerManualRequest sellerManualRequest) {
        if (sellerManualRequest == null || sellerManualRequest.getInvoiceMain() == null) {
            return Response.failed("传入对象为空");
        }
        MsPimInvoiceSyncSellerManualMain main = sellerManualRequest.getInvoiceMain();
        PimValidBean validBean = new PimValidBean();
        // The flag array serves only the info log, as in the other flows.
        Object[] specialInvoiceFlags = Stream.of(PimSpecialInvoiceFlagEnum.values()).map(
                PimSpecialInvoiceFlagEnum::code).toArray();
        logger.info("发票[{}]特殊标记[{}]", main.getInvoiceNo(), specialInvoiceFlags);
        validBean.addField(new PimValidField("invoiceType", main.getInvoiceType(), 3,
                4));
        validBean.addField(new PimValidField("invoiceNo", main.getInvoiceNo(),
                3, 32));
        validBean.addField(new PimValidField("invoiceCode", main.getInvoiceCode(),
                3, 32));
        validBean.addField(new PimValidField("bussinessNo", main.getBussinessNo(),
                3, 100));
        validBean.addField(new PimValidField("purchaserName", main.getPurchaserName(),
                3, 100));
        validBean.addField(new PimValidField("purchaserTaxNo", main.getPurchaserTaxNo(),
                3, 30));
        validBean.addField(new PimValidField("purchaserExternalCode", main.getPurchaserExternalCode(),
                3, 30));
        validBean.addField(new PimValidField("sellerName", main.getSellerName(),
                3, 100));
        validBean.addField(new PimValidField("sellerTaxNo", main.getSellerTaxNo(),
                3, 30));
        validBean.addField(new PimValidField("sellerExternalCode", main.getSellerExternalCode(),
                3, 30));
        validBean.addField(new PimValidField("sellerUserName", main.getSellerUserName(),
                3, 50));
        validBean.addField(new PimValidField("taxRate", main.getTaxRate(),
                3, 50));
        validBean.addField(new PimValidField("amountWithTaxCapital", main.getAmountWithTaxCapital(),
                3, 100));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(),
                3, 8));
        validBean.addField(new PimValidField("machineCode", main.getMachineCode(),
                3, 12));
        validBean.addField(new PimValidField("checkCode", main.getCheckCode(),
                3, 20));
        validBean.addField(new PimValidField("cipherText", main.getCipherText(),
                3, 200));
        validBean.addField(new PimValidField("redNotificationNo", main.getRedNotificationNo(), 3, 40));
        validBean.addField(new PimValidField("redUserName", main.getRedUserName(),
                3, 50));
        // The origin rules start at originInvoiceNo; originBussinessNo is not checked in this
        // flow.
        validBean.addField(new PimValidField("originInvoiceNo", main.getOriginInvoiceNo(),
                3, 32));
        validBean.addField(new PimValidField("originInvoiceCode", main.getOriginInvoiceCode(),
                3, 32));
        validBean.addField(new PimValidField("purchaserAddress", main.getPurchaserAddress(), 3, 100));
        validBean.addField(new PimValidField("purchaserTel", main.getPurchaserTel(), 3, 30));
        validBean.addField(new PimValidField("purchaserAddrTel", main.getPurchaserAddrTel(), 3, 130));
        validBean.addField(new PimValidField("purchaserBankName", main.getPurchaserBankName(), 3, 100));
        validBean.addField(new PimValidField("purchaserBankAccount", main.getPurchaserBankAccount(), 3, 60));
        validBean.addField(new PimValidField("purchaserBankNameAccount", main.getPurchaserBankNameAccount(), 3, 160));
        validBean.addField(new PimValidField("sellerAddress", main.getSellerAddress(), 3, 100));
        validBean.addField(new PimValidField("sellerTel", main.getSellerTel(), 3, 30));
        validBean.addField(new PimValidField("sellerAddrTel", main.getSellerAddrTel(), 3, 130));
        validBean.addField(new PimValidField("sellerBankName", main.getSellerBankName(), 3, 100));
        validBean.addField(new PimValidField("sellerBankAccount", main.getSellerBankAccount(), 3, 60));
        validBean.addField(new PimValidField("sellerBankNameAccount", main.getSellerBankNameAccount(), 3, 160));
        validBean.addField(new PimValidField("cashierName", main.getCashierName(), 3, 20));
        validBean.addField(new PimValidField("checkerName", main.getCheckerName(), 3, 20));
        validBean.addField(new PimValidField("invoicerName", main.getInvoicerName(), 3, 20));
        validBean.addField(new PimValidField("pdfUrl", main.getPdfUrl(), 3, 500));
        validBean.addField(new PimValidField("vehicleType", main.getVehicleType(), 3, 64));
        validBean.addField(new PimValidField("vehicleBrand", main.getVehicleBrand(), 3, 64));
        validBean.addField(new PimValidField("productionArea", main.getProductionArea(), 3, 64));
        validBean.addField(new PimValidField("certNo", main.getCertNo(), 3, 32));
        validBean.addField(new PimValidField("importCertNo", main.getImportCertNo(), 3, 32));
        validBean.addField(new PimValidField("inspectionNo", main.getInspectionNo(), 3, 32));
        validBean.addField(new PimValidField("engineNo", main.getEngineNo(), 3, 32));
        validBean.addField(new PimValidField("organizationCode", main.getOrganizationCode(), 3, 32));
        validBean.addField(new PimValidField("vin", main.getVin(), 3, 32));
        validBean.addField(new PimValidField("tonnage", main.getTonnage(), 3, 16));
        validBean.addField(new PimValidField("taxPaidProof", main.getTaxPaidProof(), 3, 32));
        validBean.addField(new PimValidField("maxCapacity", main.getMaxCapacity(), 3, 8));
        validBean.addField(new PimValidField("taxAuthName", main.getTaxAuthName(), 3, 128));
        validBean.addField(new PimValidField("taxAuthCode", main.getTaxAuthCode(), 3, 32));
        // redRemark is validated, while the remark below is only shortened.
        validBean.addField(new PimValidField("redRemark", main.getRedRemark(), 3, 200));
        // Same in-place shortening of the remark as in the other methods.
        if (StringUtils.isNotBlank(main.getRemark()) && main.getRemark().length() > REMARK_MAX_LENGTH) {
            logger.warn("该发票备注超过了最大长度已被截取,发票号码：{},发票代码:{},发票备注:{}", main.getInvoiceNo(), main.getInvoiceCode(),
                    main.getRemark());
            main.setRemark(StringUtils.substring(main.getRemark(), 0, REMARK_MAX_LENGTH));
        }
        validBean.addField(new PimValidField("invoiceNo", main.getInvoiceNo(), 1));
        // sellerInvoiceId is required, matching the other two seller flows.
        validBean.addField(new PimValidField("sellerInvoiceId", main.getSellerInvoiceId(), 1));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(), 1));
        validBean.addField(new PimValidField("paperDrewDate", main.getPaperDrewDate(),
                4,
                "^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])(?:29|30)|(?:0[13578]|1[02])31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)0229)$"));
        // Result handling is the same as in every other validate method.
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return Response.failed(validResult);
        }
        return Response.ok("校验通过");
    }


    /**
     * 判断是否有数据权限
     *
     * @param tenantId
     * @param taxNo
     * @return
     */
    public boolean isPermissionByTaxNoScope(Long tenantId, String taxNo) {
        // A null or empty tax number grants access at once, before tenantId is looked at, so even
        // a null tenantId returns true on this path. A tax number of only spaces is not empty and
        // goes on to the lookup.
        if(StringUtils.isEmpty(taxNo)) {
            return Boolean.TRUE;
        }

        // The cache key is the fixed prefix and the tax number joined by a colon. For example,
        // taxNo T1 gives phoenix:getOwnerCompanyInfoByTaxNo:T1.
        String key = String.format("%s:%s", "phoenix:getOwnerCompanyInfoByTaxNo", taxNo);
        // This cache read and cast sit outside the try block. An exception from redisUtil.get, or
        // from casting an entry that is not a Company, reaches the caller instead of becoming
        // false.
        Company company = (Company) redisUtil.get(key);

        // Everything inside turns any exception into false: a null response, a null host tenant
        // id, or a null tenantId being unboxed.
        try {
            if (company == null) {
                // On a cache miss the user center is asked directly. The answer is used for this
                // call only, because this method does not store it in Redis.
                UcenterResponse<Company> response = ucenterClient.getCompanyInfoByTaxNum(taxNo);
                if (logger.isDebugEnabled()) {
                    logger.debug("isPermissionByTaxNoScope根据税号从用户中心获取到的campany记录:{},{}", taxNo, JSON.toJSONString(response));
                }
                // 主体租户命中权限
                if (response.getResult() != null && response.getResult().getHostTenantId().longValue() == tenantId.longValue()) {
                    return Boolean.TRUE;
                } else if (response.getResult() != null && CollectionUtils.isNotEmpty(response.getResult().getRelatedTenants())) {
                    // 关联租户命中权限
                    return response.getResult().getRelatedTenants().stream().anyMatch(o -> o.getTenantId().equals(tenantId));
                }
                // Reached when the user center returns no company, or returns one that neither the
                // host tenant nor any related tenant matches.
                return Boolean.FALSE;
            } else {
                // The debug guard avoids serializing the company to JSON unless debug logging is
                // on.
                if (logger.isDebugEnabled()) {
                    logger.debug("isPermissionByTaxNoScope根据税号从缓存中获取到的company记录:{},{}", taxNo, JSON.toJSONString(company));
                }
                // Cached path, with the same host-first order as the remote path. A cached company
                // with a null host tenant id throws and ends in false.
                if (company.getHostTenantId().longValue() == tenantId.longValue()) {
                    return Boolean.TRUE;
                } else if (CollectionUtils.isNotEmpty(company.getRelatedTenants())) {
                    // Related tenants are matched with equals, not with the longValue comparison
                    // used for the host, so a match needs getTenantId to return an object equal to
                    // tenantId. One null getTenantId met before a match throws and ends in false.
                    return company.getRelatedTenants().stream().anyMatch(o -> o.getTenantId().equals(tenantId));
                }
                // False when the cached company has neither a matching host tenant nor a matching
                // related tenant.
                return Boolean.FALSE;
            }
        } catch (Exception e) {
            // The tenant, the tax number and the stack trace are logged, then access is denied. A
            // lookup failure never grants permission.
            logger.error("isPermissionByTaxNoScope,tenantId:{},taxNo:{},异常", tenantId, taxNo, e);
            return Boolean.FALSE;
        }
    }
}
