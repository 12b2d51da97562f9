/*
 * MyBatis mapper for invoice line items, covering delete, insert, list and update by example,
 * single update by id, and a list-based batch update.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimInvoiceItemDao extends BaseDao {
    int deleteByExample(PimInvoiceItemExample example);

    int insertSelective(PimInvoiceItemEntity record);

    List<PimInvoiceItemEntity> selectByExample(PimInvoiceItemExample example);

    int updateByExampleSelective(@Param("record") PimInvoiceItemEntity record, @Param("example") PimInvoiceItemExample example);

    int updateByPrimaryKeySelective(PimInvoiceItemEntity record);

    /**
     * The list is exposed to the statement under the name recordList.
     */
    int batchUpdate(@Param("recordList") List<PimInvoiceItemEntity> recordList);
}
