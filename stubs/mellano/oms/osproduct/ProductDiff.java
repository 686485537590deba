// Stand-in for the host platform's ProductDiff; derived from this project's calls.
package mellano.oms.osproduct;

import java.util.Map;
import mellano.oms.apcore.ApItem;

public class ProductDiff {
    public Map getConfigurationMap() {
        return null;
    }

    public ItemDiff getCorrespondingItemDiff(ApItem arg0) {
        return null;
    }

    public void setRelevant(boolean arg0) {
    }
}
