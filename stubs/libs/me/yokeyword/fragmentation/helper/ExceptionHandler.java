// Stand-in for Fragmentation ExceptionHandler: receives exceptions of fragment transactions instead of a crash.
package me.yokeyword.fragmentation.helper;

import androidx.annotation.NonNull;

public interface ExceptionHandler {
    void onException(@NonNull Exception e);
}
