/*
 * Extends the SLF4J Logger with integer level constants, spaced ten apart from TRACE up to ERROR,
 * and one log call that takes an explicit level.
 */
package logging.bridge;

import org.slf4j.Logger;
import org.slf4j.Marker;

public interface LevelAwareLogger extends Logger {
    int TRACE_INT = 0;
    int DEBUG_INT = 10;
    int INFO_INT = 20;
    int WARN_INT = 30;
    int ERROR_INT = 40;

    void log(Marker marker, String fqcn, int level, String message, Object[] argArray, Throwable t);
}
