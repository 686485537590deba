// Stand-in for the host platform's QsCollapsedTree; derived from this project's calls.
package mellano.oms.apqs;

public class QsCollapsedTree {
    public Object getCustomerIdVal() {
        return null;
    }

    public Object getapId() {
        return null;
    }
}
