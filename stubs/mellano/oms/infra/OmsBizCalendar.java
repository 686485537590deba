// Stand-in for the host platform's OmsBizCalendar; derived from this project's calls.
package mellano.oms.infra;

import java.util.Date;

public class OmsBizCalendar {
    public boolean isBizDayAndWorkingHour(Date arg0) {
        return false;
    }

    public Date nextBizDay(Date arg0, boolean arg1) {
        return null;
    }
}
