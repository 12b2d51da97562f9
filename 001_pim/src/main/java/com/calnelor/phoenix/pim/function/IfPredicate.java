/*
 * Looks up a boolean check by key in a caller-supplied map and evaluates it; addMap overwrites any
 * earlier check for that key and needs a mutable map.
 */
package com.calnelor.phoenix.pim.function;

import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * 按键分支判断：替代 if/else 的条件校验
 */
public class IfPredicate<K> {

    private final Map<K, BooleanSupplier> predicates;

    public IfPredicate(Map<K, BooleanSupplier> predicates) {
        this.predicates = predicates;
    }

    public void addMap(K key, BooleanSupplier predicate) {
        predicates.put(key, predicate);
    }

    /**
     * 执行键对应的判断，无对应判断时视为通过
     */
    public boolean doMapIf(K key) {
        BooleanSupplier predicate = predicates.get(key);
        // A key mapped to null passes, just like an absent key.
        return predicate == null || predicate.getAsBoolean();
    }
}
