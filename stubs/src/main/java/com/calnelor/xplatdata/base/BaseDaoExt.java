// Stand-in for the maker's library com.calnelor.xplatdata.base (BaseDaoExt): the base of the hand-written MyBatis mappers.
package com.calnelor.xplatdata.base;

public interface BaseDaoExt {
}
