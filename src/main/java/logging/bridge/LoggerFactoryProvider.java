/*
 * Supplies an SLF4J logger factory together with that factory's class name.
 */
package logging.bridge;

import org.slf4j.ILoggerFactory;

public interface LoggerFactoryProvider {
    ILoggerFactory getLoggerFactory();

    String getLoggerFactoryClassName();
}
