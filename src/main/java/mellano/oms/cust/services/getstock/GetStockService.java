/*
 * Checks whether an order action's equipment is in stock through the external getStock interface.
 * Callers set the order action, the equipment list and the request object before execution.
 * executeImpl then fills the request from the order's plant attribute, the move-type rows from
 * SapUtils.fetchBPTData and the first equipment's material code, and sends it. It validates the
 * response status and writes "Available" to the action's EqpAvailability dynamic attribute when
 * any stock line has a positive quantity. Failures return errorCN; this class pushes a session
 * message only when move-type data is missing.
 */
package mellano.oms.cust.services.getstock;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osmediation.SapMoveTypeBO;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.infra.SapUtils;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.Utils;

import com.mellano.cih.services.orderingactivities.lib.GetStockRequest;
import com.mellano.cih.services.orderingactivities.lib.GetStockResponse;
import com.mellano.cih.services.orderingactivities.lib.ListStock;
import com.mellano.cih.services.orderingactivities.lib.Stock;

import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class GetStockService extends InnerServiceBase {

    protected static final Log      log = LogManagerFactory.get().find(GetStockService.class);
    protected GetStockRequest        getStockRequest;
    protected GetStockResponse       getStockResponse;
    protected NPCMainNodeImpl       mMainNode;
    protected OmOrderActionImpl     mOrderAction;
    /**
     * Must be non-null before executeImpl, which calls isEmpty on it; only its first element feeds
     * the request.
     */
    protected List<Equipment>       equipmentsList;
    protected ObjectHolder          equipNodeHolder;

    public NPCMainNodeImpl getmMainNode() {
        return mMainNode;
    }

    public void setmMainNode(NPCMainNodeImpl mMainNode) {
        this.mMainNode = mMainNode;
    }

    public OmOrderActionImpl getmOrderAction() {
        return mOrderAction;
    }

    public void setmOrderAction(OmOrderActionImpl mOrderAction) {
        this.mOrderAction = mOrderAction;
    }

    public GetStockRequest getGetStockRequest() {
        return getStockRequest;
    }

    public void setGetStockRequest(GetStockRequest getStockRequest) {
        this.getStockRequest = getStockRequest;
    }

    public GetStockResponse getGetStockResponse() {
        return getStockResponse;
    }

    public void setGetStockResponse(GetStockResponse getStockResponse) {
        this.getStockResponse = getStockResponse;
    }

    public List<Equipment> getEquipmentsList() {
        return equipmentsList;
    }

    public void setEquipmentsList(List<Equipment> equipmentsList) {
        this.equipmentsList = equipmentsList;
    }

    public ObjectHolder getEquipNodeHolder() {
        return equipNodeHolder;
    }

    public void setEquipNodeHolder(ObjectHolder equipNodeHolder) {
        this.equipNodeHolder = equipNodeHolder;
    }

    @Override
    protected ErrorCode executeImpl() {
        // An empty equipment list skips the call entirely and returns success without touching the
        // availability attribute.
        ErrorCode errorCode = ErrorCode.successCN;
        List<Equipment> equipmentsAvblityList = getEquipmentsList();
        if(!equipmentsAvblityList.isEmpty()) {
            errorCode = setServiceInputParams(equipmentsAvblityList);
            if (errorCode == ErrorCode.errorCN) {
                return errorCode;
            }

            ObjectHolder out = new ObjectHolder();
            // The interface reports its status as an ErrorCode and returns the response through
            // the holder, so both are checked below.
            errorCode = ExternalInterface.getExternalInterface().getStock(getStockRequest,out);
            getStockResponse = (GetStockResponse)out.getValue();
            // A non-error call whose response lacks a status code is treated as a failure, which
            // also guards the intValue call that follows.
            if(errorCode != ErrorCode.errorCN && (getStockResponse == null || getStockResponse.getOperationStatusX11() == null || getStockResponse.getOperationStatusX11().getCodeX11() == null)) {
                return ErrorCode.errorCN;
            }
            // Only status code 0 is examined further; any other code leaves the attribute
            // unchanged and returns the interface's error code as is.
            if(errorCode != ErrorCode.errorCN && getStockResponse.getOperationStatusX11().getCodeX11().intValue() == 0) {
                if(getStockResponse.getMaterialAvailabilityResponseX11() == null) {
                    return ErrorCode.errorCN;
                }
                ListStock stockList = getStockResponse.getMaterialAvailabilityResponseX11().getListStockX11();
                if(stockList != null) {
                    // one stock entry with positive quantity is enough to mark the equipment available
                    for(Stock s : stockList.getStockX11()) {
                        if(null != s.getQuantityX11() && s.getQuantityX11().intValue() > 0) {
                            mOrderAction.updateDynamicAttributeInDB(OmDYNAtrNameImplTP.EqpAvailability,"Available");
                            break;
                        }
                    }
                }
            }
        }
        return errorCode;
    }

    /**
     * Fills the shared getStockRequest in place, so it must already be set; pushes
     * SAP_MOVE_TYPE_DATA_NOT_FOUND and returns errorCN when no move-type rows exist for the
     * action.
     */
    protected ErrorCode setServiceInputParams(List<Equipment> equipmentsAvblityList) {
        OmOrderImpl order = (OmOrderImpl) mOrderAction.getorder();
        String plant= order.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.SAP_CENTRE);
        List<SapMoveTypeBO>  sapMoveTypeBOList =SapUtils.fetchBPTData(mOrderAction);
        if(sapMoveTypeBOList ==null || sapMoveTypeBOList.isEmpty()){
            IlMessage msg = new IlMessage(MsgImpl.SAP_MOVE_TYPE_DATA_NOT_FOUND);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        // Every pass writes the same request fields, so with rows for warehouses W1 then W2 the
        // request ends with storage location W2; batch, unit, check rule, material and plant are
        // identical on each pass.
        if(Utils.isNotEmpty(sapMoveTypeBOList)){
            for(SapMoveTypeBO moveTypeBO:sapMoveTypeBOList) {
                getStockRequest.setBatchX11("VALORADO");
                getStockRequest.setUnitX11("PZA");
                getStockRequest.setCheckRuleX11("RP");
                // The material code of the first equipment is zero-padded by
                // SapUtils.addZerosBeforeSku; the other list entries are ignored.
                getStockRequest.setMaterialX11(SapUtils.addZerosBeforeSku(equipmentsAvblityList.get(0).getMMaterialCode()));
                getStockRequest.setPlantX11(plant);
                getStockRequest.setStgeLocX11(moveTypeBO.getWarehouse());
            }
        }
        return ErrorCode.successCN;
    }
}
