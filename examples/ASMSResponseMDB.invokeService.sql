-- The pay-per-view order whose provisioning the ASMS notification reports, and another order of the customer.
INSERT INTO XTBPPV_EVENT_ORDER (OBJID, CUSTOMER_ID, EVENT_CODE, ORDER_STATUS) VALUES ('PPV-ASMS-1', 'CUST-ASMS', 'EVT-BOX-7', '0');
INSERT INTO XTBPPV_EVENT_ORDER (OBJID, CUSTOMER_ID, EVENT_CODE, ORDER_STATUS) VALUES ('PPV-ASMS-2', 'CUST-ASMS', 'EVT-BOX-7', '0');
