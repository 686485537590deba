// Stand-in for the host platform's PayingPurposeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class PayingPurposeTP {
    public static PayingPurposeTP.PayingPurpose MN;
    public static Object OC;
    public static Object OR;
    public static PayingPurposeTP.PayingPurpose def;

    public PayingPurposeTP() {
    }

    public static class PayingPurpose {
        public PayingPurposeTP.PayingPurpose findByCode(String arg0) {
            return null;
        }

        public Object getCode() {
            return null;
        }
    }
}
