// Stand-in for the host platform's JmsEpiException; derived from this project's calls.
package mellano.epi.jms;

public class JmsEpiException extends Exception {
}
