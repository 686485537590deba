// Stand-in for the host platform's AgreementDistributionInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class AgreementDistributionInfo {
    public AgreementDistributionInfo() {
    }

    public void init(AgreementDistributionInfo arg0) {
    }

    /** Takes the distribution's pay channels and one charge/event distribution per one of the source's. */
    public void init(mellano.crossabp.datatypes.CABPDistributionInfo arg0) {
        defaultOcPcnInfo = arg0.defaultOCPayChannelDetailsInfo == null ? null : arg0.defaultOCPayChannelDetailsInfo.payChannelIdInfo;
        defaultRcPcnInfo = arg0.defaultRCPayChannelDetailsInfo == null ? null : arg0.defaultRCPayChannelDetailsInfo.payChannelIdInfo;
        primaryPcnInfo = arg0.primaryPayChannelDetailsInfo == null ? null : arg0.primaryPayChannelDetailsInfo.payChannelIdInfo;
        chargeDistributionDetailsInfoList = new ChargeDistributionDetailsInfo[arg0.cabpChargeDistributionDetailsInfoArray == null ? 0 : arg0.cabpChargeDistributionDetailsInfoArray.length];
        java.util.Arrays.setAll(chargeDistributionDetailsInfoList, i -> new ChargeDistributionDetailsInfo());
        eventDistributionDetailsInfoList = new EventDistributionDetailsInfo[arg0.cabpEventDistributionDetailsInfoArray == null ? 0 : arg0.cabpEventDistributionDetailsInfoArray.length];
        java.util.Arrays.setAll(eventDistributionDetailsInfoList, i -> new EventDistributionDetailsInfo());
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
