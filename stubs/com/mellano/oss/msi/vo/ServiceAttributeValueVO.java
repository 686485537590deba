// Stand-in for the host platform's ServiceAttributeValueVO; derived from this project's calls.
package com.mellano.oss.msi.vo;

public class ServiceAttributeValueVO {
    private String value;

    public ServiceAttributeValueVO(String arg0) {
        value = arg0;
    }
}
