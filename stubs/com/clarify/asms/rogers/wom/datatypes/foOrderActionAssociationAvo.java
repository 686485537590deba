// Stand-in for the host platform's foOrderActionAssociationAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class foOrderActionAssociationAvo {
    public foOrderActionAssociationAvo() {
    }

    public void setAssociatedOrderActionId(String arg0) {
    }
}
