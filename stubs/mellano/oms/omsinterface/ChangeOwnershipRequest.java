// Stand-in for the host platform's ChangeOwnershipRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ChangeOwnershipRequest {

    private Object allowanceIDX9;
    public ChangeOwnershipRequest() {
    }

    public String getMSISDNX9() {
        return null;
    }

    public String getSales_ChannelX9() {
        return null;
    }

    public String getTargetCustIDX9() {
        return null;
    }

    public void setMSISDNX9(Object arg0) {
    }

    public void setSales_ChannelX9(Object arg0) {
    }

    public void setSourceCustIDX9(Object arg0) {
    }

    public void setTargetCustIDX9(Object arg0) {
    }

    public void setactivationLocationX9(Object arg0) {
    }

    public void setallowanceIDX9(Object arg0) {
    }

    public void setproductOfferIDX9(Object arg0) {
    }

    public void setsalesPersonRUTX9(Object arg0) {
    }

    public String getSourceCustIDX9() {
        return null;
    }

    public String getactivationLocationX9() {
        return null;
    }

    public Object getallowanceIDX9() {
        return allowanceIDX9;
    }

    public String getsalesPersonRUTX9() {
        return null;
    }
}
