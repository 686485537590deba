// Stand-in for the host platform's OPCEntityIDBaseAssist; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OPCEntityIDBaseAssist {
    /** The catalog id (CID) of a catalog entity's id: its OMS master id. */
    public static String getOPCCatalogID(Object arg0) {
        return com.mellano.cih.common.core.EntityIDBaseAssist.getOMSMasterId(arg0);
    }

    public static String getOPCRelationID(OrderingCatalogPricingID arg0) {
        return null;
    }

    public static String getOPCRelationVersion(OrderingCatalogPricingID arg0) {
        return null;
    }

    public static String getOPCVersion(Object arg0) {
        return null;
    }
}
