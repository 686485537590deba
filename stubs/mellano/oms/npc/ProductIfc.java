// Stand-in for the host platform's ProductIfc; derived from this project's calls.
package mellano.oms.npc;

import java.util.Collection;
import java.util.List;
import mellano.oms.osmediation.MlCustomer;

/** A product of a configuration (a main node, or the customer's view of an assigned product) with all its items. */
public interface ProductIfc extends ComponentIfc {
    default List<ItemIfc> getAllChildren() {
        return null;
    }

    default List<ItemIfc> getAllProductItems() {
        return null;
    }

    default Collection getAllRemovedChildren() {
        return null;
    }

    default String getInstallationAddressID() {
        return null;
    }

    default <T extends MlCustomer> T getMlCustomer() {
        return null;
    }

    default OaType getOaType() {
        return null;
    }

    default <T extends mellano.oms.osproduct.ApTech> T getApItem() {
        return null;
    }

    default <T extends mellano.oms.osproduct.ApTech> T getMainItem() {
        return null;
    }

    default String getOrderID() {
        return null;
    }
}
