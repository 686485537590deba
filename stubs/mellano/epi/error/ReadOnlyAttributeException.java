// Stand-in for the host platform's ReadOnlyAttributeException; derived from this project's calls.
package mellano.epi.error;

public class ReadOnlyAttributeException extends Exception {
}
