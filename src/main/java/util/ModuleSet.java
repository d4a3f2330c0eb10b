/*
 * Runtime-visible type annotation that carries a list of module classes and nests two member-less
 * marker annotations.
 */
package util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ModuleSet {
    /**
     * Defaults to an empty array, so reading it by reflection never yields null.
     */
    Class<?>[] modules() default {};

    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EntryPointMarker {
    }

    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface ScopeMarker {
    }
}
