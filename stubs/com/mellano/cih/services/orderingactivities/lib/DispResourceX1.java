// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ReserveAndReleaseInput.getDispResourceX1(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import mellano.epi.util.TypedList;
import mellano.oms.osact.resource.DispResource;

/** The details of the resources that the input gives, in their order. */
public class DispResourceX1 extends TypedList<DispResource> {
    public DispResourceX1() {
        super(DispResource.class);
    }
}
