// Stand-in for the host platform's PayerPaymentCategoryTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class PayerPaymentCategoryTP {
    public static Object POSTPAID = new mellano.epi.host.Constant("PayerPaymentCategoryTP.POSTPAID");
}
