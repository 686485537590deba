// Stand-in for the host platform's MakeAndModelOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.HashMap;

public class MakeAndModelOutput {
    public MakeAndModelOutput() {
    }

    private HashMap makeAndModelX11;

    public void setMakeAndModelX11(HashMap arg0) {
        makeAndModelX11 = arg0;
    }
}
