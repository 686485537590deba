// Stand-in for the host platform's AgreementServicesUpdateAgreementOnUnitInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.UnitIdInfo;

public class AgreementServicesUpdateAgreementOnUnitInputInfo {
    private UnitIdInfo unitIdInfo;

    public UnitIdInfo getUnitIdInfo() {
        return unitIdInfo;
    }

    private boolean unitIdInfoNull;

    public boolean isUnitIdInfoNull() {
        return unitIdInfoNull;
    }
}
