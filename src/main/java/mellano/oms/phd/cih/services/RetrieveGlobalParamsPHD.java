package mellano.oms.phd.cih.services;

import mellano.oms.cih.services.base.RetrieveGlobalParams;
import mellano.oms.infra.ErrorCode;
import mellano.oms.phd.infra.PHDInitializer;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.GlobalParametersOutput;

/**
 * Adds the PHD global parameters to the base output. The values are read in executeImpl, so
 * outputMapping sends them only after executeImpl has run. Before that they stay 0, false and
 * false.
 */
public class RetrieveGlobalParamsPHD extends RetrieveGlobalParams
{
    private int maxCUGsNumber;
    // flag for showing the Pending OA Screen
    private boolean mIsShowPendingOAScreen = false;
    private boolean runRulesOnAddRemComp;
    /**
     * overriding the executeImpl, after the base class executeImpl has returned, 
     * get from the initializer the global params
     * and set them in the member attributes
     */
    @Override
    protected ErrorCode executeImpl() throws CihBaseException
    {
        // The base class runs first, and its returned code is ignored. This method returns success
        // once the PHD reads finish.
        super.executeImpl();
        maxCUGsNumber = PHDInitializer.getInstance().getMaxCUGsNumber();
       
        // Pending OA Screen
        mIsShowPendingOAScreen = 
            PHDInitializer.getInstance().isShowPendingOAScreen();
        
        runRulesOnAddRemComp = PHDInitializer.getRunRulesOnAddRemComp();
        
        return ErrorCode.successCN;
    }
    
    /**
     * override the output mapping to add the PHD global params to the GlobalParameters Output object
     */
    @Override
    protected Object outputMapping() throws CihBaseException {
            // The base mapping must return a GlobalParametersOutput, or this cast throws
            // ClassCastException.
            GlobalParametersOutput globalParams = (GlobalParametersOutput) super.outputMapping();
            globalParams.setMaxCUGsNumberX1(maxCUGsNumber);
            
            globalParams.setShowPendingOAScreenX1(mIsShowPendingOAScreen);
            
            globalParams.setRunRulesOnAddRemCompX3(runRulesOnAddRemComp);
            
            return globalParams;
    }
}
