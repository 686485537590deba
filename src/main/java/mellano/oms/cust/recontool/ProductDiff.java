package mellano.oms.cust.recontool;

import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * this class represent a differences between a product in the
 * CM and the same product in the OMS. This class holds a list of
 * PP diff objects (one for each PP of the product)
 */
public class ProductDiff {

    private final ApItem product;
    List<PPDiff> ppDiffs;

    /**
     * 
     * @param product - the product as it is in the OMS
     */
    public ProductDiff(ApItem product) {
        this.product = product;
    }

    /**
     * calculate the differences between the price plans in the OMS and the price
     * plans in the CM.
     *
     * @throws Exception
     */
    public void calculate() throws Exception {
        // checkDuplicated needs this list, so the order cannot change. ppDiffs stays null until
        // this runs, and the getters and toFile iterate it.
        ppDiffs = ReconUtils.calculatePPDiffs(product);//each ppDiff represents one price plan
        checkDuplicated();
    }


    /**
     * this method looks for duplicated active PPs. The PPs are sorted by
     * instance so that a later instance is marked as a duplicate of an earlier one.
     */
    private void checkDuplicated() {
        // The sort is in place, so toString and toFile also list PPs by ascending instance. The
        // lowest active instance of a key is kept, and each later one is marked as its duplicate.
        sort(ppDiffs);
        Map<String, PPDiff> duplicatedMap = new Hashtable();
        for (PPDiff ppDiff : ppDiffs) {
            if (ppDiff.isActive()) {
                checkDuplicated(ppDiff, duplicatedMap);
            }
        }
    }

    /**
     * This methods receives a PPDiff object and checks if the map contains a
     * previously added PPDiff object with the same catalog item id and dominant
     * AP id. If so, it sets this issue to the PPDiff object.
     *
     * @param ppDiff
     * @param duplicatedMap
     */
    private void checkDuplicated(PPDiff ppDiff, Map<String, PPDiff> duplicatedMap) {
        // The key is the two values concatenated as strings with a separator, e.g. catalog item id
        // "100" and dominant AP id "55" give "100|55". Concatenation never yields null, which
        // Hashtable would reject.
        String key = ppDiff.getApPricePlan().getCatalogItemIdVal() + "|" + ppDiff.getApPricePlan().getDominantApId();
        PPDiff duplicatedPP = duplicatedMap.get(key);
        if (duplicatedPP == null) {
            // The first PP stored under a key stays there, so every later duplicate points to that
            // same earliest instance.
            duplicatedMap.put(key, ppDiff);
        } else {
            ppDiff.setIsDuplicatedTo(duplicatedPP);
        }
    }

    private void sort(List<PPDiff> diffs) {
        Collections.sort(diffs, new Comparator<PPDiff>() {
            @Override
            public int compare(PPDiff o1, PPDiff o2) {
                int a = o1.getInstance();
                int b = o2.getInstance();
                // An explicit comparison is used rather than a - b, which can overflow for ids of
                // opposite sign and large magnitude, e.g. Integer.MAX_VALUE - (-1).
                return a < b ? -1
                         : a > b ? 1 : 0;
            }
        });
    }

    /**
     * this method returns a string that contains information
     * about the differences of the product that this instance represents
     * according to the differences between its price plans in the
     * CM and in the OMS
     */
    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        String header = null;
        String message = null;
        if (product.getServiceTypeVal() == DynServiceTypeTP.GLP) {
            header = ReconUtils.getMessage(ReconToolErrorCodesAndDescriptions.HEADER_FOR_CUSTOMER, new String[]{product.getCustomerIdVal()});
        } else {
            header = ReconUtils.getMessage(ReconToolErrorCodesAndDescriptions.HEADER_FOR_SUBSCRIBER, new String[]{product.getsubscriberIDVal()});
        }

        buff.append(header);
        // When no PP diff exists, the header is followed by NO_PP_OR_BO.
        if (ppDiffs != null && !ppDiffs.isEmpty()) {
            for (PPDiff ppDiff : ppDiffs) {
                buff.append(ppDiff.toString());
            }
        } else {// om has no BO for subscriber
            message = ReconUtils.getMessage(ReconToolErrorCodesAndDescriptions.NO_PP_OR_BO, null);
            buff.append(message);
            return buff.toString();
        }
        return buff.toString();
    }

    /**
     * @return the OMS object that this instance is based on.
     */
    public ApItem getProduct() {
        return product;
    }

    /**
     * return the list of price plans that should be updated. Those price plans are
     * either missing price plans, duplicated price plans, price plans with a wrong
     * status or price plans that hold parameters mismatches.
     *
     * @return the list of price plans that should be fixed, or null if there are none.
     */
    public List<ApPricePlan> getPPsToUpdate() {
        // Returning null rather than an empty list signals that nothing needs fixing. This needs
        // calculate() to have run first.
        List<ApPricePlan> ppsToUpdate = null;//keep it null and not empty list
        for (PPDiff ppDiff : ppDiffs) {//find those who needs update
            if (ppDiff.isToUpdate()) {
                if (ppsToUpdate == null) {
                    ppsToUpdate = new ArrayList();
                }
                ppsToUpdate.add(ppDiff.getApPricePlan());
            }
        }
        return ppsToUpdate;
    }

    /**
     * get a list of the inconsistent price plans
     * @return the PPDiff objects that should be updated, or null if there are none
     */
    public List<PPDiff> getPPDiffsToUpdate() {
        List<PPDiff> ppsToUpdate = null;//keep it null and not empty list
        for (PPDiff ppDiff : ppDiffs) {//find those who needs update
            if (ppDiff.isToUpdate()) {
                if (ppsToUpdate == null) {
                    ppsToUpdate = new ArrayList();
                }
                ppsToUpdate.add(ppDiff);
            }
        }
        return ppsToUpdate;
    }

    /**
     * write the lines of the price plans that should be updated into the local\shared file
     *
     * @param fw
     * @param isUpdate
     * @throws IOException
     */
    public void toFile(FileWriter fw, boolean isUpdate) throws IOException {
        // Only PPs for which isToUpdate is true get a line.
        List<PPDiff> ppDiffs = getPPDiffsToUpdate();
        if (ppDiffs == null || ppDiffs.isEmpty()) {// nothing to update
            return;
        }
        for (PPDiff ppDiff : ppDiffs) {
            ppDiff.toFile(fw, isUpdate);
        }

    }

}
