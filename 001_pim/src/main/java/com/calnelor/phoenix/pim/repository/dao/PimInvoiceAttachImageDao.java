/*
 * MyBatis mapper for invoice attachment image rows, with counting, insert, lookup and update all
 * filtered through an attach-image example.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimInvoiceAttachImageDao extends BaseDao {
    /**
     * Returns the count as a long rather than an int.
     */
    long countByExample(PimInvoiceAttachImageExample example);

    int insertSelective(PimInvoiceAttachImageEntity record);

    List<PimInvoiceAttachImageEntity> selectByExample(PimInvoiceAttachImageExample example);

    /**
     * Updates every matching row with the record's values and returns the number changed.
     */
    int updateByExampleSelective(@Param("record") PimInvoiceAttachImageEntity record, @Param("example") PimInvoiceAttachImageExample example);
}
