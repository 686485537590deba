// Stand-in for the host platform's BaseStepInst; derived from this project's calls.
package mellano.ofc.process;

public class BaseStepInst {
    public void SetIsHandledInDb(Object arg0) {
    }
}
