// Stand-in for the host platform's AgreementDistributionInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class AgreementDistributionInfo {
    public AgreementDistributionInfo() {
    }

    public void init(AgreementDistributionInfo arg0) {
    }
}
