/*
 * Holds one alert update from an activity, with its code, status and parameter values.
 */
package mellano.oms.cust.osact.foundation.alerts;

import java.util.Arrays;

/**
 @javagen.value
 */

public class ActivityAlert 
{
	private String alertCode;
	private String[] params;
	private String status;

	public ActivityAlert()
	{
	}
	
	public ActivityAlert(String iCode,String iStatus,String[] iParams)
	{
		setAlertCode(iCode);
		setStatus(iStatus);
		setParams(iParams);
		
	}
	
	public String getAlertCode() {
		return alertCode;
	}

	public void setAlertCode(String iVal) {
		this.alertCode = iVal;
	}

	public String[] getParams() {
		return params;
	}

	public void setParams(String[] iVal) {
		
		// A null array becomes empty, so getParams returns non-null once this runs; other arrays
		// are copied, so later changes by the caller do not reach this alert.
		if(null==iVal)
			this.params = new String[0];
		else
			this.params = Arrays.copyOf(iVal, iVal.length);
	}
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String iVal) {
		this.status = iVal;
	}





}
