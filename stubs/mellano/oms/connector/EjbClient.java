// Stand-in for the host platform's EjbClient; derived from this project's calls.
package mellano.oms.connector;

public class EjbClient {
}
