// Stand-in for the host platform's OmorderActionReason; derived from this project's calls.
package mellano.oms.oem;

import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.LanguageCodeTP;

public class OmorderActionReason {
    public OmorderActionReason() {
    }

    public ActionTypeTP.ActionType getOaReasonType() {
        return null;
    }

    public String getOrderActionReason() {
        return null;
    }

    public String getOrderActionReasonId() {
        return null;
    }

    public static ListSet getReasons(Object arg0) {
        return null;
    }

    public static ListSet getReasons(ActionTypeTP.ActionType arg0, LanguageCodeTP.LanguageCode arg1) {
        return null;
    }

    public Object getorderActionReasonId() {
        return null;
    }

    public boolean isDefault() {
        return false;
    }

    public boolean isReasonTextRequired() {
        return false;
    }
}
