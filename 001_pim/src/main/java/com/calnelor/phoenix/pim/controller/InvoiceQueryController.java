/*
 * Serves the paged invoice query and the purchaser-info exception lookup. getInvoiceByPage first
 * normalises the request: a missing ignore-org flag becomes false, and when the all-electric
 * switch is off for the user group, an invoiceType notIn condition is written into the request's
 * parameter groups. The request then goes to exactly one backend, checked in order: the
 * middle-platform service if the group is configured for it, else Elasticsearch if enabled, else
 * the default query service.
 */
package com.calnelor.phoenix.pim.controller;

import cn.hutool.json.JSONUtil;

import com.calnelor.general.core.switchs.SwitchService;
import com.calnelor.general.core.switchs.SwitchTypeEnum;
import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.calnelor.phoenix.pim.client.api.InvoiceQueryApi;
import com.calnelor.phoenix.pim.client.model.InvoiceQueryDTO;
import com.calnelor.phoenix.pim.client.model.InvoiceQueryParamDTO;
import com.calnelor.phoenix.pim.client.model.InvoiceQueryParamGroupDTO;
import com.calnelor.phoenix.pim.client.model.MSResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.mapstuct.InvoiceQueryMapper;
import com.calnelor.phoenix.pim.config.MiddleSwitchConfig;
import com.calnelor.phoenix.pim.service.EsQueryService;
import com.calnelor.phoenix.pim.service.InvoiceQueryService;
import com.calnelor.phoenix.pim.service.MiddleInvoiceService;

import io.swagger.annotations.ApiParam;
import io.vavr.Tuple2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;

@MSApiV1Pim
public class InvoiceQueryController implements InvoiceQueryApi {


    private static final Logger log = LoggerFactory.getLogger(InvoiceQueryController.class);

    @Autowired
    InvoiceQueryService invoiceQueryService;
    @Autowired
    EsQueryService esQueryService;

    /**
     * Compared with the exact string "true" in getInvoiceByPage, so any other value, including
     * "TRUE" or a blank, leaves the Elasticsearch path off.
     */
    @Value("${pim.elasticsearch.isOpenEs}")
    String isOpenEs;

    @Autowired
    MiddleSwitchConfig middleSwitchConfig;

    @Autowired
    MiddleInvoiceService middleInvoiceService;

    @Autowired
    InvoiceQueryMapper invoiceQueryMapper;

    @Autowired
    SwitchService switchService;


    @Override
    public MsPimInvoiceGetPageResponse getInvoiceByPage(@ApiParam(value = "parameter", required = true) @RequestBody final InvoiceQueryDTO request) {
        log.info("getInvoiceByPage入参:{}", JSONUtil.toJsonStr(request));
        // Defaulting here means each backend below receives a non-null ignore-org flag.
        if (null==request.getIsIgnoreOrgId()){

            request.setIsIgnoreOrgId(false);
        }
        //全电开关
        boolean open = switchService.open(SwitchTypeEnum.ALL_ELECTRIC, request.getUserGroupId());
        if (!open) {
            //开关未开启时,排除全电发票类型
            InvoiceQueryParamDTO invoiceTypeParam = InvoiceQueryParamDTO.builder().paramKey("invoiceType").paramCondition("notIn").paramValue(PimConstants.electricInvoiceType).build();
            List<InvoiceQueryParamGroupDTO> paramGroups = request.getParamGroups();
            // With no groups, a single new group holding only the exclusion is created, so the
            // query still filters out those invoice types.
            if (CollectionUtils.isEmpty(paramGroups)) {
                List<InvoiceQueryParamDTO> paramList = new ArrayList<>();
                paramList.add(invoiceTypeParam);
                List<InvoiceQueryParamGroupDTO> newParamGroups = new ArrayList<>();
                newParamGroups.add(InvoiceQueryParamGroupDTO.builder().params(paramList).build());
                request.setParamGroups(newParamGroups);
            } else {
                paramGroups.forEach(item -> item.getParams().add(invoiceTypeParam));
            }
        }
        // Mapping happens after the exclusion is added, so the mapped request carries it. Only the
        // first two branches use this mapped form; the fallback gets the changed original request.
        MsPimInvoiceGetPageRequest msRequest=invoiceQueryMapper.toMsGetPageRequest(request);
         // Middle-platform routing wins over the Elasticsearch flag: a group configured as middle
         // never reaches Elasticsearch, even when it is enabled.
         if (middleSwitchConfig.isMiddle(request.getUserGroupId())) {
          return middleInvoiceService.queryMiddleInvoice(msRequest, request.getIsIgnoreOrgId());
        } else if (StringUtils.equals(isOpenEs, "true")) {
            return esQueryService.getPage(msRequest, request.getIsIgnoreOrgId());
        } else {
            return invoiceQueryService.getInvoiceByPage(request);
        }
    }

    @Override
    public MSResponse getInvoicePurchaserInfoException(@ApiParam(value = "invoiceId发票主键", required = true) @PathVariable("invoiceId") final Long invoiceId) {
        log.info("getInvoicePurchaserInfoException入参:{}", invoiceId);
        Tuple2<String, Map<String, String>> tuple2 = invoiceQueryService.getInvoicePurchaserInfoException(invoiceId);
        // Only the map half of the service's tuple is returned; the string half is dropped.
        return MSResponse.ok("获取成功", tuple2._2());
    }


}
