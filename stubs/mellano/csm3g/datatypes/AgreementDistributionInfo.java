// Stand-in for the host platform's AgreementDistributionInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class AgreementDistributionInfo {
    public AgreementDistributionInfo() {
    }

    public void init(AgreementDistributionInfo arg0) {
    }

    public ChargeDistributionDetailsInfo[] getChargeDistributionDetailsInfoList() {
        return null;
    }

    public PayChannelIdInfo getDefaultOcPcnInfo() {
        return null;
    }

    public PayChannelIdInfo getDefaultRcPcnInfo() {
        return null;
    }

    public EventDistributionDetailsInfo[] getEventDistributionDetailsInfoList() {
        return null;
    }

    public PayChannelIdInfo getPrimaryPcnInfo() {
        return null;
    }
}
