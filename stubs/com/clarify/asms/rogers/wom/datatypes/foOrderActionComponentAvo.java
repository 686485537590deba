// Stand-in for the host platform's foOrderActionComponentAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class foOrderActionComponentAvo {
    private String componentCode;
    private String componentAction;
    private com.clarify.asms.rogers.wom.datatypes.foComponentAttrAvo[] componentAtrributeList;

    public foOrderActionComponentAvo() {
    }

    public Object getComponentAction() {
        return componentAction;
    }

    public com.clarify.asms.rogers.wom.datatypes.foComponentAttrAvo[] getComponentAtrributeList() {
        return componentAtrributeList;
    }

    public Object getComponentCode() {
        return componentCode;
    }

    public void setComponentAction(String arg0) {
        componentAction = arg0;
    }

    public void setComponentAtrributeList(com.clarify.asms.rogers.wom.datatypes.foComponentAttrAvo[] arg0) {
        componentAtrributeList = arg0;
    }

    public void setComponentCode(String arg0) {
        componentCode = arg0;
    }
}
