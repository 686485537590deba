// Stand-in for the host platform's EpiSessionNotActiveException; derived from this project's calls.
package mellano.epi.session;

public class EpiSessionNotActiveException extends RuntimeException {
}
