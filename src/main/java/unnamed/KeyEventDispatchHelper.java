/*
 * Supplies key-event dispatch steps for platform versions below API 28. dispatchUnhandledKeyEvent
 * keeps, per view in a tag, the last event seen and a map from key code to the view that captured
 * that key, and routes events for a captured key back to that view. dispatchKeyEventCompat
 * forwards an event through an Activity, a Dialog or a plain root view in turn, looking up hidden
 * members by reflection once and caching them in static fields. On API 28 and higher the first
 * method returns false and the second hands the event straight to the dispatcher.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.core.R.id;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class KeyEventDispatchHelper {
    /**
     * Set after the first lookup even when it failed, so a missing method is not searched for
     * again and menuKeyEventMethod stays null.
     */
    public static boolean menuKeyMethodFetched;
    public static Method menuKeyEventMethod;
    /**
     * Same once-only pattern as menuKeyMethodFetched, here for the dialog's key listener field.
     */
    public static boolean keyListenerFieldFetched;
    public static Field keyListenerField;

    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {
        WeakHashMap<View, ViewAnimatorHandle> animators = ViewSupport.animators;
        // Before API 28 the event is routed to the view that captured this key.
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList<WeakReference<View>> trackedViews = ViewSupport.UnhandledKeyEventTracker.trackedViews;
            int tagKey = R.id.tag_unhandled_key_event_manager;
            // The tracker is created lazily and stored as a view tag, so each view keeps at most
            // one.
            ViewSupport.UnhandledKeyEventTracker tracker = (ViewSupport.UnhandledKeyEventTracker) view.getTag(tagKey);
            if (tracker == null) {
                tracker = new ViewSupport.UnhandledKeyEventTracker();
                view.setTag(tagKey, tracker);
            }
            Reference lastEvent = tracker.lastEvent;
            // The same event object arriving again at this view is ignored, so each event is
            // routed at most once per view; weak references let the event and captured views be
            // garbage collected.
            if (lastEvent == null || lastEvent.get() != event) {
                tracker.lastEvent = new WeakReference<>(event);
                if (tracker.capturedKeys == null) {
                    tracker.capturedKeys = new SparseArray<>();
                }
                SparseArray<WeakReference<View>> capturedKeys = tracker.capturedKeys;
                int index;
                Reference reference;
                // Action 1 is KeyEvent.ACTION_UP: a key-up for a captured key takes its view and
                // removes the capture, so the key is released once it goes up.
                if (event.getAction() == 1 && (index = capturedKeys.indexOfKey(event.getKeyCode())) >= 0) {
                    reference = (WeakReference<View>) capturedKeys.valueAt(index);
                    capturedKeys.removeAt(index);
                } else {
                    reference = null;
                }
                // For a down event, or an up with no capture, the capture is only looked up and
                // kept in place.
                if (reference == null) {
                    reference = (WeakReference<View>) capturedKeys.get(event.getKeyCode());
                }
                // A captured key counts as handled even if its view was collected or detached, in
                // which case no listener is notified.
                if (reference != null) {
                    View target = (View) reference.get();
                    if (target != null && target.isAttachedToWindow()) {
                        ViewSupport.UnhandledKeyEventTracker.notifyListeners(target, event);
                    }
                    return true;
                }
            }
        }
        // Reached on API 28 and higher, for a repeated event, and for keys that no view captured.
        return false;
    }

    @SuppressLint("LambdaLast")
    public static boolean dispatchKeyEventCompat(KeyEventSuperDispatcher dispatcher, View root, Window.Callback callback,
            KeyEvent ev) {
        // Only the action bar's menu-key handler can set this; every other path leaves it false.
        boolean handled = false;
        if (dispatcher != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                return dispatcher.superDispatchKeyEvent(ev);
            }
            // The Activity and Dialog paths each return on their own; any other callback falls
            // through to the root view and dispatcher at the end.
            boolean isActivity = callback instanceof Activity;
            KeyEvent.DispatcherState noState = null;
            boolean result = true;
            if (isActivity) {
                Activity activity = (Activity) callback;
                // The activity is told of the user interaction before any handler sees the key.
                activity.onUserInteraction();
                Window win = activity.getWindow();
                // Feature 8 is Window.FEATURE_ACTION_BAR and key code 82 is KEYCODE_MENU, so only
                // a menu key with an action bar present tries the action bar first.
                if (win.hasFeature(8)) {
                    ActionBar actionBar = activity.getActionBar();
                    if (ev.getKeyCode() == 82 && actionBar != null) {
                        // The action bar's menu key handler is looked up once by reflection.
                        if (!menuKeyMethodFetched) {
                            try {
                                menuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                            } catch (NoSuchMethodException e) {
                            }
                            menuKeyMethodFetched = true;
                        }
                        Method onMenuKeyEvent = menuKeyEventMethod;
                        if (onMenuKeyEvent != null) {
                            try {
                                Object value = onMenuKeyEvent.invoke(actionBar, ev);
                                // A null or false reply leaves handled false, and dispatch goes on
                                // to the window.
                                if (value != null) {
                                    handled = (Boolean) value;
                                }
                            } catch (IllegalAccessException | InvocationTargetException e) {
                            }
                        }
                        if (handled) {
                            return result;
                        }
                    }
                }
                // Order: the window's views first, then listeners on the decor view that run
                // before the hierarchy, then the activity's own key callbacks through
                // KeyEvent.dispatch; result stays true unless that last step returns false.
                if (!win.superDispatchKeyEvent(ev)) {
                    View decor = win.getDecorView();
                    if (!ViewSupport.dispatchBeforeHierarchy(decor, ev)) {
                        // A null decor view passes no dispatcher state.
                        result = ev.dispatch(activity, decor != null ? decor.getKeyDispatcherState() : noState,
                                activity);
                    }
                }
                return result;
            }
            if (callback instanceof Dialog) {
                Dialog dialog = (Dialog) callback;
                // The dialog's key listener is read once by reflection.
                if (!keyListenerFieldFetched) {
                    try {
                        // getDeclaredField with setAccessible is needed to read this non-public
                        // field of Dialog.
                        keyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                        keyListenerField.setAccessible(true);
                    } catch (NoSuchFieldException e) {
                    }
                    keyListenerFieldFetched = true;
                }
                Field listenerField = keyListenerField;
                DialogInterface.OnKeyListener keyListener;
                if (listenerField != null) {
                    try {
                        keyListener = (DialogInterface.OnKeyListener) listenerField.get(dialog);
                    } catch (IllegalAccessException e) {
                        keyListener = null;
                    }
                } else {
                    keyListener = null;
                }
                // The dialog's own key listener gets the first chance; only when it is absent or
                // declines does the same window, decor and dispatch sequence as for an Activity
                // run.
                if (keyListener == null || !keyListener.onKey(dialog, ev.getKeyCode(), ev)) {
                    Window dialogWindow = dialog.getWindow();
                    if (!dialogWindow.superDispatchKeyEvent(ev)) {
                        View decor = dialogWindow.getDecorView();
                        if (!ViewSupport.dispatchBeforeHierarchy(decor, ev)) {
                            result = ev.dispatch(dialog, decor != null ? decor.getKeyDispatcherState() : noState,
                                    dialog);
                        }
                    }
                }
                return result;
            }
            // For any other callback, root-view listeners run first and the dispatcher only if
            // they decline; a null root goes straight to the dispatcher.
            if (root != null && ViewSupport.dispatchBeforeHierarchy(root, ev) || dispatcher.superDispatchKeyEvent(ev)) {
                return true;
            }
        }
        // Also the answer whenever no dispatcher is given, whatever the platform version.
        return false;
    }

    public interface KeyEventSuperDispatcher {
        boolean superDispatchKeyEvent(KeyEvent keyEvent);
    }
}
