// Stand-in for the host platform's XGetAllowanceListResponseADT; derived from this project's calls.
package com.crmimpl.crm.api.ejb.allowanceservice.server.lib;

public class XGetAllowanceListResponseADT {
    public XAllowanceADT[] getAllowancesListX2() {
        return null;
    }
}
