// Stand-in for the host platform's AgreementNo; derived from this project's calls.
package mellano.oms.omsinterface;

public class AgreementNo {
    public AgreementNo() {
    }

    private String agreementId;

    public void setAgreementId(String arg0) {
        agreementId = arg0;
    }
}
