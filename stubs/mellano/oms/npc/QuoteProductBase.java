// Stand-in for the host platform's QuoteProductBase; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.omsinterface.ChargeInfo;

public class QuoteProductBase {
    public static class ProductQuotationContext {
        public NPCMainNode mainNode;
    }

    public static class SavedOverrideInfo {
        protected NPCNode parentNode;

        public SavedOverrideInfo(NPCNode arg0, ChargeInfo arg1) {
        }

        public void update() {
        }
    }
}
