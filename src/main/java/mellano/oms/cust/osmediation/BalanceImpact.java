/*
 * Holds one balance impact as a business entity: a balance id and an amount, both stored as
 * strings and null until set.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.reflect.BusinessObject;
import mellano.oms.infra.IlEntity;

public abstract class BalanceImpact extends IlEntity implements BusinessObject {

    private String balanceId = null;

    /**
     * The amount is kept as text, so nothing here parses or checks it as a number.
     */
    private String amount = null;




    public String getBalanceId() {
        return balanceId;
    }

    public void setBalanceId(String balance) {
        balanceId = balance;
    }

  
    public String getAmount() {
        return amount;
    }

 
    public void setAmount(String amount) {
        this.amount = amount;
    }
    }
