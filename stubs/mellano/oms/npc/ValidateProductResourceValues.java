// Stand-in for the host platform's ValidateProductResourceValues; derived from this project's calls.
package mellano.oms.npc;

public class ValidateProductResourceValues {
    public NPCMainNode mainNode;

    public ValidateProductResourceValues() {
    }

    protected boolean skipValidateAttrResourceValueHook(Object arg0) {
        return false;
    }
}
