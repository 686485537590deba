// Stand-in for the host platform's HLFServicesUpdateAgreementOnUnitOutputInfoExt; derived from this project's calls.
package mellano.oms.simulator;

import mellano.crossabp.datatypes.HLFServicesUpdateAgreementOnUnitOutputInfo;

public class HLFServicesUpdateAgreementOnUnitOutputInfoExt extends HLFServicesUpdateAgreementOnUnitOutputInfo {
    public HLFServicesUpdateAgreementOnUnitOutputInfoExt() {
    }

    public void setAgreementServicesUpdateAgreementOnUnitOutputInfo(AgreementServicesUpdateAgreementOnUnitOutputInfoExt arg0) {
        agreementServicesUpdateAgreementOnUnitOutputInfo = arg0;
    }
}
