// Stand-in for the host platform's IcsController; derived from this project's calls.
package mellano.oms.ics;

import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.NegotiableActivityHolder;
import mellano.oms.alcore.Controller;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.osmediation.AsyncService;

public class IcsController {
    public static Controller controller = new Controller();

    public IcsController() {
    }

    public static String getGeneralNotificationRecipientRole() {
        return null;
    }

    public static String getGeneralNotificationRecipientTeam() {
        return null;
    }

    public static String getOrganizationOwnerId() {
        return null;
    }

    public void initDBLogRequestID(Object arg0) {
    }

    private boolean oldStyle;

    public boolean isOldStyle() {
        return oldStyle;
    }

    public ErrorCode processActivity(Assignment arg0, IlSession arg1, Service arg2, NegotiableActivityHolder arg3, ActivityCompletionStatusHolder arg4) {
        return null;
    }

    public ErrorCode processRequest(XmlStore arg0, AsyncService arg1) {
        return null;
    }
}
