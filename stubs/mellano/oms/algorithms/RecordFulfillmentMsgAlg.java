// Stand-in for the host platform's RecordFulfillmentMsgAlg; derived from this project's calls.
package mellano.oms.algorithms;

import mellano.oms.algorithms.enums.FulfillmentMessageInfoType;

import com.mellano.services.servicedomain.ErrorResponse;
import com.mellano.services.servicedomain.ProductOrderItemResponse;
import com.mellano.services.servicedomain.ProductResponse;
import com.mellano.services.servicedomain.StatusResponse;
import java.util.List;
import java.util.Map;
import mellano.epi.datamanager.DataManagerException;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.algorithms.enums.FulfillmentMessageInfoLevel;
import mellano.oms.algorithms.mapping.FulfillmentMsg;

public class RecordFulfillmentMsgAlg {
    public RecordFulfillmentMsgAlg() {
    }

    /** A new fulfillment message of the order action: an error's when one is given, else its status'. */
    protected FulfillmentMsg createAndPopulateCommonFields(String arg0, ExternalMessage arg1, StatusResponse arg2, ErrorResponse arg3) {
        FulfillmentMsg message = mellano.epi.host.Instances.create(FulfillmentMsg.class);
        message.setInfo(null, (arg3 != null ? FulfillmentMessageInfoType.Error : FulfillmentMessageInfoType.Status).toString(), null);
        return message;
    }

    /** The order action level's message of the response. */
    protected FulfillmentMsg createFfMsg(String arg0, ProductOrderItemResponse arg1, ExternalMessage arg2, ErrorResponse arg3) {
        FulfillmentMsg message = createAndPopulateCommonFields(arg0, arg2, arg1.getStatusResponse(), arg3);
        message.setInfo(FulfillmentMessageInfoLevel.OrderActionLevel.toString(), message.getInfoType(), null);
        return message;
    }

    /** A product's message of the response. */
    public FulfillmentMsg createFfMsg(String arg0, ExternalMessage arg1, ProductResponse arg2, ErrorResponse arg3) {
        FulfillmentMsg message = createAndPopulateCommonFields(arg0, arg1, arg2.getStatusResponse(), arg3);
        message.setInfo(FulfillmentMessageInfoLevel.ProductLevel.toString(), message.getInfoType(), String.valueOf(arg2.getID()));
        return message;
    }

    private DataObj dataObj;

    public DataObj getDataObj() {
        return dataObj;
    }

    /** The response's status (unless excluded) and each error not excluded become messages of the order action, saved. */
    protected void handleOnOALevel(String arg0, ExternalMessage arg1, ProductOrderItemResponse arg2, Map<String, String> arg3, Map<String, String> arg4) {
        List<FulfillmentMsg> messages = new java.util.ArrayList<>();
        try {
            if (arg2.getStatusResponse() != null && !isExclude(arg4, arg2.getStatusResponse().getStatus()))
                messages.add(createFfMsg(arg0, arg2, arg1, null));
            if (arg2.getErrorResponse() != null)
                for (ErrorResponse error : arg2.getErrorResponse())
                    if (!isExclude(arg3, error.getCode())) messages.add(createFfMsg(arg0, arg2, arg1, error));
        } catch (DataManagerException e) {
            throw new IllegalStateException(e);
        }
        mellano.epi.datamanager.DataManagerFactory.get().insertObjects(messages);
    }

    /** The products' messages (the project records them). */
    protected void handleOnProductLevel(String arg0, ExternalMessage arg1, ProductResponse[] arg2, Map<String, String> arg3, Map<String, String> arg4) {
    }

    /** The response's messages at that level, for the order action of its reference number. */
    protected void handleStatusesAndErrors(FulfillmentMessageInfoLevel arg0, Map<String, String> arg1, Map<String, String> arg2) {
        ExternalMessage message = getDataObj().getExternalMessage();
        ProductOrderItemResponse response = (ProductOrderItemResponse) message.getData();
        String reference = response.getExternalID().getKey();
        List found = mellano.oms.oem.OmOrderUnit.getOrderActionByReferenceNumber(reference);
        if (found == null || found.isEmpty()) throw new RuntimeException("Can not find order action by reference number " + reference);
        String orderActionId = ((mellano.oms.oem.OmOrderAction) found.get(0)).getOrderUnitIdVal();
        if (arg0 == FulfillmentMessageInfoLevel.ProductLevel) handleOnProductLevel(orderActionId, message, response.getProductResponse(), arg1, arg2);
        else handleOnOALevel(orderActionId, message, response, arg1, arg2);
    }

    /** Whether the map holds that key (an excluded status or error code). */
    public boolean isExclude(Map arg0, String arg1) throws DataManagerException {
        return arg0 != null && arg0.containsKey(arg1);
    }
}
