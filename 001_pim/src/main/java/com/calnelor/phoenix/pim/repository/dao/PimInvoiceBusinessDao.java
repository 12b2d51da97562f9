package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * PimInvoiceBusinessEntity DAO
 */
 @Mapper
public interface PimInvoiceBusinessDao extends BaseDao {
     /**
      * 根据条件参数进行相应的统计
      * @param example
      * @return long
      */
    long countByExample(PimInvoiceBusinessExample example);

    /**
	 * 根据指定的条件参数进行删除
	 * @param example
	 * @return int
	 */
    int deleteByExample(PimInvoiceBusinessExample example);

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
    int insert(PimInvoiceBusinessEntity record);

    /**
	 * 插入新的数据，选择性高
	 * @param record
	 * @return int
	 */
    int insertSelective(PimInvoiceBusinessEntity record);

    /**
      * 根据条件参数进行相应的查询
      * @param example
      * @return List<PimInvoiceBusinessEntity>
      */
    List<PimInvoiceBusinessEntity> selectByExample(PimInvoiceBusinessExample example);

    /**
	 * 根据主键的值查询
	 * @param id
	 * @return PimInvoiceBusinessEntity
	 */
    PimInvoiceBusinessEntity selectByPrimaryKey(Long id);

    /**
	 * 根据条件参数有选择性地进行更新
	 * @param record
	 * @param example
	 * @return int
	 */
    int updateByExampleSelective(@Param("record") PimInvoiceBusinessEntity record, @Param("example") PimInvoiceBusinessExample example);

    /**
	 * 根据条件参数与更新对象进行更新
	 * @param record
	 * @param example
	 * @return int
	 */
    int updateByExample(@Param("record") PimInvoiceBusinessEntity record, @Param("example") PimInvoiceBusinessExample example);

    /**
	 * 根据主键的值进行有选择的更新
	 * @param record
	 * @return int
	 */
    int updateByPrimaryKeySelective(PimInvoiceBusinessEntity record);

    /**
	 * 根据主键的值进行更新
	 * @param record
	 * @return int
	 */
    int updateByPrimaryKey(PimInvoiceBusinessEntity record);

    /**
      * 根据条件参数进行相应的查询
      * @param example
      * @return PimInvoiceBusinessEntity
      */
    PimInvoiceBusinessEntity selectOneByExample(PimInvoiceBusinessExample example);

    /**
     * 批量插入所有字段
     * @param records
     * @return int
     */
    int batchInsert(List<PimInvoiceBusinessEntity> records);

     /**
     * 批量插入其选择性的字段
     * @param records
     * @param columns
     * @return int
     */
    int batchInsertSelective(@Param("records") List<PimInvoiceBusinessEntity> records, @Param("columns") String... columns);

    /**
     * 根据id批量更新
     * @param recordList
     * @return int
     */
    int batchUpdate(@Param("recordList")List<PimInvoiceBusinessEntity> recordList);
}
