// Stand-in for the host platform's ApObjCustomerRef; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.osproduct.ApTech;

public class ApObjCustomerRef extends ApObj {
    public <T extends ApCustomerReference> T getVersionByVersionContext(ApTech arg0) {
        return null;
    }
}
