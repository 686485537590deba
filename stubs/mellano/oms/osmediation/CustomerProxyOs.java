// Stand-in for the host platform's CustomerProxyOs; derived from this project's calls.
package mellano.oms.osmediation;

public class CustomerProxyOs {
    public CustomerProxyOs() {
    }

    public int countProductsByName(String arg0, boolean arg1) {
        return 0;
    }

    public Address getAddress() {
        return null;
    }

    public CUSTOMER_REF getCUSTOMER_REF() {
        return null;
    }

    public <T extends MlCustomer> T getCustomer() {
        return null;
    }

    public Object getCustomerAccountType() {
        return null;
    }

    public String getCustomerId() {
        return null;
    }

    public String getCustomerName() {
        return null;
    }

    public String getFirstName() {
        return null;
    }

    public String getLastName() {
        return null;
    }
}
