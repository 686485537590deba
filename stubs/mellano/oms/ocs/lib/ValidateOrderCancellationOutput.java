// Stand-in for the host platform's ValidateOrderCancellationOutput; derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.List;
import java.util.Map;

public class ValidateOrderCancellationOutput {
    private List informationMessages;
    private Map notValidOrderActionsMap;
    private Map validOrderActionsMap;

    public List getInformationMessages() {
        return informationMessages;
    }

    public Map getNotValidOrderActionsMap() {
        return notValidOrderActionsMap;
    }

    public Map getValidOrderActionsMap() {
        return validOrderActionsMap;
    }

    public void setInformationMessages(List arg0) {
        informationMessages = arg0;
    }

    public void setNotValidOrderActionsMap(Map arg0) {
        notValidOrderActionsMap = arg0;
    }

    public void setValidOrderActionsMap(Map arg0) {
        validOrderActionsMap = arg0;
    }
}
