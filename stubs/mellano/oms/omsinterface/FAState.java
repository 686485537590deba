// Stand-in for the host platform's FAState; derived from this project's calls.
package mellano.oms.omsinterface;

public class FAState {
    public FAState() {
    }

    private Object cMState;

    public void setCMState(Object arg0) {
        cMState = arg0;
    }

    private Object accountId;

    public void setaccountId(Object arg0) {
        accountId = arg0;
    }

    private Object collectionState;

    public void setcollectionState(Object arg0) {
        collectionState = arg0;
    }
}
