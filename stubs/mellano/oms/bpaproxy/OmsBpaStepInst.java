// Stand-in for the host platform's OmsBpaStepInst; derived from this project's calls.
package mellano.oms.bpaproxy;

public class OmsBpaStepInst {
    private Object id;

    public Object getId() {
        return id;
    }

    public void setParentProcInst(OmsBpaCase arg0) {
    }

    public void setPriority(int arg0) {
    }

    public void setRootProcInst(OmsBpaCase arg0) {
    }

    public void setStatusIntern(Object arg0) {
    }

    public void setStep(OmsBpaStep arg0) {
    }

    public void setTimesStarted(int arg0) {
    }
}
