// Stand-in for the host platform's Computed; derived from this project's calls.
package mellano.oms.mass;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Computed {
}
