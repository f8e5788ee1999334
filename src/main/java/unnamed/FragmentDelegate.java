/*
 * Annotation kept at runtime on a class that names the BaseFragmentDelegate subclass to pair with
 * it, so reflection can read it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 可绑定 Fragment 相关的代理类
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentDelegate {

    Class<? extends BaseFragmentDelegate> delegate();

}
