// Stand-in for the maker's library com.calnelor.purchaser.common.utils.excel.read (RepeatSetFunction): sets a row's repeat key.
package com.calnelor.purchaser.common.utils.excel.read;

public interface RepeatSetFunction<T> {

    /**
     * 设置行数据的重复校验键(repeatKey)
     */
    void repeat(T info);
}
