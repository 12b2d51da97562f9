/*
 * Declares a MyBatis mapper for invoice main records. MyBatis builds the implementation at runtime
 * and binds each method to a mapped statement of the same name, so the SQL lives outside this
 * interface. Most methods take a PimInvoiceMainExtExample as their criteria and return a count, a
 * list, one entity or an aggregate bean. The rest take explicit id, organization or status lists
 * bound by their @Param names, and the write methods return an int row count.
 */
package com.calnelor.phoenix.pim.repository.daoext;

import com.calnelor.phoenix.pim.bean.AuthSummaryEntity;
import com.calnelor.phoenix.pim.bean.InComplianceCountResult;
import com.calnelor.phoenix.pim.bean.PimAmtStatisticEntity;
import com.calnelor.phoenix.pim.bean.PimDetailInvoiceBean;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.client.model.MsAuthStatusTotalInfo;
import com.calnelor.phoenix.pim.data.vo.InvoiceIdCode;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.xplatdata.base.BaseDaoExt;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimInvoiceMainDaoExt extends BaseDaoExt {
    long countByExample(PimInvoiceMainExtExample example);

    /**
     * For list results MyBatis returns an empty list, not null, when no row matches.
     */
    List<PimInvoiceMainEntity> selectByExample(PimInvoiceMainExtExample example);

    List<InvoiceIdCode> selectByInvoiceNos(@Param("invoiceNos") List<String> invoiceNumList,
                                           @Param("orgIds") List<Long> orgIds, @Param("groupId") Long groupId);

    /**
     * MyBatis returns null when no row matches and throws TooManyResultsException when more than
     * one row comes back.
     */
    PimInvoiceMainEntity selectOneByExample(PimInvoiceMainExtExample example);

    /**
     * A null result column maps to a null BigDecimal, so callers must handle null as well as zero.
     */
    BigDecimal countAuthTaxAmount(@Param("purchaserTaxNo") String purchaserTaxNo, @Param("authTaxPeriod") String authTaxPeriod);

    List<AuthSummaryEntity> authSummaryByExample(PimInvoiceMainExtExample example);

    List<MsAuthStatusTotalInfo> authStatusTotalByExample(PimInvoiceMainExtExample example);

    PimAmtStatisticEntity amtStatisticByExample(PimInvoiceMainExtExample example);

    /**
     * Returns the number of rows the update reports. The statement reads the three values under
     * the names hangStatus, hangRemark and invoiceIds.
     */
    int updateHangInfo(@Param("hangStatus") Integer hangStatus,
                       @Param("hangRemark") String hangRemark,
                       @Param("invoiceIds") List<Long> invoiceIds);

    List<String> getAuthTaxNo(@Param("orgIdList") List<Long> orgIdList,
                              @Param("authStatusList") List<Integer> authStatusList,
                              @Param("taxReformFlag") Integer taxReformFlag);


    /**
     * organizationIds is bound as purchaserOrgId. Sorting and paging arrive as the plain values
     * sort, sortOrder, offset and limit.
     */
    List<PimDetailInvoiceBean> selectDetailWithoutParam(@Param("purchaserOrgId") List<Long> organizationIds,
                                                        @Param("status") List<Integer> status,
                                                        @Param("sort") String sort,
                                                        @Param("sortOrder") String sortOrder,
                                                        @Param("offset") Integer offset,
                                                        @Param("limit") Integer limit);

    /**
     * Takes the same two filters as selectDetailWithoutParam but no sort or paging, so the two
     * calls can yield a page and its total.
     */
    long countDetailWithoutParam(@Param("purchaserOrgId") List<Long> organizationIds,
                                 @Param("status") List<Integer> status);

    List<InComplianceCountResult> countInComplianceTab(PimInvoiceMainExtExample example);

    /**
     * Each row comes back as a Map keyed by column label. The SQL reaches the criteria through the
     * example prefix, next to fieldMap and groupParam.
     */
    List<Map<String, Object>> countGroupByParam(@Param("example") PimInvoiceMainExtExample example,
                                                @Param("fieldMap") Map<String, String> fieldMap,
                                                @Param("groupParam") List<String> groupParam);

    List<PimInvoiceMainEntity> getInvoicesByIds(@Param("invoiceIds") List<Long> invoiceIds);

    /**
     * 按发票id批量更新认证状态
     * @param record
     * @param invoiceIds
     * @return int
     */
    int batchUpdateAuthStatus(@Param("record") PimInvoiceMainEntity record,
                              @Param("invoiceIds") List<Long> invoiceIds);

    /**
     * 按主键更新属性
     * @param record
     * @param dateFields
     * @return int
     */
    int updateByPrimaryKeySelective(@Param("record") PimInvoiceMainEntity record,
                                    @Param("timeFields") List<String> dateFields);

    /**
     * 按多个主键批量更新属性
     * @param record
     * @param invoiceIds
     * @param dateFields
     * @return int
     */
    int batchUpdateByPrimaryKeysSelective(@Param("record") PimInvoiceMainEntity record,
                                          @Param("invoiceIds") List<Long> invoiceIds,
                                          @Param("timeFields") List<String> dateFields);


    long countAllByExample(PimInvoiceMainExtExample example);

    List<PimInvoiceMainEntity> selectAllByExample(PimInvoiceMainExtExample example);
}
