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

    public Object getExecutionDate() {
        return null;
    }

    public Object getExternalMassRequestID() {
        return null;
    }

    public Object getHeaderData() {
        return null;
    }

    public Object getMassRequestType() {
        return null;
    }

    public void setFailReason(String arg0) {
    }

    public void setFileName(String arg0) {
    }
}
