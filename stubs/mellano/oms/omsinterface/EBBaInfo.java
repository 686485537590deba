// Stand-in for the host platform's EBBaInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class EBBaInfo {
    private Object customerId;

    public EBBaInfo() {
    }

    public Object getbaId() {
        return null;
    }

    public Object getcustomerId() {
        return customerId;
    }

    public void setbaId(String arg0) {
    }

    public void setcustomerBusinessEntity(String arg0) {
    }

    public void setcustomerId(Object arg0) {
        customerId = arg0;
    }

    public void setcycleCode(Object arg0) {
    }
}
