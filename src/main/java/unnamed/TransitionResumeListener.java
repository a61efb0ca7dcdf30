/*
 * Notification that resumes a transition listener whatever isReverse is, plus a helper that builds
 * a message string.
 */
package unnamed;

public final class TransitionResumeListener implements Transition.TransitionNotification {
	public static StringBuilder buildMessage(int actualTrackBaseType, String reason, String keepShader, String upstreamFormatShader, String suffix) {
		// The int is appended fourth, after the three strings, even though it is the first
		// parameter.
		return new StringBuilder(reason).append(keepShader).append(upstreamFormatShader).append(actualTrackBaseType).append(suffix);
	}

	@Override
	public void notifyListener(Transition.TransitionListener listener, Transition transition, boolean isReverse) {
		listener.onTransitionResume(transition);
	}
}
