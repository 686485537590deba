// Stand-in for the host platform's OmsCreateRequestFailedException; derived from this project's calls.
package mellano.oms.infra.exceptions;

public class OmsCreateRequestFailedException extends Exception {
}
