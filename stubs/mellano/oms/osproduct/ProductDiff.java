// Stand-in for the host platform's ProductDiff; derived from this project's calls.
package mellano.oms.osproduct;

import java.util.Map;
import mellano.oms.apcore.ApItem;

public class ProductDiff {
    private Map configurationMap;

    public Map getConfigurationMap() {
        return configurationMap;
    }

    public ItemDiff getCorrespondingItemDiff(ApItem arg0) {
        return null;
    }

    private boolean relevant;

    public void setRelevant(boolean arg0) {
        relevant = arg0;
    }
}
