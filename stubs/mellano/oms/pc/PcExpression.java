// Stand-in for the host platform's PcExpression; derived from this project's calls.
package mellano.oms.pc;

import mellano.epi.util.ListSet;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlException;
import org.apache.commons.jexl3.MapContext;
import org.apache.commons.jexl3.introspection.JexlPermissions;

/**
 * A rule of the catalog: its condition, a Java-like expression over {@code myObj} ({@code myObj.getItem()} the rule's
 * node, whose rule methods it calls; {@code getCustomer()}, {@code getUser()}), evaluated by an expression library
 * (JEXL); the activity (GUI form) it runs in (every one when none is given), its place in the order of the item's rules,
 * the message its failure gives (id, text, severity as the error code's number) and the expressions run on its failure
 * or success.
 */
public class PcExpression {
    private static final JexlEngine EXPRESSIONS = new JexlBuilder().permissions(JexlPermissions.RESTRICTED.compose("mellano.*", "com.mellano.*"))
            .strict(true).silent(false).create();

    private String expressionVal;
    private String guiFormNameVal;
    private int sequenceVal;
    private int messageIdVal;
    private String messageTextVal;
    private int severityVal;
    private ListSet onFailure;
    private ListSet onSuccess;

    /** The condition on the node: true when it holds (an action, which answers no truth value, holds once run); false with the error code in the holder when it cannot be evaluated. */
    public boolean evaluate(RuleAuxMethodsInterface arg0, Object arg1, Object arg2, Object arg3, Object arg4, ErrorCodeHolder arg5) {
        MapContext context = new MapContext();
        context.set("myObj", new Scope(arg0, arg1 != null ? arg1 : arg0.getCustomer(), arg4));
        try {
            Object value = EXPRESSIONS.createExpression(expressionVal).evaluate(context);
            return !(value instanceof Boolean) || (Boolean) value;
        } catch (JexlException e) {
            System.out.println("rule " + expressionVal + " not evaluated: " + (e.getCause() != null ? e.getCause() : e.getMessage()));
            if (arg5 != null) arg5.value = ErrorCode.errorCN;
            return false;
        }
    }

    /** What a rule's expression reads: the node, its customer and the user. */
    public static final class Scope {
        private final Object item;
        private final Object customer;
        private final Object user;

        Scope(Object item, Object customer, Object user) {
            this.item = item;
            this.customer = customer;
            this.user = user;
        }

        public Object getItem() {
            return item;
        }

        public Object getCustomer() {
            return customer;
        }

        public Object getUser() {
            return user;
        }
    }

    public Object getExpression() {
        return expressionVal;
    }

    public Object getExpressionVal() {
        return expressionVal;
    }

    public String getGuiFormNameVal() {
        return guiFormNameVal;
    }

    public int getMessageIdVal() {
        return messageIdVal;
    }

    public String getMessageTextVal() {
        return messageTextVal;
    }

    public int getSeverityVal() {
        return severityVal;
    }

    /** The expressions run when the rule fails (none when none were given). */
    public ListSet getOnFailure() {
        return onFailure != null ? onFailure : new ListSet();
    }

    /** The expressions run when the rule holds (none when none were given). */
    public ListSet getOnSuccess() {
        return onSuccess != null ? onSuccess : new ListSet();
    }

    /** The rules in their order (their sequence numbers). */
    public static int sortExpressionBySequence(PcExpression arg0, PcExpression arg1) {
        return Integer.compare(arg0.sequenceVal, arg1.sequenceVal);
    }
}
