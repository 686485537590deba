// Stand-in for the host platform's MassResponseStatus; derived from this project's calls.
package mellano.oms.omsinterface;

public class MassResponseStatus {
    public MassResponseStatus() {
    }

    public void setOrderingMassRequestID(Object arg0) {
    }

    public void setexternalMassRequestID(Object arg0) {
    }

    public void setisAcceptedAsBoolean(boolean arg0) {
    }

    public void setrejectDescription(Object arg0) {
    }
}
