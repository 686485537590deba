package mellano.oms.affiliate.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;

import com.prilano.rci.schemas.CPEMovementNotifications.InventoryMovementRequest;
import com.prilano.www.CPEMovementNotificationsInterfaceEIFSendNotificationInputs;
import com.prilano.www.CPEMovementNotificationsInterfaceSendNotificationInputs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CPENotificationFilter implements ValueMapFilter {
    private CPENotificationFilter() {
    }

    private static final Log _log = LogManagerFactory.get().find(CPENotificationFilter.class);
    /**
     * HH is the 24-hour clock, so afternoon times keep their hour without an AM/PM marker.
     */
    private static final String TRANSACTION_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * To convert the request transaction Date from java.util.Date to
     * String(yyyy-MM-dd HH:mm:ss)
     * 
     * @param transactionDate
     *            Date which needs to be converted.
     * @param objSendNotificationInputs
     *            object reference of class
     *            CPEMovementNotificationsInterfaceSendNotificationInputs
     */

    public static void convertNRISRequestTransactionDate(final Date transactionDate,
            CPEMovementNotificationsInterfaceSendNotificationInputs objSendNotificationInputs) {
        // A missing date, missing inputs or missing body returns without logging and leaves the
        // request's transaction date unchanged.
        if ((transactionDate == null || objSendNotificationInputs == null)
                || objSendNotificationInputs.getBODY() == null) {
            return;
        } else {
            InventoryMovementRequest req = objSendNotificationInputs.getBODY();
            formatTransactionDate(transactionDate, req);
        }
    }

    /**
     * To convert the request transaction Date from java.util.Date to
     * String(yyyy-MM-dd HH:mm:ss)
     * 
     * @param transactionDate
     *            Date which needs to be converted.
     * @param objSendNotificationInputs
     *            object reference of class
     *            CPEMovementNotificationsInterfaceEIFSendNotificationInputs
     */

    public static void convertNRISRequestTransactionDate(final Date transactionDate,
            CPEMovementNotificationsInterfaceEIFSendNotificationInputs objSendNotificationInputs) {
        // Same guard as the other overload; the two input types differ only in their class.
        if ((transactionDate == null || objSendNotificationInputs == null)
                || objSendNotificationInputs.getBODY() == null) {
            return;
        } else {
            InventoryMovementRequest req = objSendNotificationInputs.getBODY();
            formatTransactionDate(transactionDate, req);
        }
    }

    /**
     * This method uses SimpleDateFormat to format the Date and sets it on the
     * request.
     * 
     * @param transactionDate
     * @param req
     */
    private static void formatTransactionDate(final Date transactionDate, InventoryMovementRequest req) {
        String targetTransactionDate = null;
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. It
        // formats in the JVM default time zone.
        DateFormat formatter = new SimpleDateFormat(TRANSACTION_DATE_FORMAT);
        try {
            targetTransactionDate = formatter.format(transactionDate);
            req.setTransactionDate(targetTransactionDate);
            _log.info("Transaction Date formatted and converted from " + transactionDate + " to "
                    + targetTransactionDate);
        } catch (Exception e) {
            _log.error("Issue in formatting transaction Date in class AIFConsumerFilter for Date "
                    + transactionDate + " for transaction ID " + req.getTransactionId());
        }
    }

}
