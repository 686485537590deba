-- The dynamic attribute of orders that the billing hook sets on a mass or IVR change of ownership.
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('MOVE_REMAINING_INSTALLMENTS', 'java.lang.String', 'OR', 'N', 'N', 'N');
