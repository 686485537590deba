// Stand-in for the host platform's Schedulable; derived from this project's calls.
package mellano.epi.management;

public interface Schedulable {
}
