/*
 * Runtime-retained tag for constructors, methods and types that names a scheduler by a string,
 * with the constants giving the known names.
 */
package scheduling;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Scheduler类型标签
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE})
public @interface SchedulerHint {
    String NONE = "none";
    String CUSTOM = "custom";

    // The io.reactivex-prefixed values name RxJava's built-in schedulers, while NONE and CUSTOM
    // carry no prefix.
    String COMPUTATION = "io.reactivex:computation";
    String IO = "io.reactivex:io";
    String NEW_THREAD = "io.reactivex:new-thread";
    @ConstantTag
    String SINGLE = "io.reactivex:single";
    String TRAMPOLINE = "io.reactivex:trampoline";

    String value();
}
