// Stand-in for the host platform's MassRequestLineEntity; derived from this project's calls.
package mellano.oms.mass;

import com.mellano.services.cust.propertydomain.Status;
import java.util.Date;
import java.util.List;
import mellano.epi.datamanager.DataManagerException;
import mellano.oms.bpaproxy.FutureRequest;

public class MassRequestLineEntity extends FutureRequest {
    public static Status Status = new Status();

    /** A new line of that mass request, kept by the host under the request id and line number. */
    public static MassRequestLineEntity create(Object arg0, int arg1) {
        MassRequestLineEntity line = mellano.epi.host.Instances.createStored(MassRequestLineEntity.class, arg0 + "__" + arg1);
        line.massRequestID = arg0 == null ? null : arg0.toString();
        line.massRequestLineID = arg1;
        return line;
    }

    /** The stored request lines of that job. */
    public static List findByJobID(String arg0) {
        return mellano.epi.host.Store.where(MassRequestLineEntity.class, arg0, "getJobID");
    }

    private int massRequestLineID;

    public int getMassRequestLineID() throws DataManagerException {
        return massRequestLineID;
    }

    private Long sourceLineNubmer;

    public Long getSourceLineNubmer() {
        return sourceLineNubmer;
    }

    private String failReason;

    public void setFailReason(String arg0) {
        failReason = arg0;
    }

    private String jobID;

    public String getJobID() {
        return jobID;
    }

    public void setJobID(String arg0) {
        jobID = arg0;
    }

    private String key0;

    public void setKey0(String arg0) {
        key0 = arg0;
    }

    private String key1;

    public void setKey1(String arg0) {
        key1 = arg0;
    }

    private String key2;

    public void setKey2(String arg0) {
        key2 = arg0;
    }

    private String massRequestID;

    public void setMassRequestID(String arg0) throws DataManagerException {
        massRequestID = arg0;
    }

    public void setSourceLineNubmer(int arg0) {
        sourceLineNubmer = Long.valueOf(arg0);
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
