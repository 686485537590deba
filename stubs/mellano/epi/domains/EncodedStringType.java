// Stand-in for the host platform's EncodedStringType; derived from this project's calls.
package mellano.epi.domains;

import mellano.oms.npc.OaType;

public class EncodedStringType {
    public static class EncodedString extends OaType {
        public EncodedString() {
        }

        /** A value reads as its code. */
        public String toString() {
            return String.valueOf(getCode());
        }
    }
}
