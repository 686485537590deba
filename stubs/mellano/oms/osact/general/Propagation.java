// Stand-in for the host platform's Propagation; derived from this project's calls.
package mellano.oms.osact.general;

public class Propagation {
    public Propagation() {
    }

    private Propagation_getOrderAction orderAction;

    public Propagation_getOrderAction getOrderAction() {
        return orderAction;
    }
}
