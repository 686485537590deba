// Stand-in for the host platform's CABPAgreementDistributionInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class CABPAgreementDistributionInfo {
    public CABPDistributionInfo cabpAgreementDistributionInfo;
    public CABPAgreementOnUnitInfo cabpAgreementOnUnitInfo;

    public CABPAgreementDistributionInfo() {
    }
}
