// Stand-in for the host platform's MassRequestEntity; derived from this project's calls.
package mellano.oms.mass;

import com.mellano.services.cust.propertydomain.Status;

public class MassRequestEntity extends RequestEntity {
    public static Status Status = new Status();

    private static final java.util.concurrent.atomic.AtomicLong NEXT_ID = new java.util.concurrent.atomic.AtomicLong();

    /** A new mass request, kept by the host under a new request id. */
    public static MassRequestEntity create() {
        String id = String.valueOf(NEXT_ID.incrementAndGet());
        MassRequestEntity entity = mellano.epi.host.Instances.createStored(MassRequestEntity.class, id);
        entity.massRequestID = id;
        return entity;
    }

    public static MassRequestEntity findByMassRequestID(String arg0) {
        return mellano.epi.host.Instances.find(MassRequestEntity.class, arg0);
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
