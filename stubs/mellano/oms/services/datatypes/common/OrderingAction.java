// Stand-in for the host platform's OrderingAction; derived from this project's calls.
package mellano.oms.services.datatypes.common;

public class OrderingAction {
    private boolean allowed;

    private Object code;

    public Object getCode() {
        return code;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean arg0) {
        allowed = arg0;
    }
}
