// Stand-in for the host platform's OmsBaseException; derived from this project's calls.
package mellano.oms.infra.exceptions;

import java.util.List;
import mellano.oms.infra.IlMessage;

public class OmsBaseException extends Exception {
    public OmsBaseException(Object arg0) {
        super(String.valueOf(arg0));
    }

    public OmsBaseException(Object arg0, Throwable arg1) {
        super(String.valueOf(arg0), arg1);
    }

    private IlMessage omsMessage;

    public IlMessage getOmsMessage() {
        return omsMessage;
    }

    private List omsMessages;

    public List getOmsMessages() {
        return omsMessages;
    }
}
