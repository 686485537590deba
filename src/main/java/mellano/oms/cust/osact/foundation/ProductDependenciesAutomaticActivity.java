/*
 * Automatic workflow activity that resolves product dependencies for an order action. The instance
 * run loads the activity state and then branches on mode. AAP mode creates a reference relation
 * for the first required associated component through flowOnProvide; ORD and MRD modes pick the
 * suspend, cease or move flow from the order action's type. Every flow mutates one shared
 * ProductDependenciesParameters object and then calls executeAction on the dependencies manager,
 * changing only the association id between calls. Failures push IlMessage 3009 or 465 onto the
 * session message stack; after a passing check the activity is marked complete and saved.
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataStoreException;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.XmlMessageInfo;
import mellano.oms.infra.domains.AHModeTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.AssociatedProductsService;
import mellano.oms.osact.foundation.DependenciesManager;
import mellano.oms.osact.foundation.DispApProduct;
import mellano.oms.osact.foundation.DispAssociatedComponent;
import mellano.oms.osact.foundation.DisplayDependingComponent;
import mellano.oms.osact.foundation.DisplayRemovedComponent;
import mellano.oms.osact.foundation.ProductDependenciesActivity;
import mellano.oms.osact.foundation.ProductDependenciesParameters;
import mellano.oms.osact.foundation.ResolveDependenciesService;
import mellano.oms.phd.cih.mapping.CihOrderingActivitiesFilterPHD;

import java.util.ArrayList;
import java.util.List;

public abstract class ProductDependenciesAutomaticActivity extends ProductDependenciesActivity {

	/**
	 * Static entry taking a workflow step; all of its work is handed to the ActivityManager
	 * singleton.
	 */
	public static void run(StepInst i_stepInst)
    {
    ActivityManager.getInstance().runActivity(i_stepInst);
    }

	/**
	 * Resolves dependencies for a cease with mode "R" and action type CE. It first runs the action
	 * for every depending component of each removed component, then decides between resolving or
	 * deleting the reference relations of the associating components. A null removed list does
	 * nothing.
	 */
	private boolean flowOnCease( ProductDependenciesParameters parameters ) throws DataStoreException
	{
	
		parameters
		.setServiceName( ProductDependenciesParameters.ProductDependenciesOperationName.resolveDependencyCN );
		parameters.setResolveDependenciesMode( "R" );
		parameters.setOaTypeForResolveDependencies( ActionTypeTP.CE );
		DependenciesManager depMannager = getDependenciesManager();
		// The cast assumes the manager's current service is a ResolveDependenciesService; any
		// other type throws ClassCastException.
		ResolveDependenciesService rdService = (ResolveDependenciesService) depMannager
		.getService();
		
		List<DisplayRemovedComponent> remComps = rdService.getDISPLAY_REMOVED_COMPONENTs();
		if( remComps != null )
		{
			// Depending Component  delete
			for( DisplayRemovedComponent disp : remComps )
			{
				List<DisplayDependingComponent> dependComp = disp.getDISPLAY_DEPENDING_COMPONENTsVal();
				if( dependComp != null && !dependComp.isEmpty() )
				{
					for( DisplayDependingComponent apDispIt : dependComp )
					{
						// Only the association id changes between calls, so each executeAction
						// sees the service name, mode and action type set above.
						parameters.setAssociationId( apDispIt
								.getAssociationRef().getAPId() );
						getDependenciesManager().executeAction( parameters );
					}
				}
			}
			// Stays true only if every removed component has associating components and each of
			// their subordinate items has at most one active RE dominant. Example: two removed
			// components, the first with one item having one active RE dominant and the second
			// with an empty associating list, gives false, so the delete path runs.
			boolean singleAssociation = true;
			for( DisplayRemovedComponent disp : remComps )
			{
				List<DisplayDependingComponent> refComp = disp
				.getDISPLAY_ASSOCIATING_COMPONENTsVal();

				if( refComp != null && !refComp.isEmpty() )
				{
					for( DisplayDependingComponent apDispIt : refComp )
					{


						ApItem item = apDispIt.getAssociationRef().getSubordinateItem();
						// Raw single-element list used as the association-type filter, so only RE
						// dominants with status AC are counted.
						List assocTypes = EpiCollections.singletonTypedList( AssociationTypeTP.AssociationType.class, AssociationTypeTP.RE );
						if( item.getDominants(assocTypes, null, null, true, APStatusTP.AC).size() > 1 )
						{
							singleAssociation = false;
						}
					}
				}
				else
				{
					singleAssociation = false;
				}
			}

			// The service name is still resolveDependencyCN here, so associating components are
			// resolved the same way the depending ones were.
			if( singleAssociation )
			{
				for (DisplayRemovedComponent disp : remComps)
				{
					List<DisplayDependingComponent> refComp = disp.getDISPLAY_ASSOCIATING_COMPONENTsVal();
					if( refComp != null && !refComp.isEmpty() )
					{
						for( DisplayDependingComponent apDispIt : refComp )
						{
							parameters.setAssociationId( apDispIt.getAssociationRef().getAPId() );
							getDependenciesManager().executeAction(parameters);
						}
					}
				}
			}

			else// delete reference relations
			{
				// Switched once before the loop, so every call below uses
				// deleteReferenceRelationCN, and the shared parameters keep this name after the
				// method returns.
				parameters.setServiceName( ProductDependenciesParameters.ProductDependenciesOperationName.deleteReferenceRelationCN );
				for( DisplayRemovedComponent disp : remComps )
				{
					List<DisplayDependingComponent> refComp = disp.getDISPLAY_ASSOCIATING_COMPONENTsVal();
					if( refComp != null && !refComp.isEmpty() )
					{
						for(DisplayDependingComponent apDispIt : refComp)
						{
							parameters.setAssociationId( apDispIt.getAssociationRef().getAPId() );
							getDependenciesManager().executeAction(parameters );
						}
					}
				}
			}
			
		}
		// Returns true on every path; run does not use the value.
		return true;
	}

	/**
	 * Same three passes as flowOnCease, differing only in the action type MV passed for
	 * resolution.
	 */
	private boolean flowOnMove( ProductDependenciesParameters parameters ) throws DataStoreException
	{
		
		parameters.setServiceName( ProductDependenciesParameters.ProductDependenciesOperationName.resolveDependencyCN );
		parameters.setResolveDependenciesMode( "R" );
		parameters.setOaTypeForResolveDependencies( ActionTypeTP.MV );
				
		DependenciesManager depMannager = getDependenciesManager();
		ResolveDependenciesService rdService = (ResolveDependenciesService) depMannager.getService();
		List<DisplayRemovedComponent> remComps = rdService.getDISPLAY_REMOVED_COMPONENTs();
	
		if( remComps != null )
		{
			// Depending Component  delete
			for( DisplayRemovedComponent disp : remComps )
			{
				List<DisplayDependingComponent> dependComp = disp.getDISPLAY_DEPENDING_COMPONENTsVal();
				if( dependComp != null && !dependComp.isEmpty() )
				{
					for( DisplayDependingComponent apDispIt : dependComp )
					{
						parameters.setAssociationId( apDispIt.getAssociationRef().getAPId() );
						getDependenciesManager().executeAction(parameters);
					}
				}
			}
			// Same rule as in cease: one removed component with no associating components, or one
			// shared item, sends every associating component to the delete path.
			boolean singleAssociation = true;
			for(DisplayRemovedComponent disp : remComps){
				List<DisplayDependingComponent> refComp = disp.getDISPLAY_ASSOCIATING_COMPONENTsVal();

				if( refComp != null && !refComp.isEmpty() )
				{
					for( DisplayDependingComponent apDispIt : refComp )
					{

						ApItem item = apDispIt.getAssociationRef().getSubordinateItem();
						List assocTypes = EpiCollections.singletonTypedList( AssociationTypeTP.AssociationType.class, AssociationTypeTP.RE );
						if( item.getDominants(assocTypes, null, null, true, APStatusTP.AC).size() > 1 )
						{
							singleAssociation = false;
						}
					}
				}
				else
				{
					singleAssociation = false;
				}
			}

			if(singleAssociation)
			{
				for(DisplayRemovedComponent disp : remComps)
				{
					List<DisplayDependingComponent> refComp = disp.getDISPLAY_ASSOCIATING_COMPONENTsVal();
					if( refComp != null && !refComp.isEmpty() )
					{
						for( DisplayDependingComponent apDispIt : refComp )
						{
							parameters.setAssociationId( apDispIt.getAssociationRef().getAPId() );
							getDependenciesManager().executeAction( parameters );
						}
					}
				}
			}
			else// delete reference relations
			{
				// From here on the parameters carry deleteReferenceRelationCN for every call.
				parameters.setServiceName( ProductDependenciesParameters.ProductDependenciesOperationName.deleteReferenceRelationCN );
				for( DisplayRemovedComponent disp: remComps )
				{
					List<DisplayDependingComponent> refComp = disp.getDISPLAY_ASSOCIATING_COMPONENTsVal();
					if( refComp != null && !refComp.isEmpty() )
					{
						for( DisplayDependingComponent apDispIt : refComp )
						{
							parameters.setAssociationId( apDispIt.getAssociationRef().getAPId() );
							getDependenciesManager().executeAction( parameters );
						}
					}
				}
			}
			
		}
		return true;
	}
	/**
	 * Suspend handles only depending components. Every removed component that has any gets one
	 * executeAction per dependent. Returns false when one had dependents, true when none had or
	 * the list is null.
	 */
	private boolean flowOnSuspend( ProductDependenciesParameters parameters ) throws DataStoreException
	{

		parameters
		.setServiceName( ProductDependenciesParameters.ProductDependenciesOperationName.resolveDependencyCN );
		parameters.setResolveDependenciesMode( "R" );
		parameters.setOaTypeForResolveDependencies( ActionTypeTP.SU );
		DependenciesManager depMannager = getDependenciesManager();
		ResolveDependenciesService rdService = (ResolveDependenciesService) depMannager
		.getService();
		List<DisplayRemovedComponent> remComps = rdService
		.getDISPLAY_REMOVED_COMPONENTs();
		boolean noDependents = true;
		if( remComps != null ){
			// Depending Component  suspend
			for( DisplayRemovedComponent disp : remComps )
			{
				List<DisplayDependingComponent> dependComp = disp.getDISPLAY_DEPENDING_COMPONENTsVal();
				if (dependComp != null	&& !dependComp.isEmpty())
				{
					for (DisplayDependingComponent apDispIt : dependComp)
					{
						parameters.setAssociationId( apDispIt
								.getAssociationRef().getAPId() );
						getDependenciesManager().executeAction( parameters );
					}
					noDependents = false;
				}
			}
		}

		// run ignores this value, so a suspend that had dependents still goes on to check and
		// save.
		return noDependents;
	}

	/**
	 * Handles only the first required component, because both of its branches return or throw.
	 * That component's parent must share installation address and customer id with the order
	 * action's item; otherwise 465 is pushed and the method throws. Returns true when a required
	 * component was handled, even if no active product was found, and false when none is required.
	 */
	private boolean flowOnProvide( List<DispAssociatedComponent> assocComps,
			ProductDependenciesParameters parameters, BooleanHolder ConnectionDone, BooleanHolder ConnectionNeeded)
	throws DataStoreException
	{


		ApItem getApItem = getOrderAction().getAPITEM_REL();
		for( DispAssociatedComponent disp : assocComps )
		{
			if( disp.getrequired() )
			{
				ConnectionNeeded.setValue(true);

				ApItem apItem = disp.getPARENT_COMPONENTVal();
				// equals is called on the parent's values, so a null parent, address id or
				// customer id throws NullPointerException.
				if( apItem.getinstallationAddressId().equals( getApItem.getinstallationAddressId() )&&
						apItem.getCustomerIdVal().equals( getApItem.getCustomerIdVal() ))
				{
					try
					{
						// A failure here is pushed as 3009 and rethrown with localized text; run
						// then catches it and pushes a second 3009.
						CihOrderingActivitiesFilterPHD.searchItems( disp, apItem );
					}
					catch( DataStoreException e )
					{
						IlMessage msg = new IlMessage( 3009, e, true );
						IlSession.getSession().getMessageStack().push( msg );
						throw new DataStoreException( XmlMessageInfo.localize( msg ) );
					}
					parameters.setCatalogRelationId( disp.getCATALOG_RELATIONVal().getRelationIdVal() );
					parameters.setProductId( getApItem.getAPIdVal() );
					List<DispApProduct> existingProds = disp.getExistingProducts();
					if( existingProds == null || existingProds.isEmpty() )
					{
						IlMessage msg = new IlMessage( 465 );
						IlSession.getSession().getMESSAGE_STACK().push( msg );
						throw new DataStoreException( XmlMessageInfo.localize( msg ) );
					}
					else
					{
						List<String> existingProductsIds = new ArrayList<String>();

						// Stops at the first product whose final status is AC, so the list passed
						// holds exactly one id. Example: statuses SU, AC, AC pass only the second
						// product's id, with one executeAction. With no AC product the loop ends
						// with ConnectionDone still false.
						for( DispApProduct apDispIt : existingProds )
						{
							if( apDispIt.getFinalStatusVal().equals( APStatusTP.AC ) )
							{
								existingProductsIds.add( apDispIt.getComponentAPIdVal() );
								parameters.setExistingProducts( existingProductsIds );
								ConnectionDone.setValue(true);
								
								getDependenciesManager().executeAction( parameters );
								return true;
							}
						}
						return true;
					}

				}
				else


				{
					IlMessage msg = new IlMessage( 465 );
					IlSession.getSession().getMESSAGE_STACK().push( msg );
					throw new DataStoreException( XmlMessageInfo.localize( msg ) );
				}
			}
		}
		return false;
	}
	/**
	 * Results are reported through the two holders as well as the returned code; the holders are
	 * left untouched on paths that do not set them.
	 */
	public ErrorCode run( BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus )
	{
		ErrorCode returnErrorCode = ErrorCode.successCN;
		BooleanHolder ConnectionDone = new BooleanHolder(false);
		BooleanHolder ConnectionNeeded = new BooleanHolder(false);

		BooleanHolder ioIsToPromptForm = new BooleanHolder();
		ioIsToPromptForm.setValue(false); 
		// State is loaded with prompting turned off before the mode or order action is read.
		super.load(ioIsToPromptForm);

		ProductDependenciesParameters parameters = (ProductDependenciesParameters) Factory
		.CreateAnon( ProductDependenciesParameters.class );

		if ( getMode().equals( AHModeTP.AAP ) )
		{
			// If check already passes in AAP mode, the activity completes as success without
			// creating any relation.
			if ( super.check().equals( ErrorCode.successCN ) )
			{
				oCompleteActivity.value = true;
				oCompletionStatus.value = ActivityCompletionStatusTP.Success;
				return returnErrorCode;
			}

			parameters
			.setServiceName( ProductDependenciesParameters.ProductDependenciesOperationName.createReferenceRelationCN );
			DependenciesManager depMannager = getDependenciesManager();
			AssociatedProductsService apService = (AssociatedProductsService) depMannager.getService();			

			if( apService.getNegotiatedProduct() == null )
			{
				// Returns errorCN without pushing a message or setting the completion holders.
				return ErrorCode.errorCN;
			}

			// A fresh error holder is passed and not read afterwards; only a null list skips
			// flowOnProvide.
			List<DispAssociatedComponent> assocComps = apService.getAssociatedComponents(new ErrorCodeHolder()); 

			if( assocComps != null ){
				try
				{
					flowOnProvide( assocComps, parameters, ConnectionDone, ConnectionNeeded );
				}
				catch( DataStoreException e )
				{
					IlMessage msg = new IlMessage( 3009, e, true );
					IlSession.getSession().getMessageStack().push( msg );
					return ErrorCode.errorCN;
				}

			}

			// No required component (or a null list) means nothing had to be connected, so the
			// activity completes as success without a check or save.
			if( !ConnectionNeeded.value )
			{
				oCompleteActivity.value = true;
				oCompletionStatus.value = ActivityCompletionStatusTP.Success;
				return returnErrorCode;
			}


			if( ConnectionDone.value )
			{
				oCompleteActivity.value = true;
				// check runs after the relation is created; on success save fills
				// oCompletionStatus. On failure 465 is pushed, yet successCN is returned with
				// oCompleteActivity already true.
				if ( super.check().equals( ErrorCode.successCN ) )
				{
					super.save( oCompletionStatus );
					return returnErrorCode;
				}
				else
				{
					IlMessage msg = new IlMessage(465);
					IlSession.getSession().getMESSAGE_STACK().push( msg );
					return returnErrorCode;
				}
			}
			else
			{
				// A required component had no active product: 465 is pushed and successCN returned
				// with the completion holders unchanged.
				IlMessage msg = new IlMessage(465);
				IlSession.getSession().getMESSAGE_STACK().push( msg );
				return returnErrorCode;

			}
		}
		else
			if ( getMode().equals( AHModeTP.ORD)||getMode().equals( AHModeTP.MRD) )
			{
				// The three type tests are separate ifs that each read the type again. A type
				// other than SU, CE or MV runs no flow and leaves the holders unchanged.
				if ( getOrderAction()
						.getorderTypeName()
						.equals( ActionTypeTP.SU ) )
				{

					try
					{
						flowOnSuspend( parameters );
					}
					catch( DataStoreException e )
					{
						IlMessage msg = new IlMessage( 3009, e, true );
						IlSession.getSession().getMessageStack().push( msg );
						return ErrorCode.errorCN;
					}

					// check runs after the flow has executed its actions; on failure nothing is
					// saved and errorCN is returned.
					if( ! super.check().equals( ErrorCode.successCN ) )
					{
						IlMessage msg = new IlMessage( 465 );
						IlSession.getSession().getMESSAGE_STACK().push( msg );
						return ErrorCode.errorCN;
					}
					oCompleteActivity.value = true;
					oCompletionStatus.value = ActivityCompletionStatusTP.Success;
					super.save( oCompletionStatus );

				}

				if ( getOrderAction()
						.getorderTypeName()
						.equals( ActionTypeTP.CE ) )
				{

					try
					{
						flowOnCease( parameters );
					}
					catch( DataStoreException e )
					{
						IlMessage msg = new IlMessage( 3009, e, true );
						IlSession.getSession().getMessageStack().push( msg );
						return ErrorCode.errorCN;
					}

					if( ! super.check().equals( ErrorCode.successCN ) )
					{
						IlMessage msg = new IlMessage( 465 );
						IlSession.getSession().getMESSAGE_STACK().push( msg );
						return ErrorCode.errorCN;
					}
					oCompleteActivity.value = true;
					oCompletionStatus.value = ActivityCompletionStatusTP.Success;
					super.save( oCompletionStatus );

				}

				if ( getOrderAction()
						.getorderTypeName()
						.equals( ActionTypeTP.MV ) )
				{

					try
					{
						flowOnMove( parameters );
					}
					catch( DataStoreException e )
					{
						IlMessage msg = new IlMessage( 3009, e, true );
						IlSession.getSession().getMessageStack().push( msg );
						return ErrorCode.errorCN;
					}

					if( ! super.check().equals( ErrorCode.successCN ) )
					{
						IlMessage msg = new IlMessage( 465 );
						IlSession.getSession().getMESSAGE_STACK().push( msg );
						return ErrorCode.errorCN;
					}
					oCompleteActivity.value = true;
					oCompletionStatus.value = ActivityCompletionStatusTP.Success;
					super.save( oCompletionStatus );
				}

			} 

		// Reached only outside AAP mode, since every AAP path returns earlier. The reason id and
		// free text are copied onto each child that getAllChildren returns.
		String reasonId = getOrderAction().getreasonId();
		String reasonText = getOrderAction().getreasonFreeText();


		ListSetHolder childOAs = new ListSetHolder();
		getOrderAction().getAllChildren( childOAs, true );
		// Unchecked cast: the holder's value is assumed to be a list of OmOrderAction.
		for( OmOrderAction child : (List<OmOrderAction>) childOAs.value )
		{
			child.setreasonId( reasonId );
			child.setreasonFreeText( reasonText );
		}

		// Returns successCN here even when no flow matched the order type.
		return returnErrorCode;


	}



}
