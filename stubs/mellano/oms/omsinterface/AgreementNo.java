// Stand-in for the host platform's AgreementNo; derived from this project's calls.
package mellano.oms.omsinterface;

public class AgreementNo {
    public AgreementNo() {
    }

    public void setAgreementId(String arg0) {
    }
}
