// Stand-in for the host platform's QueryConditionVO; derived from this project's calls.
package com.mellano.oss.msi.vo;

public class QueryConditionVO {
    public QueryConditionVO() {
    }

    private String attributeName;

    public void setAttributeName(String arg0) {
        attributeName = arg0;
    }

    private String conditionOperator;

    public void setConditionOperator(String arg0) {
        conditionOperator = arg0;
    }

    private ServiceAttributeValueVO conditionValue;

    public void setConditionValue(ServiceAttributeValueVO arg0) {
        conditionValue = arg0;
    }
}
