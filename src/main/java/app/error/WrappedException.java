/*
 * Checked exception that carries another Throwable as its cause.
 */
package app.error;

public class WrappedException extends Exception {

    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}
