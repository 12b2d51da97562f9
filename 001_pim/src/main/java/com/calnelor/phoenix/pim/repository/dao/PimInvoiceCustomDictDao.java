/*
 * MyBatis mapper reading custom dictionary rows by field name through PimInvoiceCustomDictExample,
 * as a list or as one row.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceCustomDictDao extends BaseDao {
    List<PimInvoiceCustomDictEntity> selectByExample(PimInvoiceCustomDictExample example);

    /**
     * More than one matching row makes MyBatis throw TooManyResultsException.
     */
    PimInvoiceCustomDictEntity selectOneByExample(PimInvoiceCustomDictExample example);
}
