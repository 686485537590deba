// Stand-in for the host platform's RMException; derived from this project's calls.
package mellano.rm3g.exceptions;

public class RMException extends Exception {
}
