// Stand-in for the host platform's MultiLinePreActivationDetails; derived from this project's calls.
package mellano.oms.mass;

public class MultiLinePreActivationDetails extends MassDetails {
}
