// Stand-in for the host platform's ReturnMethodRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class ReturnMethodRVT {
    public ReturnMethodRVT(String arg0) {
    }
}
