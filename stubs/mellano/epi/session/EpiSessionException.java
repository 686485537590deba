// Stand-in for the host platform's EpiSessionException; derived from this project's calls.
package mellano.epi.session;

public class EpiSessionException extends RuntimeException {
}
