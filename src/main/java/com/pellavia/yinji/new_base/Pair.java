/*
 * Holds one key with a list of values; the list reference is stored and returned as given, without
 * copying.
 */
package com.pellavia.yinji.new_base;

import java.util.List;

public class Pair<K, V> {
    private K key;
    private List<V> values;

    public Pair(K key, List<V> values) {
        this.key = key;
        this.values = values;
    }

    public K getKey() {
        return key;
    }

    public List<V> getValues() {
        return values;
    }
}
