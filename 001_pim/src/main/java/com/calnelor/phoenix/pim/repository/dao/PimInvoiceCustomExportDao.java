/*
 * MyBatis mapper for custom export settings, which are removed, inserted and listed by example.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceCustomExportDao extends BaseDao {
    /**
     * Deletes all rows the example matches and returns their count.
     */
    int deleteByExample(PimInvoiceCustomExportExample example);

    int insertSelective(PimInvoiceCustomExportEntity record);

    List<PimInvoiceCustomExportEntity> selectByExample(PimInvoiceCustomExportExample example);
}
