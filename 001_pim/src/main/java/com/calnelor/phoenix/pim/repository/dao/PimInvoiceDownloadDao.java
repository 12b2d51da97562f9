package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.xplatdata.base.BaseDao;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceDownloadDao extends BaseDao {
    int insertSelective(PimInvoiceDownloadEntity record);
}
