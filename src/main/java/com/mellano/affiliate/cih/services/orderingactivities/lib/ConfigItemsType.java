/*
 * Carries one configuration entry as three strings. The value is kept as text whatever
 * parameterType says, so any conversion to a number or a flag is left to the reader.
 */
package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * One configuration item: name, type and value.
 */
public class ConfigItemsType {

    /**
     * All three fields are null until set, and nothing checks that a name is unique.
     */
    private String parameterName;
    private String parameterType;
    private String parameterValue;

    public ConfigItemsType() {
    }

    public String getParameterNameX11() {
        return parameterName;
    }

    public void setParameterNameX11(String parameterName) {
        this.parameterName = parameterName;
    }

    public String getParameterTypeX11() {
        return parameterType;
    }

    public void setParameterTypeX11(String parameterType) {
        this.parameterType = parameterType;
    }

    public String getParameterValueX11() {
        return parameterValue;
    }

    public void setParameterValueX11(String parameterValue) {
        this.parameterValue = parameterValue;
    }
}
