// Stand-in for the host platform's IlException; derived from this project's calls.
package mellano.oms.infra;

public class IlException {
    private Boolean isManual;

    public void setIsManual(Boolean arg0) {
        isManual = arg0;
    }

    private String msgCode;

    public void setMsgCode(String arg0) {
        msgCode = arg0;
    }

    private Object stepInstanceId;

    public void setStepInstanceId(Object arg0) {
        stepInstanceId = arg0;
    }
}
