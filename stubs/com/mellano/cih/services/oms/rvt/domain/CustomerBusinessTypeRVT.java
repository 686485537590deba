// Stand-in for the host platform's CustomerBusinessTypeRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class CustomerBusinessTypeRVT extends OrderingDomainRVT {
    private String localizedValue;
    public CustomerBusinessTypeRVT(String arg0, String arg1) {
        super(arg0);
        localizedValue = arg1;
    }
}
