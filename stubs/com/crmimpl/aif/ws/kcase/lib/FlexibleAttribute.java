// Stand-in for the host platform's FlexibleAttribute; derived from this project's calls.
package com.crmimpl.aif.ws.kcase.lib;

public class FlexibleAttribute {
    public FlexibleAttribute() {
    }

    private String flexAttrName;

    public void setFlexAttrName(String arg0) {
        flexAttrName = arg0;
    }

    private String flexAttrValue;

    public void setFlexAttrValue(String arg0) {
        flexAttrValue = arg0;
    }
}
