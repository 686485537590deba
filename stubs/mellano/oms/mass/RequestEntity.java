// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.mass.MassProcessor.requestEntity; derived from this project's calls.
package mellano.oms.mass;

import java.util.Date;

public class RequestEntity {
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    private Object massRequestID;

    public Object getMassRequestID() {
        return massRequestID;
    }

    public void setDetailsData(MassDetails arg0) {
    }

    public void setExecutionDate(Date arg0) {
    }

    public void setExternalMassRequestID(Object arg0) {
    }

    public void setHeaderData(MassHeader arg0) {
    }

    public void setMassRequestType(String arg0) {
    }

    public void setStatus(Object arg0) {
    }

    public void setStatusDate(Date arg0) {
    }
}
