// Stand-in for the host platform's ActivityComponentAVo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class ActivityComponentAVo {
    public ActivityComponentAVo() {
    }

    private ActivityComponentAttributesAvo[] activityComponentAttributes;

    public void setActivityComponentAttributes(ActivityComponentAttributesAvo[] arg0) {
        activityComponentAttributes = arg0;
    }

    private String bulkOfferInd;

    public void setBulkOfferInd(String arg0) {
        bulkOfferInd = arg0;
    }

    private String componentAction;

    public void setComponentAction(String arg0) {
        componentAction = arg0;
    }

    private String componentCode;

    public void setComponentCode(String arg0) {
        componentCode = arg0;
    }

    private String serviceType;

    public void setServiceType(String arg0) {
        serviceType = arg0;
    }
}
