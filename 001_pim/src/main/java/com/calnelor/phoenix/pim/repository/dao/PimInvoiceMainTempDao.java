package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainTempEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainTempExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * PimInvoiceMainTempEntity DAO
 */
 @Mapper
public interface PimInvoiceMainTempDao extends BaseDao {
     /**
      * 根据条件参数进行相应的统计
      * @param example
      * @return long
      */
    long countByExample(PimInvoiceMainTempExample example);

    /**
	 * 根据指定的条件参数进行删除
	 * @param example
	 * @return int
	 */
    int deleteByExample(PimInvoiceMainTempExample example);

    /**
	 * 根据主键的值删除
	 * @param id
	 * @return int
	 */
    int deleteByPrimaryKey(Long id);

    /**
	 * 插入新的数据，需要注意空值
	 * @param record
	 * @return int
	 */
    int insert(PimInvoiceMainTempEntity record);

    /**
	 * 插入新的数据，选择性高
	 * @param record
	 * @return int
	 */
    int insertSelective(PimInvoiceMainTempEntity record);

    /**
      * 根据条件参数进行相应的查询
      * @param example
      * @return List<PimInvoiceMainTempEntity>
      */
    List<PimInvoiceMainTempEntity> selectByExample(PimInvoiceMainTempExample example);

    /**
	 * 根据主键的值查询
	 * @param id
	 * @return PimInvoiceMainTempEntity
	 */
    PimInvoiceMainTempEntity selectByPrimaryKey(Long id);

    /**
	 * 根据条件参数有选择性地进行更新
	 * @param record
	 * @param example
	 * @return int
	 */
    int updateByExampleSelective(@Param("record") PimInvoiceMainTempEntity record, @Param("example") PimInvoiceMainTempExample example);

    /**
	 * 根据条件参数与更新对象进行更新
	 * @param record
	 * @param example
	 * @return int
	 */
    int updateByExample(@Param("record") PimInvoiceMainTempEntity record, @Param("example") PimInvoiceMainTempExample example);

    /**
	 * 根据主键的值进行有选择的更新
	 * @param record
	 * @return int
	 */
    int updateByPrimaryKeySelective(PimInvoiceMainTempEntity record);

    /**
	 * 根据主键的值进行更新
	 * @param record
	 * @return int
	 */
    int updateByPrimaryKey(PimInvoiceMainTempEntity record);

    /**
      * 根据条件参数进行相应的查询
      * @param example
      * @return PimInvoiceMainTempEntity
      */
    PimInvoiceMainTempEntity selectOneByExample(PimInvoiceMainTempExample example);

    /**
     * 批量插入所有字段
     * @param records
     * @return int
     */
    int batchInsert(List<PimInvoiceMainTempEntity> records);

     /**
     * 批量插入其选择性的字段
     * @param records
     * @param columns
     * @return int
     */
    int batchInsertSelective(@Param("records") List<PimInvoiceMainTempEntity> records, @Param("columns") String... columns);

    /**
     * 根据id批量更新
     * @param recordList
     * @return int
     */
    int batchUpdate(@Param("recordList")List<PimInvoiceMainTempEntity> recordList);
}
