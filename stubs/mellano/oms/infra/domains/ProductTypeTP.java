// Stand-in for the host platform's ProductTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class ProductTypeTP {
    public static ProductTypeTP.ProductType def = new ProductTypeTP.ProductType();

    public static class ProductType {
        public Object findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        public String getDecode(Locale arg0) {
            return mellano.epi.host.DomainValues.decodeOf(this);
        }
    }
}
