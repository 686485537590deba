/*
 * Holds payment details copied from a CIH PaymentInfo: amount, bank or card identifiers, check
 * number, card type, one combined expiry string, payment method, transaction date and approval
 * number. createPaymentInfoIntermediate gets an instance from Factory.CreateAnon and then fills it
 * through initPaymentInfoIntermediate, which uses the public setters. Those setters can still
 * overwrite any field afterwards.
 */
package mellano.oms.cust.osact.foundation;

import mellano.oms.infra.Factory;

import com.mellano.cih.services.orderingactivities.lib.PaymentInfo;

import java.util.Date;

public class PaymentInfoIntermediate
    {
    private Double amount;
    private String bankAccountNumber;
    private String bankCode;
    private String checkNo;
    private String ccType;
    private String expiryDate;
    private String payMethod;
    private Date transactionDate;
    private String approvalTransNo;

    public Double getAmount()
        {
        return amount;
        }

    public void setAmount(Double amount)
        {
        this.amount = amount;
        }

    public String getBankAccountNumber()
        {
        return bankAccountNumber;
        }

    public void setBankAccountNumber(String bankAccountNumber)
        {
        this.bankAccountNumber = bankAccountNumber;
        }

    public String getBankCode()
        {
        return bankCode;
        }

    public void setBankCode(String bankCode)
        {
        this.bankCode = bankCode;
        }

    public String getCheckNo()
        {
        return checkNo;
        }

    public void setCheckNo(String checkNo)
        {
        this.checkNo = checkNo;
        }

    public String getCcType()
        {
        return ccType;
        }

    public void setCcType(String ccType)
        {
        this.ccType = ccType;
        }

    public String getExpiryDate()
        {
        return expiryDate;
        }

    public void setExpiryDate(String expiryDate)
        {
        this.expiryDate = expiryDate;
        }

    public String getPayMethod()
        {
        return payMethod;
        }

    public void setPayMethod(String payMethod)
        {
        this.payMethod = payMethod;
        }

    public Date getTransactionDate()
        {
        return transactionDate;
        }

    public void setTransactionDate(Date transactionDate)
        {
        this.transactionDate = transactionDate;
        }

    public String getApprovalTransNo()
        {
        return approvalTransNo;
        }

    public void setApprovalTransNo(String approvalTransNo)
        {
        this.approvalTransNo = approvalTransNo;
        }

    /**
     * The instance comes from Factory.CreateAnon and is cast to this class, and filling it is a
     * separate step, so callers who use this method get both steps in the right order.
     */
    public static PaymentInfoIntermediate createPaymentInfoIntermediate(PaymentInfo cihPaymentInfo)
        {
        PaymentInfoIntermediate paymentInfo = (PaymentInfoIntermediate)
                Factory.CreateAnon(PaymentInfoIntermediate.class);
        paymentInfo.initPaymentInfoIntermediate(cihPaymentInfo);
        return paymentInfo;
        }

    protected void initPaymentInfoIntermediate(PaymentInfo cihPaymentInfo)
        {
        // The amount is set first through Double.valueOf, so a conversion failure here stops every
        // later field from being set.
        setAmount(Double.valueOf(cihPaymentInfo.getAmountX9()));
        setBankAccountNumber(cihPaymentInfo.getCcBaNumberX9());
        // bankCode is filled from the source's bank name getter, not from a code field.
        setBankCode(cihPaymentInfo.getBankNameX9());
        setCheckNo(cihPaymentInfo.getCheckNoX9());
        setCcType(cihPaymentInfo.getCcTypeX9());
        // The expiry string is built only when both month and year are present; otherwise
        // expiryDate keeps its current value. For example, month "07" and year "25" give "0725",
        // with no separator.
        if (cihPaymentInfo.getExpiryMonthX9() != null && cihPaymentInfo.getExpiryYearX9() != null)
            {
            StringBuilder expiryDateBuffer = new StringBuilder(
                    cihPaymentInfo.getExpiryMonthX9());
            expiryDateBuffer.append(cihPaymentInfo.getExpiryYearX9());
            setExpiryDate(expiryDateBuffer.toString());
            }
        setPayMethod(cihPaymentInfo.getPayMethodX9());
        setTransactionDate(cihPaymentInfo.getTransactionDateX9());
        setApprovalTransNo(cihPaymentInfo.getApprovalTransactionNoX9());
        }

    }
