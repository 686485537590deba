-- Replacing an offer aligns the new offer's optional components with the previous offer's.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('AlignDefaultOptionalFromPreviousOfferMode', 'ALIGN_OPTIONAL_DEFAULT', 'MODE', 'Align the optional offerings with the previous offer');
