/*
 * MyBatis mapper reading system code rows by example, as a list or as a single entity.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceSyscodeDao extends BaseDao {
    List<PimInvoiceSyscodeEntity> selectByExample(PimInvoiceSyscodeExample example);

    /**
     * Null on no match; several matches make MyBatis throw.
     */
    PimInvoiceSyscodeEntity selectOneByExample(PimInvoiceSyscodeExample example);
}
