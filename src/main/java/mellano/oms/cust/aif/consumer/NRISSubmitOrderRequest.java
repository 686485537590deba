package mellano.oms.cust.aif.consumer;

/**
 * Request of the NRIS submit (courier create) order operation, held by NRISSubmitOrderServiceBase.
 * Its content is moved into the operation inputs by the host value maps.
 */
public class NRISSubmitOrderRequest {
}
