// Stand-in for the host platform's LanguageCodeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class LanguageCodeTP {
    public static LanguageCodeTP.LanguageCode EN;
    public static LanguageCodeTP.LanguageCode def;

    public static class LanguageCode {
        public LanguageCodeTP.LanguageCode findByCode(Object arg0) {
            return null;
        }

        public String getCode() {
            return null;
        }
    }
}
