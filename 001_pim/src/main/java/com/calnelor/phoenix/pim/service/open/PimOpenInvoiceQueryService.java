/*
 * Serves the open invoice query endpoints: listing a purchaser's invoices by page, paging one
 * invoice's line items, finding invoices by number and code with their original files attached,
 * and listing the invoices linked to one public bill. Each method builds a MyBatis-style example
 * for the caller's group, reads through the injected DAOs and maps entities to client DTOs. Rows
 * with status 9 are left out of every invoice-main query. The class keeps no state between calls
 * beyond its injected beans, so its methods can run in any order.
 */
package com.calnelor.phoenix.pim.service.open;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Joiner;
import com.calnelor.phoenix.pim.client.model.InvoiceItemDTO;
import com.calnelor.phoenix.pim.client.model.InvoiceMainDTO;
import com.calnelor.phoenix.pim.client.model.MsListBillsInfo;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsPublicBillDetailsInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsPublicBillDetailsInfoResponse;
import com.calnelor.phoenix.pim.client.model.PimOpenGetInvoicesByBillRequest;
import com.calnelor.phoenix.pim.client.model.PimOpenGetInvoicesByBillResponse;
import com.calnelor.phoenix.pim.client.model.PimOpenInvoiceDetailsQueryRequest;
import com.calnelor.phoenix.pim.client.model.PimOpenInvoiceDetailsQueryResponse;
import com.calnelor.phoenix.pim.client.model.PimOpenInvoiceQueryRequest;
import com.calnelor.phoenix.pim.client.model.PimOpenInvoiceQueryResponse;
import com.calnelor.phoenix.pim.common.enums.FileFlagEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceMainMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimQueryMapper;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimBillsInfoDaoExt;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimBillsInfoExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.service.BillsService;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;

import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class PimOpenInvoiceQueryService {

    private static final Logger log = LoggerFactory.getLogger(PimOpenInvoiceQueryService.class);

    // order by parts are put into SQL as text, so only plain identifiers and asc/desc are let through
    private static final Pattern ORDER_COLUMN_PATTERN = Pattern.compile("[A-Za-z0-9_.]+");
    /**
     * The direction group is optional, so an empty string also matches; with column "id" and
     * direction "" the clause becomes "id " and the database's default direction applies.
     */
    private static final Pattern ORDER_DIRECTION_PATTERN = Pattern.compile("(?i)(asc|desc)?");

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;
    @Autowired
    PimInvoiceMainMapper pimInvoiceMainMapper;
    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;
    @Autowired
    PimQueryMapper pimQueryMapper;
    @Autowired
    PimBillsInfoDaoExt pimBillsInfoDaoExt;
    @Autowired
    BillsService billsService;
    @Autowired
    PimInvoiceAttachImageDao pimInvoiceAttachImageDao;
    @Autowired
    PimInvoiceItemDao pimInvoiceItemDao;

    /**
     * Needs userInfo and pageInfo to be non-null, since their getters are called without checks;
     * pageNum is 1-based.
     */
    public PimOpenInvoiceQueryResponse listInvoice(PimOpenInvoiceQueryRequest request){

        log.info("OpenInvoiceQueryService.listInvoice.request:{}",JSON.toJSONString(request));
        final PimInvoiceMainExample example = new PimInvoiceMainExample();
        final PimInvoiceMainExample.Criteria criteria = example.createCriteria();
        // The purchaser tax number and group are always applied; the later filters are added only
        // when given, so a bare request lists everything the group holds for that tax number.
        criteria.andPurchaserTaxNoEqualTo(request.getPurchaserTaxNo())
                .andPurchaserGroupIdEqualTo(request.getUserInfo().getGroupId())
                .andStatusNotEqualTo(9);
        if(request.getAuthStatus()!=null) {
            criteria.andAuthStatusEqualTo(request.getAuthStatus());
        }
        if(request.getChargeUpStatus()!=null) {
            criteria.andChargeUpStatusEqualTo(request.getChargeUpStatus());
        }
        if(request.getVerifyStatus()!=null) {
            criteria.andVeriStatusEqualTo(request.getVerifyStatus());
        }
        // StringUtils.isEmpty is true for both null and "", so a blank text field adds no filter.
        if(!StringUtils.isEmpty(request.getInvoiceNo())){
            criteria.andInvoiceNoEqualTo(request.getInvoiceNo());
        }
        if(!StringUtils.isEmpty(request.getInvoiceCode())){
            criteria.andInvoiceCodeEqualTo(request.getInvoiceCode());
        }
        if(!StringUtils.isEmpty(request.getPaperDrewDate())){
            criteria.andPaperDrewDateEqualTo(request.getPaperDrewDate());
        }
        if(!StringUtils.isEmpty(request.getSellerTaxNo())){
            criteria.andSellerTaxNoEqualTo(request.getSellerTaxNo());
        }
        example.setLimit(request.getPageInfo().getPageSize());
        // The offset skips the earlier pages: pageNum 3 with pageSize 20 gives offset 40 and limit
        // 20.
        example.setOffset((request.getPageInfo().getPageNum() - 1)*request.getPageInfo().getPageSize());
        // When either order part is missing or fails the check, no ORDER BY is set and the request
        // is not rejected.
        if(isSafeOrderBy(request.getPageInfo().getOrderByColumn(), request.getPageInfo().getIsAsc())) {
            example.setOrderByClause(Joiner.on(" ").join(request.getPageInfo().getOrderByColumn(),request.getPageInfo().getIsAsc()));
        }
        List<PimInvoiceMainEntity> pimInvoiceMainEntities = pimInvoiceMainDao.selectByExample(example);
        // An empty page, including a page past the last row, returns Fail rather than OK with no
        // rows, and the count query is skipped.
        if(CollectionUtils.isEmpty(pimInvoiceMainEntities)){
            return PimOpenInvoiceQueryResponse.builder().code(Response.Fail).msg("尚未查询到数据").build();
        }
        // The count reuses the same example object, with the paging fields already set.
        long count = pimInvoiceMainDao.countByExample(example);
        List<InvoiceMainDTO> invoiceMainDTOS = pimInvoiceMainMapper.toInvoiceDTO(pimInvoiceMainEntities);

        return PimOpenInvoiceQueryResponse.builder().code(Response.OK).msg("查询成功").rows(invoiceMainDTOS).total(count).build();

    }

    /**
     * Checks that the invoice belongs to the caller's group and is not status 9, then loads every
     * item of it and pages them in memory.
     */
    public PimOpenInvoiceDetailsQueryResponse detailInvoice(PimOpenInvoiceDetailsQueryRequest request) {

        log.info("OpenInvoiceQueryService.detailInvoice.request:{}", JSON.toJSONString(request));
        final PimInvoiceMainExample mainExample = new PimInvoiceMainExample();
        mainExample.createCriteria().andIdEqualTo(request.getInvoiceId())
                .andPurchaserGroupIdEqualTo(request.getUserInfo().getGroupId())
                .andStatusNotEqualTo(9);
        // The item query filters only by invoiceId, so this count is the only thing tying the
        // returned items to the caller's group.
        if (pimInvoiceMainDao.countByExample(mainExample) == 0) {
            return PimOpenInvoiceDetailsQueryResponse.builder().code(Response.Fail).msg("尚未查询到数据").build();
        }
        final PimInvoiceItemExample example = new PimInvoiceItemExample();
        example.createCriteria().andInvoiceIdEqualTo(request.getInvoiceId());
        List<PimInvoiceItemEntity> items = pimInvoiceItemDao.selectByExample(example);
        int pageSize = request.getPageInfo().getPageSize();
        // The cast to long comes before the multiply, so a large pageNum cannot overflow int;
        // pageNum 2 with pageSize 10 skips 10 items and keeps the next 10. Stream.skip and
        // Stream.limit throw IllegalArgumentException for negative values, so pageNum must be at
        // least 1 and pageSize at least 0.
        List<InvoiceItemDTO> rows = items.stream().skip((long) (request.getPageInfo().getPageNum() - 1) * pageSize).limit(pageSize).map(item -> {
            InvoiceItemDTO dto = new InvoiceItemDTO();
            // BeanUtils.copyProperties copies readable properties whose names and types match
            // writable ones on the DTO.
            BeanUtils.copyProperties(item, dto);
            return dto;
        }).collect(Collectors.toList());
        // Total is the number of all items of the invoice, not the size of the returned page.
        return PimOpenInvoiceDetailsQueryResponse.builder().code(Response.OK).msg("查询成功").rows(rows).total((long) items.size()).build();
    }

    /**
     * Both parts are turned into text and must match their patterns in full: "create_time" with
     * "DESC" passes, while "create_time desc" as the column fails because of the space.
     */
    private static boolean isSafeOrderBy(Object orderByColumn, Object isAsc) {
        if (orderByColumn == null || isAsc == null) {
            return false;
        }
        return ORDER_COLUMN_PATTERN.matcher(String.valueOf(orderByColumn)).matches()
                && ORDER_DIRECTION_PATTERN.matcher(String.valueOf(isAsc)).matches();
    }

    /**
     * Unlike listInvoice, this path has no paging and returns every matching row, since a number
     * and code pair can still match more than one record.
     */
    public MsPimInvoiceGetPageResponse querySingleInvoice(PimOpenInvoiceQueryRequest request) {
        MsPimInvoiceGetPageResponse response = new MsPimInvoiceGetPageResponse();
        if(request.getUserInfo()==null || request.getUserInfo().getGroupId() ==null){
            return response.code(Response.Fail).message("查询失败,尚未获取租户信息");
        }
        if(StringUtils.isEmpty(request.getInvoiceNo()) || StringUtils.isEmpty(request.getInvoiceCode())){
            return response.code(Response.Fail).message("查询失败, 发票号码代码不能为空");
        } else {
            final PimInvoiceMainExample invoiceMainExample = new PimInvoiceMainExample();
            PimInvoiceMainExample.Criteria criteria = invoiceMainExample.createCriteria();
            criteria.andInvoiceNoEqualTo(request.getInvoiceNo())
                    .andInvoiceCodeEqualTo(request.getInvoiceCode())
                    .andPurchaserGroupIdEqualTo(request.getUserInfo().getGroupId())
                    .andStatusNotEqualTo(9);
            List<PimInvoiceMainEntity> mainEntityList = pimInvoiceMainDao.selectByExample(invoiceMainExample);
            List<MsPimInvoiceRow> msPimInvoiceRow = pimQueryMapper.invoiceEntityListToRowList(mainEntityList);
            // Runs one attachment query per row, keeping only invoice-type files with image status
            // 0.
            if (CollectionUtils.isNotEmpty(msPimInvoiceRow)) {
                msPimInvoiceRow.forEach(row -> {
                    PimInvoiceAttachImageExample invoiceAttachImageExample = new PimInvoiceAttachImageExample();
                    invoiceAttachImageExample.or().andInvoiceIdEqualTo(row.getId()).andFileFlagEqualTo(FileFlagEnum.INVOICE.getCode()).andImageStatusEqualTo(0);
                    List<MsPimInvoiceRow.FileInfo> originFiles = pimQueryMapper.invoiceAttachImagesToOriginFiles(pimInvoiceAttachImageDao.selectByExample(invoiceAttachImageExample));
                    row.setOriginFiles(originFiles);
                });
            }
            // Reports success even when no invoice matched, in which case the result is an empty
            // or mapped-empty list.
            return response.code(ResultCode.SUCCESS.getCode()).message(ResultCode.SUCCESS.getMessage()).result(msPimInvoiceRow);
        }

    }


    /**
     * Resolves exactly one active bill (status 1) of the caller's group, then asks BillsService
     * for its details and maps the invoices found there.
     */
    public PimOpenGetInvoicesByBillResponse getInvoicesByBill(PimOpenGetInvoicesByBillRequest request) {

        log.info("OpenInvoiceQueryService.getInvoicesByBill.request:{}",JSON.toJSONString(request));
        final PimBillsInfoExample example = new PimBillsInfoExample();
        PimBillsInfoExample.Criteria criteria = example.or().andGroupIdEqualTo(request.getUserInfo().getGroupId()).andBillStatusEqualTo(1);
        if (!StringUtils.isEmpty(request.getBillNo())) {
            criteria.andBillNoEqualTo(request.getBillNo());
        }
        if (!StringUtils.isEmpty(request.getAccountantNo())) {
            criteria.andAccountantNoEqualTo(request.getAccountantNo());
        }
        // Accounting year and company code are always added to the criteria, unlike the bill
        // number and accountant number above.
        criteria.andAccountantYearEqualTo(request.getAccountantYear());
        criteria.andCompanyCodeEqualTo(request.getCompanyCode());

        List<MsListBillsInfo> bills = pimBillsInfoDaoExt.selectByExample(example);
        if (CollectionUtils.isEmpty(bills)) {
            return PimOpenGetInvoicesByBillResponse.builder().code(-1).msg("该对公台账不存在，请改变参数重试").build();
        }
        // Several matches are refused, not merged; the message asks the caller to add a bill
        // number or voucher number to narrow the search.
        if (bills.size() > 1) {
            return PimOpenGetInvoicesByBillResponse.builder().code(-1).msg("匹配到多个对公台账，请补充台账编号或会计凭证号重试").build();
        }

        // After the two checks above the list holds exactly one bill, so findAny().get() cannot
        // throw here.
        Long billId = bills.stream().findAny().get().getId();

        MsPublicBillDetailsInfoRequest msPublicBillDetailsInfoRequest = new MsPublicBillDetailsInfoRequest();
        msPublicBillDetailsInfoRequest.setBillId(billId);
        MsPublicBillDetailsInfoResponse billDetailRes = billsService.publicBillDetailsInfo(msPublicBillDetailsInfoRequest);
        // A non-success result from the bill details call is passed back with its own code and
        // message.
        if (!billDetailRes.getCode().equals(ResultCode.SUCCESS.getCode())) {
            return PimOpenGetInvoicesByBillResponse.builder().code(billDetailRes.getCode()).msg(billDetailRes.getMessage()).build();
        }

        List<PimOpenGetInvoicesByBillResponse.InvoiceInfo> invoiceInfos = pimQueryMapper.publicBillInvoicesToInvoiceInfos(billDetailRes.getResult());

        // The bill fields echo the request, not the stored bill, so a bill number left out of the
        // request comes back empty even though one bill was found.
        PimOpenGetInvoicesByBillResponse.BillInvoice billInvoice = PimOpenGetInvoicesByBillResponse.BillInvoice.builder()
                .billNo(request.getBillNo())
                .accountantNo(request.getAccountantNo())
                .accountantYear(request.getAccountantYear())
                .companyCode(request.getCompanyCode())
                .invoices(invoiceInfos).build();

        // The success code and message are copied from the bill details response.
        return PimOpenGetInvoicesByBillResponse.builder().code(billDetailRes.getCode()).msg(billDetailRes.getMessage()).result(billInvoice).build();
    }

}
