/*
 * Runtime-retained method annotation with include and exclude arrays of FilterOption; both default
 * to empty, so an unconfigured use lists nothing.
 */
package web.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法过滤注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodFilter {
    FilterOption[] include() default {};

    FilterOption[] exclude() default {};
}
