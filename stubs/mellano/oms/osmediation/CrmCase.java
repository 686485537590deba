// Stand-in for the host platform's CrmCase; derived from this project's calls.
package mellano.oms.osmediation;

import mellano.oms.infra.ErrorCode;

public class CrmCase {
    private String contactIDVal;
    private String caseIDVal;
    private String customerIDVal;

    public CrmCase() {
    }

    public static CrmCase createAndInitNewCrmCase(String arg0, ErrorCode arg1, String arg2, String arg3, Object arg4) {
        return null;
    }

    public String getCaseIDVal() {
        return caseIDVal;
    }

    public Object getContactIDVal() {
        return contactIDVal;
    }

    public String getCustomerIDVal() {
        return customerIDVal;
    }

    public void setCaseIDVal(String arg0) {
        caseIDVal = arg0;
    }

    private String contactID;

    public void setContactID(String arg0) {
        contactID = arg0;
    }

    public void setContactIDVal(String arg0) {
        contactIDVal = arg0;
    }

    public void setCustomerIDVal(String arg0) {
        customerIDVal = arg0;
    }

    private String notesVal;

    public void setNotesVal(String arg0) {
        notesVal = arg0;
    }
}
