// Stand-in for the host platform's QebBaInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QebBaInfo {
    public QebBaInfo() {
    }

    private Object baId;

    public void setBaId(Object arg0) {
        baId = arg0;
    }

    private int customerBusinnessEntity;

    public void setCustomerBusinnessEntity(int arg0) {
        customerBusinnessEntity = arg0;
    }

    private Object customerId;

    public void setCustomerId(Object arg0) {
        customerId = arg0;
    }

    private short cycleCode;

    public void setCycleCode(short arg0) {
        cycleCode = arg0;
    }
}
