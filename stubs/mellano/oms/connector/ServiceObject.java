// Stand-in for the host platform's ServiceObject; derived from this project's calls.
package mellano.oms.connector;

public class ServiceObject {
}
