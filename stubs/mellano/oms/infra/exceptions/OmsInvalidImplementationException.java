// Stand-in for the host platform's OmsInvalidImplementationException; derived from this project's calls.
package mellano.oms.infra.exceptions;

public class OmsInvalidImplementationException extends Exception {
}
