// Stand-in for the host platform's ImplementedProductMapper; derived from this project's calls.
package mellano.oms.cih.mapping;

import java.util.List;
import mellano.oms.oem.OmOrder;

public class ImplementedProductMapper {
    public ImplementedProductMapper() {
    }

    public List getOrderUserActions(OmOrder arg0) {
        return null;
    }
}
