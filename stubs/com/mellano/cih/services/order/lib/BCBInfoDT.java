// Stand-in for the host platform's BCBInfoDT; derived from this project's calls.
package com.mellano.cih.services.order.lib;

/** A BCB item as the front end gives it; the host's map BCBInfo_BCBInfoDT pairs each property with the BCB info's. */
public class BCBInfoDT {
    private String action;
    private String BCBExist;
    private String offerID;
    private String orderActionID;

    public String getAction() {
        return action;
    }

    public String getBCBExist() {
        return BCBExist;
    }

    public String getOfferID() {
        return offerID;
    }

    public String getOrderActionID() {
        return orderActionID;
    }
}
