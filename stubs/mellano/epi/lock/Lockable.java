// Stand-in for the host platform's Lockable; derived from this project's calls.
package mellano.epi.lock;

public interface Lockable {
}
