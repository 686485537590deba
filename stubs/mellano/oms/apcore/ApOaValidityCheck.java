// Stand-in for the host platform's ApOaValidityCheck; derived from this project's calls.
package mellano.oms.apcore;

import java.util.Date;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;

public class ApOaValidityCheck {
    public ApOaValidityCheck() {
    }

    public boolean checkValidityOfOrderAction(ApItem arg0, Date arg1, Date arg2, ActionTypeTP.ActionType arg3) {
        return false;
    }

    public static ApOaValidityCheck getInstance() {
        return mellano.epi.host.Instances.single(ApOaValidityCheck.class);
    }

    public boolean isOwnershipRemainsValid(OmOrderAction arg0, OmOrderAction arg1, boolean arg2) {
        return false;
    }

    public void pushMessageAPAnInvalidActionBeforeProvideOrderAction(FirstVersion arg0, ActionTypeTP.ActionType arg1) {
    }

    public void pushMessageAPAnInvalidActionDueToCurrFinalStatusAndSubStatus(ApItem arg0, ActionTypeTP.ActionType arg1, APStatusTP.APStatus arg2, Object arg3) {
    }

    public boolean shouldIgnoreStateTransition(OmOrderAction arg0) {
        return false;
    }
}
