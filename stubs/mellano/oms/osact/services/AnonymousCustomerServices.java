// Stand-in for the host platform's AnonymousCustomerServices; derived from this project's calls.
package mellano.oms.osact.services;

public class AnonymousCustomerServices {
    private String anonymousCustomerId;

    public AnonymousCustomerServices() {
    }

    public void createAnonymousCustomer() {
    }

    public String getAnonymousCustomerId() {
        return anonymousCustomerId;
    }

    public static AnonymousCustomerServices getInstance() {
        return null;
    }

    public void setAnonymousCustomerCurrency(String arg0) {
    }

    public void setAnonymousCustomerId(String arg0) {
        anonymousCustomerId = arg0;
    }

    public void setAnonymousCustomerName(String arg0) {
    }
}
