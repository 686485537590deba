// Stand-in for the host platform's ActivityComponentAttributesAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class ActivityComponentAttributesAvo {
    public ActivityComponentAttributesAvo() {
    }

    private String attributeName;

    public void setAttributeName(String arg0) {
        attributeName = arg0;
    }

    private String attributeValue;

    public void setAttributeValue(String arg0) {
        attributeValue = arg0;
    }
}
