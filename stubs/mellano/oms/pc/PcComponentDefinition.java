// Stand-in for the host platform's PcComponentDefinition; derived from this project's calls.
package mellano.oms.pc;

import java.util.Date;
import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;

public class PcComponentDefinition extends PcProductDefinition {
    /** The catalog's components (the host's catalog is in the store). */
    public static ListSet getAllObjects() {
        ListSet all = new ListSet();
        all.addAll(mellano.epi.host.Store.all(PcComponentDefinition.class));
        return all;
    }

    private ListSet allItemPropertys;

    public ListSet getAllItemPropertys() {
        return allItemPropertys;
    }

    /** The catalog's item of that CID (the host's catalog is in the store). */
    public static <T extends PcComponentDefinition> T getCatalogItemByKey(String arg0) {
        return mellano.epi.host.Store.first(PcComponentDefinition.class, arg0, "getCIdVal");
    }

    private String nameForGUIVal;

    public String getNameForGUIVal() {
        return nameForGUIVal;
    }

    /** The item's property of that name, or null. */
    public PcItemProperty getPropertyByName(String arg0) {
        if (allItemPropertys != null)
            for (Object p : allItemPropertys)
                if (arg0 != null && arg0.equals(((PcItemProperty) p).getPropertyName())) return (PcItemProperty) p;
        return null;
    }

    private DynServiceTypeTP.DynServiceType serviceType;

    public DynServiceTypeTP.DynServiceType getServiceType() {
        return serviceType;
    }

    protected CatalogItemTypeTP.CatalogItemType itemTypeVal;

    public CatalogItemTypeTP.CatalogItemType getitemType() {
        return itemTypeVal;
    }

    private int promotionDurationVal;

    public int getpromotionDurationVal() {
        return promotionDurationVal;
    }

    private String promotionIntervalVal;

    public String getpromotionIntervalVal() {
        return promotionIntervalVal;
    }

    /** Valid on that date (now when none is given) unless the item's cut date has come. */
    public boolean isValidOnDate(Object arg0, Date arg1) {
        return getcutDate() == null || (arg1 != null ? arg1 : new Date()).before(getcutDate());
    }
}
