// Stand-in for the host platform's CaseAvo; derived from this project's calls.
package com.crmimpl.crm.api.webservices.common.library;

import java.util.Date;

public class CaseAvo {
    private String[] caseTypeLevels;
    public CaseAvo() {
    }

    public Object[] getCaseTypeLevels() {
        return (Object[]) (Object) caseTypeLevels;
    }

    private String altAddress;

    public void setAltAddress(String arg0) {
        altAddress = arg0;
    }

    private String altContactName;

    public void setAltContactName(String arg0) {
        altContactName = arg0;
    }

    private String caseCommDetails;

    public void setCaseCommDetails(String arg0) {
        caseCommDetails = arg0;
    }

    private String caseCommMethod;

    public void setCaseCommMethod(String arg0) {
        caseCommMethod = arg0;
    }

    public void setCaseTypeLevels(String[] arg0) {
        caseTypeLevels = arg0;
    }

    private Date creationDate;

    public void setCreationDate(Date arg0) {
        creationDate = arg0;
    }

    private Date dueDate;

    public void setDueDate(Date arg0) {
        dueDate = arg0;
    }

    private String externalTicketID;

    public void setExternalTicketID(String arg0) {
        externalTicketID = arg0;
    }

    private String notificationInd;

    public void setNotificationInd(String arg0) {
        notificationInd = arg0;
    }

    private String outageId;

    public void setOutageId(String arg0) {
        outageId = arg0;
    }

    private String prefCommTime;

    public void setPrefCommTime(String arg0) {
        prefCommTime = arg0;
    }
}
