package com.norbevan.matestrip.bean;

/**
 * A region a trip passes through.
 */
public class Region extends DataObject {

	@Override
	public ObjectType getObjectType() {
		return MatestripType.REGION;
	}
}
