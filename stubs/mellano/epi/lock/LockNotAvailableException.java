// Stand-in for the host platform's LockNotAvailableException; derived from this project's calls.
package mellano.epi.lock;

public class LockNotAvailableException extends RuntimeException {
}
