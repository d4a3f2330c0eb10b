package com.pellavia.yinji.social.share;

import java.util.WeakHashMap;

/**
 * Thread-safe set of marked objects kept as weak keys, so an otherwise unreachable marked object
 * can be collected and leaves the set.
 */
final class WeakTokenSet {

    private final WeakHashMap<Object, Boolean> tokens = new WeakHashMap<>();

    synchronized boolean isUnmarked(Object token) {
        return !tokens.containsKey(token);
    }

    synchronized void unmark(Object token) {
        tokens.remove(token);
    }

    synchronized void mark(Object token) {
        tokens.put(token, Boolean.TRUE);
    }
}
