// Stand-in for the host platform's AgreementInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class AgreementInfo {
    private AgreementIdInfo agreementIdInfo;

    public AgreementIdInfo getAgreementIdInfo() {
        return agreementIdInfo;
    }
}
