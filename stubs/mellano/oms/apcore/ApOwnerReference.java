// Stand-in for the host platform's ApOwnerReference; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.osmediation.MlCustomer;

public class ApOwnerReference {
    private MlCustomer customer;

    public <T extends MlCustomer> T getCustomer() {
        return (T) customer;
    }

    private ApObjCustomerRef objVal;

    public ApObjCustomerRef getObjVal() {
        return objVal;
    }

    private String organizationIdVal;

    public String getOrganizationIdVal() {
        return organizationIdVal;
    }

    private Object rootCustomerID;

    public Object getrootCustomerID() {
        return rootCustomerID;
    }
}
