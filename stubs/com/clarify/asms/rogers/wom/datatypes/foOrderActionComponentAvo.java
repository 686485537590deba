// Stand-in for the host platform's foOrderActionComponentAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class foOrderActionComponentAvo {
    private String hostComponentCode;
    private String hostComponentAction;
    private com.clarify.asms.rogers.wom.datatypes.foComponentAttrAvo[] componentAtrributeList;

    public foOrderActionComponentAvo() {
    }

    public Object getComponentAction() {
        return (Object) (Object) hostComponentAction;
    }

    public com.clarify.asms.rogers.wom.datatypes.foComponentAttrAvo[] getComponentAtrributeList() {
        return componentAtrributeList;
    }

    public Object getComponentCode() {
        return (Object) (Object) hostComponentCode;
    }

    public void setComponentAction(String arg0) {
        hostComponentAction = arg0;
    }

    public void setComponentAtrributeList(com.clarify.asms.rogers.wom.datatypes.foComponentAttrAvo[] arg0) {
        componentAtrributeList = arg0;
    }

    public void setComponentCode(String arg0) {
        hostComponentCode = arg0;
    }
}
