/*
 * MyBatis mapper for PimMTenantCompanyEntity rows: counts rows matching a PimMTenantCompanyExample
 * and inserts one row, returning the affected count.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimMTenantCompanyEntity;
import com.calnelor.phoenix.pim.repository.model.PimMTenantCompanyExample;
import com.calnelor.xplatdata.base.BaseDao;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimMTenantCompanyDao extends BaseDao {
    long countByExample(PimMTenantCompanyExample example);

    int insert(PimMTenantCompanyEntity record);
}
