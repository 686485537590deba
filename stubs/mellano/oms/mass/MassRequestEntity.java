// Stand-in for the host platform's MassRequestEntity; derived from this project's calls.
package mellano.oms.mass;

import com.mellano.services.cust.propertydomain.Status;

public class MassRequestEntity extends RequestEntity {
    public static Status Status = new Status();

    public static MassRequestEntity create() {
        return null;
    }

    public static MassRequestEntity findByMassRequestID(String arg0) {
        return null;
    }

    private Object executionDate;

    public Object getExecutionDate() {
        return executionDate;
    }

    private Object externalMassRequestID;

    public Object getExternalMassRequestID() {
        return externalMassRequestID;
    }

    private Object headerData;

    public Object getHeaderData() {
        return headerData;
    }

    private Object massRequestType;

    public Object getMassRequestType() {
        return massRequestType;
    }

    private String failReason;

    public void setFailReason(String arg0) {
        failReason = arg0;
    }

    public void setFileName(String arg0) {
        fileName = arg0;
    }
}
