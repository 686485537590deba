// Stand-in for the host platform's CommunicationLanguageTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class CommunicationLanguageTP {
    public static CommunicationLanguageTP.CommunicationLanguage EN;
    public static CommunicationLanguageTP.CommunicationLanguage def;

    public static class CommunicationLanguage {
        public CommunicationLanguageTP.CommunicationLanguage findByCode(Object arg0) {
            return null;
        }
    }
}
