/*
 * Holds the single ValidationOutputAVo result of a CPE validation; it starts null and changes only
 * through setValidationOutputAVo.
 */
package mellano.oms.cust.aif.consumer;

import com.clarify.asms.rogers.common.ValidationOutputAVo;

public class ValidateCPEResponse  
{
	protected ValidationOutputAVo validationOutputAVo = null;

	public ValidationOutputAVo getValidationOutputAVo() 
	{
		return validationOutputAVo;
	}

	public void setValidationOutputAVo(ValidationOutputAVo validationOutputAVo) 
	{
		this.validationOutputAVo = validationOutputAVo;
	}

	
}
