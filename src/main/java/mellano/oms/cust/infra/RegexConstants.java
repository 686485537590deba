package mellano.oms.cust.infra;

/**
 * Regular-expression constants of the infrastructure project, combined into Consts.
 */
public interface RegexConstants {
}
