// Stand-in for the host platform's AR7CeaseOrderActionIdInputDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class AR7CeaseOrderActionIdInputDt {
    public AR7CeaseOrderActionIdInputDt() {
    }

    private Long accountId;

    public void setAccountId(Long arg0) {
        accountId = arg0;
    }

    private String l7OrderActionID;

    public void setL7OrderActionID(String arg0) {
        l7OrderActionID = arg0;
    }

    private byte l7RefundInd;

    public void setL7RefundInd(byte arg0) {
        l7RefundInd = arg0;
    }
}
