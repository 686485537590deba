// Stand-in for the host platform's UpdateCPEDetailsRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.List;
import mellano.epi.util.TypedList;

public class UpdateCPEDetailsRequest {
    private Object status;
    private TypedList equipments;
    private TypedList capAndMsisdn;
    public UpdateCPEDetailsRequest() {
    }

    public List getCapAndMsisdn() {
        return (List) (Object) capAndMsisdn;
    }

    public List getEquipments() {
        return (List) (Object) equipments;
    }

    public String getStatus() {
        return (String) status;
    }

    public void setCapAndMsisdn(TypedList arg0) {
        capAndMsisdn = arg0;
    }

    public void setEquipments(TypedList arg0) {
        equipments = arg0;
    }

    public void setStatus(Object arg0) {
        status = arg0;
    }
}
