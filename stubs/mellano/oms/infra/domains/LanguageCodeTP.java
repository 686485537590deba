// Stand-in for the host platform's LanguageCodeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class LanguageCodeTP {
    public static LanguageCodeTP.LanguageCode EN = new LanguageCodeTP.LanguageCode();
    public static LanguageCodeTP.LanguageCode def = new LanguageCodeTP.LanguageCode();

    public static class LanguageCode {
        public LanguageCodeTP.LanguageCode findByCode(Object arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }

        /** The locale of this language. */
        public java.util.Locale toLocale() {
            return new java.util.Locale(getCode().toLowerCase(java.util.Locale.ROOT));
        }
    }
}
