package mellano.oms.cust.aif.consumer;

/**
 * One equipment entry of an NRIS order status reply (NRISGetOrderStatusResponse).
 */
public class NRISEquipmentDetails {
}
