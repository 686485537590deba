// Stand-in for the host platform's EncodedStringType; derived from this project's calls.
package mellano.epi.domains;

import mellano.oms.infra.domains.ActionTypeTP;

public class EncodedStringType {
    public static class EncodedString extends ActionTypeTP.ActionType {
        public EncodedString() {
        }
    }
}
