/*
 * Extended MyBatis mapper with one custom insert of a PimInvoiceSpreadEntity, returning the
 * affected row count.
 */
package com.calnelor.phoenix.pim.repository.daoext;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceSpreadEntity;
import com.calnelor.xplatdata.base.BaseDaoExt;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceSpreadDaoExt extends BaseDaoExt {
    int insertWithDefaultValue(PimInvoiceSpreadEntity record);
}
