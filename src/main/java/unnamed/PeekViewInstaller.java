/*
 * Installs peek-and-pop handling on a view, at most once per view. invoke looks the view up in the
 * binder's WeakHashMap, and an existing binding only has its callback replaced. Otherwise it
 * builds a Config from the binder's layout id and the view, and passes it through the configurer.
 * It then builds a PeekPopController with touch listeners and a hidden peek overlay on the
 * activity's root view. The finished Binding goes into both the map and the ValueHolder already
 * given to the AdViewListener.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peekandpop.shalskar.peekandpop.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.WeakHashMap;

public final class PeekViewInstaller implements NoArgFunction {
    public final PeekPopBinder binder;
    public final View view;
    public final Function3Type callback;
    public final SingleArgFunction configurer;

    public PeekViewInstaller(PeekPopBinder binder, View view, Function3Type callback, SingleArgFunction configurer) {
        this.binder = binder;
        this.view = view;
        this.callback = callback;
        this.configurer = configurer;
    }

    @Override
    public final Object invoke() {
        PeekPopBinder binder = this.binder;
        Fragment fragment = binder.fragment;
        WeakHashMap bindings = binder.bindings;
        FragmentActivity activity = fragment.getActivity();
        // Without an attached activity there is no window to host the overlay, so the call ends
        // without creating a binding.
        if (activity == null) {
            return Unit.INSTANCE;
        }
        View view = this.view;
        PeekPopBinder.Binding existing = (PeekPopBinder.Binding) bindings.get(view);
        Function3Type callback = this.callback;
        // A repeat call for a bound view keeps its controller and only swaps the callback, so no
        // second overlay is added.
        if (existing != null) {
            existing.callback = callback;
            return Unit.INSTANCE;
        }
        ValueHolder ref = new ValueHolder<>();
        PeekPopController.Config config = new PeekPopController.Config(activity);
        config.peekLayoutId = binder.peekLayoutId;
        config.peekViews.add(view);
        // The configurer may change any Config field, including peekLayoutId, before that field is
        // checked below.
        PeekPopController.Config configured = (PeekPopController.Config) this.configurer.invoke(config);
        // The listener receives the holder now, but the holder's value is filled in only after
        // setup completes.
        configured.listener = new AdViewListener(ref);
        // A peekLayoutId left at -1 leads to Checks.fail instead of building a controller.
        if (configured.peekLayoutId != -1) {
            PeekPopController controller = new PeekPopController();
            controller.longHoldTimer = new Timer();
            controller.config = configured;
            controller.listener = configured.listener;
            controller.gestureListener = new PeekPopController.GestureListener();
            controller.gestureDetector = new GestureDetector(controller.config.activity, controller.gestureListener);
            for (int i = 0; i < controller.config.peekViews.size(); i++) {
                View peekTarget = controller.config.peekViews.get(i);
                // Each peek view gets the controller's touch listener. A no-op click listener is
                // added only where none exists, which makes the view clickable without replacing
                // an existing handler.
                peekTarget.setOnTouchListener(controller.new TouchListener());
                if (!peekTarget.hasOnClickListeners()) {
                    peekTarget.setOnClickListener(new NoOpClickListener());
                }
            }
            controller.gestureDetector.setIsLongpressEnabled(false);
            controller.primaryViews = new ArrayList<>();
            controller.secondaryViews = new ArrayList<>();
            controller.config.getClass();
            controller.enabled = true;
            controller.config.getClass();
            controller.config.getClass();
            controller.config.getClass();
            // The orientation is captured once, at setup time.
            controller.orientation = controller.config.activity.getResources().getConfiguration().orientation;
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 12dp becomes pixels by display density;
            // for example, it is 36 px at density 3.
            controller.landscapeTopMargin = (int) TypedValue.applyDimension(1, 12.0f, controller.config.activity.getApplicationContext().getResources().getDisplayMetrics());
            LayoutInflater inflater = LayoutInflater.from(controller.config.activity);
            // The overlay is added to the root of the content view so it can cover the whole
            // window.
            controller.rootView = (ViewGroup) controller.config.activity.findViewById(android.R.id.content).getRootView();
            FrameLayout background = (FrameLayout) inflater.inflate(R.layout.peek_background, controller.rootView, false);
            controller.peekBackground = background;
            // The peek layout is inflated against the background frame without being attached, so
            // it gets FrameLayout.LayoutParams, which the cast below relies on.
            controller.peekView = inflater.inflate(controller.config.peekLayoutId, background, false);
            controller.peekView.setId(R.id.peek_view);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) controller.peekView.getLayoutParams();
            // Gravity 17 is Gravity.CENTER.
            layoutParams.gravity = 17;
            // Landscape orientation
            if (controller.orientation == 2) {
                layoutParams.topMargin = controller.landscapeTopMargin;
            }
            controller.peekBackground.addView(controller.peekView, layoutParams);
            controller.rootView.addView(controller.peekBackground);
            // The overlay starts as View.GONE (8) and with alpha 0, so it is not visible after
            // setup.
            controller.peekBackground.setVisibility(8);
            controller.peekBackground.setAlpha(0.0f);
            controller.peekBackground.requestLayout();
            Context applicationContext = controller.config.activity.getApplicationContext();
            FrameLayout container = controller.peekBackground;
            View contentView = controller.peekView;
            ViewContainerState viewContainerState = new ViewContainerState();
            viewContainerState.context = applicationContext;
            viewContainerState.container = container;
            viewContainerState.contentView = contentView;
            controller.containerState = viewContainerState;
            // The background and the peek view share elevation 10, which draws them above siblings
            // with lower elevation.
            container.setElevation(10.0f);
            controller.peekView.setElevation(10.0f);
            controller.peekView.getViewTreeObserver().addOnGlobalLayoutListener(new PeekLayoutListener(controller));
            controller.finishSetup();
            PeekPopBinder.Binding binding = new PeekPopBinder.Binding(controller, callback);
            // ref.value must be set so that the listener created earlier can reach this binding.
            ref.value = binding;
            bindings.put(view, binding);
            return Unit.INSTANCE;
        }
        Checks.fail("No peekLayoutId specified.");
        return null;
    }
}
