/*
 * MyBatis mapper for bill information rows, loaded by id and updated by id or by example.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimBillsInfoEntity;
import com.calnelor.phoenix.pim.repository.model.PimBillsInfoExample;
import com.calnelor.xplatdata.base.BaseDao;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimBillsInfoDao extends BaseDao {
    int insertSelective(PimBillsInfoEntity record);

    PimBillsInfoEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PimBillsInfoEntity record, @Param("example") PimBillsInfoExample example);

    int updateByPrimaryKeySelective(PimBillsInfoEntity record);
}
