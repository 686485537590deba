// Stand-in for the host platform's Notifier; derived from this project's calls.
package mellano.oms.alcore;

import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;

public class Notifier {
    public void externalNotification(NegotiableActivity arg0, ErrorCode arg1, ActivityCompletionStatusTP.ActivityCompletionStatus arg2, boolean arg3) {
    }

    public static Notifier getInstance() {
        return mellano.epi.host.Instances.single(Notifier.class);
    }
}
