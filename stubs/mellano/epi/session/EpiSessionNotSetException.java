// Stand-in for the host platform's EpiSessionNotSetException; derived from this project's calls.
package mellano.epi.session;

public class EpiSessionNotSetException extends RuntimeException {
}
