// Stand-in for the host platform's ServiceMessage; derived from this project's calls.
package mellano.oms.connector;

public class ServiceMessage {
}
