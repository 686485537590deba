// Stand-in for the host platform's CustomerInfo; derived from this project's calls.
package cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1;

public class CustomerInfo {
    public CustomerInfo() {
    }

    public void setCustomerId(String arg0) {
    }

    public void setCustomerSubType_0020(String arg0) {
    }

    public void setCustomerType_0020(String arg0) {
    }
}
