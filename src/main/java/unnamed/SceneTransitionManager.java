/*
 * Runs delayed scene transitions on view groups. beginDelayedTransition marks a root as pending,
 * pauses transitions already running on it, captures start values on a clone of the given or
 * default transition and hands off to a TransitionStarter. On the next pre-draw the starter
 * captures end values, resumes the earlier transitions and plays the new one; if the root detaches
 * first, the start is cancelled. Pending roots are shared static state, while running transitions
 * are tracked per thread in a weakly held map keyed by root.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class SceneTransitionManager {
    public static final us defaultTransition;
    /**
     * Each thread has its own map; once the weak reference is cleared, getRunningTransitions
     * builds a new empty one, losing the earlier tracking.
     */
    public static final ThreadLocal<WeakReference<ao<ViewGroup, ArrayList<ew6>>>> runningTransitions = new ThreadLocal<>();
    /**
     * Roots with a transition scheduled but not yet started. The list is not thread-local, and a
     * root in it ignores further beginDelayedTransition calls.
     */
    public static final ArrayList<ViewGroup> pendingSceneRoots = new ArrayList<>();

    static {
        // Built once as a us configured with e(1) holding ea2(2), uj0 and ea2(1) in that order;
        // beginDelayedTransition only ever uses clones of it.
        us transitionSet = new us();
        transitionSet.e(1);
        transitionSet.a(new ea2(2));
        transitionSet.a(new uj0());
        transitionSet.a(new ea2(1));
        defaultTransition = transitionSet;
    }

    public static void beginDelayedTransition(@NonNull ViewGroup sceneRoot, @Nullable ew6 transition) {
        // A root that is already pending or not yet laid out is skipped, so several calls before
        // the next frame start only one transition.
        if (!pendingSceneRoots.contains(sceneRoot) && sceneRoot.isLaidOut()) {
            ew6 transition1;
            pendingSceneRoots.add(sceneRoot);
            if (transition == null) {
                transition1 = defaultTransition;
            } else {
                transition1 = transition;
            }
            ew6 clone = transition1.clone();
            sceneChangeSetup(sceneRoot, clone);
            // The current-scene tag is cleared only after sceneChangeSetup has read it.
            sceneRoot.setTag(R.id.transition_current_scene, (Object) null);
            startTransition(sceneRoot, clone);
        }
    }

    public static void endTransitions(@Nullable final ViewGroup sceneRoot) {
        // Removing the root here makes a starter that is still waiting drop its transition at
        // pre-draw.
        pendingSceneRoots.remove(sceneRoot);
        final ArrayList running = getRunningTransitions().get(sceneRoot);
        if (running != null && !running.isEmpty()) {
            // Works on a copy, newest first, so the live list may change while transitions are
            // forced to end.
            ArrayList<ew6> copy = new ArrayList<>(running);
            for (int i = copy.size() - 1; i >= 0; i--) {
                copy.get(i).forceToEnd(sceneRoot);
            }
        }
    }

    /**
     * Returns this thread's map, creating and storing a new one when the reference was never set
     * or its map was collected.
     */
    public static ao<ViewGroup, ArrayList<ew6>> getRunningTransitions() {
        ao<ViewGroup, ArrayList<ew6>> arrayMap;
        WeakReference weakReference = runningTransitions.get();
        if (weakReference != null && (arrayMap = (ao) weakReference.get()) != null) {
            return arrayMap;
        }
        ao<ViewGroup, ArrayList<ew6>> newMap = new ao<>();
        runningTransitions.set(new WeakReference(newMap));
        return newMap;
    }

    /**
     * Does nothing if either argument is null; otherwise one starter listens for both the next
     * pre-draw and detachment, and whichever comes first wins.
     */
    public static void startTransition(ViewGroup viewGroup, ew6 transition) {
        if (transition != null && viewGroup != null) {
            TransitionStarter transitionStarter = new TransitionStarter();
            transitionStarter.transition = transition;
            transitionStarter.sceneRoot = viewGroup;
            viewGroup.addOnAttachStateChangeListener(transitionStarter);
            viewGroup.getViewTreeObserver().addOnPreDrawListener(transitionStarter);
        }
    }

    /**
     * Pauses every transition running on the root and captures start values (true) when a
     * transition is given. It then runs the c runnable of the vp5 tag only if that tag is still
     * the current-scene tag of its own view a.
     */
    public static void sceneChangeSetup(ViewGroup viewGroup, ew6 transition) {
        ArrayList<ew6> arrayList = getRunningTransitions().get(viewGroup);
        if (arrayList != null && arrayList.size() > 0) {
            Iterator<ew6> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().pause(viewGroup);
            }
        }
        if (transition != null) {
            transition.captureValues(viewGroup, true);
        }
        vp5 sceneTag = (vp5) viewGroup.getTag(R.id.transition_current_scene);
        if (sceneTag != null && ((vp5) sceneTag.a.getTag(R.id.transition_current_scene)) == sceneTag) {
            pz7 runnable = sceneTag.c;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public static final class TransitionStarter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
        public ew6 transition;
        public ViewGroup sceneRoot;

        @Override
        public final boolean onPreDraw() {
            final ew6 transition = this.transition;
            final ViewGroup sceneRoot = this.sceneRoot;
            // Both listeners are removed first, so this body runs at most once per starter.
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
            // A root that is no longer pending, for example after endTransitions or a second
            // pre-draw, drops the transition and drawing continues.
            if (!SceneTransitionManager.pendingSceneRoots.remove(sceneRoot)) {
                return true;
            }
            final ao<ViewGroup, ArrayList<ew6>> runningTransitions = SceneTransitionManager.getRunningTransitions();
            ArrayList running = runningTransitions.get(sceneRoot);
            // Snapshot of the transitions already running before this one, so only those are
            // resumed below and not the new one.
            ArrayList previousRunning = null;
            if (running == null) {
                running = new ArrayList();
                runningTransitions.put(sceneRoot, running);
            } else if (running.size() > 0) {
                previousRunning = new ArrayList(running);
            }
            running.add(transition);
            // When it ends, the transition removes itself from this root's list and unregisters
            // this listener.
            transition.addListener(new rw6() {
                @Override
                public final void onTransitionEnd(@NonNull ew6 transition) {
                    ((ArrayList) runningTransitions.get(TransitionStarter.this.sceneRoot)).remove(transition);
                    transition.removeListener(this);
                }
            });
            // End values (false) are captured at pre-draw, after start values were taken in
            // sceneChangeSetup.
            transition.captureValues(sceneRoot, false);
            if (previousRunning != null) {
                Iterator it = previousRunning.iterator();
                while (it.hasNext()) {
                    ((ew6) it.next()).resume(sceneRoot);
                }
            }
            transition.playTransition(sceneRoot);
            // Returning true lets the current frame draw.
            return true;
        }

        @Override
        public final void onViewAttachedToWindow(View view) {
        }

        @Override
        public final void onViewDetachedFromWindow(View view) {
            // Detachment before pre-draw cancels the start: both listeners go, the root leaves the
            // pending list, paused transitions resume and the clone's captured values are cleared.
            ViewGroup viewGroup = this.sceneRoot;
            viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
            viewGroup.removeOnAttachStateChangeListener(this);
            SceneTransitionManager.pendingSceneRoots.remove(viewGroup);
            ArrayList arrayList = SceneTransitionManager.getRunningTransitions().get(viewGroup);
            if (arrayList != null && arrayList.size() > 0) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((ew6) it.next()).resume(viewGroup);
                }
            }
            ew6 transition = this.transition;
            transition.clearValues(true);
        }
    }
}
