// Stand-in for the host platform's UpdateCPEDetailsRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.List;
import mellano.epi.util.TypedList;

public class UpdateCPEDetailsRequest {
    public UpdateCPEDetailsRequest() {
    }

    public List getCapAndMsisdn() {
        return null;
    }

    public List getEquipments() {
        return null;
    }

    public String getStatus() {
        return null;
    }

    public void setCapAndMsisdn(TypedList arg0) {
    }

    public void setEquipments(TypedList arg0) {
    }

    public void setStatus(Object arg0) {
    }
}
