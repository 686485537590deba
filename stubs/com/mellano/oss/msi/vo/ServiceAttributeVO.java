// Stand-in for the host platform's ServiceAttributeVO; derived from this project's calls.
package com.mellano.oss.msi.vo;

public class ServiceAttributeVO {
    private String attributeKey;

    public String getAttributeKey() {
        return attributeKey;
    }

    private AttributeValue attributeValue;

    public AttributeValue getAttributeValue() {
        return attributeValue;
    }
}
