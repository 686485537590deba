package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * General section of the accreditation screen: the decoded customer type and the sales channel options.
 */
public class AccreditationGeneralType {

    private String customerType;
    private AccreditationSalesChannelsOptionsType sC_Options;

    public AccreditationGeneralType() {
    }

    public String getCustomerTypeX11() {
        return customerType;
    }

    public void setCustomerTypeX11(String customerType) {
        this.customerType = customerType;
    }

    public AccreditationSalesChannelsOptionsType getSC_OptionsX11() {
        return sC_Options;
    }

    public void setSC_OptionsX11(AccreditationSalesChannelsOptionsType sC_Options) {
        this.sC_Options = sC_Options;
    }
}
