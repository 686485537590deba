// Stand-in for the host platform's ProductLevelTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.oms.pc.GetpricePlanLevelValResult;

public class ProductLevelTP {
    public static ProductLevelTP.ProductLevel GROUP = new ProductLevelTP.ProductLevel();
    public static Object SUBSCRIBER = new mellano.epi.host.Constant("ProductLevelTP.SUBSCRIBER");

    public static class ProductLevel extends GetpricePlanLevelValResult {
    }
}
