// Stand-in for the host platform's DerivedStatusRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class DerivedStatusRVT {
    public DerivedStatusRVT(String arg0, Object arg1) {
    }
}
