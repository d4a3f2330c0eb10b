/*
 * Single-method callback that passes one result of type T to its receiver.
 */
package app.callback;

public interface ResultCallback<T> {

    void onResult(T t);
}
