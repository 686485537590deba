/*
 * Validates and forwards mass network-refresh requests through a second pre-processor instance,
 * created in init from the class Factory substitutes for MassPreProcessorBase. init must run
 * first, because process, validate and every check read the header and details through that
 * delegate, and the details are cast to NetworkRefreshDetails. validate runs the date, service
 * required date and sales channel checks on the delegate, then the local network element, action
 * type and reason checks, and returns the first non-null failure or a fresh success result.
 */
package mellano.oms.mass;

import mellano.oms.cust.infra.domains.NetworkElementsTP;
import mellano.oms.cust.infra.domains.NetworkRefreshActionTypeTP;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.ActionTypeTP;

public class NetworkRefreshMassPreProcessor extends MassPreProcessorBase {
	private MassPreProcessorBase mBasePreProcessor = null;

	protected MassPreProcessorBase getmBasePreProcessor() {
		return mBasePreProcessor;
	}

	protected void setmBasePreProcessor(MassPreProcessorBase mBasePreProcessor) {
		this.mBasePreProcessor = mBasePreProcessor;
	}

	/**
	 * Any of the three reflective failures is rethrown unchecked, so a bad substitution aborts
	 * initialization before the delegate's init is reached.
	 */
	public void init(MassHeader header, MassDetails details) {
		try {
			Class<? extends MassPreProcessorBase> creatorClass = Factory.substituteClass(MassPreProcessorBase.class);
			mBasePreProcessor = creatorClass.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		mBasePreProcessor.init(header, details);
	}

	public Object process(MassRequestLine line) {
		return mBasePreProcessor.process(line);
	}

	public MassResult validate() {
		MassResult massResult = mBasePreProcessor.validateRequestExecutionDate();
		if (massResult != null) {
			return massResult;
		}
		massResult = mBasePreProcessor.validateSRD();
		if (massResult != null) {
			return massResult;
		}
		massResult = mBasePreProcessor.validateSalesChannel();

		if (massResult != null) {
			return massResult;
		}

		// The reason check relies on this order: by the time it runs, the action type code has
		// already been found in NetworkRefreshActionTypeTP.
		massResult = validateNetworkElements();

		if (massResult != null) {
			return massResult;
		}
		
		massResult = validateNetworkActionType();
		
		if (massResult != null) {
			return massResult;
		}
		
		massResult = validateReasonCode();
		
		if (massResult != null) {
			return massResult;
		}
		massResult = new MassResult();
		massResult.setStatus(true);

		return massResult;
	}

	/**
	 * A null element list passes. Otherwise the list is split on commas with no trimming, so "A,B"
	 * checks "A" then "B", while "A, B" checks " B" with its leading space. The loop stops at the
	 * first unrecognized code and reports only that one.
	 */
	protected MassResult validateNetworkElements() {
		MassResult massResult = null;
		String networkElementsString = ((NetworkRefreshDetails) (Object) mBasePreProcessor.getDetails()).getNetworkElementsX9();
		if(networkElementsString == null) {
			return massResult;
		}
		String[] nwElements = networkElementsString.split(",");
		for(String nwElement : nwElements) {
			if (!isValidNetworkElement(nwElement)) {
				StringBuilder error = new StringBuilder("Unrecognized Network Element Code for Operation").append(" - ").append(mBasePreProcessor.getHeader().getMassRequestType()).append(": ")
						.append(nwElement);
				massResult = createError(error.toString());
				break;
			}
		}
		return massResult;
	}
	
	protected MassResult validateNetworkActionType() {
		MassResult massResult = null;
		String networkActionType = ((NetworkRefreshDetails) (Object) mBasePreProcessor.getDetails()).getNetworkActionTypeX9();
		// A null from findByExistingCode is the only failure here, and the rejected code is echoed
		// after the request type.
		if(NetworkRefreshActionTypeTP.def.findByExistingCode(networkActionType) == null) {
			StringBuilder error = new StringBuilder("Unrecognized Network Element Code for Operation").append(" - ").append(mBasePreProcessor.getHeader().getMassRequestType()).append(": ")
					.append(networkActionType);
			massResult = createError(error.toString());
		}
		return massResult;
	}

	protected boolean isValidNetworkElement(String networkElement) {
		if (NetworkElementsTP.def.findByExistingCode(networkElement) != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * A null reason passes. For action type RF the reason must be one of the PR order-action
	 * reasons, and for RD one of the CE reasons; any other action type skips the reason check.
	 */
	@Override
	protected MassResult validateReasonCode() {
		MassResult massResult = null;
		String networkActionType = ((NetworkRefreshDetails) (Object) mBasePreProcessor.getDetails()).getNetworkActionTypeX9();
		NetworkRefreshActionTypeTP.NetworkRefreshActionType networkActionTypeDomain = (NetworkRefreshActionTypeTP.NetworkRefreshActionType) NetworkRefreshActionTypeTP.def.findByCode(networkActionType);
		String reasonCode = ((NetworkRefreshDetails) (Object) mBasePreProcessor.getDetails()).getReasonX1();
		if(reasonCode == null) {
			return massResult;
		}
		
		if(NetworkRefreshActionTypeTP.RF == networkActionTypeDomain) {
			if(!isReasonCodeValid(reasonCode, ActionTypeTP.PR)) {
				StringBuilder error = new StringBuilder("Unrecognized Reason Code for Operation").append(" - ").append(mBasePreProcessor.getHeader().getMassRequestType()).append(": ")
				.append(reasonCode);
				massResult = createError(error.toString());
				return massResult;
			} 
		} else if(NetworkRefreshActionTypeTP.RD == networkActionTypeDomain ) {
			if(!isReasonCodeValid(reasonCode, ActionTypeTP.CE)) {
				StringBuilder error = new StringBuilder("Unrecognized Reason Code for Operation").append(" - ").append(mBasePreProcessor.getHeader().getMassRequestType()).append(": ")
				.append(reasonCode);
				massResult = createError(error.toString());
			}
		}
		
		return massResult;
	}
}
