// Stand-in for the host platform's Lock; derived from this project's calls.
package mellano.epi.lock;

public class Lock {
}
