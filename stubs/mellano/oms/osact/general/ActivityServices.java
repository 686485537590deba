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

    public List getAllActiveAndRemovedPricePlansAccordingProductAndOredrAction(ApItem arg0, OmOrderAction arg1) {
        return null;
    }

    public List getAllStandaloneChargesForNotify(ApItem arg0, OmOrderAction arg1) {
        return null;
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
