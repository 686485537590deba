// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.DisplayDependingComponentOs.getDependingItemVal(...); derived from this project's calls.
package mellano.oms.osact.general;

import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;

public class DependingItemValResult {
    private Object aPIdVal;

    public Object getAPIdVal() {
        return aPIdVal;
    }

    public String getAttribute(String arg0) {
        return null;
    }

    private DynServiceTypeTP.DynServiceType serviceType;

    public DynServiceTypeTP.DynServiceType getserviceType() {
        return serviceType;
    }
}
