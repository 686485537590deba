// Stand-in for the host platform's UpdateProductsOnOffer; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import mellano.ofc.process.Activity;
import mellano.oms.npc.LoadConfiguration;

public class UpdateProductsOnOffer {
    public Activity activity;
    public LoadConfiguration loadConfiguration;

    public UpdateProductsOnOffer() {
    }

    protected void preLoadConfigurationHook() {
    }
}
