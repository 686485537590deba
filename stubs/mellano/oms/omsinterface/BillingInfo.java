// Stand-in for the host platform's BillingInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;
import mellano.epi.util.TypedCollection;

public class BillingInfo {
    private String productSubType;

    private boolean calculateTaxIndAsBoolean;

    public BillingInfo() {
    }

    public TypedCollection getCUGInfo() {
        return null;
    }

    public String getbillingDate() {
        return null;
    }

    public Object getmoveDateType() {
        return null;
    }

    public String getproductSubType() {
        return productSubType;
    }

    public Object getsamKey() {
        return null;
    }

    public void setbillingDateAsDate(Date arg0) {
    }

    public void setcalculateTaxIndAsBoolean(boolean arg0) {
    }

    public void setlanguage(String arg0) {
    }

    public void setproductSubType(String arg0) {
        productSubType = arg0;
    }

    public void setprorationIndAsBoolean(boolean arg0) {
    }

    public void getauid() {
    }

    public boolean getcalculateTaxIndAsBoolean() {
        return calculateTaxIndAsBoolean;
    }

    public void gethhid() {
    }
}
