// Stand-in for the host platform's XGetAllowanceListRequestADT; derived from this project's calls.
package com.crmimpl.crm.api.ejb.allowanceservice.server.lib;

public class XGetAllowanceListRequestADT {
    public String getAllowanceIdX2() {
        return null;
    }

    public String getAllowanceNameX2() {
        return null;
    }

    public String getEquipMakeX2() {
        return null;
    }

    public String getEquipPriceX2() {
        return null;
    }

    public String getKeywordX2() {
        return null;
    }

    public String getOfferIdX2() {
        return null;
    }

    public String getOrderActionTypeX2() {
        return null;
    }

    public String getPlanTypeX2() {
        return null;
    }

    public String getRutX2() {
        return null;
    }

    public String getSkuX2() {
        return null;
    }

    public Object getSubscriptionX2() {
        return null;
    }
}
