// Stand-in for the host platform's RetrieveRemainSuspDaysRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class RetrieveRemainSuspDaysRequest {
}
