/*
 * MyBatis mapper for invoice history rows: insert, and read by example either as a list or as a
 * single row.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceHistoryDao extends BaseDao {
    int insertSelective(PimInvoiceHistoryEntity record);

    /**
     * Yields null on no match and fails when several rows match.
     */
    PimInvoiceHistoryEntity selectOneByExample(PimInvoiceHistoryExample example);

    List<PimInvoiceHistoryEntity> selectByExample(PimInvoiceHistoryExample example);
}
