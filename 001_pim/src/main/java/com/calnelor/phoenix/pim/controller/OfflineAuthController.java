/*
 * Serves paged listing and export of invoices for offline authentication. Both run the request's
 * parameter groups through filter before delegating to OfflineAuthService. filter builds three in
 * conditions, on invoice type, status and authentication status, from configured lists. It adds
 * each one to a group only when that group has no condition on the same key. When the all-electric
 * switch is off for the tenant, it also appends an invoiceType notIn exclusion to every group. The
 * groups are changed in place, so the service sees the filtered request.
 */
package com.calnelor.phoenix.pim.controller;

import com.calnelor.general.core.switchs.SwitchService;
import com.calnelor.general.core.switchs.SwitchTypeEnum;
import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.calnelor.phoenix.pim.client.api.OfflineAuthPageApi;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.OfflineAuthInvoiceExportRequest;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.service.OfflineAuthService;
import com.calnelor.xplatframework.controller.BaseController;

import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;

@MSApiV1Pim
public class OfflineAuthController extends BaseController implements OfflineAuthPageApi {

    @Autowired
    private SwitchService switchService;

    @Autowired
    private OfflineAuthService offlineAuthService;

    /**
     * Comma-separated property read into a list, defaulting to the single value s; an explicitly
     * empty property yields null instead of a list.
     */
    @Value("#{'${offlineAuth.invoiceType.list:s}'.empty ? null : '${offlineAuth.invoiceType.list:s}'.split(',')}")
    private List<String> invoiceTypeList;

    @Value("#{'${offlineAuth.invoiceStatus.list:1}'.empty ? null : '${offlineAuth.invoiceStatus.list:1}'.split(',')}")
    private List<String> invoiceStatusList;

    /**
     * The default 2,5 splits to [2, 5], which filter joins with # into the condition value 2#5.
     */
    @Value("#{'${offlineAuth.authStatus.list:2,5}'.empty ? null : '${offlineAuth.authStatus.list:2,5}'.split(',')}")
    private List<String> authStatusList;


    @Override
    public MsPimInvoiceGetPageResponse offlineAuthGetPage(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetPageRequest request) {
        filter(request.getParamGroups(),request.getUserGroupId());
        return offlineAuthService.offlineAuthGetPage(request);
    }

    @Override
    public MsPimInvoiceResponse offlineAuthInvoiceExport(@ApiParam(value = "request", required = true) @RequestBody OfflineAuthInvoiceExportRequest request) {
        // Export takes the tenant from the nested user info rather than from a top-level group id.
        filter(request.getParamGroups(),request.getUserInfo().getGroupId());
        return offlineAuthService.offlineAuthInvoiceExport(request);
    }

    public void filter(List<MsPimInvoiceParamGroup> paramGroups,Long tenantId){

        MsPimInvoiceParam invoiceTypeParam = new MsPimInvoiceParam().paramKey("invoiceType")
                .paramCondition("in").paramValue(String.join("#",invoiceTypeList));
        //发票状态
        MsPimInvoiceParam invoiceStatusParam = new MsPimInvoiceParam().paramKey("status")
                .paramCondition("in").paramValue(String.join("#",invoiceStatusList));
        //认证状态条件
        MsPimInvoiceParam authStatusParam = new MsPimInvoiceParam().paramKey("authStatus")
                .paramCondition("in").paramValue(String.join("#",authStatusList));

        // An empty list gets one new group holding all three conditions. The group is added to the
        // caller's list, so the request itself changes.
        if (CollectionUtils.isEmpty(paramGroups)){

            List<MsPimInvoiceParam> paramList = new ArrayList<>();
            paramList.add(invoiceTypeParam);
            paramList.add(invoiceStatusParam);
            paramList.add(authStatusParam);
            paramGroups.add(new MsPimInvoiceParamGroup().params(paramList));

        }else{

            paramGroups.forEach(item -> {
                // A condition already present for a key takes precedence: the configured default
                // for that key is added only when the group has no parameter with that key,
                // whatever its condition.
                boolean invoiceTypeMatch = item.getParams().stream().anyMatch(x -> "invoiceType".equals(x.getParamKey()));
                boolean invoiceStatusMatch = item.getParams().stream().anyMatch(x -> "status".equals(x.getParamKey()));
                boolean authStatusMatch = item.getParams().stream().anyMatch(x -> "authStatus".equals(x.getParamKey()));
                if (!invoiceTypeMatch) {
                    item.getParams().add(invoiceTypeParam);
                }
                if (!invoiceStatusMatch){
                    item.getParams().add(invoiceStatusParam);
                }
                if (!authStatusMatch){
                    item.getParams().add(authStatusParam);
                }
            });
        }

        // This runs after the defaults, so the exclusion is appended even where the group already
        // has an invoiceType condition; both conditions then sit in the same group.
        boolean open = switchService.open(SwitchTypeEnum.ALL_ELECTRIC, tenantId);
        if (!open) {
            //全电开关未开启时,排除全电发票类型
            MsPimInvoiceParam invoiceType = new MsPimInvoiceParam().paramKey("invoiceType").paramCondition("notIn").paramValue(PimConstants.electricInvoiceType);
            // Every group, including one created above, receives the same exclusion instance.
            paramGroups.forEach(item->item.getParams().add(invoiceType));
        }
    }
}
