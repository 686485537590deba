// Stand-in for the host platform's ExceptionMessageHandler; derived from this project's calls.
package mellano.oms.infra;

public class ExceptionMessageHandler {
}
