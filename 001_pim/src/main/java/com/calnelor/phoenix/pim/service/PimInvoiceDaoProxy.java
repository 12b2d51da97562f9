/*
 * Inserts a main invoice record, and before the insert fills the collection context held by
 * CollectHolder with the invoice's identity, tenant, dates, amounts, seller data and source label.
 * insertSelective calls initCollect first and then the DAO. initCollect catches every exception,
 * so a failure while collecting never blocks the insert. Tenant data starts from the purchaser
 * fields. fillTenantData then overwrites it with the host tenant of the purchaser's company, read
 * from Redis under "tenant:" plus the tax number or, on a miss, fetched from the user-center
 * client and cached.
 */
package com.calnelor.phoenix.pim.service;

import com.google.common.collect.Maps;
import com.calnelor.general.core.collect.annotation.Collect;
import com.calnelor.general.core.collect.enums.EventSimpleName;
import com.calnelor.general.core.collect.support.CollectContext;
import com.calnelor.general.core.collect.support.CollectHolder;
import com.calnelor.general.utils.DateUtil;
import com.calnelor.general.utils.GeneralUtil;
import com.calnelor.general.utils.enums.AppInfoEnum;
import com.calnelor.general.utils.enums.StatusEnum;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.pim.client.UcenterClient;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.xplatframework.model.Response;

import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class PimInvoiceDaoProxy {

    private static final Logger log = LoggerFactory.getLogger(PimInvoiceDaoProxy.class);

    private final UcenterClient ucenterClient;

    private final PimInvoiceMainDao pimInvoiceMainDao;

    private final RedisUtil redisUtil;

    /**
     * Maps invoiceOrig codes to the source label sent with collected data; codes not listed here,
     * and a null code, fall back to the default label through getOrDefault.
     */
    private static final Map<Integer, String> ORIG_MAP = Maps.newHashMap();

    static {
        ORIG_MAP.put(0, "默认");
        ORIG_MAP.put(11, "销方直连");
        ORIG_MAP.put(12, "销方抽取");
        ORIG_MAP.put(13, "销方手工回填");
        ORIG_MAP.put(21, "国税验真");
        ORIG_MAP.put(22, "国税底账");
        ORIG_MAP.put(31, "影像识别");
    }

    /**
     * 单条新增发票
     * @param entity pimInvoiceMainEntity
     * @return num
     */
    @Collect(appInfo = AppInfoEnum.MNGT_SERVICE, eventName = EventSimpleName.PIM_RECEIVE, isMulti = false)
    public int insertSelective(PimInvoiceMainEntity entity) {
        // 发票信息埋点
        initCollect(entity);
        // Collection runs first so the context is filled before the row is written; the DAO's
        // return value is passed through unchanged.
        return pimInvoiceMainDao.insertSelective(entity);
    }

    /**
     * 初始化发票信息埋点
     * @param entity entity
     */
    private void initCollect(PimInvoiceMainEntity entity) {
        // Everything below sits in one try block, so any exception ends collection early with an
        // error log but still lets the insert go ahead.
        try {
            // 发票信息埋点
            CollectContext collectCtx = CollectHolder.get().status(StatusEnum.SUCCESS)
                    .addInvoice(entity.getInvoiceType(), entity.getInvoiceCode(), entity.getInvoiceNo());

            // Cut-off for the optional timestamps below: a date is recorded only when it is
            // strictly later than this one, so null or earlier values stay out of the map.
            Date minDate = DateUtil.getDate("19701212", "yyyyMMdd");

            // 先放入purchaser_group_id创建租户
            collectCtx.tenantId(GeneralUtil.asString(entity.getPurchaserGroupId()))
                    .tenantCode(entity.getGroupFlag())
                    .tenantName(entity.getPurchaserName())
                    .userUniqId(GeneralUtil.asString(entity.getCreateUserId()))
                    .userName(entity.getCreateUserName());

            Map<String, Date> dateMap = Maps.newHashMap();
            // Unlike the optional dates that follow, the issue date is always put, parsed from the
            // paper-drawn date string in yyyyMMdd form.
            dateMap.put("dateIssued", DateUtil.getDate(entity.getPaperDrewDate(), "yyyyMMdd"));
            if (null != entity.getVeriResponseTime() && minDate.compareTo(entity.getVeriResponseTime()) < 0) {
                dateMap.put("dateVerify", entity.getVeriResponseTime());
            }
            // The auth business date is a string, so it is filtered by blankness rather than by
            // the cut-off date.
            if (StringUtils.isNotBlank(entity.getAuthBussiDate())) {
                dateMap.put("dateAuthSure", DateUtil.getDate(entity.getAuthBussiDate(), "yyyyMMdd"));
            }
            if (null != entity.getCheckTime() && minDate.compareTo(entity.getCheckTime()) < 0) {
                dateMap.put("dateCheck", entity.getCheckTime());
            }
            if (null != entity.getRecogResponseTime() && minDate.compareTo(entity.getRecogResponseTime()) < 0) {
                dateMap.put("dateDiscern", entity.getRecogResponseTime());
            }

            collectCtx.setDateProperties(dateMap);

            collectCtx.setAmountExt1(entity.getAmountWithTax());
            collectCtx.setAmountExt2(entity.getAmountWithoutTax());
            collectCtx.setAmountExt3(entity.getTaxAmount());
            // Unique id is the plain concatenation of code and number, e.g. code 044001 and number
            // 12345678 give 04400112345678.
            collectCtx.setInvoiceUniqId(entity.getInvoiceCode() + entity.getInvoiceNo());
            collectCtx.setSource(ORIG_MAP.getOrDefault(entity.getInvoiceOrig(), "默认"));

            collectCtx.setExt1(GeneralUtil.asString(entity.getSellerGroupId()));
            collectCtx.setExt2(entity.getSellerNo());
            collectCtx.setExt3(entity.getSellerTaxNo());
            collectCtx.setExt4(entity.getSellerName());
            collectCtx.setExt5(entity.getSellerExternalCode());

            collectCtx.setChannel(GeneralUtil.asString(entity.getSellerOrigin()));

            // Passes the tenant code set above from the group flag; this call may replace tenant
            // id, code and name with the company's host tenant.
            fillTenantData(collectCtx.getTenantCode(), entity.getPurchaserTaxNo(), collectCtx);

            CollectHolder.put(collectCtx);
            log.info("发票池收集成功 租户[{},{}] 税号[{}] 发票[{},{}]",
                    collectCtx.getTenantCode(), entity.getGroupFlag(), entity.getPurchaserTaxNo(),
                    entity.getInvoiceCode(), entity.getInvoiceNo());
        } catch (Exception e) {
            log.error("发票池收集异常 发票[{},{}]", entity.getInvoiceCode(), entity.getInvoiceNo(), e);
        }
    }

    /**
     * 填充租户数据
     * @param groupFlag        groupFlag
     * @param purchaserTaxNo   purchaserTaxNo
     * @param context          context
     */
    private void fillTenantData(String groupFlag, String purchaserTaxNo, CollectContext context) {

        // Stops only when both the group flag and the tax number are blank; with either present
        // the lookup goes on, keyed by the tax number alone.
        if (StringUtils.isBlank(groupFlag) && StringUtils.isBlank(purchaserTaxNo)) {
            log.warn("发票池收集 发票[{} {}] 组织[{}] 税号[{}] 无购方组织和税号信息",
                    context.getInvoiceCode(), context.getInvoiceNo(), groupFlag, purchaserTaxNo);
            return;
        }

        String key = "tenant:" + purchaserTaxNo;

        try {
            // A cache hit is applied and returns at once, without calling the user-center client.
            Company result = (Company) redisUtil.get(key);
            if (null != result) {
                setTenantData(result, true, context);
                return;
            }

            UcenterResponse<Company> response = ucenterClient.getCompanyInfoByTaxNum(purchaserTaxNo);
            // Only a response with the OK code and a non-null company is applied and cached, so a
            // failed lookup is tried again for the next invoice.
            if (Response.OK.equals(response.getCode()) && null != response.getResult()) {
                Company company = response.getResult();
                setTenantData(company, false, context);
                // The expiry argument is 60*60*1000 = 3,600,000, in whatever unit RedisUtil.set
                // expects.
                redisUtil.set(key, company, 60 * 60 * 1000L);
            }
        } catch (Exception e) {
            // Lookup errors, including a cached value that is not a Company and fails the cast,
            // are logged and leave the purchaser-based tenant fields in place.
            log.error("发票池收集填充租户异常 [{} {}]", groupFlag, purchaserTaxNo, e);
        }
    }

    /**
     * 设置收集信息
     * @param company company
     * @param cached  cached
     * @param context context
     */
    private void setTenantData(Company company, boolean cached, CollectContext context) {
        // Overwrites the purchaser-based tenant fields with the company's host tenant; the cached
        // flag only affects the log line.
        context.setTenantId(GeneralUtil.asString(company.getHostTenantId()));
        context.setTenantCode(company.getHostTenantCode());
        context.setTenantName(company.getHostTenantName());
        log.info("发票池收集 填充租户成功 发票[{} {}] 租户[{} {}] 缓存[{}]",
                context.getInvoiceCode(), context.getInvoiceNo(), context.getTenantCode(),
                context.getTenantName(), cached);
    }

    /**
     * constructor with parameters.
     * @param pimInvoiceMainDao pimInvoiceMainDao.
     */
    public PimInvoiceDaoProxy(
            final UcenterClient ucenterClient,
            final PimInvoiceMainDao pimInvoiceMainDao,
            final RedisUtil redisUtil
    ) {
        this.ucenterClient = ucenterClient;
        this.pimInvoiceMainDao = pimInvoiceMainDao;
        this.redisUtil = redisUtil;
    }
}
