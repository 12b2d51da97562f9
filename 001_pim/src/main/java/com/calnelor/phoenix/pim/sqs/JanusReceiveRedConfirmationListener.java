/*
 * Handles red confirmation events from the Janus listener: it drops messages whose fromSystem
 * header differs from the configured system flag, then parses the JSON payload's head object. It
 * looks up the original invoice by number and code through PimQueryService and writes back its red
 * status. Red status moves from default to applied, or back, only when the apply status matches;
 * otherwise the stored value is rewritten unchanged along with a fresh flush time. Early exits
 * return quietly, since the listener method has no result to report.
 */
package com.calnelor.phoenix.pim.sqs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calnelor.apollo.msg.SealedMessage;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNoRequest;
import com.calnelor.phoenix.pim.common.enums.PimRedStatusEnum;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.service.PimQueryService;
import com.calnelor.phoenix.pim.sqs.janus.JanusListener;
import com.calnelor.phoenix.pim.sqs.janus.annotation.JanusEventType;
import com.calnelor.phoenix.tools.util.NullableUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@JanusEventType(eventType = "all_electric_sales_red_confirmation")
public class JanusReceiveRedConfirmationListener implements JanusListener {

    private static final Logger log = LoggerFactory.getLogger(JanusReceiveRedConfirmationListener.class);

    /**
     * Apply statuses that move a default invoice to applied; the two lists share no entries, so at
     * most one of the two transitions below can fire per message.
     */
    public static final List<String> applied = Lists.newArrayList("01", "02", "03", "04");
    /**
     * Apply statuses that return an applied invoice to default.
     */
    public static final List<String> notApplied = Lists.newArrayList("05", "06", "07", "08", "09", "10");

    private final PimSettings pimSettings;

    @Autowired
    private PimQueryService queryService;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Override
    public void listener(SealedMessage sealedMessage) {
        String systemFlag = pimSettings.getSystemFlag();

        SealedMessage.Header header = sealedMessage.getHeader();
        SealedMessage.Payload payload = sealedMessage.getPayload();

        log.info("JanusReceiveRedConfirmationListener:all_electric_sales_red_confirmation,systemFlag:{},header:{},message:{}",
                systemFlag,
                JSON.toJSONString(header),
                JSON.toJSONString(payload));
        Map<String, Object> headers = header.getOthers();

        // 消息来源的系统标识
        String fromSystem = (String) headers.get("fromSystem");
        // 系统匹配 （pim)
        if (!systemFlag.equalsIgnoreCase(fromSystem)) {
            return;
        }

        String body = NullableUtil.toStringValue(payload.getObj(), null);

        if (Objects.isNull(body)) {
            return ;
        }

        JSONObject request = JSON.parseObject(body);
        // The head field is itself parsed as a JSON string; a message without head yields null and
        // ends handling.
        JSONObject main = JSON.parseObject(request.getString("head"));
        if (Objects.isNull(main)) {
            return ;
        }

        String originalInvoiceNo = NullableUtil.toStringValue(main.getString("originalInvoiceNo"), "");
        if (StringUtils.isBlank(originalInvoiceNo)) {
            return ;
        }
        String originalInvoiceCode = NullableUtil.toStringValue(main.getString("originalInvoiceCode"), "");
        String applyStatus = main.getString("applyStatus");

        // A 20-character invoice number replaces whatever code came in with this fixed code
        // string, and the lookup below is queried with it.
        if (originalInvoiceNo.length() == 20) {
            originalInvoiceCode = "全电发票";
        }
        MsPimInvoiceGetByNoRequest request1 = new MsPimInvoiceGetByNoRequest();
        request1.setInvoiceNo(originalInvoiceNo);
        request1.setInvoiceCode(originalInvoiceCode);
        MsPimInvoiceGetByIdResponse invoice = queryService.getInvoiceByInvoiceNo(request1);
        // Any lookup result code other than 1 drops the message without updating anything.
        if (invoice.getCode() != 1) {
            return ;
        }
        Integer redStatus = invoice.getResult().getRedStatus();

        // Example: applyStatus "02" on a default invoice becomes applied, while "02" on an already
        // applied invoice, or a null applyStatus, leaves redStatus as read.
        if (applied.contains(applyStatus) && PimRedStatusEnum.DEFAULT.code().equals(redStatus)) {
            redStatus = PimRedStatusEnum.APPLIED.code();
        }
        if (notApplied.contains(applyStatus) && PimRedStatusEnum.APPLIED.code().equals(redStatus)) {
            redStatus = PimRedStatusEnum.DEFAULT.code();
        }
        Long id = invoice.getResult().getId();

        PimInvoiceMainEntity pimInvoiceMainEntity = new PimInvoiceMainEntity();
        pimInvoiceMainEntity.setId(id);
        pimInvoiceMainEntity.setFlushTime(new Date());
        pimInvoiceMainEntity.setRedStatus(redStatus);
        // The entity carries only id, flush time and red status, so the selective update by key
        // targets just those values; i is the affected row count that gets logged.
        int i = pimInvoiceMainDao.updateByPrimaryKeySelective(pimInvoiceMainEntity);
        log.info("JanusReceiveRedConfirmationListener,处理结果:{}", i);
    }

    public JanusReceiveRedConfirmationListener(final PimSettings pimSettings,
                                               final PimQueryService queryService,
                                               final PimInvoiceMainDao pimInvoiceMainDao) {
        this.pimSettings = pimSettings;
        this.queryService = queryService;
        this.pimInvoiceMainDao = pimInvoiceMainDao;
    }
}
