/*
 * Creates a manual notification for a recipient team, attached to an order action or, when there
 * is none, to an order. inputMapping rejects requests with no input, recipient or message, then
 * copies the IDs, recipient, message and due date into fields. executeImpl builds the notification
 * from those fields, and outputMapping returns no payload.
 */
package mellano.oms.phd.cih.services.orderingactivities;

import mellano.oms.alcore.OmsActivityLayer;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.dynamic.DescTextTP;
import mellano.oms.phd.alcore.OmsActivityLayerPHD;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.order.lib.OrderID;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderaction.lib.SendNotificationInputPHD;
import com.mellano.cih.services.orderaction.lib.SendNotificationOutputPHD;

import java.util.Date;

public class SendNotificationServicePHD extends CihStatelessServiceBase 
{
  protected SendNotificationInputPHD  m_sendNotificationInput;
  protected SendNotificationOutputPHD m_sendNotificationOutput;
  protected String               m_orderActionID;
  protected String               m_customerID;
  /**
   * Holds the recipient from the notification details. m_notificationText holds the message, which
   * is later used as a DescText code.
   */
  protected String               m_team;
  protected String               m_notificationText; 
  protected Date                 m_dueDate;
  private String				 orderID;
  
  /**
   * This method executes the Send Notification Service command
   *
   * @throws CihBaseException
   */
  protected ErrorCode executeImpl() throws CihBaseException
  {
			
    // Every notification created here uses the fixed manual-notification display name.
    DescTextTP.DescText m_notificationName = DescTextTP.NOTIFICATION_DISP_NAME_manualNotification; 
    
    OmsActivityLayer actLayer = OmsActivityLayer.getInstance();
    // The message is not passed as free text: it is used as a code and resolved to its DescText
    // entry.
    DescTextTP.DescText notificationText = (DescTextTP.DescText)DescTextTP.def.findByCode(m_notificationText);
    // An order action ID takes priority, and the order ID is used only when no order action ID was
    // mapped. With neither, no notification is created, yet successCN is still returned.
    if(m_orderActionID != null) {
    	actLayer.createNotification(m_orderActionID, m_customerID, null, m_team, null, null, notificationText, m_notificationName, m_dueDate);
    }
    else{
    	if(m_orderActionID == null && orderID != null)
    	{
    		OmsActivityLayerPHD actLayerPHD = OmsActivityLayerPHD.getInst(); 
    		actLayerPHD.createOrderNotification(orderID, m_customerID, null, m_team, null, null, notificationText, m_notificationName, m_dueDate);
    	}
    }
	return ErrorCode.successCN;
  }

  protected void inputMapping() throws CihBaseException 
  {
	// Validation runs before any field is mapped, so a rejected request leaves every field as it
	// was.
	if (getSendNotificationInput() == null) {
			throw new InvalidUsageException();
		}

		// A value that is empty after trimming counts as missing, so a recipient of only spaces is
		// rejected just like null.
		if ((m_sendNotificationInput.getNotificationDetailsX1().getRecipientX1() == null) ||
				 (m_sendNotificationInput.getNotificationDetailsX1().getRecipientX1().trim().length() == 0))
	    {
	      throw new InvalidUsageException("Recipient field is missing \u0096 please complete");
	    }

	    if ((m_sendNotificationInput.getNotificationDetailsX1().getNotificationMessageX1() == null) ||
		 (m_sendNotificationInput.getNotificationDetailsX1().getNotificationMessageX1().trim().length() == 0))
	    {
	      throw new InvalidUsageException("Notification message field is missing \u0096 please complete");
	    }
		
	 	// The order action, order header, customer profile and order action details are read
	 	// without null checks, so the input must carry all of them. Both IDs are turned into
	 	// master IDs by EntityIDBaseAssist.
	 	OrderActionID oa_Id = m_sendNotificationInput.getOrderActionX1().getOrderActionID();
		OrderID order_Id = m_sendNotificationInput.getOrderHeaderX1().getOrderID();
		orderID = EntityIDBaseAssist.getOMSMasterId(order_Id);
	 	m_orderActionID =  EntityIDBaseAssist.getOMSMasterId(oa_Id);	
	    m_customerID = m_sendNotificationInput.getCustomerProfileHeaderX1().getCustomerProfileID().getCustomerId();
	    m_team = m_sendNotificationInput.getNotificationDetailsX1().getRecipientX1();
	    m_notificationText = m_sendNotificationInput.getNotificationDetailsX1().getNotificationMessageX1();
	    // The due date always comes from the order action details, even when the notification is
	    // attached to the order.
	    m_dueDate = m_sendNotificationInput.getOrderActionX1().getOrderActionDetails().getDueDate();
		
  }

  @Override
  protected Object outputMapping() throws CihBaseException
  {
	 return null;
  }

  public SendNotificationInputPHD getSendNotificationInput() {
	  return m_sendNotificationInput;
  }

  public void setSendNotificationInput(SendNotificationInputPHD input) {
	  this.m_sendNotificationInput = input;
  }
  
  public SendNotificationOutputPHD getSendNotificationOutputPHD() {
	  return m_sendNotificationOutput;
  }

  public void setSendNotificationOutputPHD(SendNotificationOutputPHD output) {
	  this.m_sendNotificationOutput = output;
  }

  public String getOrderActionID() {
    return m_orderActionID;
  }


  public void setOrderActionID(String oaid) {
    this.m_orderActionID = oaid;
  }
  public String getCustomerID() {
    return m_customerID;
  }


  public void setCustomerID(String id) {
    this.m_customerID = id;
  }
  public String getTeam() {
    return m_team;
  }


  public void setTeam(String team) {
    this.m_team = team;
  }
  public String getNotificationText() {
    return m_notificationText;
  }

  public void setNotificationText(String notificationText) {
    this.m_notificationText = notificationText;
  }
  public Date getDueDate()
  {
    return m_dueDate;
  }
  
  public void setDueDate(Date dueDate)
  {
    this.m_dueDate = dueDate;
  }
 
}
