/* Stand-in for the org.anddev.andengine game engine (GLES1): plain, no drawing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class MoveXModifier extends DurationEntityModifier {
	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		super(pDuration, pFromX, pToX, 0, 0, null);
	}

	@Override
	protected void onSetValues(IEntity pEntity, float pX, float pUnused) {
		pEntity.setPosition(pX, pEntity.getY());
	}
}
