/*
 * Holds a single Acknowledgement for an equipment reservation, null until setMAcknowledgement is
 * called.
 */
package mellano.oms.cust.aif.consumer;

public class ReserveEquipmentResponse
{
    private Acknowledgement mAcknowledgement;

    public Acknowledgement getMAcknowledgement()
    {
        return mAcknowledgement;
    }

    public void setMAcknowledgement(Acknowledgement acknowledgement)
    {
        mAcknowledgement = acknowledgement;
    }
}
