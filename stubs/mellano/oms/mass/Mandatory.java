// Stand-in for the host platform's Mandatory; derived from this project's calls.
package mellano.oms.mass;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Mandatory {
}
