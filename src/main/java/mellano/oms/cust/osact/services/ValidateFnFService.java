/*
 * Checks friends-and-family numbers on a main node through OssInterfaceImpl.validateFnFlist.
 * executeImpl runs the pre hook, then, when the SRM call is allowed, isCallRequired gathers the
 * numbers to check into mUniqueFnFList. For provide order actions that means every on-net number;
 * otherwise only numbers whose attribute value changed. createAndInitRequest turns each number
 * into an MSISDN request entry, and the values echoed back are collected in mResponseFnFList.
 * Numbers missing from the response are joined into the inner response's failed-number field with
 * an error status, and the post hook runs last; the inner request must be set before executeImpl.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.aif.consumer.ValidateFnFRequest;
import mellano.oms.cust.aif.consumer.ValidateFnFResponse;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCUtilsImpl;
import mellano.oms.cust.osact.services.lib.ValidateFnFServiceRequest;
import mellano.oms.cust.osact.services.lib.ValidateFnFServiceResponse;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.npc.NPCAttribute;
import mellano.oms.npc.NPCMainNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ValidateFnFService extends InnerServiceBase {

    private static Log log = LogManagerFactory.get().find(ValidateFnFService.class);

    @SuppressWarnings("unchecked")
    protected ErrorCode executeImpl() {
        if (log.canLogInfo()) {
            log.info("===> Enter ValidateFnFService ==> executeImpl()");
        }

        ErrorCode status = ErrorCode.successCN;

        preSRMCallHook();

        NPCMainNode mainNode = getMInnerServiceRequest().getMainNode();

        // A subclass's pre hook can clear this flag to skip validation entirely and return
        // success.
        if (mIsSRMCallValid) {
            if (isCallRequired(mainNode)) {

                createAndInitRequest();

                // With no numbers to check, no external call is made and success is returned.
                if (!mUniqueFnFList.isEmpty()) {

                    mResponse = (ValidateFnFResponse[]) OssInterfaceImpl.getOssImplInstance().validateFnFlist(mRequest);
                    // With a null response nothing is added to mResponseFnFList, so every
                    // requested number not already in it counts as failed.
                    if (null != mResponse) {
                        mInnerServiceResponse = (ValidateFnFServiceResponse) Factory.CreateAnon(ValidateFnFServiceResponse.class);
                        setMInnerServiceResponse(mInnerServiceResponse);

                        for (int i = 0; i < mResponse.length; i++) {
                            // Null entries in the response array are skipped rather than recorded.
                            if (null != mResponse[i]) {
                                mResponseFnFList.add(mResponse[i].getMValue());
                            }
                        }
                    }
                    
                    // numbers not returned by the validation are reported as failed
                    if (mResponseFnFList.containsAll(mUniqueFnFList)) {
                        status = ErrorCode.successCN;
                    } else {
                        // mUniqueFnFList is reduced in place to the failed numbers; example:
                        // requested A, B, C with only A returned leaves B and C, reported as
                        // "B,C".
                        mUniqueFnFList.removeAll(mResponseFnFList);
                        // The response object is created here when the external call returned null
                        // and none was made above.
                        if (getMInnerServiceResponse() == null) {
                            setMInnerServiceResponse((ValidateFnFServiceResponse) Factory.CreateAnon(ValidateFnFServiceResponse.class));
                        }
                        getMInnerServiceResponse().setmFailedFnfNumbers(createResponse(mUniqueFnFList));
                        status = ErrorCode.errorCN;
                    }
                }
            }
        }

        postSRMCallHook();

        if (log.canLogInfo()) {
            log.info("<== Exit ValidateFnFService ==> executeImpl() success.");
        }
        return status;
    }

    /**
     * Joins with commas and adds no trailing separator; an empty list gives an empty builder.
     */
    private StringBuilder createResponse(List<String> failedNumbers) {
        StringBuilder mFailedFnfNumbers = new StringBuilder();

        for (int i = 0; i < failedNumbers.size(); i++) {

            mFailedFnfNumbers.append(failedNumbers.get(i));

            if (failedNumbers.size() - 1 != i) {
                mFailedFnfNumbers.append(",");
            }
        }

        return mFailedFnfNumbers;
    }

    @SuppressWarnings("unused")
	private List<String> isFNFNumbersActive() {
        List<String> failedNumbers = new ArrayList<String>();
        ApItem fnfProduct = null;
        for (String fnfNumber : mUniqueFnFList) {
            fnfProduct = UtilsImpl.getAssignedProduct(fnfNumber);
            if (fnfProduct == null) {
                failedNumbers.add(fnfNumber);
            }
        }
        return failedNumbers;
    }

    protected void createAndInitRequest() {

        // One request entry per unique number, in list order, each typed MSISDN.
        mRequest = (ValidateFnFRequest[]) Factory.createArray(
                ValidateFnFRequest.class, getMUniqueFnFList().size());

        for (int i = 0; i < getMUniqueFnFList().size(); i++) {
            mRequest[i] = (ValidateFnFRequest) Factory.CreateAnon(ValidateFnFRequest.class);
            mRequest[i].setMType("MSISDN");
            mRequest[i].setMValue(mUniqueFnFList.get(i));
        }
    }

    /**
     * Returns true for provide order actions even when no numbers are found, in which case
     * executeImpl still skips the call because the list is empty. For other actions it returns
     * true only when at least one F&F_Number attribute changed.
     */
    private boolean isCallRequired(NPCMainNode mainNode) {

        // The set drops duplicate numbers, so the resulting list order does not follow the
        // components' order.
        Set<String> fnfNumbers = new HashSet<String>();
        boolean isRequired = false;

        if (OaNameGroup.getInstance().isProvideOA(
                mainNode.getOrderAction().getOrderTypeNameVal())) {
            List<NPCComponentNodeImpl> onnetComponents = EPCDependentServices
                    .getInstance().retrieveOnNetFNFComponents(mainNode);
            fnfNumbers = EPCDependentServices.getInstance().getFnFNumbers(onnetComponents);
            isRequired = true;
        } else {
            // only F&F numbers whose value changed need validation
            List<NPCComponentNodeImpl> onnetComponents = EPCDependentServices
                    .getInstance().retrieveOnNetFNFComponents(mainNode);
            if (null != onnetComponents) {
                Iterator onnetIterator = onnetComponents.iterator();
                while (onnetIterator.hasNext()) {
                    NPCComponentNodeImpl onnetSubComp = (NPCComponentNodeImpl) onnetIterator.next();
                    List<NPCAttribute> fnfAttributesList = onnetSubComp
                            .getAttributeObjectsByIndex("F&F_Number");
                    for (NPCAttribute fnfAttribute : fnfAttributesList) {
                        String attributeName = fnfAttribute.getPcItemProperty().getPropertyName();
                        boolean isFnFAttributeChanged = NPCUtilsImpl.getInstance()
                                .isValueChanged(onnetSubComp, attributeName);
                        if (isFnFAttributeChanged) {
                            fnfNumbers.add(onnetSubComp.getAttribute(attributeName));
                            isRequired = true;
                        }
                    }
                }
            }
        }

        // Null attribute values are dropped so no request entry carries a null number.
        fnfNumbers.remove(null);
        mUniqueFnFList = new ArrayList<String>(fnfNumbers);
        setMUniqueFnFList(mUniqueFnFList);
        return isRequired;
    }

    public void setMInnerServiceRequest(ValidateFnFServiceRequest mInnerServiceRequest) {
        this.mInnerServiceRequest = mInnerServiceRequest;
    }

    public ValidateFnFServiceRequest getMInnerServiceRequest() {
        return mInnerServiceRequest;
    }

    public ValidateFnFServiceResponse getMInnerServiceResponse() {
        return mInnerServiceResponse;
    }

    public void setMInnerServiceResponse(ValidateFnFServiceResponse mInnerServiceResponse) {
        this.mInnerServiceResponse = mInnerServiceResponse;
    }

    public List<String> getMUniqueFnFList() {
        return mUniqueFnFList;
    }

    public void setMUniqueFnFList(List<String> mUniqueFnFList) {
        this.mUniqueFnFList = mUniqueFnFList;
    }

    protected void preSRMCallHook() {
        mIsSRMCallValid = true;
    }

    protected void postSRMCallHook() {

    }

    /**
     * preSRMCallHook sets this back to true at the start of every run.
     */
    protected boolean mIsSRMCallValid = true;
    protected List<NPCMainNode> mainNodesList = new ArrayList<NPCMainNode>();
    protected List<String> mUniqueFnFList;
    /**
     * Starts empty and only grows; this class never clears it.
     */
    protected List<String> mResponseFnFList = new ArrayList<String>();
    protected ValidateFnFServiceRequest mInnerServiceRequest;
    protected ValidateFnFServiceResponse mInnerServiceResponse;
    protected ValidateFnFRequest[] mRequest;
    protected ValidateFnFResponse[] mResponse;
}
