/*
 * Response type with no fields and an empty no-argument constructor.
 */
package mellano.oms.cust.aif.consumer;

public class NRISSendNotificationResponse {

    public NRISSendNotificationResponse(){
        
    }
}
