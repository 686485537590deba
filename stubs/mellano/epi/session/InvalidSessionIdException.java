// Stand-in for the host platform's InvalidSessionIdException; derived from this project's calls.
package mellano.epi.session;

public class InvalidSessionIdException extends RuntimeException {
}
