-- The order action's equipment is picked up in store (its fulfillment option, which groups the delivery steps).
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('FO', 'java.lang.String', 'OA', 'N', 'N', 'N');
INSERT INTO TBDYNORDER_ATR_VAL (CODE_NAME, ORDER_UNIT_ID, "VALUE") VALUES ('FO', 'OA-CDS-1', 'IS');
