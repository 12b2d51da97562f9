/*
 * Maintains bills and their links to invoices. Each link holds an occupation amount, which is the
 * part of an invoice's tax-inclusive total claimed by that bill. addRele is the single place that
 * creates a link, and it gives the link whatever the invoice still has unclaimed across all its
 * bills. The methods that add links, change an amount or remove individual links then call
 * refreshBill, which recomputes the bill's occupation status from the sum of its links. Bills are
 * soft-deleted to status 0, and lookups through validBill, findBills and toExample only match
 * status 1. Exports run in two steps: billExport and invoiceExport check row counts and publish a
 * JSON message, and handleBillsExport later writes the Excel file, uploads it and notifies the
 * user.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.client.model.MsAddBillInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsAddInvoiceBillResponse;
import com.calnelor.phoenix.pim.client.model.MsAddInvoiceInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsBillInfo;
import com.calnelor.phoenix.pim.client.model.MsBillInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsBillsExportRequest;
import com.calnelor.phoenix.pim.client.model.MsCheckDeleteBillResponse;
import com.calnelor.phoenix.pim.client.model.MsDeleteBillInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsDeleteBillReleRequest;
import com.calnelor.phoenix.pim.client.model.MsDeleteInvoiceInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceOccupationAmountRequest;
import com.calnelor.phoenix.pim.client.model.MsListBillsInfo;
import com.calnelor.phoenix.pim.client.model.MsListBillsInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsListBillsInfoResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsPrivateBillDetailsInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsPrivateBillDetailsInfoResponse;
import com.calnelor.phoenix.pim.client.model.MsPrivateInvoiceReleBillsRequest;
import com.calnelor.phoenix.pim.client.model.MsPublicBillDetailsInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsPublicBillDetailsInfoResponse;
import com.calnelor.phoenix.pim.client.model.MsPublicBillInvoice;
import com.calnelor.phoenix.pim.client.model.MsPublicInvoiceReleBillsRequest;
import com.calnelor.phoenix.pim.client.model.MsReportCreateRequest;
import com.calnelor.phoenix.pim.client.model.MsSaveBillInfoRequest;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.enums.BillTypeEnum;
import com.calnelor.phoenix.pim.common.enums.InvoiceColorEnum;
import com.calnelor.phoenix.pim.common.enums.PimChargeUpStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimQueryMapper;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.repository.dao.PimBillsInfoDao;
import com.calnelor.phoenix.pim.repository.dao.PimBillsInvoiceReleDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimBillsInfoDaoExt;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimBillsInfoEntity;
import com.calnelor.phoenix.pim.repository.model.PimBillsInfoExample;
import com.calnelor.phoenix.pim.repository.model.PimBillsInvoiceReleEntity;
import com.calnelor.phoenix.pim.repository.model.PimBillsInvoiceReleExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimPermissionEntity;
import com.calnelor.phoenix.pim.service.export.CellStyleUtil;
import com.calnelor.phoenix.pim.service.export.ExportInvoiceHeadBean;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 单据：单据维护、单据与发票的关联及发票占用金额、单据/发票导出
 */
@Service
public class BillsService {

    private static final Logger log = LoggerFactory.getLogger(BillsService.class);

    /**
     * 单据导出队列(HandleRabbitMqListener监听)
     */
    private static final String BILLS_EXPORT_QUEUE = "pim.bills.export.queue";

    /**
     * 对公单据
     */
    private static final Integer BILL_PUBLIC = 2;

    /**
     * 单据状态：1-正常,0-删除
     */
    private static final Integer BILL_NORMAL = 1;

    /**
     * removeBills writes this status. The rows stay in the table, but validBill, findBills and
     * toExample no longer match them.
     */
    private static final Integer BILL_DELETED = 0;

    /**
     * Indexed by the occupation status that refreshBill stores: 0 none, 1 partly occupied, 2
     * exactly matched, 3 exceeded. exportBills maps a null status to index 0.
     */
    private static final String[] OCCUPATION_STATUS = {"未占用", "有剩余", "已完成", "已超出"};

    /**
     * There are sixteen titles, and their order must match the sixteen values built per row in
     * exportBills, because the sheet is written by position.
     */
    private static final String[] BILL_EXPORT_HEADS = {"单号", "公司代码", "会计凭证号", "会计年度", "供应商名称", "供应商代码", "部门",
        "提交人", "单据金额", "累加金额", "分摊比例", "分摊金额", "占用状态", "记账状态", "发票状态", "创建日期"};

    @Autowired
    PimBillsInfoDao pimBillsInfoDao;

    @Autowired
    PimBillsInfoDaoExt pimBillsInfoDaoExt;

    @Autowired
    PimBillsInvoiceReleDao pimBillsInvoiceReleDao;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;

    @Autowired
    PimQueryService pimQueryService;

    @Autowired
    PimQueryMapper pimQueryMapper;

    @Autowired
    PimExternalService pimExternalService;

    @Autowired
    RabbitmqService rabbitmqService;

    @Autowired
    OssUtil ossUtil;

    @Autowired
    IDGenerator idGenerator;

    /**
     * Supplies exportLimit, which is checked when an export is queued and applied again when it is
     * written.
     */
    @Autowired
    PimSettings pimSettings;

    public MsListBillsInfoResponse listBillsInfo(MsListBillsInfoRequest request) {
        // toExample always adds an org IN filter, so a caller without orgs gets a failure instead
        // of a query.
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return MsListBillsInfoResponse.builder().code(Response.Fail).message("没有查询权限").build();
        }
        // The defaults are page 1 and 20 rows. For example, page 3 with 20 rows gives offset
        // (3-1)*20 = 40.
        int pageIndex = NullableUtil.toIntValue(request.getPageIndex(), 1);
        int pageRowCount = NullableUtil.toIntValue(request.getPageRowCount(), 20);
        PimBillsInfoExample example = toExample(request);
        example.setOrderByClause("id desc");
        example.setOffset((pageIndex - 1) * pageRowCount);
        example.setLimit(pageRowCount);
        List<MsListBillsInfo> bills = pimBillsInfoDaoExt.selectByExample(example);
        fillAmounts(bills);
        // fillAmounts only sees the bills of the current page, so cumulative and share amounts are
        // computed per page.
        return MsListBillsInfoResponse.builder().code(Response.OK).message("查询成功")
            .total(pimBillsInfoDaoExt.countByExample(example)).result(bills).build();
    }

    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceResponse saveBillInfo(MsSaveBillInfoRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        MsBillInfo billInfo = request.getBillInfo();
        // The bill number is the only required field; every other field may be absent.
        if (billInfo == null || StringUtils.isBlank(billInfo.getBillNo())) {
            return response.code(Response.Fail).message("单号不能为空");
        }
        PimBillsInfoEntity entity = toEntity(billInfo);
        // This path always stores the bill as a public bill (type 2), whatever the incoming bill
        // info carries.
        entity.setBussinessType(BILL_PUBLIC);
        entity.setUpdateUserName(request.getSysUserName());
        // A null billId means create. The group, company, number and year must not already match a
        // normal bill.
        if (request.getBillId() == null) {
            // findBills drops null criteria. A null company code therefore checks the number
            // against bills of every company in the group.
            if (!findBills(request.getGroupId(), billInfo.getCompanyCode(), billInfo.getBillNo(), billInfo.getAccountantYear()).isEmpty()) {
                return response.code(Response.Fail).message("单据已存在:" + billInfo.getBillNo());
            }
            entity.setId(idGenerator.nextId());
            entity.setGroupId(request.getGroupId());
            entity.setBillStatus(BILL_NORMAL);
            pimBillsInfoDao.insertSelective(entity);
        } else {
            // Updates are allowed only on normal bills, so a deleted bill reports as missing.
            if (validBill(request.getBillId()) == null) {
                return response.code(Response.Fail).message("单据不存在");
            }
            entity.setId(request.getBillId());
            pimBillsInfoDao.updateByPrimaryKeySelective(entity);
            // A refresh is needed even though no link changed, because a new bill amount can move
            // the status, for example from 2 to 1.
            refreshBill(entity.getId(), request.getSysUserName());
        }
        // The response returns the id as a string, for both newly generated and existing bills.
        return response.code(Response.OK).message("保存成功").result(String.valueOf(entity.getId()));
    }

    @Transactional(rollbackFor = Exception.class)
    public MsAddInvoiceBillResponse addBillInfo(MsAddBillInfoRequest request) {
        // A null invoice id leaves invoice null, so each bill records "invoice not found" in
        // addRele instead of throwing.
        PimInvoiceMainEntity invoice = request.getInvoiceId() == null ? null : pimInvoiceMainDao.selectByPrimaryKey(request.getInvoiceId());
        List<String> fails = new ArrayList<>();
        // A null bill list is a no-op and answers success, because fails stays empty.
        for (Long billId : CollectionUtils.emptyIfNull(request.getBillIds())) {
            // Failures are collected and do not throw. Earlier links stay, and the transaction
            // rolls back only on an exception.
            addRele(validBill(billId), invoice, fails);
            // The refresh runs even when linking failed; refreshBill simply returns for an unknown
            // id.
            refreshBill(billId, request.getSysUserName());
        }
        return addResponse(fails);
    }

    @Transactional(rollbackFor = Exception.class)
    public MsAddInvoiceBillResponse addInvoiceInfo(MsAddInvoiceInfoRequest request) {
        // With no valid bill, each invoice still goes through addRele and records "bill not
        // found". The response then lists one failure per invoice.
        PimBillsInfoEntity bill = request.getBillId() == null ? null : validBill(request.getBillId());
        List<String> fails = new ArrayList<>();
        for (Long invoiceId : CollectionUtils.emptyIfNull(request.getInvoiceIds())) {
            addRele(bill, pimInvoiceMainDao.selectByPrimaryKey(invoiceId), fails);
        }
        // A single bill is refreshed once, after all its invoices are linked.
        if (bill != null) {
            refreshBill(bill.getId(), request.getSysUserName());
        }
        return addResponse(fails);
    }

    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceResponse openAddBillInfo(Long groupId, List<MsBillInfo> requestList) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (groupId == null || CollectionUtils.isEmpty(requestList)) {
            return response.code(Response.Fail).message("集团id和单据信息不能为空");
        }
        // Every number is checked before any write, so one blank number rejects the whole batch
        // unchanged.
        if (requestList.stream().anyMatch(r -> StringUtils.isBlank(r.getBillNo()))) {
            return response.code(Response.Fail).message("单号不能为空");
        }
        for (MsBillInfo billInfo : requestList) {
            PimBillsInfoEntity entity = toEntity(billInfo);
            // This is an upsert keyed on group, company, number and year: a match is updated by
            // id, otherwise a new bill is inserted.
            List<MsListBillsInfo> exists = findBills(groupId, billInfo.getCompanyCode(), billInfo.getBillNo(), billInfo.getAccountantYear());
            if (exists.isEmpty()) {
                entity.setId(idGenerator.nextId());
                entity.setGroupId(groupId);
                entity.setBillStatus(BILL_NORMAL);
                pimBillsInfoDao.insertSelective(entity);
            } else {
                // If several normal bills match, only the first one returned is updated.
                entity.setId(exists.get(0).getId());
                pimBillsInfoDao.updateByPrimaryKeySelective(entity);
            }
            //影像采集的发票按会计凭证号(ext2)挂接单据
            if (StringUtils.isNotBlank(billInfo.getAccountantNo())) {
                // The bill is reloaded so that addRele sees the stored groupId and id. On the
                // update path, the entity built from the request may not carry the group.
                PimBillsInfoEntity bill = pimBillsInfoDao.selectByPrimaryKey(entity.getId());
                List<String> fails = new ArrayList<>();
                // Linking failures here are only logged, and the batch still answers success.
                pimBillsInfoDaoExt.selectInvoiceIdsByAccountantNo(groupId, billInfo.getAccountantNo())
                    .forEach(id -> addRele(bill, pimInvoiceMainDao.selectByPrimaryKey(id), fails));
                log.info("openAddBillInfo,billNo:{},未挂接的发票:{}", billInfo.getBillNo(), fails);
            }
            // This entry has no user, so null is passed as the update user name.
            refreshBill(entity.getId(), null);
        }
        return response.code(Response.OK).message("接收成功");
    }

    public MsCheckDeleteBillResponse checkDeleteBill(Long billId) {
        PimBillsInfoEntity bill = validBill(billId);
        if (bill == null) {
            return MsCheckDeleteBillResponse.builder().code(Response.Fail).message("单据不存在").result(false).build();
        }
        // Charged-up bills are never deletable, whatever their links.
        if (PimChargeUpStatusEnum.CHARGE_UP.code().equals(bill.getChargeUpStatus())) {
            return MsCheckDeleteBillResponse.builder().code(Response.Fail).message("单据已记账,不能删除").result(false).build();
        }
        // result is true only when the bill has no links. With 3 links, the message warns that
        // deleting unlinks 3 invoices and result is false.
        int count = releOfBills(Collections.singletonList(billId)).size();
        return MsCheckDeleteBillResponse.builder().code(Response.OK).result(count == 0)
            .message(count == 0 ? "可直接删除" : "单据下已关联" + count + "张发票,删除单据将同时解除关联").build();
    }

    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceResponse deleteBillInfo(MsDeleteBillInfoRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (CollectionUtils.isEmpty(request.getBillIds())) {
            return response.code(Response.Fail).message("单据id不能为空");
        }
        PimBillsInfoExample example = new PimBillsInfoExample();
        // One count over all listed ids rejects the whole batch if any bill is charged up, so
        // nothing is half deleted.
        example.createCriteria().andIdIn(request.getBillIds()).andChargeUpStatusEqualTo(PimChargeUpStatusEnum.CHARGE_UP.code());
        if (pimBillsInfoDaoExt.countByExample(example) > 0) {
            return response.code(Response.Fail).message("已记账的单据不能删除");
        }
        // This soft-deletes the bills and removes their links in the same transaction.
        removeBills(request.getBillIds(), request.getSysUserName());
        return response.code(Response.OK).message("删除成功");
    }

    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceResponse openDeleteBill(MsBillInfoRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (request.getGroupId() == null || StringUtils.isBlank(request.getBillNo())) {
            return response.code(Response.Fail).message("集团id和单号不能为空");
        }
        // Null company or year widens the match, and every matching bill is removed.
        List<MsListBillsInfo> bills = findBills(request.getGroupId(), request.getCompanyCode(), request.getBillNo(), request.getAccountantYear());
        if (bills.isEmpty()) {
            return response.code(Response.Fail).message("单据不存在");
        }
        removeBills(bills.stream().map(MsListBillsInfo::getId).collect(Collectors.toList()), null);
        return response.code(Response.OK).message("删除成功");
    }

    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceResponse deleteBillReleInfo(MsDeleteBillReleRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (request.getInvoiceId() == null || CollectionUtils.isEmpty(request.getBillIds())) {
            return response.code(Response.Fail).message("发票id和单据id不能为空");
        }
        PimBillsInvoiceReleExample example = new PimBillsInvoiceReleExample();
        example.createCriteria().andInvoiceIdEqualTo(request.getInvoiceId()).andBillIdIn(request.getBillIds());
        // Only links between this invoice and the listed bills are deleted; listed ids without a
        // link are ignored.
        pimBillsInvoiceReleDao.deleteByExample(example);
        // Every listed bill is refreshed, including those that had no link.
        request.getBillIds().forEach(billId -> refreshBill(billId, request.getSysUserName()));
        return response.code(Response.OK).message("删除成功");
    }

    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceResponse deleteInvoiceInfo(MsDeleteInvoiceInfoRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (request.getBillId() == null || CollectionUtils.isEmpty(request.getInvoiceIds())) {
            return response.code(Response.Fail).message("单据id和发票id不能为空");
        }
        PimBillsInvoiceReleExample example = new PimBillsInvoiceReleExample();
        example.createCriteria().andBillIdEqualTo(request.getBillId()).andInvoiceIdIn(request.getInvoiceIds());
        // This removes only the listed invoices' links to this bill, and the bill's status is then
        // recomputed once.
        pimBillsInvoiceReleDao.deleteByExample(example);
        refreshBill(request.getBillId(), request.getSysUserName());
        return response.code(Response.OK).message("删除成功");
    }

    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceResponse deleteInvoice(Long invoiceId, List<Long> orgIds) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (CollectionUtils.isEmpty(orgIds)) {
            return response.code(Response.Fail).message("没有操作权限");
        }
        // The method starts from every bill linked to the invoice, then keeps those whose orgId is
        // in orgIds. A caller can therefore unlink only from bills of their own orgs.
        List<Long> billIds = releOfInvoices(Collections.singletonList(invoiceId)).stream().map(PimBillsInvoiceReleEntity::getBillId).collect(Collectors.toList());
        if (!billIds.isEmpty()) {
            PimBillsInfoExample billExample = new PimBillsInfoExample();
            billExample.createCriteria().andIdIn(billIds).andOrgIdIn(orgIds);
            billIds = pimBillsInfoDaoExt.selectByExample(billExample).stream().map(MsListBillsInfo::getId).collect(Collectors.toList());
        }
        // This fails both when the invoice has no links and when none of its bills belong to the
        // caller's orgs.
        if (billIds.isEmpty()) {
            return response.code(Response.Fail).message("发票未关联所属组织的单据");
        }
        PimBillsInvoiceReleExample example = new PimBillsInvoiceReleExample();
        example.createCriteria().andInvoiceIdEqualTo(invoiceId).andBillIdIn(billIds);
        pimBillsInvoiceReleDao.deleteByExample(example);
        // Each affected bill is refreshed with no user name.
        billIds.forEach(billId -> refreshBill(billId, null));
        return response.code(Response.OK).message("删除成功");
    }

    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceResponse alterInvoiceOccupationAmount(MsInvoiceOccupationAmountRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        BigDecimal amount = request.getOccupationAmount();
        if (request.getBillId() == null || request.getInvoiceId() == null || amount == null) {
            return response.code(Response.Fail).message("单据id、发票id和占用金额不能为空");
        }
        List<PimBillsInvoiceReleEntity> reles = releOfInvoices(Collections.singletonList(request.getInvoiceId()));
        // The bill must already be linked to this invoice; this method never creates a link.
        if (reles.stream().noneMatch(r -> request.getBillId().equals(r.getBillId()))) {
            return response.code(Response.Fail).message("单据未关联该发票");
        }
        PimInvoiceMainEntity invoice = pimInvoiceMainDao.selectByPrimaryKey(request.getInvoiceId());
        if (invoice == null) {
            return response.code(Response.Fail).message("发票不存在");
        }
        // The residue is the invoice total minus what all other bills hold, so this bill's current
        // amount is excluded. For example, invoice 100 with other bills at 30 and 20 gives a
        // residue of 50.
        BigDecimal residue = amountWithTax(invoice).subtract(sumOccupation(reles.stream().filter(r -> !request.getBillId().equals(r.getBillId()))));
        // An amount is rejected if its magnitude exceeds the residue or its sign is opposite to
        // it. With residue 50, 60 and -10 fail while 50 and 0 pass. With residue -40 on a negative
        // invoice, -30 passes and 10 fails.
        if (amount.abs().compareTo(residue.abs()) > 0 || amount.signum() * residue.signum() < 0) {
            // The residue is shown rounded half-up to 2 decimals.
            return response.code(Response.Fail).message("占用金额超出发票剩余可占用金额:" + residue.setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        PimBillsInvoiceReleEntity record = new PimBillsInvoiceReleEntity();
        record.setOccupationAmount(amount);
        PimBillsInvoiceReleExample example = new PimBillsInvoiceReleExample();
        example.createCriteria().andBillIdEqualTo(request.getBillId()).andInvoiceIdEqualTo(request.getInvoiceId());
        // Only occupationAmount is set on the record, so the update changes just that column on
        // every link row for this pair.
        pimBillsInvoiceReleDao.updateByExampleSelective(record, example);
        refreshBill(request.getBillId(), request.getSysUserName());
        return response.code(Response.OK).message("修改成功");
    }

    public MsPrivateBillDetailsInfoResponse privateBillDetailsInfo(MsPrivateBillDetailsInfoRequest request) {
        if (request.getBillId() == null || validBill(request.getBillId()) == null) {
            return MsPrivateBillDetailsInfoResponse.builder().code(Response.Fail).message("单据不存在").build();
        }
        List<PimBillsInvoiceReleEntity> reles = releOfBills(Collections.singletonList(request.getBillId()));
        // getInvoices skips ids that load no invoice, so those links add no row.
        Map<Long, PimInvoiceMainEntity> invoices = getInvoices(reles.stream().map(PimBillsInvoiceReleEntity::getInvoiceId).collect(Collectors.toList()));
        // The rows follow the order in which getInvoices returns the invoices.
        List<MsPimInvoiceRow> rows = pimQueryMapper.invoiceEntityListToRowList(new ArrayList<>(invoices.values()));
        return MsPrivateBillDetailsInfoResponse.builder().code(ResultCode.SUCCESS.getCode()).message(ResultCode.SUCCESS.getMessage()).result(rows).build();
    }

    public MsPublicBillDetailsInfoResponse publicBillDetailsInfo(MsPublicBillDetailsInfoRequest request) {
        if (request.getBillId() == null || validBill(request.getBillId()) == null) {
            return MsPublicBillDetailsInfoResponse.builder().code(Response.Fail).message("单据不存在").build();
        }
        List<PimBillsInvoiceReleEntity> reles = releOfBills(Collections.singletonList(request.getBillId()));
        List<Long> invoiceIds = reles.stream().map(PimBillsInvoiceReleEntity::getInvoiceId).collect(Collectors.toList());
        Map<Long, PimInvoiceMainEntity> invoices = getInvoices(invoiceIds);
        //发票在所有单据上的占用
        Map<Long, List<PimBillsInvoiceReleEntity>> allReles = releOfInvoices(invoiceIds).stream().collect(Collectors.groupingBy(PimBillsInvoiceReleEntity::getInvoiceId));
        List<MsPublicBillInvoice> result = new ArrayList<>();
        // The loop walks this bill's links, not the invoices, so each row carries this bill's own
        // occupation.
        for (PimBillsInvoiceReleEntity rele : reles) {
            PimInvoiceMainEntity invoice = invoices.get(rele.getInvoiceId());
            // A link whose invoice did not load is skipped instead of producing an empty row.
            if (invoice == null) {
                continue;
            }
            MsPublicBillInvoice item = new MsPublicBillInvoice();
            // Same-named properties are copied first, and the setters below take precedence for
            // the amount and id fields.
            BeanUtils.copyProperties(invoice, item);
            BigDecimal amountWithTax = amountWithTax(invoice);
            BigDecimal occupation = nvl(rele.getOccupationAmount());
            item.setInvoiceId(invoice.getId());
            item.setAmountWithoutTax(plain(invoice.getAmountWithoutTax()));
            item.setTaxAmount(plain(invoice.getTaxAmount()));
            item.setAmountWithTax(plain(amountWithTax));
            item.setOccupationAmount(occupation);
            // This residue subtracts every bill's occupation, this one included. For example,
            // invoice 100 with this bill at 60 and another at 30 shows 10.
            item.setResidueOccupationAmount(plain(amountWithTax.subtract(sumOccupation(allReles.get(invoice.getId()).stream()))));
            // This is the tax share of the occupation: occupation × tax ÷ total, at 2 decimals.
            // For example, 56.50 on a 113.00 invoice with 13.00 tax gives 6.50. A zero total or
            // missing tax yields "0.00", which avoids dividing by zero.
            item.setOccupationTaxAmount(amountWithTax.signum() == 0 || invoice.getTaxAmount() == null ? "0.00"
                : plain(occupation.multiply(invoice.getTaxAmount()).divide(amountWithTax, 2, RoundingMode.HALF_UP)));
            result.add(item);
        }
        return MsPublicBillDetailsInfoResponse.builder().code(ResultCode.SUCCESS.getCode()).message(ResultCode.SUCCESS.getMessage()).result(result).build();
    }

    public MsListBillsInfoResponse privateInvoiceReleBills(MsPrivateInvoiceReleBillsRequest request) {
        // Both link queries share releBills and differ only in the type filter: here DEALPRIVATE's
        // value, below the constant 2.
        return releBills(request.getInvoiceId(), BillTypeEnum.DEALPRIVATE.value());
    }

    public MsListBillsInfoResponse publicInvoiceReleBills(MsPublicInvoiceReleBillsRequest request) {
        return releBills(request.getInvoiceId(), BILL_PUBLIC);
    }

    public MsPimInvoiceResponse billExport(MsBillsExportRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        MsListBillsInfoRequest query = request.getBillQueryParam();
        // A user id is required because the queued job sends its result to that user.
        if (query == null || CollectionUtils.isEmpty(query.getOrgIds()) || query.getSysUserId() == null) {
            return response.code(Response.Fail).message("没有导出权限");
        }
        // The count uses the same filters exportBills will use, including any selected bill ids.
        long total = pimBillsInfoDaoExt.countByExample(exportExample(request));
        if (total == 0) {
            return response.code(Response.Fail).message("导出失败,根据条件查询不到单据");
        }
        // This rejects at queue time, and exportBills also caps its query at the same limit.
        if (total > pimSettings.getExportLimit()) {
            return response.code(Response.Fail).message("已超导出条数上限(" + pimSettings.getExportLimit() + "条)");
        }
        JSONObject body = new JSONObject();
        body.put("exportType", "bill");
        body.put("request", request);
        // The whole request is serialized. handleBillsExport treats any exportType other than
        // "invoice" as a bill export.
        rabbitmqService.sendByTopicExchange(BILLS_EXPORT_QUEUE, body.toJSONString());
        return response.code(Response.OK).message("单据正在导出,请稍后至消息中心查看");
    }

    public MsPimInvoiceResponse invoiceExport(Integer bussinessType, MsPimInvoiceGetPageRequest request, Long sysUserId, String sysUserName) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        // Distinct is needed because one invoice can be linked to several bills of the caller's
        // orgs.
        List<Long> invoiceIds = getPermission(request.getOrgIds()).stream().map(PimPermissionEntity::getInvoiceId).distinct().collect(Collectors.toList());
        if (invoiceIds.isEmpty()) {
            return response.code(Response.Fail).message("导出失败,根据条件查询不到发票");
        }
        // The caller's query is restricted to those ids, and further to the business type when one
        // is given.
        MsPimInvoiceGetPageRequest pageRequest = getMsPimInvoiceGetPageRequest(request, invoiceIds, bussinessType);
        pageRequest.setPageIndex(1);
        // A one-row page is enough, because only the total is read.
        pageRequest.setPageRowCount(1);
        long total = NullableUtil.toLongValue(pimQueryService.getPage(pageRequest, true).getTotal(), 0L);
        if (total == 0) {
            return response.code(Response.Fail).message("导出失败,根据条件查询不到发票");
        }
        if (total > pimSettings.getExportLimit()) {
            return response.code(Response.Fail).message("已超导出条数上限(" + pimSettings.getExportLimit() + "张)");
        }
        JSONObject body = new JSONObject();
        body.put("exportType", "invoice");
        body.put("groupId", request.getUserGroupId());
        body.put("sysUserId", sysUserId);
        body.put("sysUserName", sysUserName);
        // The already-restricted request is queued, so the job does not recompute permissions. Its
        // paging fields are overwritten there.
        body.put("request", pageRequest);
        rabbitmqService.sendByTopicExchange(BILLS_EXPORT_QUEUE, body.toJSONString());
        return response.code(Response.OK).message("发票正在导出,请稍后至消息中心查看");
    }

    /**
     * 处理单据导出队列的消息：生成Excel上传后通知用户
     */
    public void handleBillsExport(String msg) {
        // For invoice exports, the group and user travel at the top level of the message. For bill
        // exports, they sit inside billQueryParam.
        JSONObject body = JSON.parseObject(msg);
        if ("invoice".equals(body.getString("exportType"))) {
            exportInvoices(body.getObject("request", MsPimInvoiceGetPageRequest.class), body.getLong("groupId"), body.getLong("sysUserId"), body.getString("sysUserName"));
        } else {
            exportBills(body.getObject("request", MsBillsExportRequest.class));
        }
    }

    public MsPimInvoiceResponse reportCreate(MsReportCreateRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(Response.Fail).message("没有查询权限");
        }
        PimBillsInfoExample example = new PimBillsInfoExample();
        // This applies the same org and normal-status restriction as the list queries, with only
        // type and year as optional filters.
        PimBillsInfoExample.Criteria criteria = example.createCriteria().andOrgIdIn(request.getOrgIds()).andBillStatusEqualTo(BILL_NORMAL);
        if (request.getBussinessType() != null) {
            criteria.andBussinessTypeEqualTo(request.getBussinessType());
        }
        if (StringUtils.isNotBlank(request.getAccountantYear())) {
            criteria.andAccountantYearEqualTo(request.getAccountantYear());
        }
        // The report rows are returned serialized as a JSON string.
        return response.code(Response.OK).message("组装成功").result(JSON.toJSONString(pimBillsInfoDaoExt.reportByExample(example)));
    }

    /**
     * 组织下有效单据所关联的发票
     */
    public List<PimPermissionEntity> getPermission(List<Long> orgIds) {
        // Empty orgs return an empty list without a query, which invoiceExport treats as nothing
        // to export.
        if (CollectionUtils.isEmpty(orgIds)) {
            return new ArrayList<>();
        }
        return pimBillsInfoDaoExt.selectPermission(orgIds);
    }

    /**
     * 发票查询条件限定在单据关联的(指定业务类型的)发票内
     */
    public MsPimInvoiceGetPageRequest getMsPimInvoiceGetPageRequest(MsPimInvoiceGetPageRequest request, List<Long> invoiceIds, Integer bussinessType) {
        // With a business type, the ids are narrowed to invoices on bills of that type; without
        // one, all given ids are used.
        List<Long> ids = bussinessType == null || CollectionUtils.isEmpty(invoiceIds) ? invoiceIds
            : pimBillsInfoDaoExt.selectInvoiceIdsByBussinessType(invoiceIds, bussinessType);
        //没有可查的发票时用不存在的id 0
        String idStr = CollectionUtils.isEmpty(ids) ? "0" : ids.stream().map(String::valueOf).collect(Collectors.joining("#"));
        MsPimInvoiceParam idParam = pimQueryService.setClientParam("id", "in", idStr);
        List<MsPimInvoiceParamGroup> paramGroups = new ArrayList<>();
        // Each group's params are copied before the id filter is appended, so the caller's lists
        // are not modified.
        for (MsPimInvoiceParamGroup group : CollectionUtils.emptyIfNull(request.getParamGroups())) {
            List<MsPimInvoiceParam> params = new ArrayList<>(CollectionUtils.emptyIfNull(group.getParams()));
            params.add(idParam);
            paramGroups.add(new MsPimInvoiceParamGroup().params(params));
        }
        // With no groups in the request, a single group holding only the id filter is created, so
        // the restriction is never lost.
        if (paramGroups.isEmpty()) {
            paramGroups.add(new MsPimInvoiceParamGroup().params(new ArrayList<>(Collections.singletonList(idParam))));
        }
        MsPimInvoiceGetPageRequest pageRequest = new MsPimInvoiceGetPageRequest();
        // All other properties come from the request, and paramGroups is then replaced.
        BeanUtils.copyProperties(request, pageRequest);
        pageRequest.setParamGroups(paramGroups);
        return pageRequest;
    }

    private MsListBillsInfoResponse releBills(Long invoiceId, Integer bussinessType) {
        // A null invoice id yields an empty, successful list.
        List<Long> billIds = invoiceId == null ? new ArrayList<>()
            : releOfInvoices(Collections.singletonList(invoiceId)).stream().map(PimBillsInvoiceReleEntity::getBillId).collect(Collectors.toList());
        List<MsListBillsInfo> bills = new ArrayList<>();
        if (!billIds.isEmpty()) {
            PimBillsInfoExample example = new PimBillsInfoExample();
            // Deleted bills and bills of the other type are dropped even if a link to them
            // remains.
            example.createCriteria().andIdIn(billIds).andBillStatusEqualTo(BILL_NORMAL).andBussinessTypeEqualTo(bussinessType);
            example.setOrderByClause("id desc");
            bills = pimBillsInfoDaoExt.selectByExample(example);
            fillAmounts(bills);
        }
        // total is the size of the unpaged list.
        return MsListBillsInfoResponse.builder().code(Response.OK).message("查询成功").total((long) bills.size()).result(bills).build();
    }

    private void exportBills(MsBillsExportRequest request) {
        MsListBillsInfoRequest query = request.getBillQueryParam();
        PimBillsInfoExample example = exportExample(request);
        example.setOrderByClause("id desc");
        // Rows are capped at exportLimit even if more bills matched since the count check.
        example.setLimit((int) pimSettings.getExportLimit());
        List<MsListBillsInfo> bills = pimBillsInfoDaoExt.selectByExample(example);
        fillAmounts(bills);
        // Each title becomes a one-element list, which gives a single header row.
        List<List<String>> head = Stream.of(BILL_EXPORT_HEADS).map(Collections::singletonList).collect(Collectors.toList());
        // The values follow the order of BILL_EXPORT_HEADS. Occupation status is used as the label
        // index, charge-up status maps to "charged"/"not charged", and invoice status 1 prints
        // normal while anything else prints abnormal.
        List<List<Object>> rows = bills.stream().map(b -> Arrays.<Object>asList(b.getBillNo(), b.getCompanyCode(), b.getAccountantNo(), b.getAccountantYear(),
            b.getSupplierName(), b.getSupplierCode(), b.getSection(), b.getSubmitUserName(), b.getBillAmount(), b.getCumulativeAmount(), b.getShareScale(),
            b.getShareAmount(), OCCUPATION_STATUS[NullableUtil.toIntValue(b.getOccupationStatus(), 0)],
            PimChargeUpStatusEnum.CHARGE_UP.code().equals(b.getChargeUpStatus()) ? "已记账" : "未记账",
            Integer.valueOf(1).equals(b.getInvoiceStatus()) ? "正常" : "异常", b.getCreateTime())).collect(Collectors.toList());
        // The file gets a timestamped name in the temp directory, and uploadAndNotify deletes it
        // afterwards.
        File file = new File(System.getProperty("java.io.tmpdir"), "单据导出_" + System.currentTimeMillis() + ".xlsx");
        EasyExcel.write(file).head(head).registerWriteHandler(CellStyleUtil.getHorizontalCellStyleStrategy()).sheet("单据").doWrite(rows);
        // The group and user come from the query carried in the message.
        uploadAndNotify(file, query.getGroupId(), query.getSysUserId(), query.getSysUserName(), "单据导出");
    }

    private void exportInvoices(MsPimInvoiceGetPageRequest request, Long groupId, Long sysUserId, String sysUserName) {
        final int pageSize = 1000;
        File file = new File(System.getProperty("java.io.tmpdir"), "单据发票导出_" + System.currentTimeMillis() + ".xlsx");
        ExcelWriter excelWriter = EasyExcel.write(file, ExportInvoiceHeadBean.class).includeColumnFiledNames(PimBeanUtil.getFieldNameList(ExportInvoiceHeadBean.class))
            .registerWriteHandler(CellStyleUtil.getHorizontalCellStyleStrategy()).build();
        WriteSheet writeSheet = EasyExcel.writerSheet("发票主信息").build();
        // Pages of 1000 rows are read while the start offset is below the limit. With exportLimit
        // 2500, pages 1 to 3 are read (up to 3000 rows) and page 4 is not, since 3×1000 ≥ 2500.
        // The long cast keeps the product from overflowing int.
        for (int i = 1; (long) (i - 1) * pageSize < pimSettings.getExportLimit(); i++) {
            request.setPageIndex(i);
            request.setPageRowCount(pageSize);
            List<MsPimInvoiceRow> rows = pimQueryService.getPage(request, true).getResult();
            if (CollectionUtils.isEmpty(rows)) {
                break;
            }
            excelWriter.write(rows, writeSheet);
            // A short page is the last one, which saves a query that would return nothing.
            if (rows.size() < pageSize) {
                break;
            }
        }
        // finish flushes and closes the workbook, and it must run before the upload or the file
        // would be incomplete.
        excelWriter.finish();
        uploadAndNotify(file, groupId, sysUserId, sysUserName, "发票导出");
    }

    private void uploadAndNotify(File file, Long groupId, Long sysUserId, String sysUserName, String title) {
        try (InputStream content = new FileInputStream(file)) {
            // The file is uploaded under its own name, and the returned key becomes a download URL
            // for the user message.
            String ossKey = ossUtil.uploadFileByInputStream(file.getName(), content, Module.PURCHASER, true);
            pimExternalService.sendUserMessage(groupId, sysUserId, sysUserName, title, file.getName(), ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey));
        } catch (IOException e) {
            log.error("{}文件上传异常", title, e);
        } finally {
            // The temp file is deleted on success and on failure alike.
            file.delete();
        }
    }

    private PimBillsInfoExample exportExample(MsBillsExportRequest request) {
        PimBillsInfoExample example = toExample(request.getBillQueryParam());
        if (CollectionUtils.isNotEmpty(request.getBillIds())) {
            // The id filter is added to the first criteria, the one toExample created, so a
            // selection narrows the filtered result instead of replacing it.
            example.getOredCriteria().get(0).andIdIn(request.getBillIds());
        }
        return example;
    }

    private PimBillsInfoExample toExample(MsListBillsInfoRequest request) {
        PimBillsInfoExample example = new PimBillsInfoExample();
        // Org and normal-status filters always apply; each other filter applies only when it is
        // given.
        PimBillsInfoExample.Criteria criteria = example.createCriteria().andOrgIdIn(request.getOrgIds()).andBillStatusEqualTo(BILL_NORMAL);
        if (request.getGroupId() != null) {
            criteria.andGroupIdEqualTo(request.getGroupId());
        }
        if (request.getBussinessType() != null) {
            criteria.andBussinessTypeEqualTo(request.getBussinessType());
        }
        if (StringUtils.isNotBlank(request.getCompanyCode())) {
            criteria.andCompanyCodeEqualTo(request.getCompanyCode());
        }
        if (StringUtils.isNotBlank(request.getBillNo())) {
            criteria.andBillNoEqualTo(request.getBillNo());
        }
        if (StringUtils.isNotBlank(request.getAccountantNo())) {
            criteria.andAccountantNoEqualTo(request.getAccountantNo());
        }
        if (StringUtils.isNotBlank(request.getAccountantYear())) {
            criteria.andAccountantYearEqualTo(request.getAccountantYear());
        }
        if (StringUtils.isNotBlank(request.getSupplierName())) {
            // The supplier name is a substring match, while the other text filters are exact.
            criteria.andSupplierNameLike("%" + request.getSupplierName() + "%");
        }
        if (request.getOccupationStatus() != null) {
            criteria.andOccupationStatusEqualTo(request.getOccupationStatus());
        }
        if (request.getChargeUpStatus() != null) {
            criteria.andChargeUpStatusEqualTo(request.getChargeUpStatus());
        }
        return example;
    }

    /**
     * 同一集团下按公司代码、单号、会计年度确定一张有效单据
     */
    private List<MsListBillsInfo> findBills(Long groupId, String companyCode, String billNo, String accountantYear) {
        PimBillsInfoExample example = new PimBillsInfoExample();
        // Only billNo and normal status are always applied. For example, with a null company,
        // bills of every company with that number and year match.
        PimBillsInfoExample.Criteria criteria = example.createCriteria().andBillNoEqualTo(billNo).andBillStatusEqualTo(BILL_NORMAL);
        if (groupId != null) {
            criteria.andGroupIdEqualTo(groupId);
        }
        if (companyCode != null) {
            criteria.andCompanyCodeEqualTo(companyCode);
        }
        if (accountantYear != null) {
            criteria.andAccountantYearEqualTo(accountantYear);
        }
        return pimBillsInfoDaoExt.selectByExample(example);
    }

    private PimBillsInfoEntity validBill(Long billId) {
        PimBillsInfoEntity bill = pimBillsInfoDao.selectByPrimaryKey(billId);
        // This returns null both for missing and for deleted bills, so callers cannot tell them
        // apart.
        return bill != null && BILL_NORMAL.equals(bill.getBillStatus()) ? bill : null;
    }

    private PimBillsInfoEntity toEntity(MsBillInfo billInfo) {
        PimBillsInfoEntity entity = new PimBillsInfoEntity();
        // This is a shallow copy by property name; entity fields without a matching source
        // property stay null.
        BeanUtils.copyProperties(billInfo, entity);
        return entity;
    }

    /**
     * 单据删除：置删除状态并解除与发票的关联
     */
    private void removeBills(List<Long> billIds, String sysUserName) {
        // The bills are soft-deleted by a status update, while their links are deleted outright.
        // That frees the invoices' occupation for other bills.
        PimBillsInfoEntity record = new PimBillsInfoEntity();
        record.setBillStatus(BILL_DELETED);
        record.setUpdateUserName(sysUserName);
        PimBillsInfoExample example = new PimBillsInfoExample();
        example.createCriteria().andIdIn(billIds);
        pimBillsInfoDao.updateByExampleSelective(record, example);
        PimBillsInvoiceReleExample releExample = new PimBillsInvoiceReleExample();
        releExample.createCriteria().andBillIdIn(billIds);
        // No refresh follows, because the removed bills are no longer normal.
        pimBillsInvoiceReleDao.deleteByExample(releExample);
    }

    /**
     * 关联单据与发票，占用金额取发票剩余可占用金额；不能关联时把原因记入fails
     */
    private void addRele(PimBillsInfoEntity bill, PimInvoiceMainEntity invoice, List<String> fails) {
        // Each check records one message and returns, so at most one reason is recorded per pair.
        if (bill == null) {
            fails.add("单据不存在");
            return;
        }
        // Invoices with DELETED status count as missing.
        if (invoice == null || PimStatusEnum.DELETED.code().equals(invoice.getStatus())) {
            fails.add("发票不存在");
            return;
        }
        // Objects.equals treats two null groups as the same group.
        if (!Objects.equals(bill.getGroupId(), invoice.getPurchaserGroupId())) {
            fails.add("发票" + invoice.getInvoiceNo() + "与单据" + bill.getBillNo() + "不属于同一集团");
            return;
        }
        List<PimBillsInvoiceReleEntity> reles = releOfInvoices(Collections.singletonList(invoice.getId()));
        // A pair can be linked only once; a repeat is reported instead of duplicated.
        if (reles.stream().anyMatch(r -> bill.getId().equals(r.getBillId()))) {
            fails.add("发票" + invoice.getInvoiceNo() + "已关联单据" + bill.getBillNo());
            return;
        }
        // The new link takes all that is left. For example, invoice 100 with 30 held elsewhere
        // gets 70, and the next bill finds 0 and fails.
        BigDecimal residue = amountWithTax(invoice).subtract(sumOccupation(reles.stream()));
        // Only an exact zero blocks the link. A negative invoice with no links has residue -50 and
        // links at -50.
        if (residue.signum() == 0) {
            fails.add("发票" + invoice.getInvoiceNo() + "已无剩余可占用金额");
            return;
        }
        PimBillsInvoiceReleEntity rele = new PimBillsInvoiceReleEntity();
        rele.setId(idGenerator.nextId());
        rele.setBillId(bill.getId());
        rele.setInvoiceId(invoice.getId());
        // The amount is stored rounded half-up to 2 decimals.
        rele.setOccupationAmount(residue.setScale(2, RoundingMode.HALF_UP));
        pimBillsInvoiceReleDao.insertSelective(rele);
    }

    private MsAddInvoiceBillResponse addResponse(List<String> fails) {
        // Any failure marks the whole response Fail, even if other links were created; the
        // messages are joined with ';'.
        return MsAddInvoiceBillResponse.builder().code(fails.isEmpty() ? Response.OK : Response.Fail)
            .message(fails.isEmpty() ? "添加成功" : String.join(";", fails)).result(fails).build();
    }

    /**
     * 按单据下发票的占用金额合计与单据金额比较，更新占用状态：0-未占用,1-有剩余,2-已完成,3-已超出
     */
    private void refreshBill(Long billId, String sysUserName) {
        PimBillsInfoEntity bill = pimBillsInfoDao.selectByPrimaryKey(billId);
        // Unknown ids are ignored, so callers may refresh ids they have not validated.
        if (bill == null) {
            return;
        }
        BigDecimal occupied = sumOccupation(releOfBills(Collections.singletonList(billId)).stream());
        // A null bill amount sets cmp to 0.
        int cmp = bill.getBillAmount() == null ? 0 : occupied.compareTo(bill.getBillAmount());
        PimBillsInfoEntity record = new PimBillsInfoEntity();
        record.setId(billId);
        // For a bill amount of 100, links summing to 0, 60, 100 and 120 give statuses 0, 1, 2 and
        // 3. With a null amount, any nonzero sum gives 2.
        record.setOccupationStatus(occupied.signum() == 0 ? 0 : cmp < 0 ? 1 : cmp == 0 ? 2 : 3);
        record.setUpdateUserName(sysUserName);
        pimBillsInfoDao.updateByPrimaryKeySelective(record);
    }

    /**
     * 计算单据的累加金额、分摊金额、发票状态与是否挂接负数发票
     */
    private void fillAmounts(List<MsListBillsInfo> bills) {
        if (CollectionUtils.isEmpty(bills)) {
            return;
        }
        List<PimBillsInvoiceReleEntity> reles = releOfBills(bills.stream().map(MsListBillsInfo::getId).collect(Collectors.toList()));
        Map<Long, PimInvoiceMainEntity> invoices = getInvoices(reles.stream().map(PimBillsInvoiceReleEntity::getInvoiceId).collect(Collectors.toList()));
        // Links whose invoice did not load are dropped before grouping, so they count toward
        // neither the amount nor the status.
        Map<Long, List<PimInvoiceMainEntity>> billInvoices = reles.stream().filter(r -> invoices.containsKey(r.getInvoiceId()))
            .collect(Collectors.groupingBy(PimBillsInvoiceReleEntity::getBillId, Collectors.mapping(r -> invoices.get(r.getInvoiceId()), Collectors.toList())));
        for (MsListBillsInfo bill : bills) {
            List<PimInvoiceMainEntity> list = billInvoices.getOrDefault(bill.getId(), Collections.emptyList());
            // The cumulative amount sums full invoice totals, not this bill's occupation amounts.
            BigDecimal cumulative = list.stream().map(this::amountWithTax).reduce(BigDecimal.ZERO, BigDecimal::add);
            bill.setCumulativeAmount(plain(cumulative));
            if (StringUtils.isNotBlank(bill.getShareScale())) {
                // The share scale is parsed as a decimal string: cumulative 200.00 with "0.3"
                // gives 60.00. A non-numeric scale throws NumberFormatException.
                bill.setShareAmount(plain(cumulative.multiply(new BigDecimal(bill.getShareScale()))));
            }
            // allMatch is true on an empty list, so a bill with no invoices reports status 1.
            bill.setInvoiceStatus(list.stream().allMatch(i -> PimStatusEnum.NORMAL.code().equals(i.getStatus())) ? 1 : 0);
            // A bill is flagged when any invoice has a negative total or the red color code.
            bill.setIsRedInvoice(list.stream().anyMatch(i -> amountWithTax(i).signum() < 0 || InvoiceColorEnum.INVOICE_RED.code().equals(i.getInvoiceColor())) ? 1 : 0);
        }
    }

    private List<PimBillsInvoiceReleEntity> releOfBills(List<Long> billIds) {
        PimBillsInvoiceReleExample example = new PimBillsInvoiceReleExample();
        // This returns every link of the given bills, across all invoices.
        example.createCriteria().andBillIdIn(billIds);
        return pimBillsInvoiceReleDao.selectByExample(example);
    }

    private List<PimBillsInvoiceReleEntity> releOfInvoices(List<Long> invoiceIds) {
        // Empty input returns an empty list without a query.
        if (invoiceIds.isEmpty()) {
            return new ArrayList<>();
        }
        PimBillsInvoiceReleExample example = new PimBillsInvoiceReleExample();
        example.createCriteria().andInvoiceIdIn(invoiceIds);
        return pimBillsInvoiceReleDao.selectByExample(example);
    }

    private Map<Long, PimInvoiceMainEntity> getInvoices(Collection<Long> invoiceIds) {
        if (invoiceIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // The map is keyed by id in DAO order, and for a duplicate id the first entity is kept.
        return pimInvoiceMainDaoExt.getInvoicesByIds(new ArrayList<>(invoiceIds)).stream()
            .collect(Collectors.toMap(PimInvoiceMainEntity::getId, Function.identity(), (a, b) -> a, LinkedHashMap::new));
    }

    private BigDecimal sumOccupation(Stream<PimBillsInvoiceReleEntity> reles) {
        // Null amounts count as zero, and an empty stream sums to 0.
        return reles.map(r -> nvl(r.getOccupationAmount())).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private BigDecimal amountWithTax(PimInvoiceMainEntity invoice) {
        return nvl(invoice.getAmountWithTax());
    }

    private static BigDecimal nvl(BigDecimal value) {
        return ObjectUtils.defaultIfNull(value, BigDecimal.ZERO);
    }

    private static String plain(BigDecimal value) {
        // Null passes through. Otherwise the value is given 2 decimals half-up as plain digits:
        // 1E+3 becomes "1000.00" and 2.345 becomes "2.35".
        return value == null ? null : value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
