/*
 * Extended MyBatis mapper over bill data whose methods return view rows, invoice ids or
 * per-company aggregates rather than entities. Listing and counting share one PimBillsInfoExample,
 * so a paged list and its total use the same criteria.
 */
package com.calnelor.phoenix.pim.repository.daoext;

import com.calnelor.phoenix.pim.client.model.MsListBillsInfo;
import com.calnelor.phoenix.pim.repository.model.PimBillsInfoExample;
import com.calnelor.phoenix.pim.repository.model.PimPermissionEntity;
import com.calnelor.xplatdata.base.BaseDaoExt;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimBillsInfoDaoExt extends BaseDaoExt {
    /**
     * Rows come back as the client-facing MsListBillsInfo model rather than as an entity.
     */
    List<MsListBillsInfo> selectByExample(PimBillsInfoExample example);

    long countByExample(PimBillsInfoExample example);

    /**
     * 组织下有效单据所关联的发票
     */
    List<PimPermissionEntity> selectPermission(@Param("orgIds") List<Long> orgIds);

    /**
     * 发票中关联了指定业务类型单据的发票id
     */
    List<Long> selectInvoiceIdsByBussinessType(@Param("invoiceIds") List<Long> invoiceIds, @Param("bussinessType") Integer bussinessType);

    /**
     * 影像采集时按会计凭证号(ext2)挂接单据的发票id
     */
    List<Long> selectInvoiceIdsByAccountantNo(@Param("groupId") Long groupId, @Param("accountantNo") String accountantNo);

    /**
     * 按公司代码汇总单据数、单据金额与占用金额
     */
    List<Map<String, Object>> reportByExample(PimBillsInfoExample example);
}
