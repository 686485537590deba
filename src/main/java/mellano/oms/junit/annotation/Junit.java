package mellano.oms.junit.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is the OMS Unit Annotation, This provides a way for writing JUnits in a declarative fashion.
 */

@Retention(RetentionPolicy.SOURCE)
public @interface Junit
{
	/**
	 * Retention is SOURCE, so this annotation is dropped at compile time and cannot be read
	 * through reflection.
	 */
	String value();

}
