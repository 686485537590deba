// Stand-in for the host platform's MassResponseStatus; derived from this project's calls.
package mellano.oms.omsinterface;

public class MassResponseStatus {
    public MassResponseStatus() {
    }

    private Object orderingMassRequestID;

    public void setOrderingMassRequestID(Object arg0) {
        orderingMassRequestID = arg0;
    }

    private Object externalMassRequestID;

    public void setexternalMassRequestID(Object arg0) {
        externalMassRequestID = arg0;
    }

    private boolean isAcceptedAsBoolean;

    public void setisAcceptedAsBoolean(boolean arg0) {
        isAcceptedAsBoolean = arg0;
    }

    private Object rejectDescription;

    public void setrejectDescription(Object arg0) {
        rejectDescription = arg0;
    }
}
