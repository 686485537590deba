// Stand-in for the host platform's ActivityServices; derived from this project's calls.
package mellano.oms.osact.general;

import java.util.List;
import mellano.ofc.process.AbstractActivity;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;

public class ActivityServices {
    public ActivityServices() {
    }

    /** The price plans of the product and its components (the stand-in keeps one view of an item for every status). */
    public List getAllActiveAndRemovedPricePlansAccordingProductAndOredrAction(ApItem arg0, OmOrderAction arg1) {
        return arg0 == null ? new java.util.ArrayList() : arg0.getAllPricePlans(null);
    }

    /** The product's charges not of a price plan: the stand-in's products hold none. */
    public List getAllStandaloneChargesForNotify(ApItem arg0, OmOrderAction arg1) {
        return new java.util.ArrayList();
    }

    private static ActivityServices instance;

    public static synchronized ActivityServices getInstance() {
        if (instance == null) instance = mellano.epi.host.Instances.create(ActivityServices.class);
        return instance;
    }

    public ErrorCode handleRetryPolicy(AbstractActivity arg0, String arg1) {
        return null;
    }

    private boolean newcustomerIndicatorRequired;

    public boolean isNewcustomerIndicatorRequired() {
        return newcustomerIndicatorRequired;
    }
}
