// Stand-in for the host platform's PaymentCategoryTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class PaymentCategoryTP {
    public static PaymentCategoryTP.PaymentCategory POST = new PaymentCategoryTP.PaymentCategory();
    public static PaymentCategoryTP.PaymentCategory PRE = new PaymentCategoryTP.PaymentCategory();

    public static class PaymentCategory {
        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
