// Stand-in for the host platform's ProductIfc; derived from this project's calls.
package mellano.oms.npc;

import java.util.Collection;
import java.util.List;
import mellano.oms.customerview.ProductAndComponentsView;
import mellano.oms.osmediation.MlCustomer;

public class ProductIfc extends ProductAndComponentsView {
    private List<ItemIfc> allChildren;

    public List<ItemIfc> getAllChildren() {
        return allChildren;
    }

    private List<ItemIfc> allProductItems;

    public List<ItemIfc> getAllProductItems() {
        return allProductItems;
    }

    private Collection allRemovedChildren;

    public Collection getAllRemovedChildren() {
        return allRemovedChildren;
    }

    protected String installationAddressID;

    public String getInstallationAddressID() {
        return installationAddressID;
    }

    protected MlCustomer mlCustomer;

    public <T extends MlCustomer> T getMlCustomer() {
        return (T) mlCustomer;
    }

    protected OaType oaType;

    public OaType getOaType() {
        return oaType;
    }

    private String orderID;

    public String getOrderID() {
        return orderID;
    }
}
