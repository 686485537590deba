// Stand-in for the host platform's MassHeader; derived from this project's calls.
package mellano.oms.mass;

import java.util.Date;

public class MassHeader extends MassElement {
    private String externalMassRequestID;
    private String dateFormat;
    private String massRequestType;
    private int numberOfRequestLines;
    private String requestCreator;
    private Date requestExecutionDate;

    public MassHeader() {
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public Object getExternalMassRequestID() {
        return externalMassRequestID;
    }

    public String getMassRequestType() {
        return massRequestType;
    }

    public int getNumberOfRequestLines() {
        return numberOfRequestLines;
    }

    public String getRequestCreator() {
        return requestCreator;
    }

    public Date getRequestExecutionDate() {
        return requestExecutionDate;
    }

    public void setDateFormat(String arg0) {
        dateFormat = arg0;
    }

    public void setExternalMassRequestID(String arg0) {
        externalMassRequestID = arg0;
    }

    public void setMassRequestType(String arg0) {
        massRequestType = arg0;
    }

    public void setNumberOfRequestLines(int arg0) {
        numberOfRequestLines = arg0;
    }

    private Date requestCreationDate;

    public void setRequestCreationDate(Date arg0) {
        requestCreationDate = arg0;
    }

    public void setRequestCreator(String arg0) {
        requestCreator = arg0;
    }

    private String requestDescription;

    public void setRequestDescription(String arg0) {
        requestDescription = arg0;
    }

    public void setRequestExecutionDate(Date arg0) {
        requestExecutionDate = arg0;
    }
}
