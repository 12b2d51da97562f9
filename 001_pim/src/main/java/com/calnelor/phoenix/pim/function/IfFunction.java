/*
 * Dispatches by key to actions kept in a caller-supplied Guava Multimap: add registers actions,
 * several per key, and doIf runs them in the multimap's order; the map is shared with the caller.
 */
package com.calnelor.phoenix.pim.function;

import com.google.common.collect.Multimap;

/**
 * 按键分支执行：替代 if/else，一个键可登记多个动作
 */
public class IfFunction<K> {

    private final Multimap<K, Runnable> actions;

    public IfFunction(Multimap<K, Runnable> actions) {
        this.actions = actions;
    }

    public IfFunction<K> add(K key, Runnable action) {
        actions.put(key, action);
        return this;
    }

    /**
     * 执行键对应的全部动作，无对应动作时不执行
     */
    public void doIf(K key) {
        // Multimap.get returns an empty collection for an unknown key, so nothing runs and no null
        // check is needed.
        actions.get(key).forEach(Runnable::run);
    }

    /**
     * 执行键对应的全部动作，无对应动作时执行默认动作
     */
    public void doIfWithDefault(K key, Runnable defaultAction) {
        if (actions.containsKey(key)) {
            doIf(key);
        } else {
            defaultAction.run();
        }
    }
}
