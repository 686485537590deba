// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.oms.lib.AccreditationInfo.getAccreditationDataX9(...); derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class AccreditationDataX9 {
    private String accreditationValueX9;

    public String getAccreditationValueX9() {
        return accreditationValueX9;
    }
}
