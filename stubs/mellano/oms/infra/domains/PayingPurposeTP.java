// Stand-in for the host platform's PayingPurposeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class PayingPurposeTP {
    public static PayingPurposeTP.PayingPurpose MN = new PayingPurposeTP.PayingPurpose();
    public static Object OC = new mellano.epi.host.Constant("PayingPurposeTP.OC");
    public static Object OR = new mellano.epi.host.Constant("PayingPurposeTP.OR");
    public static PayingPurposeTP.PayingPurpose def = new PayingPurposeTP.PayingPurpose();

    public PayingPurposeTP() {
    }

    public static class PayingPurpose {
        public PayingPurposeTP.PayingPurpose findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
