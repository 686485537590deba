// Stand-in for the host platform's ChangeOwnershipRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ChangeOwnershipRequest {
    private Object hostsalesPersonRUTX9;
    private Object hostactivationLocationX9;
    private Object hostTargetCustIDX9;
    private Object hostSourceCustIDX9;
    private Object hostSales_ChannelX9;
    private Object hostMSISDNX9;

    private Object allowanceIDX9;
    public ChangeOwnershipRequest() {
    }

    public String getMSISDNX9() {
        return (String) (Object) hostMSISDNX9;
    }

    public String getSales_ChannelX9() {
        return (String) (Object) hostSales_ChannelX9;
    }

    public String getTargetCustIDX9() {
        return (String) (Object) hostTargetCustIDX9;
    }

    public void setMSISDNX9(Object arg0) {
        hostMSISDNX9 = arg0;
    }

    public void setSales_ChannelX9(Object arg0) {
        hostSales_ChannelX9 = arg0;
    }

    public void setSourceCustIDX9(Object arg0) {
        hostSourceCustIDX9 = arg0;
    }

    public void setTargetCustIDX9(Object arg0) {
        hostTargetCustIDX9 = arg0;
    }

    public void setactivationLocationX9(Object arg0) {
        hostactivationLocationX9 = arg0;
    }

    public void setallowanceIDX9(Object arg0) {
        this.allowanceIDX9 = arg0;
    }

    private Object productOfferIDX9;

    public void setproductOfferIDX9(Object arg0) {
        productOfferIDX9 = arg0;
    }

    public void setsalesPersonRUTX9(Object arg0) {
        hostsalesPersonRUTX9 = arg0;
    }

    public String getSourceCustIDX9() {
        return (String) (Object) hostSourceCustIDX9;
    }

    public String getactivationLocationX9() {
        return (String) (Object) hostactivationLocationX9;
    }

    public Object getallowanceIDX9() {
        return allowanceIDX9;
    }

    public String getsalesPersonRUTX9() {
        return (String) (Object) hostsalesPersonRUTX9;
    }
}
