// Stand-in for the host platform's AgreementServicesUpdateAgreementOnUnitOutputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class AgreementServicesUpdateAgreementOnUnitOutputInfo {
    protected NewAgreementResultInfo newAgreementResultInfo;

    public NewAgreementResultInfo getNewAgreementResultInfo() {
        return newAgreementResultInfo;
    }
}
