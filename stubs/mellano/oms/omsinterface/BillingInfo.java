// Stand-in for the host platform's BillingInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;
import mellano.epi.util.TypedCollection;

public class BillingInfo {
    private String productSubType;

    private boolean calculateTaxIndAsBoolean;

    public BillingInfo() {
    }

    private TypedCollection cUGInfo;

    public TypedCollection getCUGInfo() {
        return cUGInfo;
    }

    private String billingDate;

    public String getbillingDate() {
        return billingDate;
    }

    private Object moveDateType;

    public Object getmoveDateType() {
        return moveDateType;
    }

    public String getproductSubType() {
        return productSubType;
    }

    private Object samKey;

    public Object getsamKey() {
        return samKey;
    }

    private Date billingDateAsDate;

    public void setbillingDateAsDate(Date arg0) {
        billingDateAsDate = arg0;
    }

    public void setcalculateTaxIndAsBoolean(boolean arg0) {
        this.calculateTaxIndAsBoolean = arg0;
    }

    private String language;

    public void setlanguage(String arg0) {
        language = arg0;
    }

    public void setproductSubType(String arg0) {
        productSubType = arg0;
    }

    private boolean prorationIndAsBoolean;

    public void setprorationIndAsBoolean(boolean arg0) {
        prorationIndAsBoolean = arg0;
    }

    public void getauid() {
    }

    public boolean getcalculateTaxIndAsBoolean() {
        return calculateTaxIndAsBoolean;
    }

    public void gethhid() {
    }
}
