// Stand-in for the host platform's AgreementIdInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class AgreementIdInfo {
    private int agreementNo;

    public AgreementIdInfo() {
    }

    public int getAgreementNo() {
        return agreementNo;
    }

    public void setAgreementNo(int arg0) {
        agreementNo = arg0;
    }
}
