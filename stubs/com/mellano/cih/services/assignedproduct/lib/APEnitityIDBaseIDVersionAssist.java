// Stand-in for the host platform's APEnitityIDBaseIDVersionAssist; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.common.core.EntityIDBaseAssist;

/** An assigned product's id: its OMS master id is the AP id; its version is kept beside it. */
public class APEnitityIDBaseIDVersionAssist {
    /** The AP id of an assigned product id: its OMS master id. */
    public static String getAPID(Object arg0) {
        return EntityIDBaseAssist.getOMSMasterId(arg0);
    }

    /** The AP version of an assigned product or price plan id (none: the version in force). */
    public static String getAPVersionID(Object arg0) {
        return arg0 instanceof AssignedProductID ? ((AssignedProductID) arg0).getVersion()
                : arg0 instanceof AssignedPricingReferenceID ? ((AssignedPricingReferenceID) arg0).getVersion() : null;
    }
}
