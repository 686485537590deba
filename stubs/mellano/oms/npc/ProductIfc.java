// Stand-in for the host platform's ProductIfc; derived from this project's calls.
package mellano.oms.npc;

import java.util.Collection;
import java.util.List;
import mellano.oms.customerview.ProductAndComponentsView;
import mellano.oms.osmediation.MlCustomer;

public class ProductIfc extends ProductAndComponentsView {
    public List<ItemIfc> getAllChildren() {
        return null;
    }

    public List<ItemIfc> getAllProductItems() {
        return null;
    }

    public Collection getAllRemovedChildren() {
        return null;
    }

    public String getInstallationAddressID() {
        return null;
    }

    public <T extends MlCustomer> T getMlCustomer() {
        return null;
    }

    public OaType getOaType() {
        return null;
    }

    public String getOrderID() {
        return null;
    }
}
