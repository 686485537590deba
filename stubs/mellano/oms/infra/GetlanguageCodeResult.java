// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.IlSession.getlanguageCode(...); derived from this project's calls.
package mellano.oms.infra;

import java.util.Locale;

public class GetlanguageCodeResult {
    private String code;

    public String getCode() {
        return code;
    }

    public Locale toLocale() {
        return null;
    }
}
