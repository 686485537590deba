// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ReserveAndReleaseInput.getDispResourceX1(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import mellano.oms.osact.resource.DispResource;

public class DispResourceX1 {
    public <T extends DispResource> T get(int arg0) {
        return null;
    }
}
