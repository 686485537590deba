// Synthetic stand-in (no named type could be inferred) for results of mellano.ofc.process.Activity.getCustomer(...); derived from this project's calls.
package mellano.ofc.process;

public class Activity_getCustomer {
    private String customerId;

    public String getcustomerId() {
        return customerId;
    }
}
