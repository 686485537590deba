// Stand-in for the host platform's ChangeConfigurationRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class ChangeConfigurationRequestLine extends MassRequestLine {
    private String pcnIDX1;

    public String getPcnIDX1() {
        return pcnIDX1;
    }
}
