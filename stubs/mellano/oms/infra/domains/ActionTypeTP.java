// Stand-in for the host platform's ActionTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;
import mellano.epi.domains.EncodedStringType;

public class ActionTypeTP {
    public static ActionTypeTP.ActionType A = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType AD = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType CA = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType CE = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType CG = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType CH = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType CM = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType CN = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType CW = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType ES = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType MV = new ActionTypeTP.ActionType();
    public static Object ND = new mellano.epi.host.Constant("ActionTypeTP.ND");
    public static ActionTypeTP.ActionType PO = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType PR = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType PV = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType RS = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType ReplaceOfferChange = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType ReplaceOfferParent = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType SU = new ActionTypeTP.ActionType();
    public static ActionTypeTP.ActionType def = new ActionTypeTP.ActionType();

    public ActionTypeTP() {
    }

    public static ActionTypeTP.ActionType findByCode(Class arg0, String arg1) {
        return mellano.epi.host.DomainValues.byCode(arg0, arg1);
    }

    public static class ActionType extends EncodedStringType.EncodedString {
        public EncodedStringType.EncodedString findByCode(Object arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        public ActionTypeTP.ActionType findByCodeNoAutoCreate(String arg0) {
            return mellano.epi.host.DomainValues.existing(getClass().getEnclosingClass(), getClass(), arg0);
        }

        /** The value whose decode is that text (the host's display texts; a value without one reads as its code). */
        public ActionTypeTP.ActionType findByDecode(Locale arg0, String arg1) {
            return mellano.epi.host.DomainValues.byDecode(getClass().getEnclosingClass(), getClass(), arg1);
        }

        public EncodedStringType.EncodedString findByExistingCode(String arg0) {
            return mellano.epi.host.DomainValues.existing(getClass().getEnclosingClass(), getClass(), arg0);
        }
    }
}
