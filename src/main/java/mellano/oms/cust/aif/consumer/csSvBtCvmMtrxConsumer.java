/*
 * Wraps the operation named by operationName over ExtOperationBase. It holds common parameters,
 * mandatory parameters, an array of request entries, a mode string and a common output object next
 * to the base class's typed inputs. createAndInit calls setInput, which stores a new inputs
 * object, and getOperationInputs builds a fresh one on each call. The request array must be set as
 * a whole before the indexed accessors are used.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.prilano.www.eif.services.csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxInputs;
import com.prilano.www.eif.services.csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxResults;
import com.prilano.www.eif.services.schemas.commonInOutNonMandatory;
import com.prilano.www.eif.services.schemas.eMtrxMandatory;
import com.prilano.www.eif.services.schemas.eMtrxRequestType;

import java.util.Arrays;

public class csSvBtCvmMtrxConsumer extends ExtOperationBase<csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxInputs, csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxResults> {
	public final static String operationName = "com.prilano.www.eif.services.csSvBtCvmMtrxServiceInterface.csSvBtCvmMtrx";
	
	private commonInOutNonMandatory commonParam;
	private eMtrxMandatory mandatoryParam;
	private eMtrxRequestType[] mtrxRequest;
	private String CVMSvMode;
	private commonInOutNonMandatory output;

	public csSvBtCvmMtrxConsumer() {
	}
	
	public static csSvBtCvmMtrxConsumer createAndInit() {
		csSvBtCvmMtrxConsumer setCvmMtrx = (csSvBtCvmMtrxConsumer) Factory.CreateAnon(csSvBtCvmMtrxConsumer.class);

		setCvmMtrx.setInput();
	
		return setCvmMtrx;
	}

	protected String getOperationName() {
		return operationName;
	}
	
	protected void setInput() {
		csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxInputs csSvBtCvmMtrxService = getOperationInputs();
		setOperationInputs(csSvBtCvmMtrxService);
	}
	
	@Override
	protected csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxInputs getOperationInputs() {
		csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxInputs setCvmMtrxInputs = new csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxInputs();
		return setCvmMtrxInputs;
	}

	public commonInOutNonMandatory getCommonInOutParameters() {
		return commonParam;
	}

	public void setCommonInOutParameters(commonInOutNonMandatory inputCommonParam) {
		commonParam = inputCommonParam;
	}

	public eMtrxMandatory getMmandatoryParam() {
		return mandatoryParam;
	}

	/**
	 * The overload is chosen by argument type: this one stores the eMtrxMandatory value in
	 * mandatoryParam, which getMmandatoryParam returns.
	 */
	public void setCommonInOutParameters(eMtrxMandatory inputCommonParam) {
		mandatoryParam = inputCommonParam;
	}
	
	/**
	 * Writes into the existing array without growing it. Before the array overload runs, the field
	 * is null and this throws NullPointerException. An index outside 0 to length minus 1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setCVMMtrxRequestType(eMtrxRequestType inputCVMMtrxRequest, int index) {
		this.mtrxRequest[index] = inputCVMMtrxRequest;
	}

	/**
	 * A null argument yields an empty array; otherwise a shallow copy is kept, so later slot
	 * changes in the caller's array do not reach this one. With three entries, the indexed
	 * accessors accept only 0, 1 and 2.
	 */
	public void setCVMMtrxRequestType(eMtrxRequestType[] inputCVMMtrxRequest) {
		if (inputCVMMtrxRequest == null) {
			this.mtrxRequest = new eMtrxRequestType[0];
		} else {
			this.mtrxRequest = Arrays.copyOf(inputCVMMtrxRequest, inputCVMMtrxRequest.length);
		}
	}

	public eMtrxRequestType getCVMMtrxRequestType(int index) {
		return this.mtrxRequest[index];
	}

	public eMtrxRequestType[] getCVMMtrxRequestType() {
		return this.mtrxRequest;
	}
	
	public void setCVMSvMode(String inputCVMSvMode) {
		CVMSvMode = inputCVMSvMode;
	}

	public String getCVMSvMode() {
		return CVMSvMode;
	}

	public commonInOutNonMandatory getOutput() {
		return output;
	}

	public void setOutput(commonInOutNonMandatory output) {
		this.output = output;
	}

}
