// Stand-in for the host platform's ErrorHandler; derived from this project's calls.
package mellano.oms.ics;

import java.util.List;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.infra.ErrorCode;

public class ErrorHandler {
    public ErrorHandler() {
    }

    public static <T extends ErrorHandler> T getInstance() {
        return mellano.epi.host.Instances.single(ErrorHandler.class);
    }

    protected List getMessagesForNotification(Service arg0) {
        return null;
    }

    protected boolean handleErrors(NegotiableActivity arg0, ErrorCode arg1) {
        return false;
    }
}
