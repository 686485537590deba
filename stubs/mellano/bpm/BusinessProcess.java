// Stand-in for the host platform's BusinessProcess; derived from this project's calls.
package mellano.bpm;

public class BusinessProcess {
    public void setSteps(Step[] arg0) {
    }
}
