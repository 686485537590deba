// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.assignedproduct.lib.ClosedUserGroup.getUserGroupDetailsX1(...); derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class UserGroupDetailsX1 {
    private String targetCBPX11;

    public void setTargetCBPX11(String arg0) {
        targetCBPX11 = arg0;
    }
}
