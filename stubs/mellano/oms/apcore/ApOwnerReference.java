// Stand-in for the host platform's ApOwnerReference; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.osmediation.MlCustomer;

public class ApOwnerReference {
    public <T extends MlCustomer> T getCustomer() {
        return null;
    }

    public ApObjCustomerRef getObjVal() {
        return null;
    }

    public String getOrganizationIdVal() {
        return null;
    }

    public Object getrootCustomerID() {
        return null;
    }
}
