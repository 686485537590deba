// Stand-in for the host platform's OmorderActionReason; derived from this project's calls.
package mellano.oms.oem;

import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.LanguageCodeTP;

public class OmorderActionReason {
    public OmorderActionReason() {
    }

    private ActionTypeTP.ActionType oaReasonType;

    public ActionTypeTP.ActionType getOaReasonType() {
        return oaReasonType;
    }

    private String orderActionReason;

    public String getOrderActionReason() {
        return orderActionReason;
    }

    private String orderActionReasonId;

    public String getOrderActionReasonId() {
        return orderActionReasonId;
    }

    public static ListSet getReasons(Object arg0) {
        return null;
    }

    public static ListSet getReasons(ActionTypeTP.ActionType arg0, LanguageCodeTP.LanguageCode arg1) {
        return null;
    }

    public String getorderActionReasonId() {
        return orderActionReasonId;
    }

    private boolean hostDefault;

    public boolean isDefault() {
        return hostDefault;
    }

    private boolean reasonTextRequired;

    public boolean isReasonTextRequired() {
        return reasonTextRequired;
    }
}
