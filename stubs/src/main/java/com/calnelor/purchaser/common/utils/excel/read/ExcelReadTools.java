// Stand-in for the maker's library com.calnelor.purchaser.common.utils.excel.read (ExcelReadTools): reads an Excel sheet with EasyExcel.
package com.calnelor.purchaser.common.utils.excel.read;

import com.alibaba.excel.EasyExcel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public class ExcelReadTools<T> {

    private static final String REPEAT_KEY = "repeatKey";
    private static final String REPEAT_ROW_NUMS = "repeatRowNums";

    public static <T> ExcelReadTools<T> newInstance() {
        return new ExcelReadTools<>();
    }

    /**
     * 读取指定sheet的数据行(首行为表头,按clazz的@ExcelProperty映射列);
     * 行数超过maxLineNum时抛出异常;repeatSetFunction设置的repeatKey相同的行,
     * 其repeatRowNums记为这些行的Excel行号(逗号分隔)
     */
    public List<T> importExcel(File file, String sheetName, Class<T> clazz, long maxLineNum,
                               RepeatSetFunction<T> repeatSetFunction) throws ExcelException {
        List<T> rows = EasyExcel.read(file).head(clazz).sheet(sheetName).doReadSync();
        if (rows.size() > maxLineNum) {
            throw new ExcelException(ExcelExceptionEnum.LINE_NUM_ERROR);
        }
        if (repeatSetFunction != null) {
            markRepeat(rows, repeatSetFunction);
        }
        return rows;
    }

    private void markRepeat(List<T> rows, RepeatSetFunction<T> repeatSetFunction) {
        List<BeanWrapper> beans = rows.stream().map(BeanWrapperImpl::new).collect(Collectors.toList());
        Map<Object, List<Integer>> keyRowNums = new HashMap<>();
        for (int i = 0; i < rows.size(); i++) {
            repeatSetFunction.repeat(rows.get(i));
            Object key = beans.get(i).getPropertyValue(REPEAT_KEY);
            if (key != null) {
                // 表头占第1行
                keyRowNums.computeIfAbsent(key, k -> new ArrayList<>()).add(i + 2);
            }
        }
        for (BeanWrapper bean : beans) {
            Object key = bean.getPropertyValue(REPEAT_KEY);
            List<Integer> rowNums = key == null ? null : keyRowNums.get(key);
            if (rowNums != null && rowNums.size() > 1) {
                bean.setPropertyValue(REPEAT_ROW_NUMS, StringUtils.join(rowNums, ","));
            }
        }
    }
}
