// Stand-in for the host platform's FAState; derived from this project's calls.
package mellano.oms.omsinterface;

public class FAState {
    public FAState() {
    }

    public void setCMState(Object arg0) {
    }

    public void setaccountId(Object arg0) {
    }

    public void setcollectionState(Object arg0) {
    }
}
