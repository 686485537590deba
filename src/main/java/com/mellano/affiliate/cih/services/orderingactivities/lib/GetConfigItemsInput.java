package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * Input of GetConfigItemsServiceAffiliate: parameter name and return type (0 all flags, 1 flags by
 * name, 2 string value, 3 integer value); a null return type means 0.
 */
public class GetConfigItemsInput {

    private String parameterName;
    private Integer returnType;

    public GetConfigItemsInput() {
    }

    public String getParameterNameX11() {
        return parameterName;
    }

    public void setParameterNameX11(String parameterName) {
        this.parameterName = parameterName;
    }

    public Integer getReturnTypeX11() {
        return returnType;
    }

    public void setReturnTypeX11(Integer returnType) {
        this.returnType = returnType;
    }
}
