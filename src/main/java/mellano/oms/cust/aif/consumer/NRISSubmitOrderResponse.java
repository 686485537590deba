package mellano.oms.cust.aif.consumer;

/**
 * Response of the NRIS submit (courier create) order operation, held by NRISSubmitOrderServiceBase.
 * Its content is filled from the operation results by the host value maps.
 */
public class NRISSubmitOrderResponse {
}
