// Stand-in for the host platform's ProductConfigurationSort; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

import java.util.List;

public class ProductConfigurationSort {
    public static ProductConfigurationSort getInstance() {
        return mellano.epi.host.Instances.single(ProductConfigurationSort.class);
    }

    public void sortNodesBySalesChannel(List arg0) {
    }
}
