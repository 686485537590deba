// Stand-in for the host platform's ValidateAndReadMassRequestFileInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ValidateAndReadMassRequestFileInput {
    private String fileNameX1;

    public String getFileNameX1() {
        return fileNameX1;
    }
}
