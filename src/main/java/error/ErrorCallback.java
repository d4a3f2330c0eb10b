/*
 * Callback that receives a non-null exception when an operation fails.
 */
package error;

import androidx.annotation.NonNull;

public interface ErrorCallback {

    void onError(@NonNull Exception e);
}
