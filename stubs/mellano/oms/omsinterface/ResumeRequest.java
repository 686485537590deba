// Stand-in for the host platform's ResumeRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ResumeRequest {
    public ResumeRequest() {
    }

    public void addOrderActionRequest(OrderActionRequest arg0) {
    }

    private Customer customer;

    public void setCustomer(Customer arg0) {
        customer = arg0;
    }
}
