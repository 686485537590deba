// Stand-in for the host platform's ServiceAttributeVO; derived from this project's calls.
package com.mellano.oss.msi.vo;

public class ServiceAttributeVO {
    public String getAttributeKey() {
        return null;
    }

    public AttributeValue getAttributeValue() {
        return null;
    }
}
