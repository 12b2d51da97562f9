/*
 * MyBatis mapper with one query counting rows that match PimBlockCompanyExample criteria.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimBlockCompanyExample;
import com.calnelor.xplatdata.base.BaseDao;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimBlockCompanyDao extends BaseDao {
    long countByExample(PimBlockCompanyExample example);
}
