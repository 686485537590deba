/*
 * Lists the sales channels that can be picked and keeps the picked one as a String. Nothing here
 * checks that selectedSC matches the key of any listed channel, so the two can disagree.
 */
package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * The sales channel options and the selected sales channel.
 */
public class AccreditationSalesChannelsOptionsType {

    private AccreditationSalesChannelType[] saleChannels;
    private String selectedSC;

    public AccreditationSalesChannelsOptionsType() {
    }

    public AccreditationSalesChannelType[] getSaleChannelsX11() {
        return saleChannels;
    }

    public void setSaleChannelsX11(AccreditationSalesChannelType[] saleChannels) {
        this.saleChannels = saleChannels;
    }

    public String getSelectedSCX11() {
        return selectedSC;
    }

    public void setSelectedSCX11(String selectedSC) {
        this.selectedSC = selectedSC;
    }
}
