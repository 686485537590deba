// Stand-in for the host platform's OPCEntityIDBaseAssist; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OPCEntityIDBaseAssist {
    /** The catalog id (CID) of a catalog entity's id: its OMS master id. */
    public static String getOPCCatalogID(Object arg0) {
        return com.mellano.cih.common.core.EntityIDBaseAssist.getOMSMasterId(arg0);
    }

    /** The id of the catalog relation of a catalog pricing's id. */
    public static String getOPCRelationID(OrderingCatalogPricingID arg0) {
        return arg0 == null ? null : (String) mellano.epi.host.Fields.get(arg0, "relationId");
    }

    public static String getOPCRelationVersion(OrderingCatalogPricingID arg0) {
        return null;
    }

    public static String getOPCVersion(Object arg0) {
        return null;
    }
}
