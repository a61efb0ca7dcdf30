/*
 * Routes a click by type. Type 0, and any value other than 1, forward the target and view to
 * static handlers of other classes, while type 1 drives an onboarding pager. For the pager, a
 * click advances one page until the last. On the last page it logs onboarding_finished and posts a
 * navigation event tagged source=onboarding to the view model.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zenbevex.superapp.light.presentation.app.App;
import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow;

import java.util.Collections;
import java.util.Map;

public final class ClickHandler implements View.OnClickListener {

    public final Object target;

    public final int type;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0 -> {
                ApkConfirmCNPopupWindow.d((ApkConfirmCNPopupWindow) target, view);
            }

            case 1 -> {
                OnboardingPagerScreenProvider screen = (OnboardingPagerScreenProvider) target;

                PagerScreenBinding binding = screen.binding;
                binding.getClass();
                RecyclerView.Adapter adapter = binding.viewPager.getAdapter();
                // A missing adapter counts as one page, so lastIndex is 0 and the click finishes
                // onboarding.
                int itemCount;
                if (adapter != null) {
                    itemCount = adapter.getItemCount();
                } else {
                    itemCount = 1;
                }

                int lastIndex = itemCount - 1;
                binding = screen.binding;
                binding.getClass();
                // With three pages, current item 1 moves to 2, and current item 2 takes the finish
                // branch.
                if (binding.viewPager.getCurrentItem() < lastIndex) {
                    binding = screen.binding;
                    binding.getClass();
                    ViewPager2 viewPager = binding.viewPager;
                    binding = screen.binding;
                    binding.getClass();
                    viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
                } else {
                    Analytics analytics = Analytics.getInstance();
                    analytics.logEvent("onboarding_finished");

                    ObservableValue<Boolean> appActiveState = App.appActiveState;
                    BaseViewModel viewModel = screen.viewModel;
                    // The view model must be set before a finishing click; otherwise
                    // throwUninitialized is called.
                    if (viewModel == null) {
                        NullChecks.throwUninitialized("viewModel");
                        throw null;
                    }

                    Map<String, String> params = Collections.singletonMap("source", "onboarding");
                    params.getClass();

                    MapResultFactory resultFactory = new MapResultFactory(params);

                    NavigationCommand event = new NavigationCommand(resultFactory, true);

                    viewModel.navigationEvents.postValue(event);
                }
            }

            default -> {
                com.applovin.impl.p1.a((com.applovin.impl.p1) target, view);
            }
        }
    }
}
