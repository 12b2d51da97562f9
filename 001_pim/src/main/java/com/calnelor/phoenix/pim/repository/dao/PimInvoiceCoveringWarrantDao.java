/*
 * MyBatis mapper for covering-warrant rows, queried by primary key or by
 * PimInvoiceCoveringWarrantExample on tax bill number and group id.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimInvoiceCoveringWarrantDao extends BaseDao {
    int insertSelective(PimInvoiceCoveringWarrantEntity record);

    List<PimInvoiceCoveringWarrantEntity> selectByExample(PimInvoiceCoveringWarrantExample example);

    PimInvoiceCoveringWarrantEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PimInvoiceCoveringWarrantEntity record, @Param("example") PimInvoiceCoveringWarrantExample example);

    /**
     * Returns null when nothing matches; MyBatis throws TooManyResultsException if more than one
     * row comes back, so the example must single out one row.
     */
    PimInvoiceCoveringWarrantEntity selectOneByExample(PimInvoiceCoveringWarrantExample example);
}
