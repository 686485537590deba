// Stand-in for the host platform's QebTaxItemInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.Date;

public class QebTaxItemInfo {
    public QebTaxItemInfo() {
    }

    private String dynamicAttributeList;

    public void setDynamicAttributeList(String arg0) {
        dynamicAttributeList = arg0;
    }

    private Date effectiveDate;

    public void setEffectiveDate(Date arg0) {
        effectiveDate = arg0;
    }

    private byte exemptionType;

    public void setExemptionType(byte arg0) {
        exemptionType = arg0;
    }

    private double taxAmount;

    public void setTaxAmount(double arg0) {
        taxAmount = arg0;
    }

    private String taxAuthority;

    public void setTaxAuthority(String arg0) {
        taxAuthority = arg0;
    }

    private String taxCode;

    public void setTaxCode(String arg0) {
        taxCode = arg0;
    }

    private double taxRate;

    public void setTaxRate(double arg0) {
        taxRate = arg0;
    }

    private String taxType;

    public void setTaxType(String arg0) {
        taxType = arg0;
    }

    private double taxableAmount;

    public void setTaxableAmount(double arg0) {
        taxableAmount = arg0;
    }
}
