// Stand-in for the host platform's QTaxItemInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QTaxItemInfo {
    public char getExemptionType() {
        return 0;
    }

    public Object getTaxAmount() {
        return null;
    }

    public Object getTaxAuthority() {
        return null;
    }

    public Object getTaxCode() {
        return null;
    }

    public Object getTaxType() {
        return null;
    }
}
