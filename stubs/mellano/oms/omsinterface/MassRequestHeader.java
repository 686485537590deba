// Stand-in for the host platform's MassRequestHeader; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.xml.XmlElement;

public class MassRequestHeader extends XmlElement {
    private String hostexternalMassRequestID;
    private String dateFormat;
    private String massRequestType;

    public MassRequestHeader() {
    }

    public String getdateFormat() {
        return dateFormat;
    }

    public Object getexternalMassRequestID() {
        return (Object) (Object) hostexternalMassRequestID;
    }

    public String getmassRequestType() {
        return massRequestType;
    }

    public void setdateFormat(String arg0) {
        dateFormat = arg0;
    }

    public void setexternalMassRequestID(String arg0) {
        hostexternalMassRequestID = arg0;
    }

    public void setmassRequestType(String arg0) {
        massRequestType = arg0;
    }

    public void setnumberOfRequestLines(String arg0) {
    }

    public void setrequestCreationDate(String arg0) {
    }

    public void setrequestCreator(String arg0) {
    }

    public void setrequestDescription(String arg0) {
    }

    public void setrequestExecutionDate(String arg0) {
    }
}
