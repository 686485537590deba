package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.MilestoneTypeTP;
import mellano.oms.phd.apcore.OaNameGroupPHD;

import java.util.Iterator;
import java.util.List;

public abstract class SetProductStatusImpl extends mellano.oms.osact.foundation.SetProductStatus
{
    public static final String atch$SetProductStatusImpl$PrimaryKey = "ObjName";
    
    /**
     *	Accessor to find the object class by the given primary key.
     */
    public static IlEntity find(String pk)
    {
    	return (IlEntity)DataManagerFactory.get().findByPrimaryKey(SetProductStatusImpl.class, pk);
    }
    
    /**
     *	Accessor to create a new object of this class, with its primary key value.
     */
    public static IlEntity create(String pk) throws DataManagerException
    {
        return (IlEntity)DataManagerFactory.get().create(SetProductStatusImpl.class, pk);
    }
   
    
/**
 * Event handler of SetProductStatus.
 *  
 * If the order action is a return equipment decoupling OA (RD) that has not reached the Completed milestone and
 * the final status of the product is CE, the product final status is temporarily set to AC while the
 * base init runs.
 * Original product status is restored at the end of the init event.
 * 
 * For a DTH collection cease order action, the Return_Method attribute of each component under the
 * STBC group component is set to TE.
 * @return ErrorCode
 */
    protected ErrorCode init(BooleanHolder io_oiIsToPromptForm,  ActivityCompletionStatusHolder oStatus) 
    {
    	// Set to true only when this method opened the transaction; the finally block always ends
    	// it with this flag, so any error path must clear it first.
    	boolean commit = false;
    	boolean isReturnEqpDisc =false ;
    	ApTechImpl stbGroupComp  = null;
    	OmOrderActionImpl oa = (OmOrderActionImpl)getOrderAction();
    	ApItem product = oa.getAPITEM_RELVal(); 
        try
        {    	    
    		if ( IlSession.startTransaction() == ErrorCode.successCN )                
            commit = true;
        	
        	//Set product final status to ACTIVE for return equipment decoupling not yet completed
        	if (oa.getOrderTypeNameVal()== ActionTypeTPImpl.RD &&
                product.getFinalStatusVal() == APStatusTP.CE &&
                oa.isReached(MilestoneTypeTP.Completed) != BooleanValTP.TRUE)
            {
                // Set before super.init so the base init sees AC instead of CE. The flag records
                // that CE must be put back afterwards.
                product.setFinalStatusVal(APStatusTP.AC);
                isReturnEqpDisc = true;    
            }
        	
        
        	// On failure, commit is cleared so the finally block ends the transaction without
        	// committing.
        	if (super.init(io_oiIsToPromptForm,oStatus) != ErrorCode.successCN)
        	{
        		commit = false;
        		return ErrorCode.errorCN;
        	}
        	
            // The CE status goes back only after the base init has succeeded.
            if (isReturnEqpDisc)
                 product.setFinalStatusVal(APStatusTP.CE);
            
            boolean isCL = OaNameGroupPHD.getInst().isCollectionOA(oa.getorderTypeName());
            boolean isCease = OaNameGroupPHD.getInst().isCeaseOA(oa.getorderTypeName());
            // All three must hold: the order action is DTH, in the collection group and in the
            // cease group.
            if(oa.isDTH() && isCL  && isCease) {
            	// Assumes the product is an ApTechImpl. A failed cast is caught below and ends in
            	// errorCN.
            	stbGroupComp = (ApTechImpl)((ApTechImpl)product).getChildByServiceType("STBC");
            if( stbGroupComp != null ) {
				List<ApTechImpl> stbComponentList = (List<ApTechImpl>)(List)stbGroupComp.getAllChildrens();
				 Iterator compIter =stbComponentList.iterator();
				        while (compIter.hasNext())
				        {
				           ApTechImpl stbComponent  = (ApTechImpl)compIter.next();
				           // Stores the code of TE, not the enum, on each component returned by
				           // getAllChildrens.
				           stbComponent.setAttribute("Return_Method", ReturnMethodTP.TE.getCode());				          
				        }
				        }
				}
		
		
    		return ErrorCode.successCN;
        }
        catch(Exception e)
        {
            // Any runtime failure, casts included, pushes message 3009 with the exception and
            // rolls back.
            commit = false;
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        finally
        {
        	IlSession.endTransaction(commit);
        }
    }
}
