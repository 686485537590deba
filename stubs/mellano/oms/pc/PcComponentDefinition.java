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

    public static ProductOfferDefinition getCatalogItemByKey(String arg0) {
        return null;
    }

    public String getNameForGUIVal() {
        return null;
    }

    public PcItemProperty getPropertyByName(String arg0) {
        return null;
    }

    public ServiceType getServiceType() {
        return null;
    }

    public CatalogItemTypeTP.CatalogItemType getitemType() {
        return null;
    }

    public int getpromotionDurationVal() {
        return 0;
    }

    public String getpromotionIntervalVal() {
        return null;
    }

    public boolean isValidOnDate(Object arg0, Date arg1) {
        return false;
    }
}
