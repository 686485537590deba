// Stand-in for the host platform's CheckPromotionalBalanceRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class CheckPromotionalBalanceRequest {
    private CustomerHeader customerHeader;

    public CustomerHeader getCustomerHeader() {
        return customerHeader;
    }
}
