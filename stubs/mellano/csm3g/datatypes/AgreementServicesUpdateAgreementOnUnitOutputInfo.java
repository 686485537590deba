// Stand-in for the host platform's AgreementServicesUpdateAgreementOnUnitOutputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class AgreementServicesUpdateAgreementOnUnitOutputInfo {
    public NewAgreementResultInfo getNewAgreementResultInfo() {
        return null;
    }
}
