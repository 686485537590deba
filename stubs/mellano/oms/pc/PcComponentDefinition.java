// Stand-in for the host platform's PcComponentDefinition; derived from this project's calls.
package mellano.oms.pc;

import java.util.Date;
import mellano.epi.util.ListSet;
import mellano.gpve.utils.datatypes.request.ServiceType;
import mellano.oms.infra.domains.CatalogItemTypeTP;

public class PcComponentDefinition extends PcProductDefinition {
    public static ListSet getAllObjects() {
        return null;
    }

    /** The catalog's offer of that CID (the host's catalog is in the store). */
    public static ProductOfferDefinition getCatalogItemByKey(String arg0) {
        return mellano.epi.host.Store.first(ProductOfferDefinition.class, arg0, "getCIdVal");
    }

    private String nameForGUIVal;

    public String getNameForGUIVal() {
        return nameForGUIVal;
    }

    public PcItemProperty getPropertyByName(String arg0) {
        return null;
    }

    private ServiceType serviceType;

    public ServiceType getServiceType() {
        return serviceType;
    }

    protected CatalogItemTypeTP.CatalogItemType itemType;

    public CatalogItemTypeTP.CatalogItemType getitemType() {
        return itemType;
    }

    private int promotionDurationVal;

    public int getpromotionDurationVal() {
        return promotionDurationVal;
    }

    private String promotionIntervalVal;

    public String getpromotionIntervalVal() {
        return promotionIntervalVal;
    }

    public boolean isValidOnDate(Object arg0, Date arg1) {
        return false;
    }
}
