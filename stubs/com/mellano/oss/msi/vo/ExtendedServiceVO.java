// Stand-in for the host platform's ExtendedServiceVO; derived from this project's calls.
package com.mellano.oss.msi.vo;

public class ExtendedServiceVO {
    private ServiceAttributeVO[] flexibleAttributes;

    public ServiceAttributeVO[] getFlexibleAttributes() {
        return flexibleAttributes;
    }
}
