// Stand-in for the host platform's QTaxItemInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QTaxItemInfo {
    private char exemptionType;

    public char getExemptionType() {
        return exemptionType;
    }

    private Object taxAmount;

    public Object getTaxAmount() {
        return taxAmount;
    }

    private Object taxAuthority;

    public Object getTaxAuthority() {
        return taxAuthority;
    }

    private Object taxCode;

    public Object getTaxCode() {
        return taxCode;
    }

    private Object taxType;

    public Object getTaxType() {
        return taxType;
    }
}
