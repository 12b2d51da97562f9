/*
 * Consumes invoice business status messages from the business status sync queue and stores them
 * against the matching invoice. The JSON body gives an invoice number and code, and the invoice is
 * resolved through PimQueryService. Its id then keys both an optional auth status update on the
 * main invoice row and an insert or update of the business status row. The listener returns true
 * for empty or malformed messages as well as for processed ones, and false only when the invoice
 * lookup fails.
 */
package com.calnelor.phoenix.pim.sqs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.pim.bean.InvoiceBusinessStatusVo;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNoRequest;
import com.calnelor.phoenix.pim.common.enums.InvoiceNcpTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceStatusChangeMapper;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceBusinessDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.service.PimQueryService;
import com.calnelor.phoenix.sqs.BaseSQSListener;
import com.calnelor.phoenix.tools.enums.InvoiceStatusEnum;
import com.calnelor.phoenix.tools.enums.InvoiceTypeEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.xplat.aws.spring.annotation.SQSListener;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@SQSListener(queueName = SQSQueues.PURCHASER_PIM_INVOICE_BUSINESS_STATUS_SYNC, attributeAll = true)
public class PmInvoiceBusinessStatusListener extends BaseSQSListener {

    private static final Logger log = LoggerFactory.getLogger(PmInvoiceBusinessStatusListener.class);

    private final PimQueryService queryService;

    private final PimInvoiceBusinessDao pimInvoiceBusinessDao;

    private final PimInvoiceMainDao pimInvoiceMainDao;

    private final PimInvoiceStatusChangeMapper mapper;

    @Override
    public boolean onMessage(String messageId, Map headers, String messageBody) {

        log.info("PmInvoiceBusinessStatusListener:{},header:{},message:{}",
                SQSQueues.PURCHASER_PIM_INVOICE_BUSINESS_STATUS_SYNC,
                JSON.toJSONString(headers),
                messageBody);

        if (Objects.isNull(messageBody)) {
            return true;
        }

        JSONObject main = JSON.parseObject(messageBody);
        if (Objects.isNull(main)) {
            return true;
        }

        String invoiceNo = NullableUtil.toStringValue(main.getString("invoiceNo"), "");
        if (StringUtils.isBlank(invoiceNo)) {
            return true;
        }

        String invoiceCode = NullableUtil.toStringValue(main.getString("invoiceCode"), "");
        // As in the red confirmation listener, a 20-character number overrides the supplied code
        // with the fixed code string.
        if (invoiceNo.length() == 20) {
            invoiceCode = "全电发票";
        }

        MsPimInvoiceGetByNoRequest request = new MsPimInvoiceGetByNoRequest();
        request.setInvoiceNo(invoiceNo);
        request.setInvoiceCode(invoiceCode);
        MsPimInvoiceGetByIdResponse invoice = queryService.getInvoiceByInvoiceNo(request);
        // The only false return: a lookup result code other than 1 leaves both tables untouched.
        if (invoice.getCode() != 1) {
            return false;
        }
        Long id = invoice.getResult().getId();

        // The whole message body is bound to the status object, so its fields, including ncpType,
        // come straight from the message JSON.
        InvoiceBusinessStatusVo invoiceBusinessStatusVo = main.toJavaObject(InvoiceBusinessStatusVo.class);

        // 农产品发票
		if (Arrays.asList(InvoiceNcpTypeEnum.SELF.getCode(), InvoiceNcpTypeEnum.PURCHASED.getCode())
				.contains(invoiceBusinessStatusVo.getNcpType()) && PimAuthStatusEnum.NOT_ALLOW.code().equals(invoice.getResult().getAuthStatus())
				&& InvoiceStatusEnum.NORMAL.code().equals(invoice.getResult().getStatus())
				&& Arrays.asList(InvoiceTypeEnum.NORMAL.value(), InvoiceTypeEnum.ELECTRONIC.value()).contains(invoice.getResult().getInvoiceType())) {
			PimInvoiceMainEntity invoiceMainEntityU = new PimInvoiceMainEntity();
			invoiceMainEntityU.setId(id);
			invoiceMainEntityU.setAuthStatus(PimAuthStatusEnum.PRE_AUTH.code());
			pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceMainEntityU);
            log.info("PmInvoiceBusinessStatusListener,农产品发票更新为未勾选，ID：{}，invoiceNo:{}", id, invoiceNo);
		}

        // The mapped entity's id is overwritten with the main invoice id, so the business row
        // shares its primary key with the main invoice row.
        PimInvoiceBusinessEntity pimInvoiceBusinessEntity = mapper.mapper(invoiceBusinessStatusVo);
        pimInvoiceBusinessEntity.setId(id);
        int i = 0;
        // An existing row with that key is updated selectively; otherwise a new one is inserted,
        // and i holds the affected row count for the log.
        if (pimInvoiceBusinessDao.selectByPrimaryKey(id) != null) {
            i = pimInvoiceBusinessDao.updateByPrimaryKeySelective(pimInvoiceBusinessEntity);
        } else {
            i = pimInvoiceBusinessDao.insertSelective(pimInvoiceBusinessEntity);
        }
        log.info("PmInvoiceBusinessStatusListener,处理结果:{}", i);
        return true;
    }

    public PmInvoiceBusinessStatusListener(final PimQueryService queryService,
            final PimInvoiceBusinessDao pimInvoiceBusinessDao,
            final PimInvoiceMainDao pimInvoiceMainDao, PimInvoiceStatusChangeMapper mapper) {
        this.queryService = queryService;
        this.pimInvoiceBusinessDao = pimInvoiceBusinessDao;
        this.pimInvoiceMainDao = pimInvoiceMainDao;
        this.mapper = mapper;
    }
}
