// Stand-in for the host platform's PricePlanLevelTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.epi.domains.EncodedStringType;

public class PricePlanLevelTP {
    public static class PricePlanLevel {
        private EncodedStringType type;

        public EncodedStringType getType() {
            return type;
        }
    }
}
