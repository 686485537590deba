// Stand-in for the host platform's ProductActionTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ProductActionTP {
    public static ProductActionTP.ProductAction AD;
    public static ProductActionTP.ProductAction RM;
    public static ProductActionTP.ProductAction UP;
    public static ProductActionTP.ProductAction def;

    public ProductActionTP() {
    }

    public static class ProductAction {
        public ProductActionTP.ProductAction findByCode(String arg0) {
            return null;
        }

        public String getCode() {
            return null;
        }
    }
}
