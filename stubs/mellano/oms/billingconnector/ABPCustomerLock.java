// Stand-in for the host platform's ABPCustomerLock; derived from this project's calls.
package mellano.oms.billingconnector;

public class ABPCustomerLock {
}
