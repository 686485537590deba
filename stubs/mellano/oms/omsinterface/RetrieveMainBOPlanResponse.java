// Stand-in for the host platform's RetrieveMainBOPlanResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class RetrieveMainBOPlanResponse {
}
