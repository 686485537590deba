// Stand-in for the host platform's ActivityComponentAVo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class ActivityComponentAVo {
    public ActivityComponentAVo() {
    }

    public void setActivityComponentAttributes(ActivityComponentAttributesAvo[] arg0) {
    }

    public void setBulkOfferInd(String arg0) {
    }

    public void setComponentAction(String arg0) {
    }

    public void setComponentCode(String arg0) {
    }

    public void setServiceType(String arg0) {
    }
}
