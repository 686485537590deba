// Stand-in for the host platform's CustomerSubTypeRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class CustomerSubTypeRVT extends OrderingDomainRVT {
    private String localizedValue;
    public CustomerSubTypeRVT(String arg0, String arg1) {
        super(arg0);
        localizedValue = arg1;
    }
}
