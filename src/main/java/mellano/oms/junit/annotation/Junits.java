/*
 * Groups several Junit annotations into one array-valued annotation.
 */
package mellano.oms.junit.annotation;

public @interface Junits
{
	public Junit[] value();
}
