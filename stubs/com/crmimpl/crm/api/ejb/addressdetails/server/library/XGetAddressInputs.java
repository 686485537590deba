// Stand-in for the host platform's XGetAddressInputs; derived from this project's calls.
package com.crmimpl.crm.api.ejb.addressdetails.server.library;

public class XGetAddressInputs {
    private String auId;

    public void setAuId(String arg0) {
        auId = arg0;
    }
}
