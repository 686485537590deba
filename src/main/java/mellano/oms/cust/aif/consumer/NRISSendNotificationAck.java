package mellano.oms.cust.aif.consumer;

/**
 * Acknowledgement NRIS returns for a CPE movement notification (CPENotificationBase,
 * CPENotificationEIFBase). It is the send-notification response, so it extends
 * NRISSendNotificationResponse and, like it, has no fields.
 */
public class NRISSendNotificationAck extends NRISSendNotificationResponse {
}
