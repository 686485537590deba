// Stand-in for the host platform's WeekDayTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;
import mellano.epi.domains.EncodedStringType;

public class WeekDayTP {
    public static WeekDayTP def = new WeekDayTP();

    public WeekDayTP() {
    }

    public EncodedStringType.EncodedString findByDecode(Locale arg0, String arg1) {
        return null;
    }
}
