// Stand-in for the host platform's ChangeConfigurationRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class ChangeConfigurationRequestLine extends MassRequestLine {
    public String getPcnIDX1() {
        return null;
    }
}
