// Stand-in for the host platform's QuotationIndAndActDateHolder; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;

public class QuotationIndAndActDateHolder {
    public QuotationIndAndActDateHolder() {
    }

    public void setActivityDateAsDate(Date arg0) {
    }

    public void setIsQuotationIndicatorAsBoolean(boolean arg0) {
    }

    public Object getActivityDateAsDate() {
        return null;
    }

    public String getIsQuotationIndicator() {
        return null;
    }
}
