// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.IlSession.getlanguageCode(...); derived from this project's calls.
package mellano.oms.infra;

import java.util.Locale;

public class GetlanguageCodeResult {
    private String code;
    private Locale locale;

    /** The language code of a locale: its language, upper case. */
    GetlanguageCodeResult(Locale locale) {
        this.locale = locale;
        code = locale.getLanguage().toUpperCase();
    }

    public String getCode() {
        return code;
    }

    public Locale toLocale() {
        return locale;
    }
}
