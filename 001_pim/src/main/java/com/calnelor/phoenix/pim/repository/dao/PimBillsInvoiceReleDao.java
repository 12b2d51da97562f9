/*
 * MyBatis mapper for bill–invoice link rows; reads, deletes and bulk updates are filtered by a
 * PimBillsInvoiceReleExample built from bill and invoice ids.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimBillsInvoiceReleEntity;
import com.calnelor.phoenix.pim.repository.model.PimBillsInvoiceReleExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimBillsInvoiceReleDao extends BaseDao {
    int insertSelective(PimBillsInvoiceReleEntity record);

    List<PimBillsInvoiceReleEntity> selectByExample(PimBillsInvoiceReleExample example);

    /**
     * Removes each row the example matches and returns how many were removed.
     */
    int deleteByExample(PimBillsInvoiceReleExample example);

    int updateByExampleSelective(@Param("record") PimBillsInvoiceReleEntity record, @Param("example") PimBillsInvoiceReleExample example);
}
