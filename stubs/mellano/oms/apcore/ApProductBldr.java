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

    private boolean bulkIndicatorVal;

    public void setBulkIndicatorVal(boolean arg0) {
        bulkIndicatorVal = arg0;
    }

    private boolean createNewOAVal;

    public void setCreateNewOAVal(boolean arg0) {
        createNewOAVal = arg0;
    }

    private boolean createSubTreeVal;

    public void setCreateSubTreeVal(boolean arg0) {
        createSubTreeVal = arg0;
    }

    private ApCustomerProxy customerProxyVal;

    public void setCustomerProxyVal(ApCustomerProxy arg0) {
        customerProxyVal = arg0;
    }

    private OmOrderAction mainOrderActionVal;

    public void setMainOrderActionVal(OmOrderAction arg0) {
        mainOrderActionVal = arg0;
    }

    private int quantityVal;

    public void setQuantityVal(int arg0) {
        quantityVal = arg0;
    }

    private Relation rootRelationVal;

    public void setRootRelationVal(Relation arg0) {
        rootRelationVal = arg0;
    }
}
