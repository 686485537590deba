// Stand-in for the host platform's AgreementServicesUpdateAgreementOnUnitOutputInfoExt; derived from this project's calls.
package mellano.oms.simulator;

import mellano.csm3g.datatypes.NewAgreementResultInfo;

public class AgreementServicesUpdateAgreementOnUnitOutputInfoExt extends mellano.csm3g.datatypes.AgreementServicesUpdateAgreementOnUnitOutputInfo {
    public AgreementServicesUpdateAgreementOnUnitOutputInfoExt() {
    }

    public void setNewAgreementResultInfo(NewAgreementResultInfo arg0) {
        newAgreementResultInfo = arg0;
    }
}
