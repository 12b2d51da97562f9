/*
 * MyBatis mapper with one insert for PInvoiceSendLogEntity rows, returning the affected row count.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PInvoiceSendLogEntity;
import com.calnelor.xplatdata.base.BaseDao;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PInvoiceSendLogDao extends BaseDao {
    int insertSelective(PInvoiceSendLogEntity record);
}
