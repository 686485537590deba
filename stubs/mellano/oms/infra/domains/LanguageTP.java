// Stand-in for the host platform's LanguageTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class LanguageTP {
    public static LanguageTP.Language EN = new LanguageTP.Language();
    public static LanguageTP.Language def = new LanguageTP.Language();

    public LanguageTP() {
    }

    public static LanguageTP.Language findByCode(Class arg0, String arg1) {
        return null;
    }

    public static class Language {
        public LanguageTP.Language findByCode(String arg0) {
            return null;
        }

        private String code;

        public String getCode() {
            return code;
        }
    }
}
