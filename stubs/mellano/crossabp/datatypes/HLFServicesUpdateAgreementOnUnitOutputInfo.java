// Stand-in for the host platform's HLFServicesUpdateAgreementOnUnitOutputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.AgreementServicesUpdateAgreementOnUnitOutputInfo;

public class HLFServicesUpdateAgreementOnUnitOutputInfo {

    protected AgreementServicesUpdateAgreementOnUnitOutputInfo agreementServicesUpdateAgreementOnUnitOutputInfo;

    public AgreementServicesUpdateAgreementOnUnitOutputInfo getAgreementServicesUpdateAgreementOnUnitOutputInfo() {
        return agreementServicesUpdateAgreementOnUnitOutputInfo;
    }
}
