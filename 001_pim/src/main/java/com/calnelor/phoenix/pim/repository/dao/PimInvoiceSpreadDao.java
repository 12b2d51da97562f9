/*
 * MyBatis mapper that loads an invoice spread row by primary key and partially updates it by
 * primary key.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceSpreadEntity;
import com.calnelor.xplatdata.base.BaseDao;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceSpreadDao extends BaseDao {
    PimInvoiceSpreadEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PimInvoiceSpreadEntity record);
}
