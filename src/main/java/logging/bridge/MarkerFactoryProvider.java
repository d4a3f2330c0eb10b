/*
 * Supplies an SLF4J marker factory together with that factory's class name.
 */
package logging.bridge;

import org.slf4j.IMarkerFactory;

public interface MarkerFactoryProvider {
    IMarkerFactory getMarkerFactory();

    String getMarkerFactoryClassName();
}
