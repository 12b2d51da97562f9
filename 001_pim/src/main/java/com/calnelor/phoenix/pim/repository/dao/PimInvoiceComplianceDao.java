/*
 * MyBatis mapper for invoice compliance rows: single or batch insert, and lookup through
 * PimInvoiceComplianceExample, which filters by outer source and outer id and can carry an
 * order-by clause.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceComplianceEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceComplianceExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceComplianceDao extends BaseDao {
    int insertSelective(PimInvoiceComplianceEntity record);

    int batchInsert(List<PimInvoiceComplianceEntity> records);

    List<PimInvoiceComplianceEntity> selectByExample(PimInvoiceComplianceExample example);
}
