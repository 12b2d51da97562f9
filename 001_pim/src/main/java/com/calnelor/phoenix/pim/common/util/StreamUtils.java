/*
 * Maps every element of a collection through a function into a new list, keeping iteration order;
 * a null collection fails with NullPointerException.
 */
package com.calnelor.phoenix.pim.common.util;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 集合流处理工具
 */
public class StreamUtils {

    public static <T, R> List<R> map(Collection<T> source, Function<? super T, ? extends R> mapper) {
        return source.stream().map(mapper).collect(Collectors.toList());
    }
}
