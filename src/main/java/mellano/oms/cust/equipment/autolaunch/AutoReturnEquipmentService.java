/*
 * Scheduled job that registers one auto-launch request on each run, using today's date, a fixed
 * operation code and a comma-separated list of field names. The scheduler framework calls
 * doScheduledTask, which first calls checkPrerequisites and then registerForAutoLaunch. runThis
 * performs the same registration from a static context, with no instance and no scheduler
 * involved.
 */
package mellano.oms.cust.equipment.autolaunch;

import mellano.epi.management.ManagementException;
import mellano.epi.management.SchedulableCls;
import mellano.oms.infra.DateTime;
import mellano.oms.ocs.AutoLaunch;

import java.util.HashMap;

public class AutoReturnEquipmentService extends SchedulableCls implements AutoReturnEquipmentInt
{
	private static final String autoLaunchOperationCodeCN = "AURE";
	public static final String strDelimiterCN = ",";
	public AutoReturnEquipmentService( HashMap<String,Object> initialSettings ) throws ManagementException
	{
		super( initialSettings );
	}
	
  	//////////////////////////////////////////////////////////////////////////////
  	// doScheduledTask()                                                        //
  	//////////////////////////////////////////////////////////////////////////////
  	protected void doScheduledTask()
  	{
		checkPrerequisites();
		registerForAutoLaunch();  		  	
 	}
  	
  	private void checkPrerequisites()
  	{
  		
  	}
  	
  	private void registerForAutoLaunch()
  	{
  		String strReq = "oaID,reasonId,reasonText";
  		AutoLaunch.registerRequest(DateTime.getDate(), autoLaunchOperationCodeCN, strReq);
  	}
  	
	/**
	 * Sends the same date, operation code and field list as registerForAutoLaunch, but skips the
	 * prerequisite step.
	 */
	public static void runThis()
	{
		String strReq = "oaID,reasonId,reasonText";
  		AutoLaunch.registerRequest(DateTime.getDate(), autoLaunchOperationCodeCN, strReq);
	}
	
}
