// Stand-in for the host platform's ConfigurationTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ConfigurationTP {
    public static ConfigurationTP.Configuration def = new ConfigurationTP.Configuration();

    public static class Configuration {
        public ConfigurationTP.Configuration findByCode(Object arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
