// Stand-in for the host platform's MassProcessor; derived from this project's calls.
package mellano.oms.mass;

import java.util.List;
import mellano.oms.ocs.AutoLaunch;

public class MassProcessor {
    public MassDetails details;
    public MassHeader header;
    public MassParser parser;
    public MassRequestEntity requestEntity;
    public int requestLinesCounter;

    public MassProcessor() {
    }

    public void commitTransaction() {
    }

    /** A failed result whose reject reason is the one given. */
    public MassResult failRequest(Object arg0) {
        MassResult result = new MassResult();
        result.setStatus(false);
        result.setRejectReason(arg0 != null ? arg0.toString() : null);
        return result;
    }

    protected MassResult parseFile(String arg0) {
        return null;
    }

    public MassResult processPopulation() {
        return null;
    }

    public void setFileName(Object arg0) {
    }

    public void startTransaction() {
    }

    protected void submitJob(AutoLaunch arg0, String arg1, List<MassRequestLine> arg2) throws Exception {
    }

    public MassResult submitMassRequestFile(ProcessorRequest arg0, AsyncMassCallback arg1) {
        return null;
    }

    protected void submitRequest(MassParser arg0) throws Exception {
    }

    protected void submitRequestLine(MassRequestLine arg0, String arg1) throws Exception {
    }

    protected void submitSingleRequestLineJob(AutoLaunch arg0, String arg1, MassRequestLine arg2) throws Exception {
    }
}
