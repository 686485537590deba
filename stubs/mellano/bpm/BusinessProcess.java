// Stand-in for the host platform's BusinessProcess; derived from this project's calls.
package mellano.bpm;

public class BusinessProcess {
    private Step[] steps;

    public void setSteps(Step[] arg0) {
        steps = arg0;
    }
}
