// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.mass.MassProcessor.requestEntity; derived from this project's calls.
package mellano.oms.mass;

import java.util.Date;

public class RequestEntity {
    protected String fileName;

    public String getFileName() {
        return fileName;
    }

    protected Object massRequestID;

    public Object getMassRequestID() {
        return massRequestID;
    }

    private MassDetails detailsData;

    public void setDetailsData(MassDetails arg0) {
        detailsData = arg0;
    }

    private Date executionDate;

    public void setExecutionDate(Date arg0) {
        executionDate = arg0;
    }

    private Object externalMassRequestID;

    public void setExternalMassRequestID(Object arg0) {
        externalMassRequestID = arg0;
    }

    private MassHeader headerData;

    public void setHeaderData(MassHeader arg0) {
        headerData = arg0;
    }

    private String massRequestType;

    public void setMassRequestType(String arg0) {
        massRequestType = arg0;
    }

    private Object status;

    public void setStatus(Object arg0) {
        status = arg0;
    }

    private Date statusDate;

    public void setStatusDate(Date arg0) {
        statusDate = arg0;
    }
}
