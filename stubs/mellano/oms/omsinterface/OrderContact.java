// Stand-in for the host platform's OrderContact; derived from this project's calls.
package mellano.oms.omsinterface;

public class OrderContact {
    private Object iD;

    public Object getID() {
        return iD;
    }
}
