// Stand-in for the host platform's CancelOrderDetails; derived from this project's calls.
package mellano.oms.mass;

public class CancelOrderDetails extends MassDetails {
}
