// Stand-in for the host platform's GetMsisdnDataInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetMsisdnDataInput {
    private String msisdnNumberX9;

    public String getMsisdnNumberX9() {
        return msisdnNumberX9;
    }
}
