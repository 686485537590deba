// Stand-in for the host platform's UpdateCPEDetailsRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.List;
import mellano.epi.util.TypedList;

public class UpdateCPEDetailsRequest {
    private Object hostStatus;
    private TypedList hostEquipments;
    private TypedList hostCapAndMsisdn;
    public UpdateCPEDetailsRequest() {
    }

    public List getCapAndMsisdn() {
        return (List) (Object) hostCapAndMsisdn;
    }

    public List getEquipments() {
        return (List) (Object) hostEquipments;
    }

    public String getStatus() {
        return (String) (Object) hostStatus;
    }

    public void setCapAndMsisdn(TypedList arg0) {
        hostCapAndMsisdn = arg0;
    }

    public void setEquipments(TypedList arg0) {
        hostEquipments = arg0;
    }

    public void setStatus(Object arg0) {
        hostStatus = arg0;
    }
}
