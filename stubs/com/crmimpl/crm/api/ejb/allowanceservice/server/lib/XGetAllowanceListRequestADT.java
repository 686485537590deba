// Stand-in for the host platform's XGetAllowanceListRequestADT; derived from this project's calls.
package com.crmimpl.crm.api.ejb.allowanceservice.server.lib;

public class XGetAllowanceListRequestADT {
    private String allowanceIdX2;

    public String getAllowanceIdX2() {
        return allowanceIdX2;
    }

    private String allowanceNameX2;

    public String getAllowanceNameX2() {
        return allowanceNameX2;
    }

    private String equipMakeX2;

    public String getEquipMakeX2() {
        return equipMakeX2;
    }

    private String equipPriceX2;

    public String getEquipPriceX2() {
        return equipPriceX2;
    }

    private String keywordX2;

    public String getKeywordX2() {
        return keywordX2;
    }

    private String offerIdX2;

    public String getOfferIdX2() {
        return offerIdX2;
    }

    private String orderActionTypeX2;

    public String getOrderActionTypeX2() {
        return orderActionTypeX2;
    }

    private String planTypeX2;

    public String getPlanTypeX2() {
        return planTypeX2;
    }

    private String rutX2;

    public String getRutX2() {
        return rutX2;
    }

    private String skuX2;

    public String getSkuX2() {
        return skuX2;
    }

    private Object subscriptionX2;

    public Object getSubscriptionX2() {
        return subscriptionX2;
    }
}
