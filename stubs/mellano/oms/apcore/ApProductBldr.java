// Stand-in for the host platform's ApProductBldr; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.customizeproxies.ApCustomerProxy;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.Relation;

public class ApProductBldr {
    private OrderActionParentRelationTP.OrderActionParentRelation modeVal;

    public OrderActionParentRelationTP.OrderActionParentRelation getModeVal() {
        return modeVal;
    }

    public void setBulkIndicatorVal(boolean arg0) {
    }

    public void setCreateNewOAVal(boolean arg0) {
    }

    public void setCreateSubTreeVal(boolean arg0) {
    }

    public void setCustomerProxyVal(ApCustomerProxy arg0) {
    }

    public void setMainOrderActionVal(OmOrderAction arg0) {
    }

    public void setQuantityVal(int arg0) {
    }

    public void setRootRelationVal(Relation arg0) {
    }
}
