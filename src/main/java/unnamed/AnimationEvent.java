package unnamed;

import java.util.EventObject;

/** An animation started or ended. */
class AnimationEvent extends EventObject {

	AnimationEvent(Animation source) {
		super(source);
	}
}
