// Stand-in for the host platform's CommunicationLanguageTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class CommunicationLanguageTP {
    public static CommunicationLanguageTP.CommunicationLanguage EN = new CommunicationLanguageTP.CommunicationLanguage();
    public static CommunicationLanguageTP.CommunicationLanguage def = new CommunicationLanguageTP.CommunicationLanguage();

    public static class CommunicationLanguage {
        public CommunicationLanguageTP.CommunicationLanguage findByCode(Object arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}
