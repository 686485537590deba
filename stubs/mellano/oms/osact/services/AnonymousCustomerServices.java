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
        return mellano.epi.host.Instances.single(AnonymousCustomerServices.class);
    }

    private String anonymousCustomerCurrency;

    public void setAnonymousCustomerCurrency(String arg0) {
        anonymousCustomerCurrency = arg0;
    }

    public void setAnonymousCustomerId(String arg0) {
        anonymousCustomerId = arg0;
    }

    private String anonymousCustomerName;

    public void setAnonymousCustomerName(String arg0) {
        anonymousCustomerName = arg0;
    }
}
