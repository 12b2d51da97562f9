package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemTempEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemTempExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * PimInvoiceItemTempEntity DAO
 */
 @Mapper
public interface PimInvoiceItemTempDao extends BaseDao {
     /**
      * 根据条件参数进行相应的统计
      * @param example
      * @return long
      */
    long countByExample(PimInvoiceItemTempExample example);

    /**
	 * 根据指定的条件参数进行删除
	 * @param example
	 * @return int
	 */
    int deleteByExample(PimInvoiceItemTempExample example);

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
    int insert(PimInvoiceItemTempEntity record);

    /**
	 * 插入新的数据，选择性高
	 * @param record
	 * @return int
	 */
    int insertSelective(PimInvoiceItemTempEntity record);

    /**
      * 根据条件参数进行相应的查询
      * @param example
      * @return List<PimInvoiceItemTempEntity>
      */
    List<PimInvoiceItemTempEntity> selectByExample(PimInvoiceItemTempExample example);

    /**
	 * 根据主键的值查询
	 * @param id
	 * @return PimInvoiceItemTempEntity
	 */
    PimInvoiceItemTempEntity selectByPrimaryKey(Long id);

    /**
	 * 根据条件参数有选择性地进行更新
	 * @param record
	 * @param example
	 * @return int
	 */
    int updateByExampleSelective(@Param("record") PimInvoiceItemTempEntity record, @Param("example") PimInvoiceItemTempExample example);

    /**
	 * 根据条件参数与更新对象进行更新
	 * @param record
	 * @param example
	 * @return int
	 */
    int updateByExample(@Param("record") PimInvoiceItemTempEntity record, @Param("example") PimInvoiceItemTempExample example);

    /**
	 * 根据主键的值进行有选择的更新
	 * @param record
	 * @return int
	 */
    int updateByPrimaryKeySelective(PimInvoiceItemTempEntity record);

    /**
	 * 根据主键的值进行更新
	 * @param record
	 * @return int
	 */
    int updateByPrimaryKey(PimInvoiceItemTempEntity record);

    /**
      * 根据条件参数进行相应的查询
      * @param example
      * @return PimInvoiceItemTempEntity
      */
    PimInvoiceItemTempEntity selectOneByExample(PimInvoiceItemTempExample example);

    /**
     * 批量插入所有字段
     * @param records
     * @return int
     */
    int batchInsert(List<PimInvoiceItemTempEntity> records);

     /**
     * 批量插入其选择性的字段
     * @param records
     * @param columns
     * @return int
     */
    int batchInsertSelective(@Param("records") List<PimInvoiceItemTempEntity> records, @Param("columns") String... columns);

    /**
     * 根据id批量更新
     * @param recordList
     * @return int
     */
    int batchUpdate(@Param("recordList")List<PimInvoiceItemTempEntity> recordList);
}
