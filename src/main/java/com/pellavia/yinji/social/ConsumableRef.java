/*
 * Wraps a callback so it can be handed out at most once, either taken by take or discarded by
 * release, with every state access synchronized on the instance. The associated holder is kept
 * only weakly, so ownership checks fail once it is collected or once the callback is gone.
 */
package com.pellavia.yinji.social;

import java.lang.ref.WeakReference;

/**
 * 持有一个回调并保证它最多被取走一次。
 * <p>
 * 关联的对象（通常是页面）只以弱引用持有；一旦回调被取走或被释放，引用即被清空。
 */
public final class ConsumableRef<C> {

    private final WeakReference<Object> ref;
    /**
     * 待处理的回调
     */
    private C value;
    private final Object tag;
    /**
     * Flips to false on the first take or successful release and never returns to true.
     */
    private boolean available = true;

    public ConsumableRef(Object holder, C value) {
        this(holder, value, null);
    }

    /**
     * @param holder 被关联的对象，以弱引用持有
     * @param tag    随回调携带的附加数据
     */
    public ConsumableRef(Object holder, C value, Object tag) {
        this.ref = new WeakReference<>(holder);
        this.value = value;
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * 是否仍持有待处理的回调。
     */
    public synchronized boolean isAvailable() {
        return available;
    }

    /**
     * 该回调当前是否由 {@code holder} 持有。
     */
    public synchronized boolean isHeldBy(Object holder) {
        // False for a null holder, and for every holder once take or release has cleared the
        // reference or the holder was collected.
        return holder != null && ref.get() == holder;
    }

    /**
     * 取走回调，之后置 null。
     *
     * @return 首次调用时返回持有的回调，之后返回 null
     */
    public synchronized C take() {
        if (!available) {
            return null;
        }
        available = false;
        C callback = value;
        value = null;
        ref.clear();
        return callback;
    }

    /**
     * 若回调由 {@code holder} 持有，则丢弃回调。
     *
     * @param holder 回调所关联的对象
     * @return 是否已丢弃
     */
    public synchronized boolean release(Object holder) {
        if (!isHeldBy(holder)) {
            return false;
        }
        available = false;
        value = null;
        ref.clear();
        return true;
    }

}
