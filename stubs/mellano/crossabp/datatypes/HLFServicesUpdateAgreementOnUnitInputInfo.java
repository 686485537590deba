// Stand-in for the host platform's HLFServicesUpdateAgreementOnUnitInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class HLFServicesUpdateAgreementOnUnitInputInfo {
    private AgreementServicesUpdateAgreementOnUnitInputInfo agreementServicesUpdateAgreementOnUnitInputInfo;

    public AgreementServicesUpdateAgreementOnUnitInputInfo getAgreementServicesUpdateAgreementOnUnitInputInfo() {
        return agreementServicesUpdateAgreementOnUnitInputInfo;
    }
}
