// Stand-in for the host platform's foOrderActionAssociationAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class foOrderActionAssociationAvo {
    public foOrderActionAssociationAvo() {
    }

    private String associatedOrderActionId;

    public void setAssociatedOrderActionId(String arg0) {
        associatedOrderActionId = arg0;
    }
}
