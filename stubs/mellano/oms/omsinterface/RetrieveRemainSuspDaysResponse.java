// Stand-in for the host platform's RetrieveRemainSuspDaysResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class RetrieveRemainSuspDaysResponse {
}
