// Stand-in for the host platform's CustomerTypeRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class CustomerTypeRVT extends OrderingDomainRVT {
    private String localizedValue;
    public CustomerTypeRVT(String arg0, String arg1) {
        super(arg0);
        localizedValue = arg1;
    }
}
