// Stand-in for the host platform's ActionTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;
import mellano.epi.domains.EncodedStringType;
import mellano.oms.npc.OaType;

public class ActionTypeTP {
    public static ActionTypeTP.ActionType A;
    public static ActionTypeTP.ActionType AD;
    public static ActionTypeTP.ActionType CA;
    public static ActionTypeTP.ActionType CE;
    public static ActionTypeTP.ActionType CG;
    public static ActionTypeTP.ActionType CH;
    public static ActionTypeTP.ActionType CM;
    public static ActionTypeTP.ActionType CN;
    public static ActionTypeTP.ActionType CW;
    public static ActionTypeTP.ActionType ES;
    public static ActionTypeTP.ActionType MV;
    public static Object ND;
    public static ActionTypeTP.ActionType PO;
    public static ActionTypeTP.ActionType PR;
    public static ActionTypeTP.ActionType PV;
    public static ActionTypeTP.ActionType RS;
    public static ActionTypeTP.ActionType ReplaceOfferChange;
    public static ActionTypeTP.ActionType ReplaceOfferParent;
    public static ActionTypeTP.ActionType SU;
    public static ActionTypeTP.ActionType def;

    public ActionTypeTP() {
    }

    public static ActionTypeTP.ActionType findByCode(Class arg0, String arg1) {
        return null;
    }

    public static class ActionType extends OaType {
        public EncodedStringType.EncodedString findByCode(Object arg0) {
            return null;
        }

        public ActionTypeTP.ActionType findByCodeNoAutoCreate(String arg0) {
            return null;
        }

        public ActionTypeTP.ActionType findByDecode(Locale arg0, String arg1) {
            return null;
        }

        public EncodedStringType.EncodedString findByExistingCode(String arg0) {
            return null;
        }
    }
}
