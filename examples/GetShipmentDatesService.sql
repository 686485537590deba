-- The GetShipmentDatesService example: GSM lines are wireless; the equipment captions (besides handsets and SIM cards) sent for a shipment date.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('WLSM_ServiceAndPlanType', 'GSM:*');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('ShipmentEquipmentForSRD', 'Equipment_F_TEL;SIM_F_TEL');
