// Stand-in for the host platform's QuotationIndAndActDateHolder; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;

public class QuotationIndAndActDateHolder {
    private Date activityDateAsDate;
    public QuotationIndAndActDateHolder() {
    }

    public void setActivityDateAsDate(Date arg0) {
        activityDateAsDate = arg0;
    }

    private boolean isQuotationIndicatorAsBoolean;

    public void setIsQuotationIndicatorAsBoolean(boolean arg0) {
        isQuotationIndicatorAsBoolean = arg0;
    }

    public Object getActivityDateAsDate() {
        return activityDateAsDate;
    }

    private String isQuotationIndicator;

    public String getIsQuotationIndicator() {
        return isQuotationIndicator;
    }
}
