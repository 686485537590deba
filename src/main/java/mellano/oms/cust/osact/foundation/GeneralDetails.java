package mellano.oms.cust.osact.foundation;

/**
 * This class has the getter and setter  of NotificationDetails and CFADetails Data Types.
 *
 */
public class GeneralDetails
{
    /**
     * CFADetails Object
     */
    private CFADetails m_CFDetails;
    /**
     * NotificationDetails Object
     */
    private NotificationDetails m_notificationDetails;

    /**
     * This Method will return the CFADetails Object
     * @return CFADetails Object
     */
    public CFADetails getm_CFDetails()
    {
        // Returns null until a value has been set.
        return m_CFDetails;
    }

    /**
     * This Method will take CFADetails Object as a argument and it will set the m_CFDetails with supplied CFADetails object
     * @param cfDetails
     */
    public void setm_CFDetails(CFADetails cfDetails)
    {
        // Keeps the given reference as is, and null is accepted.
        this.m_CFDetails = cfDetails;
    }

    /**
     * This Method will return the NotificationDetails Object
     * @return NotificationDetails Object
     */
    public NotificationDetails getm_notificationDetails()
    {
        // Returns null until a value has been set.
        return m_notificationDetails;
    }

    /**
     * This Method will take NotificationDetails Object as a argument and it will set the m_notificationDetails with supplied NotificationDetails object
     * @param details
     */
    public void setm_notificationDetails(NotificationDetails details)
    {
        // Keeps the given reference as is, so later changes to that object show through this
        // holder.
        m_notificationDetails = details;
    }
}
/**************** END OF GeneralDetails ****************/
