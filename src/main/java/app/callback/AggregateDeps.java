/*
 * Runtime-visible class annotation that lists module classes and nests two memberless marker
 * annotations, one for entry scope and one for component scope.
 */
package app.callback;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AggregateDeps {

    /**
     * Empty by default, so a bare use of the annotation lists no modules.
     */
    Class<?>[] modules() default {};

    @Documented
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @interface EntryScope {
    }

    @Documented
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @interface ComponentScope {
    }
}
