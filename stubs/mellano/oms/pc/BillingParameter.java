// Stand-in for the host platform's BillingParameter; derived from this project's calls.
package mellano.oms.pc;

import mellano.oms.oem.OmOrderAction;

public class BillingParameter {
    private Object levelVal;

    public Object getLevelVal() {
        return levelVal;
    }

    private Object billingDomainNameVal;

    public Object getbillingDomainNameVal() {
        return billingDomainNameVal;
    }

    private String defaultValueVal;

    public String getdefaultValueVal() {
        return defaultValueVal;
    }

    private Object idVal;

    public Object getidVal() {
        return idVal;
    }

    private int indexInGroupVal;

    public int getindexInGroupVal() {
        return indexInGroupVal;
    }

    private Object isMapRequired;

    public Object getisMapRequired() {
        return isMapRequired;
    }

    public String getname() {
        return nameVal;
    }

    private String nameVal;

    public String getnameVal() {
        return nameVal;
    }

    private Object positionVal;

    public Object getpositionVal() {
        return positionVal;
    }

    private java.util.Date effectiveDate;
    private java.util.Date expirationDate;

    /** In effect at the order action's service required date (else now): from its effective date, before its expiration date. */
    public boolean isEffective(OmOrderAction arg0) {
        java.util.Date at = arg0 != null && arg0.getServiceRequiredDateVal() != null ? arg0.getServiceRequiredDateVal() : mellano.oms.infra.DateTime.getDate();
        return (effectiveDate == null || !at.before(effectiveDate)) && (expirationDate == null || at.before(expirationDate));
    }
}
