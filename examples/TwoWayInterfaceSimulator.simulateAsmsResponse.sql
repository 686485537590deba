-- A pay-per-view event order waiting for the set-top box system's answer.
INSERT INTO XTBPPV_EVENT_ORDER (OBJID, CUSTOMER_ID, EVENT_CODE, ORDER_STATUS) VALUES ('PPV-ORD-77', 'CUST-PPV-7', 'EVT-9', '0');
