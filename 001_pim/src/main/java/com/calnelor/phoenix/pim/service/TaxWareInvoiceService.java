/*
 * Takes tax-ware pushes, dispatched by the message types on @TaxWareMethod, and saves them.
 * Customs payment forms go into the covering-warrant table. Special and ordinary invoices are
 * first expanded through a full-element lookup on TaxWareClient, then inserted or updated in the
 * invoice main and item tables. Both paths fill organization fields from UserCenterApiService,
 * keyed by tenant id and tax number, before writing. After a record is stored, downstream sync is
 * started: handleJKSSyncSend for customs forms, and a PimToSellerDistributeCallable on the shared
 * thread pool for invoices.
 */
package com.calnelor.phoenix.pim.service;

import com.google.common.collect.Maps;
import com.calnelor.general.utils.DateUtil;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.ucenter.constract.TaxWareClient;
import com.calnelor.phoenix.pim.client.ucenter.model.MsInvoiceAllElementRequest;
import com.calnelor.phoenix.pim.client.ucenter.model.MsResultResponse;
import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareCustomsPaymentForm;
import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareInvoice;
import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareInvoiceDetail;
import com.calnelor.phoenix.pim.client.ucenter.service.UserCenterApiService;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.CoveringWarrantStatusEnum;
import com.calnelor.phoenix.pim.common.enums.CustomsCheckStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.mapstuct.MsResultResponseMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceCoveringWarrantMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceItemMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceMainMapper;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCoveringWarrantDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.sqs.janus.annotation.TaxWareMethod;
import com.calnelor.phoenix.pim.sqs.janus.model.TaxWareHeadModel;
import com.calnelor.phoenix.pim.sqs.janus.model.TaxWareInvoiceModel;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;
import com.calnelor.phoenix.pim.threadpool.callable.PimToSellerDistributeCallable;
import com.calnelor.phoenix.tools.transaction.TransactionServiceInvoker;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.Org;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class TaxWareInvoiceService {
    private static final Logger log = LoggerFactory.getLogger(TaxWareInvoiceService.class);

    private final PimSyncCommonService pimSyncCommonService;

    private final UserCenterApiService userCenterApiService;

    private final IDGenerator idGenerator;

    private final PimRedisUtil pimRedisUtil;

    private final TaxWareClient taxWareClient;

    private final MsResultResponseMapper msResultResponseMapper;

    private final PimInvoiceMainDao pimInvoiceMainDao;

    private final PimInvoiceMainMapper pimInvoiceMainMapper;

    private final PimInvoiceItemMapper pimInvoiceItemMapper;

    private final PimInvoiceCoveringWarrantMapper pimInvoiceCoveringWarrantMapper;
    /**
     * Finds covering-warrant rows by tax bill number, so a repeated push for a bill updates its
     * row instead of adding one.
     */
    private final PimInvoiceCoveringWarrantDao pimInvoiceCoveringWarrantDao;

    private final TransactionServiceInvoker transactionServiceInvoker;

    /**
     * Inserts new invoice main rows, while updates to existing rows go straight through
     * pimInvoiceMainDao.
     */
    private final PimInvoiceDaoProxy pimInvoiceDaoProxy;

    /**
     * 获取税件发票全要素信息
     */
    public <I, D> MsResultResponse.Result<I, D> getTaxWareInvoiceAllElements(String companyTaxNo,
                                                                             TaxWareInvoiceModel invoiceModel,
                                                                             Class<I> invoiceClass, Class<D> invoiceDetailClass)
            throws IllegalAccessException {
        log.info("获取税件发票全要素信息，入参：{}", invoiceModel);
        // The pushed model is mapped into the request shape the tax-ware client expects;
        // companyTaxNo travels alongside it rather than inside it.
        MsInvoiceAllElementRequest request = msResultResponseMapper.map(invoiceModel);
        MsResultResponse msResultResponse = taxWareClient.invoiceAllElements(companyTaxNo, request);
        log.info("获取税件发票全要素信息，返回值：{}", msResultResponse);
        // A null response or any code other than this literal counts as failure and raises an
        // exception, so a caller gets either a filled result or an IllegalAccessException, not a
        // partial result.
        if (Objects.nonNull(msResultResponse) && "TXWRBT0001".equals(msResultResponse.getCode())) {
            // Main and detail payloads come back untyped and are converted into the caller's
            // classes; saveInvoice asks for TaxWareInvoice and TaxWareInvoiceDetail.
            I invoice = (I) msResultResponse.getResult().getInvoiceMain().toJavaObject(invoiceClass);
            List<D> invoiceDetails = msResultResponse.getResult().getInvoiceDetails().toJavaList(invoiceDetailClass);
            MsResultResponse.Result<I, D> result = new MsResultResponse.Result<>();
            result.setInvoiceMain(invoice);
            result.setInvoiceDetails(invoiceDetails);
            return result;
        } else {
            // When the response itself is null, both the code and the message are formatted as
            // null.
            String exceptionMessage = String.format("获取税件全信息失败，code:{%s}，message:{%s}",
                    Objects.isNull(msResultResponse) ? null : msResultResponse.getCode(),
                    Objects.isNull(msResultResponse) ? null : msResultResponse.getMessage());
            throw new IllegalAccessException(exceptionMessage);
        }
    }

    /**
     * Handles AP7 pushes: the payload is a JSON array of customs payment forms handled one by one,
     * and head supplies the company tax number and tenant id applied to each form.
     */
    @TaxWareMethod(type = "AP7")
    public void saveCustomsPaymentForm(TaxWareHeadModel head, String payload) {
        log.info("接收到税件推送的海关缴款书信息：{}", payload);
        List<TaxWareCustomsPaymentForm> customsPaymentFormList = JsonUtils.writeJsonToListObject(payload, TaxWareCustomsPaymentForm.class);
        long startTime = System.currentTimeMillis();
        for (TaxWareCustomsPaymentForm customsPaymentForm : customsPaymentFormList) {
            PimInvoiceCoveringWarrantEntity entity = pimInvoiceCoveringWarrantMapper.mapEntity(customsPaymentForm);
            entity.setTaxNo(head.getCompanyTaxNo());
            // A form that arrives without a check status is stored as uncheckable, using the enum
            // code converted to a string.
            if (StringUtils.isBlank(entity.getIsCheck())) {
                entity.setIsCheck(CustomsCheckStatusEnum.UNCHECKABLE.getCode().toString());
            }
            // Every form in this handler gets the import VAT payee subject, whatever the payload
            // says.
            entity.setPayeeSubject(CoveringWarrantStatusEnum.IMPORT_VAT.msg());
            // Organization lookup runs before locking and outside the try block, so an exception
            // here, such as a non-numeric tenantId, ends the whole loop instead of only this form.
            updateInvoiceCoveringWarrant(entity, head.getTenantId());
            PimInvoiceCoveringWarrantExample example = new PimInvoiceCoveringWarrantExample();
            // The same example drives both the existence lookup and the later update, so the
            // update targets every row with this tax bill number.
            example.or().andTaxBillNoEqualTo(entity.getTaxBillNo());
            String key = pimRedisUtil.getCustomerLockKey(entity.getTaxBillNo());
            try {
                // Serializes concurrent pushes for the same bill; if the lock is not obtained, the
                // form is skipped with no save and no sync.
                if (pimRedisUtil.tryGetDistributedLock(key, entity.getTaxBillNo(), 60000, 2, 5000L)) {
                    // The new id is generated before the lookup but used only on insert. The
                    // update branch replaces it with the stored id, so sync always points at the
                    // persisted row.
                    Long customsPaymentId = idGenerator.nextId();
                    Date authRequestTime = bulidAuthRequestTime(customsPaymentForm.getCheckTime());
                    PimInvoiceCoveringWarrantEntity searchEntity = pimInvoiceCoveringWarrantDao.selectOneByExample(example);
                    if (Objects.isNull(searchEntity)) {
                        entity.setId(customsPaymentId);
                        entity.setAuthRequestTime(authRequestTime);
                        pimInvoiceCoveringWarrantDao.insertSelective(entity);
                        log.info("接收到税件推送的海关缴款书信息,【保存】：PimInvoiceCoveringWarrantEntity->{}", entity);
                    } else {
                        customsPaymentId = searchEntity.getId();
                        // The stored request time is replaced only while it still holds the
                        // placeholder at or before DEFAULT_DATE, so the first real check time
                        // survives later pushes.
                        if (searchEntity.getAuthRequestTime().getTime() <= PimConstants.DEFAULT_DATE) {
                            entity.setAuthRequestTime(authRequestTime);
                        }
                        pimInvoiceCoveringWarrantDao.updateByExampleSelective(entity, example);
                        log.info("接收到税件推送的海关缴款书信息,【更新】：PimInvoiceCoveringWarrantEntity->{}", entity);
                    }
                    // Sync is sent while the lock is still held, after the insert or update.
                    pimSyncCommonService.handleJKSSyncSend(customsPaymentId);
                }
            } catch (Exception e) {
                // Failures inside the locked section are logged and swallowed, so the remaining
                // forms in the payload are still processed.
                log.error("接收到税件推送的海关缴款书处理异常", e);
            }
            // Releases the lock after each form, whether or not processing succeeded.
            pimRedisUtil.releaseDistributedLock(key, entity.getTaxBillNo());
        }
        log.info("接收到税件推送的海关缴款书消息执行完毕,costTime:{}", System.currentTimeMillis() - startTime);
    }

    /**
     * Parses checkTime in yyyyMMddHHmmss form. A blank value gives the DEFAULT_DATE placeholder,
     * which saveCustomsPaymentForm treats as not yet set.
     */
    private Date bulidAuthRequestTime(String checkTime) {
        if (StringUtils.isNotBlank(checkTime)) {
            return DateUtil.getDate(checkTime, "yyyyMMddHHmmss");
        }
        return new Date(PimConstants.DEFAULT_DATE);
    }

    @SneakyThrows
    @TaxWareMethod(type = {"AP3", "AP4"})
    public void saveInvoice(TaxWareHeadModel head, String payload) {
        log.info("接收税件专普票信息：{}", payload);
        long startTime = System.currentTimeMillis();
        List<TaxWareInvoiceModel> invoiceModels = JsonUtils.writeJsonToListObject(payload, TaxWareInvoiceModel.class);
        for (TaxWareInvoiceModel invoiceModel : invoiceModels) {
            // 发票代码为空，判断为全电发票
            if (StringUtils.isEmpty(invoiceModel.getInvoiceCode()) && StringUtils.isNotEmpty(invoiceModel.getInvoiceNo()) && invoiceModel.getInvoiceNo().length() == 20) {
                // For example, an empty code with a 20-character number gets the fixed marker as
                // its code, and the number is copied into allElectricInvoiceNo so getSyncOpType
                // can match on it.
                invoiceModel.setInvoiceCode("全电发票");
                invoiceModel.setAllElectricInvoiceNo(invoiceModel.getInvoiceNo());
            }
            // 获取同步数据操作类型，1-新增；2、3-更新
            PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(PimOriginEnum.TAX_WARE.code(),
                    invoiceModel.getInvoiceCode(), invoiceModel.getInvoiceNo(), invoiceModel.getAllElectricInvoiceNo());

            // 调用接口查询详情
            MsResultResponse.Result<TaxWareInvoice, TaxWareInvoiceDetail> result = getTaxWareInvoiceAllElements(head.getCompanyTaxNo(),
                    invoiceModel, TaxWareInvoice.class, TaxWareInvoiceDetail.class);
            // A null result stops the whole loop, not just the current invoice.
            if (Objects.isNull(result)) {
                break;
            }

            Long invoiceId = null;
            String msg = null;
            // Detail items are mapped once, before the branch, and used by both the insert path
            // and the face-change update path.
            List<PimInvoiceItemEntity> itemEntities = pimInvoiceItemMapper.taxWareInvoiceDetailMapEntities(result.getInvoiceDetails());
            // Type 1 means no stored invoice matched, so a new id is generated and the row is
            // tagged with the tax-ware origin.
            if (syncOpType.getOpType() == 1) {
                invoiceId = idGenerator.nextId();
                PimInvoiceMainEntity entity = pimInvoiceMainMapper.mapEntity(invoiceId, result.getInvoiceMain());
                entity.setInvoiceOrig(PimOriginEnum.TAX_WARE.code());
                // Purchaser enrichment runs before, and outside, the transaction.
                updateInvoicePurchaserMessage(entity, head.getTenantId());
                msg = "新增";
                // Main row and items are written in a new transaction so they commit or roll back
                // together; the flush time is set inside it.
                transactionServiceInvoker.callNewTx(() -> {
                    entity.setFlushTime(new Date());
                    pimInvoiceDaoProxy.insertSelective(entity);
                    pimSyncCommonService.insertInvoiceItem(itemEntities, entity.getId(), entity.getInvoiceCode(), entity.getInvoiceNo());
                });
            } else if (syncOpType.getOpType() == 3 || syncOpType.getOpType() == 2) {
                // Types 2 and 3 both reuse the id of the invoice found by getSyncOpType.
                invoiceId = syncOpType.getOpInvoiceId();
                // 状态变更
                if ("1".equals(invoiceModel.getChangeType())) {
                    msg = "状态变更,只更新状态";
                    PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
                    entity.setId(invoiceId);
                    entity.setStatus(PimInvoiceMainMapper.updateStatus(invoiceModel.getStatus()));
                    entity.setFlushTime(new Date());
                    pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
                } else if ("2".equals(invoiceModel.getChangeType())) {
                    msg = "票面信息变更,更新票面数据";
                    // 直接更新主体信息和明细
                    PimInvoiceMainEntity entity = pimInvoiceMainMapper.mapEntity(syncOpType.getOpInvoiceId(), result.getInvoiceMain());
                    updateInvoicePurchaserMessage(entity, head.getTenantId());
                    transactionServiceInvoker.callNewTx(() -> {
                        entity.setFlushTime(new Date());
                        pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
                        // Items are updated in the same transaction as the main row, using the
                        // remapped entity for its id, code and number.
                        pimSyncCommonService.updateInvoiceItems(itemEntities, PimOriginEnum.TAX_WARE.code(), entity);
                    });
                }
            }
            // invoiceId stays null for an unrecognized op type, so nothing is recorded or
            // distributed. For types 2 and 3 with any other change type, invoiceId is set but msg
            // is still null when saveReqEntity is called.
            if (null != invoiceId) {
                pimSyncCommonService.saveReqEntity(invoiceModel.getInvoiceCode(), invoiceModel.getInvoiceNo(), msg, PimOriginEnum.TAX_WARE);
                // Distribution runs asynchronously on the L1 pool for a single-element id list
                // with the sync op type, so this method does not wait for it.
                PimToSellerDistributeCallable callable = new PimToSellerDistributeCallable(
                        Collections.singletonList(invoiceId), this.pimSyncCommonService,
                        syncOpType.getOpType(), null, null, null, Maps.newHashMap());
                ThreadPoolManager.submitCustomL1(callable);
            }
        }
        log.info("税件PubSub推送的消息执行完毕,costTime:{}", System.currentTimeMillis() - startTime);
    }

    /**
     * Receives every collaborator through constructor injection and keeps it in final fields.
     */
    public TaxWareInvoiceService(final PimSyncCommonService pimSyncCommonService,
        final UserCenterApiService userCenterApiService, final IDGenerator idGenerator,
        final PimRedisUtil pimRedisUtil, final TaxWareClient taxWareClient,
        final MsResultResponseMapper msResultResponseMapper, final PimInvoiceMainDao pimInvoiceMainDao,
        final PimInvoiceMainMapper pimInvoiceMainMapper, final PimInvoiceItemMapper pimInvoiceItemMapper,
        final PimInvoiceCoveringWarrantMapper pimInvoiceCoveringWarrantMapper,
        final PimInvoiceCoveringWarrantDao pimInvoiceCoveringWarrantDao,
        final TransactionServiceInvoker transactionServiceInvoker, final PimInvoiceDaoProxy pimInvoiceDaoProxy) {
        this.pimSyncCommonService = pimSyncCommonService;
        this.userCenterApiService = userCenterApiService;
        this.idGenerator = idGenerator;
        this.pimRedisUtil = pimRedisUtil;
        this.taxWareClient = taxWareClient;
        this.msResultResponseMapper = msResultResponseMapper;
        this.pimInvoiceMainDao = pimInvoiceMainDao;
        this.pimInvoiceMainMapper = pimInvoiceMainMapper;
        this.pimInvoiceItemMapper = pimInvoiceItemMapper;
        this.pimInvoiceCoveringWarrantMapper = pimInvoiceCoveringWarrantMapper;
        this.pimInvoiceCoveringWarrantDao = pimInvoiceCoveringWarrantDao;
        this.transactionServiceInvoker = transactionServiceInvoker;
        this.pimInvoiceDaoProxy = pimInvoiceDaoProxy;
    }

    /**
     * Looks up the organization by numeric tenant id and purchaser tax number. When none is found,
     * the org, company and group fields stay as mapped and the save still goes ahead.
     */
    private void updateInvoicePurchaserMessage(PimInvoiceMainEntity invoiceMainEntity, String tenantId) {
        Optional<Org> orgInfo = userCenterApiService.getOrgInfo(Long.valueOf(tenantId), invoiceMainEntity.getPurchaserTaxNo());
        if (!orgInfo.isPresent()) {
            log.info("接收税件专普票信息：获取组织ID为空，请求的税号为：{}, tenantId:{}", invoiceMainEntity.getPurchaserTaxNo(), tenantId);
            return;
        }
        invoiceMainEntity.setPurchaserOrgId(orgInfo.get().getOrgId());
        invoiceMainEntity.setPurchaserCompanyId(orgInfo.get().getCompanyId());
        // The group id is taken from the organization's tenant id.
        invoiceMainEntity.setPurchaserGroupId(orgInfo.get().getTenantId());
    }

    /**
     * Same lookup as for invoices, keyed by the company tax number set just before the call. It
     * additionally copies the company name into purchaserName and the tenant code into groupFlag.
     */
    private void updateInvoiceCoveringWarrant(PimInvoiceCoveringWarrantEntity invoiceMainEntity, String tenantId) {
        Optional<Org> orgInfo = userCenterApiService.getOrgInfo(Long.valueOf(tenantId), invoiceMainEntity.getTaxNo());
        if (!orgInfo.isPresent()) {
            log.info("接收税件专普票信息：获取组织ID为空，请求的税号为：{}, tenantId:{}", invoiceMainEntity.getTaxNo(), tenantId);
            return;
        }
        invoiceMainEntity.setOrgId(orgInfo.get().getOrgId());
        invoiceMainEntity.setCompanyId(orgInfo.get().getCompanyId());
        invoiceMainEntity.setGroupId(orgInfo.get().getTenantId());
        invoiceMainEntity.setPurchaserName(orgInfo.get().getCompanyName());
        invoiceMainEntity.setGroupFlag(orgInfo.get().getTenantCode());
    }
}
