// Stand-in for the host platform's QebBaInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QebBaInfo {
    public QebBaInfo() {
    }

    public void setBaId(Object arg0) {
    }

    public void setCustomerBusinnessEntity(int arg0) {
    }

    public void setCustomerId(Object arg0) {
    }

    public void setCycleCode(short arg0) {
    }
}
