/*
 * Drives a spring animation frame by frame and requires its subclass to be SpringMotion. onFrame
 * steps value b and velocity a by the elapsed time through SpringModel.update, clamps b to [g, f],
 * and publishes it. When both thresholds are met, it snaps to the final position, leaves the
 * thread's FrameScheduler, resets timing and notifies the j listeners.
 */
package unnamed;

import java.util.ArrayList;

public abstract class u02<T extends u02<T>> implements FrameScheduler.FrameCallback {
   public float a = 0.0F;
   public float b = Float.MAX_VALUE;
   public boolean c = false;
   public boolean e = false;
   /**
    * f and g are the upper and lower clamp bounds, and they default to the full float range.
    */
   public float f = Float.MAX_VALUE;
   public float g = -3.4028235E38F;
   /**
    * Time of the previous frame. 0 means the next frame only records the time.
    */
   public long h = 0L;
   public final ArrayList<c> j = new ArrayList<>();
   public final ArrayList<d> k = new ArrayList<>();
   public final SpringHolder d;
   public float i;

   public u02(FloatState state) {
      this.d = new SpringHolder(state);
      this.i = 1.0F;
   }

   @Override
   public final boolean onFrame(long frameTime) {
      long lastFrameTime = this.h;
      // The first frame after a start or a finish has no previous time, so it only republishes the
      // value.
      if (lastFrameTime == 0L) {
         this.h = frameTime;
         this.b(this.b);
         return false;
      }
      long elapsed = frameTime - lastFrameTime;
      this.h = frameTime;
      SpringMotion motion = (SpringMotion) this;
      float pendingPosition = motion.pendingPosition;
      SpringModel spring = motion.spring;
      // A pending target splits the step: 16 ms runs 8 ms toward the old target and then 8 ms
      // toward the new one, which is then cleared. For 17 ms, each half is still 8 ms.
      if (pendingPosition != Float.MAX_VALUE) {
         double finalPosition = spring.finalPosition;
         long halfElapsed = elapsed / 2L;
         b firstHalf = spring.update(motion.b, motion.a, halfElapsed);
         SpringModel updatedSpring = motion.spring;
         updatedSpring.finalPosition = motion.pendingPosition;
         motion.pendingPosition = Float.MAX_VALUE;
         b secondHalf = updatedSpring.update(firstHalf.a, firstHalf.b, halfElapsed);
         motion.b = secondHalf.a;
         motion.a = secondHalf.b;
      } else {
         b result = spring.update(motion.b, motion.a, elapsed);
         motion.b = result.a;
         motion.a = result.b;
      }

      motion.b = Math.max(motion.b, motion.g);
      motion.b = Math.min(motion.b, motion.f);
      float value = motion.b;
      float velocity = motion.a;
      SpringModel currentSpring = motion.spring;
      boolean finished;
      // Both thresholds must hold at once, so a fast pass through the target does not end the
      // animation.
      if (Math.abs(velocity) < currentSpring.velocityThreshold && Math.abs(value - (float) currentSpring.finalPosition) < currentSpring.positionThreshold) {
         motion.b = (float) motion.spring.finalPosition;
         motion.a = 0.0F;
         finished = true;
      } else {
         finished = false;
      }

      this.b = Math.min(this.b, this.f);
      this.b = Math.max(this.b, this.g);
      this.b(this.b);
      if (finished) {
         this.e = false;
         ThreadLocal<FrameScheduler> schedulers = FrameScheduler.threadInstance;
         if (schedulers.get() == null) {
            schedulers.set(new FrameScheduler());
         }

         FrameScheduler scheduler = schedulers.get();
         scheduler.pending.remove(this);
         ArrayList<FrameScheduler.FrameCallback> callbacks = scheduler.callbacks;
         int index = callbacks.indexOf(this);
         if (index >= 0) {
            // The slot is set to null and the list is marked dirty rather than shrunk, so the
            // indexes of other callbacks stay unchanged.
            callbacks.set(index, null);
            scheduler.callbacksDirty = true;
         }

         this.h = 0L;
         this.c = false;

         for(int n = 0; n < this.j.size(); ++n) {
            if (this.j.get(n) != null) {
               this.j.get(n).a(this.b);
            }
         }

         // Nulls are removed from the end backwards, so no removal shifts entries that are still
         // to be checked.
         for(int n = this.j.size() - 1; n >= 0; --n) {
            if (this.j.get(n) == null) {
               this.j.remove(n);
            }
         }
      }

      return finished;
   }

   /**
    * Listeners receive field b, which each caller here has just set to the same value.
    */
   public final void b(float value) {
      this.d.state.value = value;

      for(int n = 0; n < this.k.size(); ++n) {
         if (this.k.get(n) != null) {
            this.k.get(n).g(this.b);
         }
      }

      for(int n = this.k.size() - 1; n >= 0; --n) {
         if (this.k.get(n) == null) {
            this.k.remove(n);
         }
      }

   }

   public interface d {
      void g(float value);
   }

   public interface c {
      void a(float value);
   }

   public static final class b {
      public float a;
      public float b;
   }
}
