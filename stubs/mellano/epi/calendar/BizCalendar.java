// Stand-in for the host platform's BizCalendar; derived from this project's calls.
package mellano.epi.calendar;

import java.util.Date;
import mellano.oms.infra.OmsBizCalendar;

public class BizCalendar extends OmsBizCalendar {
    public Date addBizDays(Date arg0, int arg1) {
        return null;
    }
}
