/*
 * MyBatis mapper for download records: counts and lists rows matching a PimInvoiceDownloadExample
 * and inserts entities; count and select take the same criteria, so a total and its rows agree.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceDownloadDao extends BaseDao {
    long countByExample(PimInvoiceDownloadExample example);

    int insertSelective(PimInvoiceDownloadEntity record);

    List<PimInvoiceDownloadEntity> selectByExample(PimInvoiceDownloadExample example);
}
