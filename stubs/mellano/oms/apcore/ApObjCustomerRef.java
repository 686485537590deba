// Stand-in for the host platform's ApObjCustomerRef; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.osproduct.ApTech;

public class ApObjCustomerRef extends ApObj {
    /** The reference's version in the item's context: the last of its versions (the one in force in this host). */
    public <T extends ApCustomerReference> T getVersionByVersionContext(ApTech arg0) {
        ApCustomerReference found = null;
        if (getAllVersionsVal() != null)
            for (Object version : getAllVersionsVal())
                if (version instanceof ApCustomerReference) found = (ApCustomerReference) version;
        return (T) found;
    }
}
