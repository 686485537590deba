// Stand-in for the host platform's MassRequestInputFile; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class MassRequestInputFile {
    private String massRequestFileX9;

    public String getMassRequestFileX9() {
        return massRequestFileX9;
    }
}
