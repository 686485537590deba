package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import mellano.oms.infra.Factory;
import mellano.oms.oem.OmOrder;

import com.mellano.services.cust.CRMServicesDomain.XCreateCaseAPI1CreateCaseInputs;
import com.mellano.services.cust.CRMServicesDomain.XCreateCaseAPI1CreateCaseResults;
import com.crmimpl.crm.api.ejb.kcase.lib.XCreateCaseRequest;

/**
 * The Class CRMCreateCase holds the CRMCreateCase details.
 *
 */
public class CRMCreateCase
		extends
		ExtOperationBase<XCreateCaseAPI1CreateCaseInputs, XCreateCaseAPI1CreateCaseResults> {
	/**
	 * Define variables
	 */
	protected CrmCaseImpl crmCase;
	/**
	 * order and crmCase are protected, so subclasses reach them directly. Both stay null until
	 * set.
	 */
	protected OmOrder order;
	/**
	 * Define operation constants
	 */
	public static final String operationName = "com.mellano.services.cust.CRMServicesDomain.XCreateCaseAPI1.createCase";

	/**
	 * Create and initiate
	 * 
	 * @return CRMCreateCase
	 */
	public static CRMCreateCase createAndInit() {
		// Inputs carrying an empty create-case request are set before the instance is returned.
		CRMCreateCase createCase = (CRMCreateCase) Factory
				.CreateAnon(CRMCreateCase.class);
		createCase.setInput();
		return createCase;

	}
	/**
	 * get OperationName
	 * 
	 * @return String
	 */
	protected String getOperationName() {
		return operationName;
	}
	

	/**
	 * set Inputs
	 * 
	 * @return void
	 */
	protected void setInput() {
		XCreateCaseAPI1CreateCaseInputs input = getOperationInputs();
		setOperationInputs(input);
		
	}
	

	/**
	 * get  Inputs
	 * 
	 * @return XCreateCaseAPI1CreateCaseInputs
	 */
	@Override
	protected XCreateCaseAPI1CreateCaseInputs getOperationInputs() {
		XCreateCaseAPI1CreateCaseInputs input = new XCreateCaseAPI1CreateCaseInputs();
		// A new request is placed in arg0 so callers can fill its fields through the inputs. Each
		// call builds a new pair, so nothing is shared between consumers.
		XCreateCaseRequest request = new XCreateCaseRequest();
		input.setArg0(request);
		return input;
	}
	

	/**
	 * get crmCase
	 * 
	 * @return CrmCaseImpl 
	 */
	public CrmCaseImpl getCrmCase() {
		return crmCase;
	}
	/**
	 * set crmCase
	 */
	public void setCrmCase(CrmCaseImpl crmCase) {
		this.crmCase = crmCase;
	}
	/**
	 * get order
	 * 
	 * @return OmOrder 
	 */
	public OmOrder getOrder() {
		return order;
	}
	/**
	 * set order
	 */
	public void setOrder(OmOrder order) {
		this.order = order;
	}
	
	
	}
