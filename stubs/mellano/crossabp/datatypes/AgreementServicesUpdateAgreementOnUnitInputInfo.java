// Stand-in for the host platform's AgreementServicesUpdateAgreementOnUnitInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.UnitIdInfo;

public class AgreementServicesUpdateAgreementOnUnitInputInfo {
    private UnitIdInfo unitIdInfo;

    public UnitIdInfo getUnitIdInfo() {
        return unitIdInfo;
    }

    /** Whether no unit was given. */
    public boolean isUnitIdInfoNull() {
        return unitIdInfo == null;
    }
}
