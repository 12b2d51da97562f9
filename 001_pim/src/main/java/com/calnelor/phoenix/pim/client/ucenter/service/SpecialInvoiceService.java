/*
 * Queries invoices through SpecialInvoiceClient, blanking one fixed marker invoice code before the
 * call, logging the request and result, and returning null instead of throwing on any failure.
 */
package com.calnelor.phoenix.pim.client.ucenter.service;

import com.calnelor.general.utils.json.JsonUtil;
import com.calnelor.phoenix.pim.client.ucenter.constract.SpecialInvoiceClient;
import com.calnelor.phoenix.pim.client.ucenter.model.MsSpecialInvoiceRequest;
import com.calnelor.phoenix.pim.client.ucenter.model.MsSpecialInvoiceResponse;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@AllArgsConstructor
public class SpecialInvoiceService {

    private final SpecialInvoiceClient specialInvoiceClient;

    public MsSpecialInvoiceResponse listByCondition(MsSpecialInvoiceRequest request) {
        try {
            // StringUtils.equals is null-safe, so a null invoice code skips this branch. Clearing
            // the code changes the caller's own request object.
            if (StringUtils.equals("全电发票",request.getInvoiceCode())){
                request.setInvoiceCode("");
            }
            MsSpecialInvoiceResponse specialInvoiceResponse = specialInvoiceClient.listByCondition(request);
            // A null response would make getResult throw here, and the catch then returns null.
            log.info("特殊行业发票查询,请求:{} 返回:{}", JsonUtil.toJsonString(request),JsonUtil.toJsonString(specialInvoiceResponse.getResult()));
            return specialInvoiceResponse;
        } catch (Exception e) {
            log.error("特殊行业发票查询失败,号码:{} 错误:{}", request.getInvoiceNo(), e.getMessage(), e);
            // Callers must treat null as a failed lookup, since every exception ends here.
            return null;
        }
    }

}
