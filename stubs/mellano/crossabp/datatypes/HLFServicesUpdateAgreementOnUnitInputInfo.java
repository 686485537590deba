// Stand-in for the host platform's HLFServicesUpdateAgreementOnUnitInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class HLFServicesUpdateAgreementOnUnitInputInfo {
    public AgreementServicesUpdateAgreementOnUnitInputInfo getAgreementServicesUpdateAgreementOnUnitInputInfo() {
        return null;
    }
}
