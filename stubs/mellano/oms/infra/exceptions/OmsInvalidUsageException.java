// Stand-in for the host platform's OmsInvalidUsageException; derived from this project's calls.
package mellano.oms.infra.exceptions;

public class OmsInvalidUsageException extends RuntimeException {
}
