/*
 * Takes recognized-invoice messages from a pub/sub channel, filters them with a rule chosen by
 * tenant, and forwards the ones that pass to a RabbitMQ queue. solve parses the payload text into
 * the nested DiscernData classes and reads the tenant code from the message header. It then runs
 * preCheck and publishes a start event whether or not the invoice passed. Only invoices that pass
 * are converted by the mapper into a sync request and sent with routing headers. The nested
 * classes give the JSON shape of the payload: one invoice main record, its detail lines and its
 * attachments.
 */
package com.calnelor.phoenix.pim.sqs;

import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.PimInvoiceExtFieldBean;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.common.enums.TenantCodeEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimSyncRecogMapper;
import com.calnelor.phoenix.pim.event.ReceiveInvoiceStartEvent;
import com.calnelor.phoenix.pim.function.IfPredicate;
import com.calnelor.phoenix.pim.sqs.pubsub.PubSubChooser;
import com.calnelor.phoenix.pim.sqs.pubsub.PubSubNameEnum;
import com.calnelor.phoenix.tools.enums.DataSourceEnum;
import com.calnelor.phoenix.tools.enums.ElRecogBillTypeEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.xplatmq.rabbit.RabbitmqService;
import com.calnelor.xplatsecurity.util.JsonUtils;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

/**
 * A Spring bean reached through the PubSubChooser interface; its four collaborators come in
 * through the constructor further down.
 */
@Component
public class PubSubRecogSyncInvoice implements PubSubChooser {
    private static final Logger log = LoggerFactory.getLogger(PubSubRecogSyncInvoice.class);

    /**
     * Carries each accepted sync request to the recognition queue in solve.
     */
    private final RabbitmqService rabbitmqService;
    /**
     * Turns the parsed DiscernData into the outgoing request and is handed idGenerator for that
     * conversion.
     */
    private final PimSyncRecogMapper pimSyncRecogMapper;
    private final IDGenerator idGenerator;
    private final ApplicationEventPublisher eventPublisher;


    /**
     * Reports the PHOENIX channel name from PubSubNameEnum as this handler's request name.
     */
    @Override
    public String requestName() {
        return PubSubNameEnum.PHOENIX.getName();
    }

    /**
     * Returns false only for a missing, empty or null-parsing payload. It returns true both when
     * the tenant rule filters the invoice out and when it is sent.
     */
    @Override
    public boolean solve(SealedMessage sealedMessage) {
        log.info("PubSubRecogSyncInvoice,sealedMessage:{}", JSONUtil.toJsonStr(sealedMessage));
        // The payload object's toString text is used as the JSON source, so a null object or an
        // empty string stops here before any parsing.
        Object payload = sealedMessage.getPayload().getObj();
        if (payload == null || StringUtils.isEmpty(payload.toString())) {
            return false;
        }
        // fastjson maps the text onto DiscernData. The null check covers a payload whose text
        // parses to no object at all.
        DiscernData discernData = JSON.parseObject(payload.toString(), DiscernData.class);
        if (null == discernData) {
            return false;
        }
        Map<String, String> others = sealedMessage.getHeader().getOthers();
        // A missing header map or a missing key gives an empty tenant code. That code is then used
        // both for the rule lookup and as an outgoing header.
        String tenantCode = Optional.ofNullable(others).map(x -> x.get("tenantCode")).orElse("");
        boolean isPass = preCheck(tenantCode, discernData);

        // The event goes out before the pass check, so listeners see every parsed invoice with
        // isPaas set to the check result. invoiceMain must be present, and tenantId must be
        // numeric text, because Long.valueOf throws NumberFormatException otherwise.
        eventPublisher.publishEvent(ReceiveInvoiceStartEvent.builder()
                .origin(PimOriginEnum.RECOGNIZE)
                .tenantId(Long.valueOf(discernData.getInvoiceMain().getTenantId()))
                .invoiceCode(discernData.getInvoiceMain().getInvoiceCode())
                .invoiceNo(discernData.getInvoiceMain().getInvoiceNo())
                .isPaas(isPass)
                .build());
        // A filtered invoice is only logged and then reported as handled, the same way as a sent
        // one.
        if (!isPass) {
            log.info("PubSubRecogSyncInvoice,sealedMessage:{},isPass:{}", JSONUtil.toJsonStr(sealedMessage), isPass);
            return true;
        }

        MsPimInvoiceSyncRecognizeRequest msPimInvoiceSyncRecognizeRequest = pimSyncRecogMapper.convertRecogPimInvoiceRequest(discernData, idGenerator);
        // Unless the main record's check status equals the successful-verify source code, the
        // detail lines are replaced with an empty list. The request still carries its main data
        // either way.
        if (!PimVeriStatusEnum.SUCCESS_VERIFY.sourceCode().equals(discernData.getInvoiceMain().getCheckStatus())) {
            msPimInvoiceSyncRecognizeRequest.setInvoiceDetails(Lists.newArrayList());
        }
        String message = JsonUtils.writeObjectToJson(msPimInvoiceSyncRecognizeRequest);
        // These headers let the consumer read routing fields without parsing the body. Most are
        // copied straight from invoiceMain and can be null.
        Map<String, Object> headers = Maps.newHashMap();
        headers.put("billEntityCode", discernData.getInvoiceMain().getBillEntityCode());
        headers.put("ticketStatus", discernData.getInvoiceMain().getTicketStatus());
        headers.put("backType", discernData.getInvoiceMain().getBackType());
        headers.put("billCode", discernData.getInvoiceMain().getBillCode());
        headers.put("recogDataSource", DataSourceEnum.EXTERNAL_RECOG.value());
        headers.put("tenantCode", tenantCode);
        headers.put("recogPurchaserOrgId", discernData.getInvoiceMain().getOrgId());
        // Passes the invoice's collection flag with "1" given to NullableUtil as the fallback
        // value.
        headers.put("isCollection", NullableUtil.toStringValue(discernData.getInvoiceMain().getIsCollection(), "1"));
        log.info("PubSubRecogSyncInvoice,headers:{}", headers);
        // The queue name is a literal and must match the name the consumer listens on.
        rabbitmqService.send("pim.req.recognize.queue", message, headers);
        return true;
    }

    /**
     * Builds a new lookup map on each call, keyed by tenant code. The CQP value maps to doPreCheck
     * and the FLJS value to doPreCheck2. What any other code, including the empty default, returns
     * is decided inside IfPredicate.doMapIf.
     */
    public boolean preCheck(final String tenantCode, final DiscernData discernData) {
        IfPredicate<String> ifPredicate = new IfPredicate<String>(Maps.newHashMap());
        ifPredicate.addMap(TenantCodeEnum.CQP.getValue(), () -> doPreCheck(discernData));
        ifPredicate.addMap(TenantCodeEnum.FLJS.getValue(), () -> doPreCheck2(discernData));
        return ifPredicate.doMapIf(tenantCode);
    }

    /**
     * Rejects only when the bill entity code is non-empty, matches the expenses or account bill
     * value, and the ticket status is one of the listed values. For example, an expenses bill with
     * status "3" gives false, the same bill with status "2" gives true, and an empty bill entity
     * code gives true whatever the status.
     */
    public boolean doPreCheck(DiscernData discernData) {
        String billEntityCode = discernData.getInvoiceMain().getBillEntityCode();
        String ticketStatus = discernData.getInvoiceMain().getTicketStatus();
        String backType = discernData.getInvoiceMain().getBackType();
        if (StringUtils.isNotEmpty(billEntityCode)) {
            if ((ElRecogBillTypeEnum.EXPENSES_BILL.value().equals(billEntityCode) || ElRecogBillTypeEnum.ACCOUNT_BILL.value().equals(billEntityCode))) {
                //票据状态为 0、1、3 的数据不能同步
                if ("0".equals(ticketStatus) || "1".equals(ticketStatus) || "3".equals(ticketStatus)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Rejects only ticket status "1". A null status or any other value passes, so an expenses bill
     * with status "0" or "3" is blocked for CQP but accepted here.
     */
    public boolean doPreCheck2(DiscernData discernData) {
        String ticketStatus = discernData.getInvoiceMain().getTicketStatus();
        return !"1".equals(ticketStatus);
    }

    /**
     * Constructor injection; all four fields are final and set only here.
     */
    public PubSubRecogSyncInvoice(final RabbitmqService rabbitmqService, final PimSyncRecogMapper pimSyncRecogMapper, final IDGenerator idGenerator, final ApplicationEventPublisher eventPublisher) {
        this.rabbitmqService = rabbitmqService;
        this.pimSyncRecogMapper = pimSyncRecogMapper;
        this.idGenerator = idGenerator;
        this.eventPublisher = eventPublisher;
    }

    /**
     * One attachment entry of the payload, with an image id and its URL.
     */
    @Data
    public static class TicketAttachment {
        private String imageId;

        private String imageUrl;
    }

    /**
     * One detail line of the payload. All its values, including amounts and quantities, are kept
     * as strings exactly as received.
     */
    @Data
    public static class DiscernInvoiceItem {

        /**
         * 商品名称
         */
        private String cargoName;

        /**
         * 规格型号
         */
        private String itemSpec;

        /**
         * 单位
         */
        private String quantityUnit;

        /**
         * 商品数量
         */
        private String quantity;

        /**
         * 税率
         */
        private String taxRate;

        /**
         * 单价
         */
        private String unitPrice;

        /**
         * 金额(不含税)
         */
        private String amountWithoutTax;

        /**
         * 税额
         */
        private String taxAmount;

        /**
         * 金额(含税)
         */
        private String amountWithTax;

        /**
         * 非必须字段，国税机动车特有的，生效日期
         */
        private String currentDateStart;

        /**
         * 非必须字段，国税机动车特有的，失效日期
         */
        private String currentDateEnd;

        /**
         * 车牌号
         */
        private String licensePlateNum;

        /**
         * 是否零税率
         */
        private String zeroTax;

        /**
         * 明细行标识
         */
        private String rowNum;

    }

    /**
     * Equality and hash code cover only the fields declared here, not those inherited from
     * PimInvoiceExtFieldBean. checkStatus, invoiceStatus and specialInvoiceFlag are ints, so a
     * missing JSON key leaves them at 0, which matches the success code given for checkStatus.
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class DiscernInvoiceMain extends PimInvoiceExtFieldBean {
        /**
         * 租户id
         */
        private String tenantId;

        /**
         * 组织根id
         */
        private String orgId;

        /**
         * 组织 代码
         */
        private String orgCode;

        /**
         * 组织名称
         */
        private String orgName;

        /**
         * 图片id(如果是数电票，imageId为租户自己发票id)
         */
        private String imageId;

        /**
         * 票据编码
         */
        private String billCode;

        /**
         * 验签状态 0:验签成功3:验签失败
         */
        private int checkStatus;

        /**
         * 验签备注, 如果验签失败，告知验签失败原因，上多次状态不要覆盖
         */
        private String checkRemark;

        /**
         * 扫描用户名称
         */
        private String scanUserName;

        /**
         * 扫描时间
         */
        private String scanTime;

        /**
         * 图片url,FTP路径
         */
        private String imageUrl;

        /**
         * 源文件地址
         */
        private String sourceFileUrl;

        /**
         * 源文件地址
         */
        private String sourceImageURL;

        /**
         * 单据实体代码
         */
        private String billEntityCode;

        /**
         * 发票状态 0：正常，1：作废，2：冲红（整张发票都是负数）3:部分冲红（存在负数行）
         */
        private int invoiceStatus;

        /**
         * 购方银行信息
         */
        private String purchaserBankInfo;

        /**
         * 销方银行信息
         */
        private String sellerBankInfo;

        /**
         * 发票种类 ：ELECTRIC：电票   ORDINARY_INVOICE：普票 SPECIAL_INVOICE：专票 CUMTOM_INVOICE：海关专票  白票： whiteTicket  卷票： roll  定额票：fixAmt 数电电票:ELECTRIC 数电票：DIGITALELE3种类型
         */
        private String invoiceType;

        /**
         * 发票判伪 100：正常
         */
        private int specialInvoiceFlag;

        /**
         * 发票号码
         */
        private String invoiceNo;

        /**
         * 发票代码
         */
        private String invoiceCode;

        /**
         * 被红冲发票号
         */
        private String originInvoiceNo;

        /**
         * 被红冲发票代码
         */
        private String originInvoiceCode;

        /**
         * 购方名称
         */
        private String purchaserName;

        /**
         * 购方税号
         */
        private String purchaserTaxNo;

        /**
         * 购方地址电话
         */
        private String purchaserAddrTel;

        /**
         * 购方地址
         */
        private String purchaserAddress;

        /**
         * 购方电话
         */
        private String purchaserTel;

        /**
         * 购方银行名称
         */
        private String purchaserBankName;

        /**
         * 购方银行账号
         */
        private String purchaserBankAccount;

        /**
         * 销方方名称
         */
        private String sellerName;

        /**
         * 销方方税号
         */
        private String sellerTaxNo;

        /**
         * 销方方地址
         */
        private String sellerAddress;

        /**
         * 销方方电话
         */
        private String sellerTel;

        /**
         * 销方地址电话
         */
        private String sellerAddrTel;

        /**
         * 销方方银行名称
         */
        private String sellerBankName;

        /**
         * 销方方银行账号
         */
        private String sellerBankAccount;

        /**
         * 开票时间
         */
        private String paperDrewDate;

        /**
         * 校验码
         */
        private String checkCode;

        /**
         * 介质代码
         */
        private String invoiceSheet;

        /**
         * 是否被红冲替代重开
         */
        private String isReplace;

        /**
         * 机器码
         */
        private String machineCode;

        /**
         * 密码区
         */
        private String cipherText;

        /**
         * 税额合计
         */
        private String taxAmount;

        /**
         * 价税合计
         */
        private String amountWithTax;

        /**
         * 不含税金额合计
         */
        private String amountWithoutTax;

        /**
         * 收款人
         */
        private String cashierName;

        /**
         * 复核人
         */
        private String checkerName;

        /**
         * 开票人
         */
        private String invoicerName;

        /**
         * 开票备注
         */
        private String remark;

        /**
         * 车辆类型
         */
        private String vehicleType;

        /**
         * 车辆厂牌型号
         */
        private String vehicleBrand;

        /**
         * 产地
         */
        private String productionArea;

        /**
         * 发动机号码
         */
        private String engineNo;

        /**
         * 吨位
         */
        private String tonnage;

        /**
         * 限乘人数
         */
        private String maxCapacity;

        /**
         * 完税凭证号码
         */
        private String taxPaidProof;

        /**
         * 票据状态
         */
        private String ticketStatus;

        /**
         * 退票状态  SELF_BACK:自主退票   REPLENISH_MAKE_OUT_INVOICE:补录白票生成负票
         */
        private String backType;

        /**
         * 结算清单
         */
        private String settlementNo;

        /**
         * 是否代收
         */
        private String isCollection;

        /**
         * 全电票号码
         */
        private String allElectricInvoiceNo;
    }

    /**
     * Root of the parsed payload. solve reads invoiceMain without a null check, so a payload
     * without it fails at the event step.
     */
    @Data
    public static class DiscernData {

        /**
         * 发票主表
         */
        private DiscernInvoiceMain invoiceMain;

        /**
         * 发票明细表
         */
        private List<DiscernInvoiceItem> invoiceDetails = Lists.newArrayList();

        /**
         * Starts as an empty list, like invoiceDetails, so a payload that omits the key still
         * yields a non-null list.
         */
        private List<TicketAttachment> ticketAttachment = Lists.newArrayList();
    }
}
