// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.services.ApResourceAttrInfo.getItem(...); derived from this project's calls.
package mellano.oms.osact.services;

public class ApResourceAttrInfo_getItem {
    public String getAttribute(String arg0) {
        return null;
    }

    private String serviceIdVal;

    public String getServiceIdVal() {
        return serviceIdVal;
    }
}
