/*
 * MyBatis mapper for received invoice requests, driven by PimInvoiceInReqExample criteria: count,
 * list, fetch one, insert and partial update.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimInvoiceInReqDao extends BaseDao {
    long countByExample(PimInvoiceInReqExample example);

    int insertSelective(PimInvoiceInReqEntity record);

    List<PimInvoiceInReqEntity> selectByExample(PimInvoiceInReqExample example);

    int updateByExampleSelective(@Param("record") PimInvoiceInReqEntity record, @Param("example") PimInvoiceInReqExample example);

    /**
     * Returns null when nothing matches; MyBatis throws TooManyResultsException if more than one
     * row matches.
     */
    PimInvoiceInReqEntity selectOneByExample(PimInvoiceInReqExample example);
}
