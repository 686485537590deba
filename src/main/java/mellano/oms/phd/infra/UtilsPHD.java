package mellano.oms.phd.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ComplexObj;
import mellano.oms.cih.mapping.CihOmsIntermediateFilter;
import mellano.oms.cih.services.order.CancelOrderService;
import mellano.oms.connector.OmsAifUtility;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.oms.rvt.referencetable.OrderActionReasonRVT;
import com.mellano.cih.services.order.lib.CancelOrderInput;
import com.mellano.cih.services.order.lib.CancelOrderOutput;
import com.mellano.cih.services.orderaction.lib.CancelOrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderaction.lib.OrderActionReasonFreeText;
import com.mellano.cih.services.orderaction.lib.OrderActionRef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * General helpers of the PHD layer (null/empty checks, sales channel behaviour, reading of
 * two-column initializer settings and the automatic cancellation of order actions and orders).
 * The host creates the most derived class (cust UtilsImpl) through Factory.CreateAnon.
 */
public class UtilsPHD {

    protected static Log _log = LogManagerFactory.get().find(UtilsPHD.class);

    /**
     * ConfigItem switch that blocks the partial cancellation of the order actions of an order
     * ("ON" enables it).
     */
    public static final String SWITCH_BLOCK_PARTIAL_CANCEL_OF_OAS_CN = "Switch_BlockPartialCancelofOAs";

    /** ConfigItem switches are enabled by this value. */
    public static final String SWITCH_ON = "ON";

    /** Application name used to get the ASM ticket for the automatic cancellation. */
    protected static final String ApplicationNameForUAMSLogin = "MassOrdering";

    private static UtilsPHD msInstance = null;

    public static UtilsPHD getInstance() {
        if (msInstance == null) {
            createInstance();
        }
        return msInstance;
    }

    private static synchronized void createInstance() {
        if (msInstance != null) {
            return;
        }
        msInstance = (UtilsPHD) Factory.CreateAnon(UtilsPHD.class);
    }

    /**
     * Returns true when the object is null, a blank string, an empty collection, an empty map or
     * an empty array.
     */
    public boolean isEmpty(Object iObject) {
        if (iObject == null) {
            return true;
        }
        if (iObject instanceof String) {
            return ((String) iObject).trim().length() == 0;
        }
        if (iObject instanceof Collection) {
            return ((Collection) iObject).isEmpty();
        }
        if (iObject instanceof Map) {
            return ((Map) iObject).isEmpty();
        }
        if (iObject instanceof Object[]) {
            return ((Object[]) iObject).length == 0;
        }
        return false;
    }

    /**
     * Returns true when the value is null or blank.
     */
    public boolean isEmptyValue(String iValue) {
        return iValue == null || iValue.trim().length() == 0;
    }

    /**
     * Returns true when the list is null or empty.
     */
    public boolean isArrayEmpty(List iList) {
        return iList == null || iList.isEmpty();
    }

    /**
     * Returns true when the general behaviour of the sales channel is mass activities.
     */
    public boolean isMassActivitiesBehavior(String iSalesChannel) {
        SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef.getGeneralBehavior(iSalesChannel);
        return behavior != null && behavior.equals(SalesChannelBehaviorImplTP.MassActivitiesBehavior);
    }

    /**
     * Returns true when the general behaviour of the sales channel is call center.
     */
    public boolean isCallCenterBehavior(String iSalesChannel) {
        SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef.getGeneralBehavior(iSalesChannel);
        return behavior != null && behavior.equals(SalesChannelBehaviorTP.CallCenterBehavior);
    }

    /**
     * Returns true when the partial cancellation of order actions is blocked, i.e. the ConfigItem
     * Switch_BlockPartialCancelofOAs is "ON".
     */
    public boolean checkIfPartialCancellationOfOAsFunctionalityisEnabled() {
        return SWITCH_ON.equals(ConfigItemServices.getConfigValueByName(SWITCH_BLOCK_PARTIAL_CANCEL_OF_OAS_CN));
    }

    /**
     * Reads initializer rows (ComplexObj) of two columns into a map: column 1 is the key and
     * column 2 the value. Returns null when there is no data.
     */
    public static Map<String, String> readTwoColumnRawDataIntoMap(Object[] iRowData) {
        if (iRowData == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < iRowData.length; i++) {
            Object[] data = ((ComplexObj) iRowData[i]).getObjAr();
            map.put((String) data[0], (String) data[1]);
        }
        return map;
    }

    /**
     * Reads initializer rows (ComplexObj) of two columns into a map when the second column is an
     * array: column 1 is the key and the items of column 2 the value. Returns null when there is
     * no data.
     */
    public static Map<String, String[]> readTwoColumnRawDataIntoMapWhenSecondColumnIsArr(Object[] iRowData) {
        if (iRowData == null) {
            return null;
        }
        Map<String, String[]> map = new HashMap<String, String[]>();
        for (int i = 0; i < iRowData.length; i++) {
            Object[] data = ((ComplexObj) iRowData[i]).getObjAr();
            Object[] items = (Object[]) data[1];
            String[] values = null;
            if (items != null) {
                values = new String[items.length];
                for (int j = 0; j < items.length; j++) {
                    values[j] = (String) items[j];
                }
            }
            map.put((String) data[0], values);
        }
        return map;
    }

    /**
     * Returns the key whose value array holds the item, or null when no array holds it.
     */
    public static String getKeyByValueItem(Map<String, String[]> iMap, String iValueItem) {
        if (iMap == null) {
            return null;
        }
        for (Map.Entry<String, String[]> entry : iMap.entrySet()) {
            String[] values = entry.getValue();
            if (values == null) {
                continue;
            }
            for (int i = 0; i < values.length; i++) {
                if (values[i] != null && values[i].equals(iValueItem)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Cancels the order action (and its dependents) with the given reason code and reason text.
     */
    public ErrorCode runAutomaticCancelOA(String iOrderActionID, String iReason, String iCancelReasonText)
            throws Exception {
        return runAutomaticCancelOA(iOrderActionID, iReason, iCancelReasonText, null);
    }

    /**
     * Cancels the order action (and its dependents) with the given reason code and reason text;
     * the output of the cancellation is copied into ioCancelOrderOutput when given.
     */
    public ErrorCode runAutomaticCancelOA(String iOrderActionID, String iReason, String iCancelReasonText,
            CancelOrderOutput ioCancelOrderOutput) throws Exception {
        CancelOrderActionData[] orderActionsToCancel = new CancelOrderActionData[] {
            createCancelOrderActionData(iOrderActionID, iReason, iCancelReasonText) };
        return runCancelOrderService(orderActionsToCancel, ioCancelOrderOutput);
    }

    /**
     * Cancels the order by cancelling all of its order actions with the given reason code and
     * reason text; the output of the cancellation is copied into ioCancelOrderOutput when given.
     */
    public ErrorCode runAutomaticCancelOrder(String iOrderID, String iReason, String iCancelReasonText,
            CancelOrderOutput ioCancelOrderOutput) throws Exception {
        OmOrderHolder orderHolder = new OmOrderHolder();
        if (OmOrder.getOrderByUnitId(iOrderID, false, orderHolder) != ErrorCode.successCN || orderHolder.value == null) {
            throw new Exception("Order " + iOrderID + " was not found");
        }
        List<CancelOrderActionData> orderActionsToCancel = new ArrayList<CancelOrderActionData>();
        for (Iterator it = orderHolder.value.getOMORDER_ACTION_CHILDs().iterator(); it.hasNext();) {
            OmOrderAction orderAction = (OmOrderAction) it.next();
            orderActionsToCancel.add(createCancelOrderActionData(orderAction.getorderUnitId(), iReason, iCancelReasonText));
        }
        return runCancelOrderService(orderActionsToCancel.toArray(new CancelOrderActionData[orderActionsToCancel.size()]),
            ioCancelOrderOutput);
    }

    protected CancelOrderActionData createCancelOrderActionData(String iOrderActionID, String iReason,
            String iCancelReasonText) {
        OrderActionID orderActionID = new OrderActionID();
        orderActionID.setOrderActionID(iOrderActionID);
        EntityIDBaseAssist.setOMSMasterId(orderActionID, iOrderActionID);
        OrderActionRef orderActionRef = new OrderActionRef();
        orderActionRef.setOrderActionID(orderActionID);
        OrderActionReasonFreeText freeText = new OrderActionReasonFreeText();
        freeText.setOrderActionReasonFreeText(iCancelReasonText);
        CancelOrderActionData orderActionData = new CancelOrderActionData();
        orderActionData.setOrderActionRef(orderActionRef);
        orderActionData.setCancelReason(new OrderActionReasonRVT(iReason));
        orderActionData.setCancelUserText(freeText);
        return orderActionData;
    }

    /**
     * Runs the cancel order service in the current session for the order actions (dependents are
     * cancelled too). Failures are thrown to the caller.
     */
    protected ErrorCode runCancelOrderService(CancelOrderActionData[] iOrderActionsToCancel,
            CancelOrderOutput ioCancelOrderOutput) throws Exception {
        IlSession session = IlSession.getSession();
        MaskInfo maskInfo = new MaskInfo();

        CancelOrderInput cancelOrderInput = new CancelOrderInput();
        cancelOrderInput.setAutoCancelDependents(true);
        cancelOrderInput.setOrderActionsToCancel(iOrderActionsToCancel);
        cancelOrderInput.setMaskInfo(maskInfo);

        OmsAifUtility.setAsmTicketOnSession(session, ApplicationNameForUAMSLogin);
        OrderingContext orderingContext = new OrderingContext();
        orderingContext.setSecurityToken(session.getAsmTicket());
        orderingContext.setLocale(session.getLocale());
        orderingContext.setSalesChannel(CihOmsIntermediateFilter.salesChannelStr2SalesChannelRVT(
            session.getsalesChannel()));

        CancelOrderService cancelOrderService = (CancelOrderService) Factory.CreateAnon(CancelOrderService.class);
        cancelOrderService.setApplicationContext(new ApplicationContext());
        cancelOrderService.setContext(orderingContext);
        cancelOrderService.setCancelOrderInput(cancelOrderInput);
        cancelOrderService.setMaskInfo(maskInfo);
        cancelOrderService.execute();

        CancelOrderOutput cancelOrderOutput = cancelOrderService.getCancelOrderOutput();
        if (ioCancelOrderOutput != null && cancelOrderOutput != null) {
            ioCancelOrderOutput.setOrders(cancelOrderOutput.getOrders());
            ioCancelOrderOutput.setInformationMessages((Message[]) cancelOrderOutput.getInformationMessages());
        }
        _log.info("UtilsPHD::runCancelOrderService - cancelled " + iOrderActionsToCancel.length + " order action(s)");
        return ErrorCode.successCN;
    }
}
