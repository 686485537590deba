// Stand-in for the host platform's EBchargeInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class EBchargeInfo {
    public TypedCollection getAttribute() {
        return null;
    }

    public TypedCollection getTaxInfo() {
        return null;
    }

    public double geteffectiveAmountAsDouble() {
        return 0;
    }

    public Object getofferId() {
        return null;
    }

    public String getofferItemId() {
        return null;
    }

    public double getrcAmountAsDouble() {
        return 0;
    }

    public Object getrcExpirationDate() {
        return null;
    }

    public Object getrevenueCode() {
        return null;
    }

    public Object getserviceReceiverId() {
        return null;
    }

    public void addAttribute(Attribute arg0) {
    }

    public void addTaxInfo(TaxInfo arg0) {
    }
}
