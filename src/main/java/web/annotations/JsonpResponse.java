/*
 * Runtime-retained annotation for types and methods; its callback element names the callback
 * parameter and defaults to "callback".
 */
package web.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface JsonpResponse {

    /**
     * 回调参数名称
     *
     * @return 回调参数名称
     */
    String callback() default "callback";

}
