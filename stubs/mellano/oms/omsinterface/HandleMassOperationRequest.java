// Stand-in for the host platform's HandleMassOperationRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Collection;
import mellano.epi.util.TypedCollection;

public class HandleMassOperationRequest {
    private TypedCollection massLineInfo;
    private MassRequestDetails massRequestDetails;
    private MassRequestHeader massRequestHeader;

    public HandleMassOperationRequest() {
    }

    public Collection getMassLineInfo() {
        return (Collection) (Object) massLineInfo;
    }

    public MassRequestDetails getMassRequestDetails() {
        return massRequestDetails;
    }

    public MassRequestHeader getMassRequestHeader() {
        return massRequestHeader;
    }

    public void setMassLineInfo(TypedCollection arg0) {
        massLineInfo = arg0;
    }

    public void setMassRequestDetails(MassRequestDetails arg0) {
        massRequestDetails = arg0;
    }

    public void setMassRequestHeader(MassRequestHeader arg0) {
        massRequestHeader = arg0;
    }
}
