-- Fixed telephony (TMTL) is a wireline line of business, whose port-in is notified to the fulfillment system.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('WRLN_ServiceAndPlanType', 'TMTL:*');
