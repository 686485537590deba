// Stand-in for the host platform's ReassignOrderUnit; derived from this project's calls.
package mellano.oms.ocs;

public class ReassignOrderUnit {
    public ReassignOrderUnit() {
    }
}
