/*
 * Mediates outbound calls to external systems: most public methods create a fresh AIF consumer
 * with createAndInit, set the request on it, run it through invokeAifInterface and, only on
 * success, copy the consumer's response into the caller's holder. invokeAifInterface turns any
 * Exception into message 3009 on the session message stack plus ErrorCode.errorCN, so callers
 * check the returned code rather than catching. getExternalInterface lazily builds one shared
 * instance. notifyService first logs in through loginService and stores the token in the session;
 * queryCPEInfo bypasses AIF, logging in over SOAP and calling a stub with a WS-Security header,
 * with endpoints read from the AIF Resources configuration.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.affiliate.aif.consumer.CapStatusValidationConsumerBase;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.aif.consumer.CancelPortInConsumerBase;
import mellano.oms.cust.aif.consumer.CheckCustomerCreditConsumerBase;
import mellano.oms.cust.aif.consumer.CheckEquipmentAvailabilityConsumerBase;
import mellano.oms.cust.aif.consumer.CheckEquipmentAvailabilityRequest;
import mellano.oms.cust.aif.consumer.EjecutarTramaConsumerBase;
import mellano.oms.cust.aif.consumer.EjecutarTramaRequest;
import mellano.oms.cust.aif.consumer.FullCreditEvaluationESBConsumerBase;
import mellano.oms.cust.aif.consumer.GenerateDocumentContractConsumerBase;
import mellano.oms.cust.aif.consumer.GetCPEDetailsServiceBase;
import mellano.oms.cust.aif.consumer.GetShipmentDatesConsumerBase;
import mellano.oms.cust.aif.consumer.GetShipmentDatesRequest;
import mellano.oms.cust.aif.consumer.HandleEvidenteCheckRequest;
import mellano.oms.cust.aif.consumer.HandleEvidenteCheckServiceBase;
import mellano.oms.cust.aif.consumer.HandlePortingConsumerBase;
import mellano.oms.cust.aif.consumer.LoginServiceConsumerBase;
import mellano.oms.cust.aif.consumer.NotificationServiceConsumerBase;
import mellano.oms.cust.aif.consumer.NotifyESBConsumerBase;
import mellano.oms.cust.aif.consumer.NotifyESBRequest;
import mellano.oms.cust.aif.consumer.NotifyEvidentCheckConsumerBase;
import mellano.oms.cust.aif.consumer.NotifyEvidentCheckRequest;
import mellano.oms.cust.aif.consumer.NotifyReturnedEquipmentConsumerBase;
import mellano.oms.cust.aif.consumer.NotifyReturnedEquipmentRequest;
import mellano.oms.cust.aif.consumer.PrepaidInfoConsumer;
import mellano.oms.cust.aif.consumer.PrepaidInfoRequest;
import mellano.oms.cust.aif.consumer.PurchaseAllowanceConsumerBase;
import mellano.oms.cust.aif.consumer.PurchaseAllowanceRequest;
import mellano.oms.cust.aif.consumer.SendCPEDetailsRequest;
import mellano.oms.cust.aif.consumer.TokenizacionCosumerBase;
import mellano.oms.cust.aif.consumer.UpdatePrepaidBalanceConsumer;
import mellano.oms.cust.aif.consumer.UpdatePrepaidBalanceRequest;
import mellano.oms.cust.aif.consumer.ValidateEquipmentConsumerBase;
import mellano.oms.cust.aif.consumer.ValidateEquipmentRequest;
import mellano.oms.cust.aif.consumer.ValidatePortInConsumerBase;
import mellano.oms.cust.aif.consumer.ValidatePortInRequest;
import mellano.oms.cust.armconsumer.SecureLoginServiceImplServiceLocator;
import mellano.oms.cust.armconsumer.SecureLoginServiceSoapBindingStub;
import mellano.oms.cust.armconsumer.model.QueryCPEInfoRequest;
import mellano.oms.cust.armconsumer.model.QueryCPEInfoResponse;
import mellano.oms.cust.armquerycpe.consumer.QueryCPEInfoServiceServiceLocator;
import mellano.oms.cust.armquerycpe.consumer.QueryCPEInfoServiceSoap11Stub;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.cust.osact.general.CheckCustomerCreditRequest;
import mellano.oms.cust.osact.general.FullCreditEvaluationRequest;
import mellano.oms.cust.osact.general.GenerateDocumentContractRequest;
import mellano.oms.cust.osact.general.TokenizacionRequest;
import mellano.oms.cust.osact.porting.CancelPortInRequest;
import mellano.oms.cust.osact.porting.HandlePortingRequest;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.services.cancelreservedequipment.CancelReservedEquipmentConsumer;
import mellano.oms.cust.services.consultasws.ConsultasWSConsumer;
import mellano.oms.cust.services.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPConsumer;
import mellano.oms.cust.services.getstock.GetStockConsumer;
import mellano.oms.cust.services.refreshnetwork.RefreshNetworkConsumer;
import mellano.oms.cust.services.reserveequipment.ReserveEquipmentConsumer;
import mellano.oms.cust.services.validatedispatchseries.ValidateDispatchSeriesConsumer;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.osact.general.NotifyBilling;
import mellano.oms.osmediation.Interface;

import cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1.RefreshNetworkRequest;
import cl.clarochile.aplicaciones.berr.webservices.ConsultaIndividual;
import cl.indra.npnodev11.types.ParametrosConsultaResultadoType;

import com.mellano.aif.AifInitializer;
import com.mellano.aif.consumer.MissingResourceException;
import com.mellano.cih.services.orderingactivities.lib.GetStockRequest;
import com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesRequest;
import com.mellano.config.CNode;
import com.mellano.config.core.exception.ConfigException;
import com.mellano.oss.amx.components.notification.NotificationRequest;
import com.mellano.oss.security.loginservice.Login;
import com.mellano.oss.security.loginservice.LoginResponse;
import com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentRequest;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPRequest;
import com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentRequest;

import java.net.URL;
import java.util.List;

import mellano.oms.phd.infra.MsgPHD;
import org.apache.axis.message.SOAPHeaderElement;

//..Interface - OMS External Interface Mediation
public abstract class ExternalInterface extends Interface {
	public static final String atch$ExternalInterface$PrimaryKey = "ObjName";
	//..CM brief : Interface - Key of Config Manager Node for retryPolicy

		protected static final String retryPolicyCN = "CPERD";

		/**
		 * Shared instance handed out by getExternalInterface; volatile, so a thread that reads it
		 * as non-null also sees the fully built object written by createExternalInterface.
		 */
		private static volatile ExternalInterface interfaceObj = null;
		/**
		 * Returns the shared instance, creating it on first use through Factory.CreateAnon; since
		 * the class is abstract, the object returned is necessarily a concrete subclass. On any
		 * failure it returns null after pushing message 3009, so callers must check for null
		 * before using the result.
		 */
		public static ExternalInterface getExternalInterface() {
			try {
				// Unlocked fast path: once the instance exists, later calls never enter the
				// synchronized creator.
				if (interfaceObj == null)
				createExternalInterface();
			} catch (Exception e) {
				// Creation failed: the exception is recorded as message 3009 with the exception
				// attached, and the field is reset to null so the next call attempts creation
				// again.
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				interfaceObj = null;
			}
			return interfaceObj;
		}
		/**
		 * Synchronized and re-checks the field, so when two threads both pass the fast path only
		 * the first creates an instance; the second finds it set and does nothing.
		 */
		private static synchronized void createExternalInterface() {
		if (interfaceObj == null)
			interfaceObj = (ExternalInterface) Factory.CreateAnon(ExternalInterface.class);
		}
		/**
		 * Logger shared by all instances; the entry and exit traces in the methods below are
		 * guarded by canLogDebug, so the debug call is skipped unless debug logging is on.
		 */
		public static final Log LOG = LogManagerFactory.get().find(ExternalInterface.class);public ExternalInterface() {
			super();
		}
		/**
		 * Calls the GetCPEDetailsService consumer; each call builds its own consumer, so the
		 * response read afterwards belongs to this request and not to a concurrent one.
		 */
		public ErrorCode getCPEDetails(SendCPEDetailsRequest in,ObjectHolder out) {
			if(LOG.canLogDebug()){
				LOG.debug("===> Enter ExternalInterface ==> getCPEDetails(in, out)");
			}
			//..Interface - This Method used to  call GetCPEDetailsService AIF interface (Consumer)
			ErrorCode status = ErrorCode.successCN;
			GetCPEDetailsServiceBase service = GetCPEDetailsServiceBase.createAndInit();
			service.setMSendCPEDetailsRequest(in);
			//..Interface - invoke AIF consumer for GetCPEDetailsService interface.
			status = invokeAifInterface(service);
			// Only a success code fills the holder; on errorCN out.value keeps whatever the caller
			// put there, so a non-null holder is no proof of success. Most methods below follow
			// this rule; the updatePrepaidBalance overloads that check a reply status are the
			// exception.
			if (status == ErrorCode.successCN) {
				out.value = service.getMSendCPEDetailsResponse();
			}
			if(LOG.canLogDebug()){
				LOG.debug("<=== Exit ExternalInterface ==> getCPEDetails(in, out)");
			}
			return status;
		}
		/**
		 * Cancels an equipment reservation through CancelReservedEquipmentConsumer; returns
		 * successCN with the response in out, or errorCN with message 3009 pushed and out
		 * untouched.
		 */
		public ErrorCode cancelReservedEquipmentSAP(CancelReservedEquipmentRequest in, ObjectHolder out) {
			if(LOG.canLogDebug()){
				LOG.debug("===> Enter ExternalInterface ==> cancelReservedEquipmentSAP(in, out)");
			}
			CancelReservedEquipmentConsumer consumer =
					CancelReservedEquipmentConsumer.createAndInit();
			consumer.setCancelReservedEquipmentRequest(in);
			ErrorCode errorCode = invokeAifInterface(consumer);
			if (errorCode == ErrorCode.successCN) {
				out.value = consumer.getCancelReservedEquipmentResponse();
			}
			if(LOG.canLogDebug()){
			    LOG.debug("<=== Exit ExternalInterface ==> cancelReservedEquipmentSAP(in, out)");
			}
			return errorCode;
		}
		/**
		 * The initial successCN is always overwritten by the invokeAifInterface result, so the
		 * returned code reflects only whether the consumer call completed, not what the validation
		 * decided.
		 */
		public ErrorCode validateEquipment(ValidateEquipmentRequest in, ObjectHolder out) {
			if(LOG.canLogDebug()){
				LOG.debug("===> Enter ExternalInterface ==> validateEquipment(in, out)");
			}
			ErrorCode status = ErrorCode.successCN;
			ValidateEquipmentConsumerBase consumer = ValidateEquipmentConsumerBase.createAndInit();
			consumer.setMInput(in);
			status = invokeAifInterface(consumer);
			if (status == ErrorCode.successCN) {
				out.value = consumer.getMOutput();
			}
			if(LOG.canLogDebug()){
				LOG.debug("<=== Exit ExternalInterface ==> validateEquipment(in, out)");
			}
			return status;
		}
		/**
		 * Sends the dispatch series request through ValidateDispatchSeriesConsumer; the response
		 * is stored untyped in the holder, so callers cast it back to the consumer's response
		 * type.
		 */
		public ErrorCode validateDispatchSeries(ValidateDispatchSeriesRequest validateDispatchSeriesRequest,ObjectHolder output) {
			if(LOG.canLogDebug()){
				LOG.debug("===> Enter ExternalInterface ==> validateDispatchSeries(validateDispatchSeriesRequest, output)");
			}
			ErrorCode status = ErrorCode.successCN;
			ValidateDispatchSeriesConsumer consumer = ValidateDispatchSeriesConsumer.createAndInit();
			consumer.setValidateDispatchSeriesRequest(validateDispatchSeriesRequest);
			status = invokeAifInterface(consumer);
			if (status == ErrorCode.successCN) {
				output.value = consumer.getValidateDispatchSeriesResponse();
			}
			if(LOG.canLogDebug()){
				LOG.debug("<=== Exit ExternalInterface ==> validateDispatchSeries(validateDispatchSeriesRequest, output)");
			}
			return status;
		}
		/**
		 * A failed call yields errorCN with the holder untouched; any availability answer,
		 * positive or negative, only arrives in out.value together with successCN.
		 */
		public ErrorCode checkEquipmentAvailability(CheckEquipmentAvailabilityRequest in, ObjectHolder out) {
			if(LOG.canLogDebug()){
				LOG.debug("===> Enter ExternalInterface ==> checkEquipmentAvailability(in, out)");
			}
			ErrorCode status = ErrorCode.successCN;
			CheckEquipmentAvailabilityConsumerBase consumer = CheckEquipmentAvailabilityConsumerBase.createAndInit();
			consumer.setMInput(in);
			status = invokeAifInterface(consumer);
			if (status == ErrorCode.successCN) {
				out.value = consumer.getMOutput();
			}
			if(LOG.canLogDebug()){
				LOG.debug("<=== Exit ExternalInterface ==> checkEquipmentAvailability(in, out)");
			}
			return status;
		}
		/**
		 * The request is passed to ReserveEquipmentConsumer unchanged; nothing here checks it, so
		 * a null request reaches the consumer as is.
		 */
		public ErrorCode reserveEquipmentSAP(ReserveEquipmentRequest reserveEquipmentRequest,ObjectHolder out) {
			if(LOG.canLogDebug()){
				LOG.debug("===> Enter ExternalInterface ==> reserveEquipmentSAP(reserveEquipmentRequest, out)");
			}
			ReserveEquipmentConsumer reserveEquipmentConsumer =
					ReserveEquipmentConsumer.createAndInit();
			reserveEquipmentConsumer.setReserveEquipmentRequest(reserveEquipmentRequest);
			ErrorCode errorCode = invokeAifInterface(reserveEquipmentConsumer);
			if (errorCode == ErrorCode.successCN) {
				out.value = reserveEquipmentConsumer.getReserveEquipmentResponse();
			}
			if(LOG.canLogDebug()){
			    LOG.debug("<=== Exit ExternalInterface ==> reserveEquipmentSAP(reserveEquipmentRequest, out)");
			}
			return errorCode;
		}
		/**
		 * Uses the setInput/getOutput accessors of HandleEvidenteCheckServiceBase instead of the
		 * MInput/MOutput pair most consumers here use; the flow is otherwise the same.
		 */
		public ErrorCode handeEvidenteCheck(HandleEvidenteCheckRequest in,ObjectHolder out) {
			if(LOG.canLogDebug()){
				LOG.debug("===> Enter ExternalInterface ==> handeEvidenteCheck(in, out)");
			}
			ErrorCode result = ErrorCode.successCN;
			HandleEvidenteCheckServiceBase consumer = HandleEvidenteCheckServiceBase.createAndInit();
			consumer.setInput(in);
			result = invokeAifInterface(consumer);
			if (result == ErrorCode.successCN) {
				out.value = consumer.getOutput();
			}
			if(LOG.canLogDebug()){
				LOG.debug("<=== Exit ExternalInterface ==> handeEvidenteCheck(in, out)");
			}
			return result;
		}

		/**
		 * Sends the port-in request through ValidatePortInConsumerBase; the validation outcome is
		 * inside the returned output, while the ErrorCode only reports whether the call completed.
		 */
		public ErrorCode validatePortInData(ValidatePortInRequest in, ObjectHolder out) {
			if(LOG.canLogDebug()){
				LOG.debug("===> Enter ExternalInterface ==> validateportInData(in, out)");
			}
			ErrorCode retCode = ErrorCode.successCN;
			ValidatePortInConsumerBase consumer = ValidatePortInConsumerBase.createAndInit();
			consumer.setMInput(in);
			retCode = invokeAifInterface(consumer);
			if (retCode == ErrorCode.successCN) {
				out.value = consumer.getMOutput();
			}
			if(LOG.canLogDebug()){
			    LOG.debug("<=== Exit ExternalInterface ==> validateportInData(in, out)");
			}
			return retCode;
		}

		/**
		 * Takes an AnyObjectHolder rather than an ObjectHolder; the copy-on-success step is
		 * identical, only the holder type the caller supplies differs.
		 */
		public ErrorCode handlePorting(HandlePortingRequest input,AnyObjectHolder out) {
			if(LOG.canLogDebug()){
				LOG.debug("===> Enter ExternalInterface ==> handlePorting");
			}
			//..Interface - This Method used to  call HandlePortingService AIF interface (Consumer)
			ErrorCode status = ErrorCode.successCN;
			HandlePortingConsumerBase consumer = HandlePortingConsumerBase.createAndInit();
			consumer.setmInput(input);
			//..Interface - invoke AIF consumer for HandlePortingService interface.
			status = invokeAifInterface(consumer);

			if (status == ErrorCode.successCN) {
				out.value = consumer.getmOutput();
			}
			if(LOG.canLogDebug()){
				LOG.debug("<=== Exit ExternalInterface ==> handlePorting");
			}
			return status;
		}
		

		/**
		 * Passes the ParametrosConsultaResultadoType straight to the cap status consumer; no
		 * request wrapper is built here.
		 */
		public ErrorCode handleCapStatus(ParametrosConsultaResultadoType input, ObjectHolder out) {
			if(LOG.canLogDebug()){
				LOG.debug("===> Enter ExternalInterface ==> handleCapStatus");
			}
			ErrorCode status = ErrorCode.successCN;
			CapStatusValidationConsumerBase consumer = CapStatusValidationConsumerBase.createAndInit();
			consumer.setmInput(input);
			status = invokeAifInterface(consumer);
			if (status == ErrorCode.successCN) {
				out.value = consumer.getmOutput();
			}
			if(LOG.canLogDebug()){
				LOG.debug("<=== Exit ExternalInterface ==> handleCapStatus");
			}
			return status;
		}

		/**
		 * A failed notification is reported like any other call, as errorCN plus message 3009;
		 * nothing here retries it.
		 */
		public ErrorCode notifyESB(NotifyESBRequest input,AnyObjectHolder out) {
			if(LOG.canLogDebug()){
				LOG.debug("===> Enter ExternalInterface ==> notifyESB");
			}
			//ESB call
			ErrorCode status = ErrorCode.successCN;
			NotifyESBConsumerBase consumer = NotifyESBConsumerBase.createAndInit();
			consumer.setMInput(input);
			status = invokeAifInterface(consumer);
			if (status == ErrorCode.successCN) {
				out.value = consumer.getMOutput();
			}
			if(LOG.canLogDebug()){
				LOG.debug("<=== Exit ExternalInterface ==> notifyESB");
			}
			return status;
		}
		//..Mediation - This Method used to call NotifySAP AIF interface (Consumer)
				public ErrorCode notifySAP(CreateMovementsMerchandiseSAPRequest createMovementsMerchandiseSAPRequest,AnyObjectHolder out) {
					if(LOG.canLogDebug()){
						LOG.debug("===> Enter ExternalInterface ==> notifySAP");
					}
					//..Interface - This Method used to  call NotifySAPService AIF interface (Consumer)
					ErrorCode status = ErrorCode.successCN;
					// The notification is carried by a CreateMovementsMerchandiseSAPRequest
					// through its own consumer, and that consumer's response object is what lands
					// in out.
					CreateMovementsMerchandiseSAPConsumer createMovementsMerchandiseSAPConsumer = CreateMovementsMerchandiseSAPConsumer.createAndInit();
					createMovementsMerchandiseSAPConsumer.setCreateMovementsMerchandiseSAPRequest(createMovementsMerchandiseSAPRequest);
					//..Interface - invoke AIF consumer for NotifySAPService interface.
					status = invokeAifInterface(createMovementsMerchandiseSAPConsumer);

					if (status == ErrorCode.successCN) {
						out.value = createMovementsMerchandiseSAPConsumer.getCreateMovementsMerchandiseSAPResponse();
					}
					if(LOG.canLogDebug()){
						LOG.debug("<=== Exit ExternalInterface ==> notifySAP");
					}
					return status;
				}

		//..Interface -  This Method used to invoke GenerateDocumentContract interface (Consumer)
				public ErrorCode generateDocumentContract(GenerateDocumentContractRequest request,AnyObjectHolder output) {
					if(LOG.canLogDebug()){
						LOG.debug("===> Enter ExternalInterface ==> GenerateDocumentContract");
					}
					//..Interface -  Internal Declaration
					ErrorCode status = ErrorCode.successCN;
					// The response is passed back without inspection, so any document data or
					// business error inside it is for the caller to read.
					GenerateDocumentContractConsumerBase consumer = GenerateDocumentContractConsumerBase.createAndInit();
					consumer.setRequest(request);
					//..Interface -  invoke GenerateDocumentContractConsumer interface
					status = invokeAifInterface(consumer);
					if (status == ErrorCode.successCN) {
						output.value = consumer.getResponse();
					}
					if(LOG.canLogDebug()){
						LOG.debug("<=== Exit ExternalInterface ==> GenerateDocumentContract");
					}
					return status;
				}
		//..Interface -  This Method used to invoke fullCreditEvaluation Consumer interface
				public ErrorCode fullCreditEvaluation(FullCreditEvaluationRequest request,AnyObjectHolder output) {
					if(LOG.canLogDebug()){
						LOG.debug("===> Enter ExternalInterface ==> fullCreditEvaluation");
					}
					//..Interface -  Internal Declaration
					ErrorCode status = ErrorCode.successCN;
					// Any outcome carried inside the credit evaluation response is returned with
					// successCN; only an exception from invoke produces errorCN.
					FullCreditEvaluationESBConsumerBase consumer = FullCreditEvaluationESBConsumerBase.createAndInit();
					consumer.setRequest(request);
					//..Interface -  invoke FullCreditEvaluationConsumer interface
					status = invokeAifInterface(consumer);
					if (status == ErrorCode.successCN) {
						output.value = consumer.getResponse();
					}
					if(LOG.canLogDebug()){
						LOG.debug("<=== Exit ExternalInterface ==> fullCreditEvaluation");
					}
					return status;
				}
		//..Interface - This Method used to call checkCustomerCredit Service (Consumer)
				public ErrorCode checkCustomerCredit(CheckCustomerCreditRequest input,AnyObjectHolder out) {
					if(LOG.canLogDebug()){
						LOG.debug("===> Enter ExternalInterface ==> checkCustomerCredit");
					}
					ErrorCode status = ErrorCode.successCN;
					// Same flow for the customer credit check: input via setMInput, result via
					// getMOutput, holder filled only on success.
					CheckCustomerCreditConsumerBase consumer = CheckCustomerCreditConsumerBase.createAndInit();
					consumer.setMInput(input);
					//..Interface - invoke consumer for checkCustomerCredit Service
					status = invokeAifInterface(consumer);
					if (status == ErrorCode.successCN) {
						out.value = consumer.getMOutput();
					}
					if(LOG.canLogDebug()){
						LOG.debug("<=== Exit ExternalInterface ==> checkCustomerCredit");
					}
					return status;
				}

		//..Interface - getShipmentDates Service AIF interface (Consumer)
				public ErrorCode getShipmentDates(GetShipmentDatesRequest input,AnyObjectHolder out) {
					if(LOG.canLogDebug()){
						LOG.debug("===> Enter ExternalInterface ==> getShipmentDates");
					}
					//..Interface - invoke consumer for getShipmentDates Service
					ErrorCode status = ErrorCode.successCN;
					// Unlike the other mediators, this one calls invoke directly with its own
					// catch chain instead of invokeAifInterface; each branch has the same effect
					// (message 3009 pushed, errorCN), but a change to invokeAifInterface will not
					// reach this method.
					GetShipmentDatesConsumerBase consumer = GetShipmentDatesConsumerBase.createAndInit();
					consumer.setMInput(input);
					try {
					consumer.invoke();
					} catch (ExternalSystemUnAvailableException externalSystemUnAvailableException) {
					IlMessage msg = new IlMessage(3009, externalSystemUnAvailableException, true);
					IlSession.getSession().getMessageStack().push(msg);
					status = ErrorCode.errorCN;

					} catch (ApplicationSecurityException applicationSecurityException) {
					IlMessage msg = new IlMessage(3009, applicationSecurityException, true);
					IlSession.getSession().getMessageStack().push(msg);
					status = ErrorCode.errorCN;

					} catch (OperationException operationException) {
					IlMessage msg = new IlMessage(3009, operationException, true);
					IlSession.getSession().getMessageStack().push(msg);
					status = ErrorCode.errorCN;

					} catch (Exception exception) {
					IlMessage msg = new IlMessage(3009, exception, true);
					IlSession.getSession().getMessageStack().push(msg);
					status = ErrorCode.errorCN;

					}
					// status is still successCN only when no catch branch ran, so the output is
					// read only after invoke returned normally.
					if ( status == ErrorCode.successCN ) {
						out.value = consumer.getMOutput();
					}
					if(LOG.canLogDebug()){
						LOG.debug("<=== Exit ExternalInterface ==> getShipmentDates");
					}
					return status;
				}

				//..Mediation - This Method used to call TokenizacionCosumer interface (Consumer)
		public ErrorCode tokenizacion(TokenizacionRequest iRequest,AnyObjectHolder oOutput) {
			if(LOG.canLogDebug()){
				LOG.debug("===> Enter ExternalInterface ==> tokenizacion()");
			}
			// Variable declaration
			ErrorCode status = ErrorCode.successCN;

			// Consumer
			TokenizacionCosumerBase consumer = TokenizacionCosumerBase.createAndInit();
			// Sends the tokenization request through TokenizacionCosumerBase and returns its
			// response object in oOutput only on success.
			consumer.setmRequest(iRequest);
			//..Interface - Invoke AIF interface
			status = invokeAifInterface(consumer);
			if( status == ErrorCode.successCN )
			{
				oOutput.value = consumer.getmResponse();
			}
			if(LOG.canLogDebug()){
				LOG.debug("<=== Exit ExternalInterface ==> tokenizacion");
			}
			return status;
		}
			/**
			 * The success code declared before the entry trace is replaced by the
			 * invokeAifInterface result before it is ever read.
			 */
			public ErrorCode notifyEvidentCheck(NotifyEvidentCheckRequest in, ObjectHolder out) {
				//..Interface - This Method used to  call NotifyEvidentCheck AIF interface (Consumer).
				//..Interface - Internal Declartion.
				ErrorCode result = ErrorCode.successCN;
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> notifyEvidentCheck()");
				}
				NotifyEvidentCheckConsumerBase consumer = NotifyEvidentCheckConsumerBase.createAndInit();
				consumer.setInput(in);
				//..Interface - Invoke AIF service.
				result = invokeAifInterface(consumer);
				//..Interface - Check for NotifyEvidentCheck has executed properly or not.
				if (result == ErrorCode.successCN) {
				out.value = consumer.getOutput();
				}
				if(LOG.canLogDebug()){
					LOG.debug("===> Exit ExternalInterface ==> notifyEvidentCheck()");
				}
				return result;
			}

			/**
			 * Shared by the catch branches of invokeAifInterface: pushes message 3009 with the
			 * caught exception attached onto the session message stack and always returns errorCN,
			 * so callers can assign its result directly.
			 */
			private ErrorCode catchAllAIFExceptions(int msgConst, Exception excType) {
				IlMessage msg = new IlMessage(3009, excType, true);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			/**
			 * Maps a consumer run to exactly two codes: successCN when invoke returns normally,
			 * errorCN when it throws any Exception, unchecked ones included, since the last clause
			 * catches Exception. Errors that are not Exceptions still propagate. Public, so a
			 * caller can run a consumer it configured itself with the same handling.
			 */
			public ErrorCode invokeAifInterface(ExtOperationBase consumer) {
			ErrorCode result = ErrorCode.successCN;
			try {
				consumer.invoke();
				} catch (ExternalSystemUnAvailableException externalSystemUnAvailableException) {
					result = catchAllAIFExceptions(3009, externalSystemUnAvailableException);
				} catch (ApplicationSecurityException applicationSecurityException) {
					result = catchAllAIFExceptions(3009, applicationSecurityException);
				} catch (OperationException operationException) {
					result = catchAllAIFExceptions(3009, operationException);
				} catch (Exception exception) {
					result = catchAllAIFExceptions(3009, exception);
				}
			return result;
			}
			/**
			 * Cancels a port-in through CancelPortInConsumerBase using its MRequest/MResponse
			 * accessors.
			 */
			public ErrorCode cancelPortIn(CancelPortInRequest input,AnyObjectHolder output){
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> CancelPortInRequest");
				}
				ErrorCode status = ErrorCode.successCN;
				CancelPortInConsumerBase consumer = CancelPortInConsumerBase.createAndInit();
				consumer.setMRequest(input);

				status = invokeAifInterface(consumer);
				if(status == ErrorCode.successCN){
					output.value = consumer.getMResponse();
				}
				if(LOG.canLogDebug()){
					LOG.debug("<=== Exit ExternalInterface ==> CancelPortInRequest");
				}
				return status;
			}

			/**
			 * Queries prepaid information from a bare subscription id passed through setInput; the
			 * result is read from MOutput, the same accessor the request-object overload below
			 * uses.
			 */
			public ErrorCode prepaidInfo(String subscriptionID,AnyObjectHolder output){
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> PrepaidInfoRequest");
				}
				ErrorCode status = ErrorCode.successCN;
				PrepaidInfoConsumer consumer = PrepaidInfoConsumer.createAndInit();
				consumer.setInput(subscriptionID);

				status = invokeAifInterface(consumer);
				if(status == ErrorCode.successCN){
					output.value = consumer.getMOutput();
				}
				if(LOG.canLogDebug()){
					LOG.debug("<=== Exit ExternalInterface ==> PrepaidInfoRequest");
				}
				return status;
			}
			/**
			 * Overload taking a full PrepaidInfoRequest via setMInput; each overload builds its
			 * own consumer, so one never sees the other's input.
			 */
			public ErrorCode prepaidInfo(PrepaidInfoRequest prepaidInfoRequest,AnyObjectHolder output){
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> PrepaidInfoRequest");
				}
				ErrorCode status = ErrorCode.successCN;
				PrepaidInfoConsumer consumer = PrepaidInfoConsumer.createAndInit();
				consumer.setMInput(prepaidInfoRequest);

				status = invokeAifInterface(consumer);
				if(status == ErrorCode.successCN){
					output.value = consumer.getMOutput();
				}
				if(LOG.canLogDebug()){
					LOG.debug("<=== Exit ExternalInterface ==> PrepaidInfoRequest");
				}
				return status;
			}

			/**
			 * Called by its capitalised name PurchaseAllowance, while its traces log
			 * invokePurchaseAllowance; the flow is the standard request, invoke, copy-on-success.
			 */
			public ErrorCode PurchaseAllowance(PurchaseAllowanceRequest request, AnyObjectHolder output){
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> invokePurchaseAllowance()");
				}
				// Variable declaration
				ErrorCode status = ErrorCode.successCN;

				// Consumer
				PurchaseAllowanceConsumerBase consumer = PurchaseAllowanceConsumerBase.createAndInit();
				consumer.setRequest(request);
				//..Interface - Invoke AIF interface
				status = invokeAifInterface(consumer);
				if( status == ErrorCode.successCN )
				{
					output.value = consumer.getResponse();
				}
				if(LOG.canLogDebug()){
					LOG.debug("<=== Exit ExternalInterface ==> invokePurchaseAllowance()");
				}
				return status;
			}

			/**
			 * Unlike most mediators this one also inspects the reply: success requires both a
			 * normal invoke and a status of "0" in the output.
			 */
			public ErrorCode updatePrepaidBalance(UpdatePrepaidBalanceRequest updatePrepaidBalanceRequest,AnyObjectHolder output){
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> UpdatePrepaidBalanceRequest");
				}
				// Guard: a null request or a null or empty subscription id skips the call, pushes
				// inputParamIsNullCN and returns errorCN with the holder left alone.
				if(updatePrepaidBalanceRequest != null && (!Utils.isNullOrEmpty(updatePrepaidBalanceRequest.getSubscriptionId()))){
				ErrorCode status = ErrorCode.successCN;
				UpdatePrepaidBalanceConsumer consumer = UpdatePrepaidBalanceConsumer.createAndInit();
				consumer.setMInput(updatePrepaidBalanceRequest);

				status = invokeAifInterface(consumer);
				if(status == ErrorCode.successCN){
					output.value = consumer.getMOutput();
					// Any status other than "0", including null because "0".equals(null) is false,
					// turns the result into errorCN and pushes UpdatePrepaidBalanceErrorCN with
					// the subscription id. out.value is already set, so the holder is filled
					// despite the error. Example: status "0" returns successCN; status "12"
					// returns errorCN with the reply still in output.
					if(!"0".equals(consumer.getMOutput().getStatus())) {
						IlMessage msg = new IlMessage(MsgImpl.UpdatePrepaidBalanceErrorCN, updatePrepaidBalanceRequest.getSubscriptionId());
						IlSession.getSession().getMESSAGE_STACK().push(msg);
						status = ErrorCode.errorCN;
					}
				}
				if(LOG.canLogDebug()){
					LOG.debug("<=== Exit ExternalInterface ==> UpdatePrepaidBalanceRequest");
				}
				return status;
				}else{
					IlMessage msg = new IlMessage(MsgPHD.inputParamIsNullCN);
					IlSession.getSession().getMESSAGE_STACK().push(msg);
					return ErrorCode.errorCN;
				}
			}
			/**
			 * Convenience overload that builds the UpdatePrepaidBalanceRequest from a subscriber
			 * id and amount, then applies the same status "0" rule as the request overload.
			 */
			public ErrorCode updatePrepaidBalance(String subscriberId,Double chargeAmount,AnyObjectHolder output){
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> UpdatePrepaidBalanceRequest");
				}
				// Both inputs are required: a null or empty id or a null amount returns errorCN
				// with inputParamIsNullCN and no service call. A zero amount passes this check.
				if(!Utils.isNullOrEmpty(subscriberId) && chargeAmount != null){
					UpdatePrepaidBalanceRequest req = new UpdatePrepaidBalanceRequest ();
					req.setSubscriptionId(subscriberId);
					req.setChargeAmount(chargeAmount);
					// Market and affiliate are fixed literals, so a request for any other market
					// has to go through the request overload, which sends the caller's values.
					req.setMarket("CHILE");
					req.setAffiliateId("CLAROCHILE");

				ErrorCode status = ErrorCode.successCN;
				UpdatePrepaidBalanceConsumer consumer = UpdatePrepaidBalanceConsumer.createAndInit();
				consumer.setMInput(req);

				status = invokeAifInterface(consumer);
				if(status == ErrorCode.successCN){
					output.value = consumer.getMOutput();
					if(!"0".equals(consumer.getMOutput().getStatus())) {
						IlMessage msg = new IlMessage(MsgImpl.UpdatePrepaidBalanceErrorCN, subscriberId);
						IlSession.getSession().getMESSAGE_STACK().push(msg);
						status = ErrorCode.errorCN;
					}
				}
				if(LOG.canLogDebug()){
					LOG.debug("<=== Exit ExternalInterface ==> UpdatePrepaidBalanceRequest");
				}
				return status;
				}else{
					IlMessage msg = new IlMessage(MsgPHD.inputParamIsNullCN);
					IlSession.getSession().getMESSAGE_STACK().push(msg);
					return ErrorCode.errorCN;
				}
			}

			/**
			 * Reports returned equipment through NotifyReturnedEquipmentConsumerBase; output is
			 * copied into out only when invokeAifInterface reports success.
			 */
			public ErrorCode notifyReturnedEquipment(NotifyReturnedEquipmentRequest in, ObjectHolder out) {
				//..Interface - This Method used to  call NotifyReturnedEquipment AIF interface (Consumer).
				//..Interface - Internal Declartion.
				ErrorCode result = ErrorCode.successCN;
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> notifyReturnedEquipment()");
				}
				NotifyReturnedEquipmentConsumerBase consumer = NotifyReturnedEquipmentConsumerBase.createAndInit();
				consumer.setMInput(in);
				//..Interface - Invoke AIF service.
				result = invokeAifInterface(consumer);
				//..Interface - Check for NotifyReturnedEquipment has executed properly or not.
				if (result == ErrorCode.successCN) {
				out.value = consumer.getMOutput();
				}
				if(LOG.canLogDebug()){
					LOG.debug("===> Exit ExternalInterface ==> notifyEvidentCheck()");
				}
				return result;
			}
			/**
			 * Third overload, chosen by argument type: it sends an EjecutarTramaRequest through
			 * EjecutarTramaConsumerBase and checks no status in the reply, so successCN only means
			 * the call completed.
			 */
			public ErrorCode updatePrepaidBalance(EjecutarTramaRequest ejecutarTramaRequest,AnyObjectHolder output){
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> updatePrepaidBalance");
				}
				ErrorCode status = ErrorCode.successCN;
				EjecutarTramaConsumerBase consumer = EjecutarTramaConsumerBase.createAndInit();
				consumer.setmInput(ejecutarTramaRequest);

				status = invokeAifInterface(consumer);
				if(ErrorCode.successCN.equals(status)){
					output.value = consumer.getmOutput();
				}
				if(LOG.canLogDebug()){
					LOG.debug("<=== Exit ExternalInterface ==> updatePrepaidBalance");
				}
				return status;
			}
			/**
			 * Wraps a raw trama string in a new EjecutarTramaRequest and sends it through the same
			 * consumer type as the EjecutarTramaRequest overload of updatePrepaidBalance; the two
			 * differ only in who builds the request, so what is asked for depends entirely on the
			 * string.
			 */
			public ErrorCode getPrepaidInfo(String tramaString,AnyObjectHolder output){
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> getPrepaidInfo");
				}
				EjecutarTramaRequest  ejecutarTramaRequest = new EjecutarTramaRequest();
				ErrorCode status = ErrorCode.successCN;
				EjecutarTramaConsumerBase consumer = EjecutarTramaConsumerBase.createAndInit();

				ejecutarTramaRequest.setTrama(tramaString);
				consumer.setmInput(ejecutarTramaRequest);

				status = invokeAifInterface(consumer);
				if(ErrorCode.successCN.equals(status)){
					output.value = consumer.getmOutput();
				}
				if(LOG.canLogDebug()){
					LOG.debug("<=== Exit ExternalInterface ==> getPrepaidInfo");
				}
				return status;
			}
			/**
			 * Sends the stock query through GetStockConsumer and returns its response in out only
			 * on success.
			 */
			public ErrorCode getStock(GetStockRequest getStockRequest, ObjectHolder out) {
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> getStock(getStockRequest, out)");
				}
				ErrorCode status = ErrorCode.successCN;
				GetStockConsumer consumer = GetStockConsumer.createAndInit();
				consumer.setGetStockRequest(getStockRequest);
				status = invokeAifInterface(consumer);
				if (status == ErrorCode.successCN) {
					out.value = consumer.getGetStockResponse();
				}
				if(LOG.canLogDebug()){
					LOG.debug("<=== Exit ExternalInterface ==> getStock(getStockRequest, out)");
				}
				return status;
			}
			/**
			 * Sends the network refresh request through RefreshNetworkConsumer; the response goes
			 * to out only when the call succeeded.
			 */
			public ErrorCode callRefreshNetwork(RefreshNetworkRequest refreshNetworkRequest,ObjectHolder out) {
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> refreshNetwork(refreshNetworkRequest, out)");
				}
				ErrorCode retCode = ErrorCode.successCN;
				RefreshNetworkConsumer refreshNetworkConsumer =
						RefreshNetworkConsumer.createAndInit();
				refreshNetworkConsumer.setRefreshNetworkRequest(refreshNetworkRequest);
				retCode = invokeAifInterface(refreshNetworkConsumer);
				if (retCode == ErrorCode.successCN) {
					out.value = refreshNetworkConsumer.getRefreshNetworkResponse();
				}
				if(LOG.canLogDebug()){
				    LOG.debug("<=== Exit ExternalInterface ==> refreshNetwork(refreshNetworkRequest, out)");
				}
				return retCode;
			}
			/**
			 * Sends a notification, logging in first when running against a real fulfillment
			 * system; a failed login ends the method before any consumer is created.
			 */
			public ErrorCode notifyService(NotificationRequest notificationRequest,ObjectHolder out) {
				ErrorCode result = ErrorCode.successCN;
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> notifyService()");
				}
				// The login step runs only when AmxInitializer reports a real fulfillment system;
				// otherwise the consumer is invoked with no token stored by this method.
				boolean isRealOMSFulfillment = AmxInitializer.getInstance().getIsRealFulfillmentSystem();
				if(isRealOMSFulfillment){
					// A new login happens on every notification call; the token is not cached
					// across calls here.
					String somSecurityToken = callSOMLoginAPI();
					if(StringUtil.isEmptyOrNull(somSecurityToken)){
						// No token: a failed login has already pushed message 3009 through
						// invokeAifInterface, while a successful login that returned an empty
						// token pushes nothing.
						return ErrorCode.errorCN;
					}else{
						// Stored in the session under "securityHeaderToken" before the consumer is
						// created, so the value is in place for the whole invoke.
						IlSession.getSession().putData("securityHeaderToken", somSecurityToken);
					}
				}
				NotificationServiceConsumerBase consumer = NotificationServiceConsumerBase.createAndInit();
				consumer.setMInput(notificationRequest);
				result = invokeAifInterface(consumer);
				if (result == ErrorCode.successCN) {
				out.value = consumer.getMOutput();
				}
				if(LOG.canLogDebug()){
					LOG.debug("===> Exit ExternalInterface ==> notifyService()");
				}
				return result;
			}
			/**
			 * Sends the individual query through ConsultasWSConsumer; its
			 * ConsultaIndividualResponse goes to out only on success.
			 */
			public ErrorCode consultasWS(ConsultaIndividual consultaIndividual, ObjectHolder out) {
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> consultasWS(consultaIndividual, out)");
				}
				ConsultasWSConsumer consultasWSConsumer = ConsultasWSConsumer.createAndInit();
				consultasWSConsumer.setConsultaIndividual(consultaIndividual);
				ErrorCode errorCode = invokeAifInterface(consultasWSConsumer);
				if (errorCode == ErrorCode.successCN) {
					out.value = consultasWSConsumer.getConsultaIndividualResponse();
				}
				if(LOG.canLogDebug()){
				    LOG.debug("<=== Exit ExternalInterface ==> consultasWS(consultaIndividual, out)");
				}
				return errorCode;
			}

			/**
			 * Builds a Login from the SOMLoginUserId and SOMLoginPassword config items and runs it
			 * through loginService; returns null when that call fails, otherwise the token from
			 * the LoginResponse.
			 */
			private String callSOMLoginAPI() {
				Login login = (Login)Factory.create(Login.class);
				login.setUserID(ConfigItemServices.getConfigValueByName("SOMLoginUserId"));
				login.setPassword(ConfigItemServices.getConfigValueByName("SOMLoginPassword"));
				ObjectHolder objHolder = new ObjectHolder();
				ErrorCode result = loginService(login, objHolder);
				// loginService only returns successCN or errorCN, because its code comes from
				// invokeAifInterface, so this test covers every failure; past it the holder is
				// cast to LoginResponse.
				if (result == ErrorCode.errorCN) {
					return null;
				}
				String somSecurityToken = ((LoginResponse)objHolder.getValue()).getToken();
				// Logged at info level on every successful login, not guarded by canLogDebug like
				// the other traces.
				LOG.info("===> Exit ExternalInterface ==> loginService()");
				return somSecurityToken;
			}

			/**
			 * Runs the Login request through LoginServiceConsumerBase and puts the consumer's
			 * output, read by callSOMLoginAPI as a LoginResponse, into out on success.
			 */
			public ErrorCode loginService(Login login, ObjectHolder out) {
				ErrorCode result = ErrorCode.successCN;
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> loginService()");
				}
				LoginServiceConsumerBase consumer = LoginServiceConsumerBase.createAndInit();
				consumer.setMInput(login);
				result = invokeAifInterface(consumer);
				if (result == ErrorCode.successCN) {
				out.value = consumer.getMOutput();
				}
				if(LOG.canLogDebug()){
					LOG.debug("===> Exit ExternalInterface ==> loginService()");
				}
				return result;
			}

			/**
			 * Fetches CPE details over SOAP outside the AIF consumer flow: it returns the response
			 * object itself rather than an ErrorCode, returns null when the ARM login yields no
			 * token, and lets any exception from login, URL building or the remote call escape to
			 * the caller with no message pushed.
			 */
			public QueryCPEInfoResponse queryCPEInfo(QueryCPEInfoRequest queryCPEInfoRequest,ObjectHolder out, NotifyBilling notifyBilling)throws Exception {
				ErrorCode result = ErrorCode.successCN;
				if(LOG.canLogDebug()){
					LOG.debug("===> Enter ExternalInterface ==> queryCPEInfo()");
				}
				// A fresh ARM token is obtained for every query; it becomes the Password element
				// of the WS-Security header below.
				String armSecurityToken = callARMLoginAPI();
				if(!StringUtil.isEmptyOrNull(armSecurityToken)){
					QueryCPEInfoServiceSoap11Stub queryCpeStub = (QueryCPEInfoServiceSoap11Stub)Factory.create(QueryCPEInfoServiceSoap11Stub.class);
					QueryCPEInfoServiceServiceLocator locator =  new QueryCPEInfoServiceServiceLocator();
					// The endpoint comes from the WebService entry named
					// QueryCPEInfoServiceServiceInterface in the AIF Resources configuration and
					// is set on the locator's port before the stub is built from that address.
					String armServiceUrl = getArmServiceUrl("QueryCPEInfoServiceServiceInterface");
					locator.setEndpointAddress("QueryCPEInfoServiceSoap11", armServiceUrl);
					// The stub actually used is this one, built on the configured address; it
					// replaces the reference obtained from Factory above.
					queryCpeStub = new QueryCPEInfoServiceSoap11Stub(new URL(locator.getQueryCPEInfoServiceSoap11Address()), locator);
					// WS-Security header carrying the ARM user name and the token from the secure login
					SOAPHeaderElement security = new SOAPHeaderElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd","Security");
					SOAPHeaderElement usernameToken = new SOAPHeaderElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd","UsernameToken");
					SOAPHeaderElement user = new SOAPHeaderElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd","Username", ConfigItemServices.getConfigValueByName("ARMLoginUsername"));
					SOAPHeaderElement password = new SOAPHeaderElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd","Password",armSecurityToken);
					// Header nesting is Security, then UsernameToken, then Username and Password;
					// children are attached before setHeader so the stub receives the complete
					// tree.
					usernameToken.addChild(user);
					usernameToken.addChild(password);
					security.addChild(usernameToken);
					queryCpeStub.setHeader(security);
					// Returned as is; queryCPEInfo adds no checks on the response.
					QueryCPEInfoResponse queryCPEInfoResponse = queryCpeStub.getCPEDetails(queryCPEInfoRequest);
					
					if(LOG.canLogDebug()){
						LOG.debug("===> Exit ExternalInterface ==> queryCPEInfo()");
					}
					return queryCPEInfoResponse;
				}else{
					return null;
				}
			}

			/**
			 * Performs the ARM secure login over SOAP against the endpoint configured for
			 * SecureLoginServiceImplServiceInterface; exceptions from URL creation or the remote
			 * call propagate to queryCPEInfo.
			 */
			private String callARMLoginAPI() throws Exception{
				SecureLoginServiceSoapBindingStub secureLoginStub = (SecureLoginServiceSoapBindingStub)Factory.create(SecureLoginServiceSoapBindingStub.class);
				SecureLoginServiceImplServiceLocator locator =  new SecureLoginServiceImplServiceLocator();
				String armServiceUrl = getArmServiceUrl("SecureLoginServiceImplServiceInterface");
				locator.setEndpointAddress("SecureLoginService", armServiceUrl);
				secureLoginStub = new SecureLoginServiceSoapBindingStub(new URL(locator.getSecureLoginServiceAddress()), locator);
				// Credentials are read from the ARMLoginUsername and ARMLoginPassword config items
				// on every call; the returned string is passed back unchecked, and queryCPEInfo
				// treats null or empty as a failed login.
				String armSecurityToken = secureLoginStub.securelogin(ConfigItemServices.getConfigValueByName("ARMLoginUsername"), ConfigItemServices.getConfigValueByName("ARMLoginPassword"));
				LOG.info("===> Exit ExternalInterface ==> armLoginService()");
				return armSecurityToken;
			}

			// Looks up the ServiceUrl of the named WebService entry under the AIF "Resources" node
			private String getArmServiceUrl(String service) throws ConfigException{
				// The AIF config node must have a Resources child; without it a
				// MissingResourceException is thrown instead of returning null.
				CNode resources = AifInitializer.getConfigNode().getNode("Resources");
				String svcUrl = null;
				if(resources != null) {
					List lstRes = resources.getChildren();
						// Scans children in order and stops at the first WebService entry whose
						// Name equals service; other entry types are skipped. Example: children
						// Queue, WebService Name=X, WebService
						// Name=SecureLoginServiceImplServiceInterface with ServiceUrl U, looked up
						// with that name, return U.
						for(int i=0; i < lstRes.size(); i++ ) {
							CNode curNode = (CNode)lstRes.get(i);
							if ( "WebService".compareTo(curNode.getName()) == 0 ){
							if ( service.compareTo(curNode.getString( "Name", "") ) == 0 )
								{
									// ServiceUrl defaults to null when the matching entry lacks
									// it.
									svcUrl = curNode.getString( "ServiceUrl", null );
									break;
								}
							}
						}
					// null here means no WebService entry matched or the match had no ServiceUrl;
					// both callers pass the value on to the locator without checking it.
					return svcUrl;
				}else
					throw new MissingResourceException("securelogin",null);
			}
	}
