// Stand-in for the host platform's NewAgreementResultInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class NewAgreementResultInfo {

    private int agreementNo;
    public NewAgreementResultInfo() {
    }

    /** The agreement's unit, made with the result. */
    private UnitIdInfo unitIdInfo = new UnitIdInfo();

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
