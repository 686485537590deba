// Stand-in for the host platform's PcProductDefinition; derived from this project's calls.
package mellano.oms.pc;

import mellano.epi.util.ListSet;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.infra.domains.ProductLevelTP;

public class PcProductDefinition extends FutureRequest {
    public String getCaptionVal() {
        return null;
    }

    public ClassificationCategory getClassificationCategory() {
        return null;
    }

    public String getExternalIdVal() {
        return null;
    }

    public boolean getIsProvisioningRequiredVal() {
        return false;
    }

    public String getLineOfBusiness() {
        return null;
    }

    public ListSet getRELATIONsVal() {
        return null;
    }

    public Relation getRelationToMainComponent() {
        return null;
    }

    public String getcaption() {
        return null;
    }

    public ProductLevelTP.ProductLevel getproductLevelVal() {
        return null;
    }
}
