/*
 * Applies one focus-change code to the AudioFocusManager reached through the listener's outer
 * reference. The code is captured at construction, so each runnable carries a single code.
 */
package unnamed;

public final class AudioFocusRunnable implements Runnable {

   public final AudioFocusManager.FocusChangeListener focusCallback;
   public final int focusChangeType;

   public AudioFocusRunnable(AudioFocusManager.FocusChangeListener focusCallback, int focusChangeType) {
      this.focusCallback = focusCallback;
      this.focusChangeType = focusChangeType;
   }

   @Override
   public final void run() {
      AudioFocusManager outer = this.focusCallback.outer;
      int focusChangeType = this.focusChangeType;
      // Code 1 sets focus state 1 and then reports 1. Code -1 reports -1 and then abandons focus.
      // Code -2 reports 0 and then sets state 2. Code -3 only sets state 3. Any other code is
      // logged as unknown and changes nothing.
      if (focusChangeType != -3) {
         if (focusChangeType != -2) {
            if (focusChangeType != -1) {
               if (focusChangeType != 1) {
                  ExitReasonFunction.logWithIndex(focusChangeType, "Unknown focus change type: ", "AudioFocusManager");
               } else {
                  outer.setFocusState(1);
                  outer.onFocusChanged(1);
               }
            } else {
               outer.onFocusChanged(-1);
               outer.abandonAudioFocus();
            }
         } else {
            outer.onFocusChanged(0);
            outer.setFocusState(2);
         }
      } else {
         outer.setFocusState(3);
      }
   }
}
