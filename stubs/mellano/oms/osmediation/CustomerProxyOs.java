// Stand-in for the host platform's CustomerProxyOs; derived from this project's calls.
package mellano.oms.osmediation;

public class CustomerProxyOs {
    public CustomerProxyOs() {
    }

    /** The proxy of a customer: its id, official address and names. */
    public CustomerProxyOs(MlCustomer customer) {
        // The fields are copied once here, so later changes to the customer do not show in
        // getCustomerId or the name getters; a null customer throws.
        this.customer = customer;
        customerId = customer.getCustomerIdVal();
        address = customer.getOfficialAddressVal();
        customerName = customer.getCustomerNameVal();
        firstName = customer.getFirstNameVal();
        lastName = customer.getLastNameVal();
    }

    public int countProductsByName(String arg0, boolean arg1) {
        return 0;
    }

    private Address address;

    public Address getAddress() {
        return address;
    }

    private CUSTOMER_REF cUSTOMER_REF;

    public CUSTOMER_REF getCUSTOMER_REF() {
        return cUSTOMER_REF;
    }

    private MlCustomer customer;

    public <T extends MlCustomer> T getCustomer() {
        return (T) customer;
    }

    private Object customerAccountType;

    public Object getCustomerAccountType() {
        return customerAccountType;
    }

    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    private String customerName;

    public String getCustomerName() {
        return customerName;
    }

    private String firstName;

    public String getFirstName() {
        return firstName;
    }

    private String lastName;

    public String getLastName() {
        return lastName;
    }
}
