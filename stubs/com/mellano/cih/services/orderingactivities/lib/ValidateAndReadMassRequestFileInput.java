// Stand-in for the host platform's ValidateAndReadMassRequestFileInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ValidateAndReadMassRequestFileInput {
    public String getFileNameX1() {
        return null;
    }
}
