// Stand-in for the host platform's ChangeOwnershipRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ChangeOwnershipRequest {
    private Object salesPersonRUTX9;
    private Object activationLocationX9;
    private Object targetCustIDX9;
    private Object sourceCustIDX9;
    private Object sales_ChannelX9;
    private Object mSISDNX9;

    private Object allowanceIDX9;
    public ChangeOwnershipRequest() {
    }

    public String getMSISDNX9() {
        return (String) mSISDNX9;
    }

    public String getSales_ChannelX9() {
        return (String) sales_ChannelX9;
    }

    public String getTargetCustIDX9() {
        return (String) targetCustIDX9;
    }

    public void setMSISDNX9(Object arg0) {
        mSISDNX9 = arg0;
    }

    public void setSales_ChannelX9(Object arg0) {
        sales_ChannelX9 = arg0;
    }

    public void setSourceCustIDX9(Object arg0) {
        sourceCustIDX9 = arg0;
    }

    public void setTargetCustIDX9(Object arg0) {
        targetCustIDX9 = arg0;
    }

    public void setactivationLocationX9(Object arg0) {
        activationLocationX9 = arg0;
    }

    public void setallowanceIDX9(Object arg0) {
        this.allowanceIDX9 = arg0;
    }

    private Object productOfferIDX9;

    public void setproductOfferIDX9(Object arg0) {
        productOfferIDX9 = arg0;
    }

    public void setsalesPersonRUTX9(Object arg0) {
        salesPersonRUTX9 = arg0;
    }

    public String getSourceCustIDX9() {
        return (String) sourceCustIDX9;
    }

    public String getactivationLocationX9() {
        return (String) activationLocationX9;
    }

    public Object getallowanceIDX9() {
        return allowanceIDX9;
    }

    public String getsalesPersonRUTX9() {
        return (String) salesPersonRUTX9;
    }
}
