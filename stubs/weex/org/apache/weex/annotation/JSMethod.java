// Stand-in for the Weex SDK's module-method marker: names a module method that script may call.
package org.apache.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    /** Marks an alias as not given; the method is then called by its own name. */
    String NOT_SET = "_";

    /** Whether the dispatcher runs the method on the main thread. */
    boolean uiThread() default true;

    /** Name under which script calls the method, when it differs from the Java name. */
    String alias() default NOT_SET;
}
