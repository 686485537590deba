// Stand-in for the host platform's EBchargeInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class EBchargeInfo {
    private TypedCollection attribute;

    public TypedCollection getAttribute() {
        return attribute;
    }

    private TypedCollection taxInfo;

    public TypedCollection getTaxInfo() {
        return taxInfo;
    }

    private double effectiveAmountAsDouble;

    public double geteffectiveAmountAsDouble() {
        return effectiveAmountAsDouble;
    }

    private Object offerId;

    public Object getofferId() {
        return offerId;
    }

    private String offerItemId;

    public String getofferItemId() {
        return offerItemId;
    }

    private double rcAmountAsDouble;

    public double getrcAmountAsDouble() {
        return rcAmountAsDouble;
    }

    private Object rcExpirationDate;

    public Object getrcExpirationDate() {
        return rcExpirationDate;
    }

    private Object revenueCode;

    public Object getrevenueCode() {
        return revenueCode;
    }

    private Object serviceReceiverId;

    public Object getserviceReceiverId() {
        return serviceReceiverId;
    }

    public void addAttribute(Attribute arg0) {
        if (attribute == null) attribute = new mellano.epi.util.TypedCollection();
        attribute.add(arg0);
    }

    public void addTaxInfo(TaxInfo arg0) {
        if (taxInfo == null) taxInfo = new mellano.epi.util.TypedCollection();
        taxInfo.add(arg0);
    }
}
