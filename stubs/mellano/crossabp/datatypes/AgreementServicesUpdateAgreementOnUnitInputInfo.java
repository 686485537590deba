// Stand-in for the host platform's AgreementServicesUpdateAgreementOnUnitInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.UnitIdInfo;

public class AgreementServicesUpdateAgreementOnUnitInputInfo {
    public UnitIdInfo getUnitIdInfo() {
        return null;
    }

    public boolean isUnitIdInfoNull() {
        return false;
    }
}
