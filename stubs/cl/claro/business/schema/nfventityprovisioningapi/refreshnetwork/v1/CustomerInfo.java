// Stand-in for the host platform's CustomerInfo; derived from this project's calls.
package cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1;

public class CustomerInfo {
    public CustomerInfo() {
    }

    private String customerId;

    public void setCustomerId(String arg0) {
        customerId = arg0;
    }

    private String customerSubType_0020;

    public void setCustomerSubType_0020(String arg0) {
        customerSubType_0020 = arg0;
    }

    private String customerType_0020;

    public void setCustomerType_0020(String arg0) {
        customerType_0020 = arg0;
    }
}
