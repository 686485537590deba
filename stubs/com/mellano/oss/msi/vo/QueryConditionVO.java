// Stand-in for the host platform's QueryConditionVO; derived from this project's calls.
package com.mellano.oss.msi.vo;

public class QueryConditionVO {
    public QueryConditionVO() {
    }

    public void setAttributeName(String arg0) {
    }

    public void setConditionOperator(String arg0) {
    }

    public void setConditionValue(ServiceAttributeValueVO arg0) {
    }
}
