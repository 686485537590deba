// Stand-in for the host platform's IlException; derived from this project's calls.
package mellano.oms.infra;

public class IlException {
    public void setIsManual(Boolean arg0) {
    }

    public void setMsgCode(String arg0) {
    }

    public void setStepInstanceId(Object arg0) {
    }
}
