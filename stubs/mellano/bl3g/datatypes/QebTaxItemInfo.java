// Stand-in for the host platform's QebTaxItemInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.Date;

public class QebTaxItemInfo {
    public QebTaxItemInfo() {
    }

    public void setDynamicAttributeList(String arg0) {
    }

    public void setEffectiveDate(Date arg0) {
    }

    public void setExemptionType(byte arg0) {
    }

    public void setTaxAmount(double arg0) {
    }

    public void setTaxAuthority(String arg0) {
    }

    public void setTaxCode(String arg0) {
    }

    public void setTaxRate(double arg0) {
    }

    public void setTaxType(String arg0) {
    }

    public void setTaxableAmount(double arg0) {
    }
}
