// Synthetic stand-in (no named type could be inferred) for results of com.mellano.oss.msi.vo.ServiceAttributeVO.getAttributeValue(...); derived from this project's calls.
package com.mellano.oss.msi.vo;

public class AttributeValue {
    private String stringValue;

    public String getStringValue() {
        return stringValue;
    }
}
