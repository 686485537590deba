// Stand-in for the host platform's ContactTypeRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class ContactTypeRVT {
    private String valueAsString;
    public ContactTypeRVT(String arg0) {
        valueAsString = arg0;
    }
}
