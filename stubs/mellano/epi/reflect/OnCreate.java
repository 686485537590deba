// Stand-in for the host platform's OnCreate; derived from this project's calls.
package mellano.epi.reflect;

public interface OnCreate {
}
