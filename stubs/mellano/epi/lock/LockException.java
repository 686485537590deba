// Stand-in for the host platform's LockException; derived from this project's calls.
package mellano.epi.lock;

public class LockException extends Exception {
}
