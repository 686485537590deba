// Stand-in for the host platform's EBBaInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class EBBaInfo {
    private Object cycleCode;
    private String baId;
    private String customerId;

    private String customerBusinessEntity;

    public EBBaInfo() {
    }

    public String getbaId() {
        return baId;
    }

    public String getcustomerId() {
        return customerId;
    }

    public void setbaId(String arg0) {
        baId = arg0;
    }

    public void setcustomerBusinessEntity(String arg0) {
        this.customerBusinessEntity = arg0;
    }

    public void setcustomerId(String arg0) {
        customerId = arg0;
    }

    public void setcycleCode(Object arg0) {
        cycleCode = arg0;
    }

    public String getcustomerBusinessEntity() {
        return customerBusinessEntity;
    }

    public String getcycleCode() {
        return (String) cycleCode;
    }
}
