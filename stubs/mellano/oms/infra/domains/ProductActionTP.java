// Stand-in for the host platform's ProductActionTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ProductActionTP {
    public static ProductActionTP.ProductAction AD = new ProductActionTP.ProductAction();
    public static ProductActionTP.ProductAction RM = new ProductActionTP.ProductAction();
    public static ProductActionTP.ProductAction UP = new ProductActionTP.ProductAction();
    public static ProductActionTP.ProductAction def = new ProductActionTP.ProductAction();

    public ProductActionTP() {
    }

    public static class ProductAction {
        public ProductActionTP.ProductAction findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
