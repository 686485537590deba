// Stand-in for the host platform's HoldResumeOrderActionHolder; derived from this project's calls.
package mellano.oms.ocs;

public class HoldResumeOrderActionHolder {
    public HoldResumeOrderAction value;

    public HoldResumeOrderActionHolder() {
    }
}
