// Stand-in for the host platform's foComponentAttrAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class foComponentAttrAvo {
    private String componentAttrName;
    private String componentAttrValue;

    public foComponentAttrAvo() {
    }

    public String getComponentAttrName() {
        return componentAttrName;
    }

    public String getComponentAttrValue() {
        return componentAttrValue;
    }

    public void setComponentAttrName(String arg0) {
        componentAttrName = arg0;
    }

    public void setComponentAttrValue(String arg0) {
        componentAttrValue = arg0;
    }
}
