// Stand-in for the host platform's RecordFulfillmentMsgAlg; derived from this project's calls.
package mellano.oms.algorithms;

import com.mellano.services.servicedomain.ErrorResponse;
import com.mellano.services.servicedomain.ProductOrderItemResponse;
import com.mellano.services.servicedomain.ProductResponse;
import com.mellano.services.servicedomain.StatusResponse;
import java.util.Map;
import mellano.epi.datamanager.DataManagerException;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.algorithms.enums.FulfillmentMessageInfoLevel;
import mellano.oms.algorithms.mapping.FulfillmentMsg;

public class RecordFulfillmentMsgAlg {
    public RecordFulfillmentMsgAlg() {
    }

    protected FulfillmentMsg createAndPopulateCommonFields(String arg0, ExternalMessage arg1, StatusResponse arg2, ErrorResponse arg3) {
        return null;
    }

    protected FulfillmentMsg createFfMsg(String arg0, ProductOrderItemResponse arg1, ExternalMessage arg2, ErrorResponse arg3) {
        return null;
    }

    public FulfillmentMsg createFfMsg(String arg0, ExternalMessage arg1, ProductResponse arg2, ErrorResponse arg3) {
        return null;
    }

    private DataObj dataObj;

    public DataObj getDataObj() {
        return dataObj;
    }

    protected void handleOnOALevel(String arg0, ExternalMessage arg1, ProductOrderItemResponse arg2, Map<String, String> arg3, Map<String, String> arg4) {
    }

    protected void handleStatusesAndErrors(FulfillmentMessageInfoLevel arg0, Map<String, String> arg1, Map<String, String> arg2) {
    }

    public boolean isExclude(Map arg0, String arg1) throws DataManagerException {
        return false;
    }
}
