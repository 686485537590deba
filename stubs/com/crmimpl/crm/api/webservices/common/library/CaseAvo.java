// Stand-in for the host platform's CaseAvo; derived from this project's calls.
package com.crmimpl.crm.api.webservices.common.library;

import java.util.Date;

public class CaseAvo {
    private String[] hostCaseTypeLevels;
    public CaseAvo() {
    }

    public Object[] getCaseTypeLevels() {
        return (Object[]) (Object) hostCaseTypeLevels;
    }

    public void setAltAddress(String arg0) {
    }

    public void setAltContactName(String arg0) {
    }

    public void setCaseCommDetails(String arg0) {
    }

    public void setCaseCommMethod(String arg0) {
    }

    public void setCaseTypeLevels(String[] arg0) {
        hostCaseTypeLevels = arg0;
    }

    public void setCreationDate(Date arg0) {
    }

    public void setDueDate(Date arg0) {
    }

    public void setExternalTicketID(String arg0) {
    }

    public void setNotificationInd(String arg0) {
    }

    public void setOutageId(String arg0) {
    }

    public void setPrefCommTime(String arg0) {
    }
}
