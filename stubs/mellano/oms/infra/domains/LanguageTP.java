// Stand-in for the host platform's LanguageTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class LanguageTP {
    public static LanguageTP.Language EN = new LanguageTP.Language();
    public static LanguageTP.Language def = new LanguageTP.Language();

    public LanguageTP() {
    }

    public static LanguageTP.Language findByCode(Class arg0, String arg1) {
        return mellano.epi.host.DomainValues.byCode(arg0, arg1);
    }

    public static class Language {
        public LanguageTP.Language findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
