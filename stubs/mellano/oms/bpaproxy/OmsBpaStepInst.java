// Stand-in for the host platform's OmsBpaStepInst; derived from this project's calls.
package mellano.oms.bpaproxy;

/**
 * Setters only store values, unchecked; only the id can be read back.
 */
public class OmsBpaStepInst {
    private Object id;

    public Object getId() {
        return id;
    }

    private OmsBpaCase parentProcInst;

    public void setParentProcInst(OmsBpaCase arg0) {
        parentProcInst = arg0;
    }

    private int priority;

    public void setPriority(int arg0) {
        priority = arg0;
    }

    private OmsBpaCase rootProcInst;

    public void setRootProcInst(OmsBpaCase arg0) {
        rootProcInst = arg0;
    }

    private Object statusIntern;

    public void setStatusIntern(Object arg0) {
        statusIntern = arg0;
    }

    private OmsBpaStep step;

    public void setStep(OmsBpaStep arg0) {
        step = arg0;
    }

    private int timesStarted;

    public void setTimesStarted(int arg0) {
        timesStarted = arg0;
    }
}
