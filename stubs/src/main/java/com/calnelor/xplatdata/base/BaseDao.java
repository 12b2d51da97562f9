// Stand-in for the maker's library com.calnelor.xplatdata.base (BaseDao): the base of the MyBatis mappers (each DAO declares its own methods).
package com.calnelor.xplatdata.base;

public interface BaseDao {
}
