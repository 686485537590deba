// Stand-in for the host platform's AgreementServicesUpdateAgreementOnUnitOutputInfoExt; derived from this project's calls.
package mellano.oms.simulator;

import mellano.csm3g.datatypes.NewAgreementResultInfo;

public class AgreementServicesUpdateAgreementOnUnitOutputInfoExt {
    public AgreementServicesUpdateAgreementOnUnitOutputInfoExt() {
    }

    private NewAgreementResultInfo newAgreementResultInfo;

    public void setNewAgreementResultInfo(NewAgreementResultInfo arg0) {
        newAgreementResultInfo = arg0;
    }
}
