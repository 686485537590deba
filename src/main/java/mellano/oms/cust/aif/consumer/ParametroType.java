package mellano.oms.cust.aif.consumer;

/**
 * One parametro entry of a ParametrosType list.
 */
public class ParametroType {
}
