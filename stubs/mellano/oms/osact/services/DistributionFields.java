// Stand-in for the host platform's DistributionFields; derived from this project's calls.
package mellano.oms.osact.services;

public class DistributionFields {
    private String chargeToID;
    private Object accountID;
    private Object accountName;
    private Object chargeToName;
    private Object chargeToType;

    public static DistributionFields createDistributionFields() {
        return mellano.epi.host.Instances.create(DistributionFields.class);
    }

    public Object getaccountID() {
        return accountID;
    }

    public Object getaccountName() {
        return accountName;
    }

    public Object getchargeToID() {
        return chargeToID;
    }

    public Object getchargeToName() {
        return chargeToName;
    }

    public Object getchargeToType() {
        return chargeToType;
    }

    public void setaccountID(Object arg0) {
        accountID = arg0;
    }

    public void setaccountName(Object arg0) {
        accountName = arg0;
    }

    public void setchargeToID(String arg0) {
        chargeToID = arg0;
    }

    public void setchargeToName(Object arg0) {
        chargeToName = arg0;
    }

    public void setchargeToType(Object arg0) {
        chargeToType = arg0;
    }
}
