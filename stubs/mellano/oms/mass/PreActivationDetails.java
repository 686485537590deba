// Stand-in for the host platform's PreActivationDetails; derived from this project's calls.
package mellano.oms.mass;

public class PreActivationDetails extends MassDetails {
}
