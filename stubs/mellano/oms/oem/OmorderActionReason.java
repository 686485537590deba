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

    /** The reason's text; the host has no display texts of reasons (TBOA_REASON_CODES_IMPL holds none): a reason reads as its id. */
    public String getOrderActionReason() {
        return orderActionReason != null ? orderActionReason : orderActionReasonId;
    }

    private String orderActionReasonId;

    public String getOrderActionReasonId() {
        return orderActionReasonId;
    }

    /** The reasons of that order action type (all of them for none), in any language. */
    public static ListSet getReasons(Object arg0) {
        return reasons(arg0, null);
    }

    /** The reasons of that order action type in that language. */
    public static ListSet getReasons(ActionTypeTP.ActionType arg0, LanguageCodeTP.LanguageCode arg1) {
        return reasons(arg0, arg1);
    }

    /** The rows of the reason entity that replaces this class (its table in entities.properties) with that type and language. */
    private static ListSet reasons(Object actionType, Object language) {
        java.util.Map<String, Object> where = new java.util.LinkedHashMap<>();
        if (actionType != null) where.put("OaReasonType", actionType);
        if (language != null) where.put("Language", language);
        ListSet found = new ListSet();
        mellano.epi.host.Tables.query(mellano.epi.host.Instances.substitute(OmorderActionReason.class), where, found);
        return found;
    }

    public void setOaReasonType(ActionTypeTP.ActionType value) {
        oaReasonType = value;
    }

    public void setOrderActionReasonId(String value) {
        orderActionReasonId = value;
    }

    private LanguageCodeTP.LanguageCode language;

    public void setLanguage(LanguageCodeTP.LanguageCode value) {
        language = value;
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
