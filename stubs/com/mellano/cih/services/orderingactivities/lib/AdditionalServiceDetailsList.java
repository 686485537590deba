// Stand-in for the host platform's AdditionalServiceDetailsList; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.List;

public class AdditionalServiceDetailsList {
    private List<AdditionalServiceDetails> additionalServiceDetailsX11;

    public List<AdditionalServiceDetails> getAdditionalServiceDetailsX11() {
        return additionalServiceDetailsX11;
    }
}
