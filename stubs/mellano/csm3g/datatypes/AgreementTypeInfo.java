// Stand-in for the host platform's AgreementTypeInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class AgreementTypeInfo {
    public AgreementTypeInfo() {
    }

    private String agreementType;

    public void setAgreementType(String arg0) {
        agreementType = arg0;
    }
}
