// Stand-in for the host platform's ActivityComponentAttributesAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class ActivityComponentAttributesAvo {
    public ActivityComponentAttributesAvo() {
    }

    public void setAttributeName(String arg0) {
    }

    public void setAttributeValue(String arg0) {
    }
}
