// Stand-in for the maker's library com.calnelor.phoenix.tools (InvoiceUtil): helpers on invoice texts.
package com.calnelor.phoenix.tools.util;

public final class InvoiceUtil {

    private InvoiceUtil() {
    }

    /**
     * 货物名称"*税收分类简称*名称"中取出税收分类简称;无简称时返回空串
     */
    public static String getTaxShort(String cargoName) {
        if (cargoName == null) {
            return "";
        }
        int start = cargoName.indexOf('*');
        int end = start < 0 ? -1 : cargoName.indexOf('*', start + 1);
        return end < 0 ? "" : cargoName.substring(start + 1, end).trim();
    }
}
