// Stand-in for the host platform's RuleKeywordTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class RuleKeywordTP {
    public static RuleKeywordTP.RuleKeyword def = new RuleKeywordTP.RuleKeyword();

    public static class RuleKeyword {
        public RuleKeywordTP.RuleKeyword findByDecode(Locale arg0, String arg1) {
            return null;
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
