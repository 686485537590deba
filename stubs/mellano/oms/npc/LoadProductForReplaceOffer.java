// Stand-in for the host platform's LoadProductForReplaceOffer; derived from this project's calls.
package mellano.oms.npc;

public class LoadProductForReplaceOffer {
    public LoadConfiguration loadConfiguration;

    public LoadProductForReplaceOffer() {
    }

    protected void preLoadConfiguration() {
    }
}
