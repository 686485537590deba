// Stand-in for the host platform's QsCollapsedTree; derived from this project's calls.
package mellano.oms.apqs;

public class QsCollapsedTree {
    private Object customerIdVal;

    public Object getCustomerIdVal() {
        return customerIdVal;
    }

    private Object apId;

    public Object getapId() {
        return apId;
    }
}
