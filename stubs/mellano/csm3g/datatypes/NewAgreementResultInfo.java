// Stand-in for the host platform's NewAgreementResultInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class NewAgreementResultInfo {

    private int agreementNo;
    public NewAgreementResultInfo() {
    }

    private UnitIdInfo unitIdInfo;

    public UnitIdInfo getUnitIdInfo() {
        return unitIdInfo;
    }

    public void setAgreementNo(int arg0) {
        this.agreementNo = arg0;
    }

    public int getAgreementNo() {
        return agreementNo;
    }
}
