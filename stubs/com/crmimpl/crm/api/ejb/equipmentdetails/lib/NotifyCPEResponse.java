// Stand-in for the host platform's NotifyCPEResponse; derived from this project's calls.
package com.crmimpl.crm.api.ejb.equipmentdetails.lib;

public class NotifyCPEResponse {
    private Object statusX2;

    public Object getStatusX2() {
        return statusX2;
    }
}
