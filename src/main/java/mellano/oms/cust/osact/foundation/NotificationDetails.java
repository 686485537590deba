package mellano.oms.cust.osact.foundation;

import mellano.oms.infra.domains.LanguageTP;

import java.util.Arrays;

/**
 * This class is used to hold the notification details.
 *
 */
public class NotificationDetails {

    /**
     * array of notification methods
     */
    private NotifMethods[] m_notifMethods;

    /**
     * selected notification method
     */
    private String m_selectedNotifMethod;

    /**
     * value of the notification method
     */
    private String m_notifMethodValue;

    /**
     * language of notification
     */
    private LanguageTP.Language m_language;

    /**
     * does not send notification
     */
    private boolean m_doNotSendNotification;

    /**
     * Checks whether do not send notification is set or not
     * @return true if the notification should not be sent
     */
    public boolean ism_doNotSendNotification() {
        return m_doNotSendNotification;
    }

    /**
     * Sets do not send notification.
     * @param p_doNotSendNotification - do not send notification.
     */
    public void setm_doNotSendNotification(boolean p_doNotSendNotification) {
        m_doNotSendNotification = p_doNotSendNotification;
    }

    /**
     * Gets the selected notification method.
     * @return- selected notification method
     */
    public String getm_selectedNotifMethod() {
        return m_selectedNotifMethod;
    }

    /**
     * Sets the selected notification method.
     * @param p_notifMethod - set notification method
     */
    public void setm_selectedNotifMethod(String p_notifMethod) {
        m_selectedNotifMethod = p_notifMethod;
    }

    /**
     * Gets the language of notification.
     * @return- language of notification
     */
    public LanguageTP.Language getm_language() {
        return m_language;
    }

    /**
     * sets the language of notification.
     * @param p_language - language of notification
     */
    public void setm_language(LanguageTP.Language p_language) {
        m_language = p_language;
    }

    /**
     * Gets the notifMethods.
     * @return - notifMethod
     */
    public NotifMethods[] getm_notifMethods() {
        return m_notifMethods;
    }

    /**
     * Sets the notifiMethods.
     * @param p_notifMethods - notification Methods.
     */
    public void setm_notifMethods(NotifMethods[] p_notifMethods) {
        // A null argument is stored as an empty array, so after any set the getter never returns
        // null. Before the first set, the field is still null.
        if(p_notifMethods == null) {
            m_notifMethods = new NotifMethods[0];
        } else {
            // Copies only the array itself. The NotifMethods elements are shared with the caller,
            // and the getter returns this internal array directly.
            m_notifMethods = Arrays.copyOf(p_notifMethods, p_notifMethods.length);
        }
    }

	/**
	 * Free-text value for the selected method. It is stored as given, with no check against
	 * m_selectedNotifMethod.
	 */
	public String getm_notifMethodValue() {
		return m_notifMethodValue;
	}

	public void setm_notifMethodValue(String p_notifMethodValue) {
		this.m_notifMethodValue = p_notifMethodValue;
	}

}
