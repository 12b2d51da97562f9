/*
 * MyBatis mapper that inserts message log rows and reads one back by its id.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceLogEntity;
import com.calnelor.xplatdata.base.BaseDao;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceLogDao extends BaseDao {
    int insert(PimInvoiceLogEntity record);

    PimInvoiceLogEntity selectByPrimaryKey(Long id);
}
