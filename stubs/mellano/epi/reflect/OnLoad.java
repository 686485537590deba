// Stand-in for the host platform's OnLoad; derived from this project's calls.
package mellano.epi.reflect;

public interface OnLoad {
}
