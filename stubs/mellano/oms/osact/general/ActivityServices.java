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

    /** The product's price plans (at every level) that are active, and those ceased in the order action. */
    public List getAllActiveAndRemovedPricePlansAccordingProductAndOredrAction(ApItem arg0, OmOrderAction arg1) {
        List found = new java.util.ArrayList();
        if (arg0 != null)
            for (Object each : arg0.getAllPricePlans(null)) {
                ApItem plan = (ApItem) each;
                if (mellano.oms.infra.domains.APStatusTP.AC.getCode().equals(plan.getStatus())
                        || mellano.oms.infra.domains.APStatusTP.CE.getCode().equals(plan.getStatus()) && plan.isOf(arg1)) found.add(plan);
            }
        return found;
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
