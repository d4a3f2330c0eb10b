/*
 * Runtime-retained annotation for methods and types that carries one BindingKind value, so
 * reflection can read it at run time.
 */
package scheduling;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface PlayInfoBinding {
    BindingKind value();
}
