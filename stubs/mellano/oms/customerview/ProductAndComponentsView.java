// Stand-in for the host platform's ProductAndComponentsView; derived from this project's calls.
package mellano.oms.customerview;

import java.util.Collection;
import java.util.List;
import mellano.oms.apcore.ApItem;
import mellano.oms.npc.ItemIfc;
import mellano.oms.npc.OaType;
import mellano.oms.npc.ProductIfc;
import mellano.oms.osmediation.MlCustomer;

/** The customer's view of an assigned product and its components (the stand-in's assigned items are kept in this view). */
public class ProductAndComponentsView extends ApItem implements ProductIfc {
    private ProductAndComponentsView_getProduct product;

    public ProductAndComponentsView_getProduct getProduct() {
        return product;
    }

    private boolean inCurrentOrder;

    public boolean isInCurrentOrder() {
        return inCurrentOrder;
    }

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
