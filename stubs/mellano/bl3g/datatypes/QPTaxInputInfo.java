// Stand-in for the host platform's QPTaxInputInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QPTaxInputInfo {
    private QTaxCustomerInfo[] qTaxCustomerInfo;
    public QPTaxInputInfo() {
    }

    public Object getQTaxCustomerInfo() {
        return qTaxCustomerInfo;
    }

    private QTaxContextInfo qTaxContextInfo;

    public void setQTaxContextInfo(QTaxContextInfo arg0) {
        qTaxContextInfo = arg0;
    }

    public void setQTaxCustomerInfo(QTaxCustomerInfo[] arg0) {
        qTaxCustomerInfo = arg0;
    }

    private QTaxExemptionInfo[] qTaxExemptionInfo;

    public void setQTaxExemptionInfo(QTaxExemptionInfo[] arg0) {
        qTaxExemptionInfo = arg0;
    }

    public void setUnAssignedAll() {
    }
}
