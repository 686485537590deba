// Stand-in for the host platform's MassRequestHeader; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.xml.XmlElement;

public class MassRequestHeader extends XmlElement {
    private String externalMassRequestID;
    private String dateFormat;
    private String massRequestType;

    public MassRequestHeader() {
    }

    public String getdateFormat() {
        return dateFormat;
    }

    public Object getexternalMassRequestID() {
        return externalMassRequestID;
    }

    public String getmassRequestType() {
        return massRequestType;
    }

    public void setdateFormat(String arg0) {
        dateFormat = arg0;
    }

    public void setexternalMassRequestID(String arg0) {
        externalMassRequestID = arg0;
    }

    public void setmassRequestType(String arg0) {
        massRequestType = arg0;
    }

    private String numberOfRequestLines;

    public void setnumberOfRequestLines(String arg0) {
        numberOfRequestLines = arg0;
    }

    private String requestCreationDate;

    public void setrequestCreationDate(String arg0) {
        requestCreationDate = arg0;
    }

    private String requestCreator;

    public void setrequestCreator(String arg0) {
        requestCreator = arg0;
    }

    private String requestDescription;

    public void setrequestDescription(String arg0) {
        requestDescription = arg0;
    }

    private String requestExecutionDate;

    public void setrequestExecutionDate(String arg0) {
        requestExecutionDate = arg0;
    }
}
