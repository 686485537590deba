// Stand-in for the host platform's AR7CeaseOrderActionIdInputDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class AR7CeaseOrderActionIdInputDt {
    public AR7CeaseOrderActionIdInputDt() {
    }

    public void setAccountId(Long arg0) {
    }

    public void setL7OrderActionID(String arg0) {
    }

    public void setL7RefundInd(byte arg0) {
    }
}
