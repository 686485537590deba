// Stand-in for the host platform's XGetAllowanceListResponseADT; derived from this project's calls.
package com.crmimpl.crm.api.ejb.allowanceservice.server.lib;

public class XGetAllowanceListResponseADT {
    private XAllowanceADT[] allowancesListX2;

    public XAllowanceADT[] getAllowancesListX2() {
        return allowancesListX2;
    }
}
