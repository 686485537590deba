// Stand-in for the host platform's InitOrderActionAttrsService; derived from this project's calls.
package mellano.oms.ocs;

import java.util.Date;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;

public class InitOrderActionAttrsService {
    public InitOrderActionAttrsService() {
    }

    public ErrorCode getDefaultSRD(OmOrderAction arg0, DateHolder arg1) {
        return null;
    }

    public Object getDueDateByStandardInterval(OmOrderAction arg0, boolean arg1, DateHolder arg2, Date arg3) {
        return null;
    }

    public static InitOrderActionAttrsService getInstance() {
        return mellano.epi.host.Instances.single(InitOrderActionAttrsService.class);
    }

    protected ErrorCode initSalesChannel(OmOrderAction arg0) {
        return null;
    }

    public ErrorCode rescheduleOA(OmOrderAction arg0, Date arg1) {
        return null;
    }
}
