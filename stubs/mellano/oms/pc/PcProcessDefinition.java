// Stand-in for the host platform's PcProcessDefinition; derived from this project's calls.
package mellano.oms.pc;

public class PcProcessDefinition {
    private String processMapNameVal;

    public String getProcessMapNameVal() {
        return processMapNameVal;
    }
}
