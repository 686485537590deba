// Stand-in for the host platform's Registerable; derived from this project's calls.
package mellano.epi.management;

public interface Registerable {
}
