// Stand-in for the host platform's AgreementDistributionInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class AgreementDistributionInfo {
    public AgreementDistributionInfo() {
    }

    public void init(AgreementDistributionInfo arg0) {
    }

    private ChargeDistributionDetailsInfo[] chargeDistributionDetailsInfoList;

    public ChargeDistributionDetailsInfo[] getChargeDistributionDetailsInfoList() {
        return chargeDistributionDetailsInfoList;
    }

    private PayChannelIdInfo defaultOcPcnInfo;

    public PayChannelIdInfo getDefaultOcPcnInfo() {
        return defaultOcPcnInfo;
    }

    private PayChannelIdInfo defaultRcPcnInfo;

    public PayChannelIdInfo getDefaultRcPcnInfo() {
        return defaultRcPcnInfo;
    }

    private EventDistributionDetailsInfo[] eventDistributionDetailsInfoList;

    public EventDistributionDetailsInfo[] getEventDistributionDetailsInfoList() {
        return eventDistributionDetailsInfoList;
    }

    private PayChannelIdInfo primaryPcnInfo;

    public PayChannelIdInfo getPrimaryPcnInfo() {
        return primaryPcnInfo;
    }
}
