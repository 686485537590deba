// Stand-in for the host platform's FlexibleAttribute; derived from this project's calls.
package com.crmimpl.aif.ws.kcase.lib;

public class FlexibleAttribute {
    public FlexibleAttribute() {
    }

    public void setFlexAttrName(String arg0) {
    }

    public void setFlexAttrValue(String arg0) {
    }
}
