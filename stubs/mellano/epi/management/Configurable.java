// Stand-in for the host platform's Configurable; derived from this project's calls.
package mellano.epi.management;

public interface Configurable {
}
