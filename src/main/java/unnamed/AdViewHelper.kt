/*
 * Moves a native ad slot's views between loading, content and hidden states, and guards
 * asynchronous rendering against stale loads. showAd stamps the container with a fresh token,
 * starts rendering into it, shows the loading state and launches a monitor in the owner's
 * lifecycle scope. isCurrentLoad lets that work check the lifecycle, the container's controller
 * and the token before it touches views. bindContent and hideAd set the final visibility.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.util.WeakHashMap

/**
 * AdViewHelper 提供广告视图的显示与更新
 */
public object AdViewHelper {
    /**
     * Latest token per container; the keys are weak, so a recorded token does not keep a discarded
     * container alive.
     */
    private val loadTokens = WeakHashMap<ViewGroup, Long>()
    private var tokenCounter: Long = 0

    /**
     * 视图树中是否有可见的非空白文本。
     */
    internal fun hasVisibleText(v: View): Boolean =
        when (v) {
            is TextView -> v.visibility == View.VISIBLE && v.text.isBlank().not()
            is ViewGroup -> (0 until v.childCount).any { hasVisibleText(v.getChildAt(it)) }
            else -> false
        }

    /**
     * 显示广告
     */
    internal fun showAd(
        binding: NativeAdBinding,
        owner: LifecycleOwner,
        task: NativeAdPlacement,
        controller: NativeAdController,
        source: AdSource,
        /** 容器一致性过滤谓词 */
        validOwner: (ViewGroup, NativeAdController) -> Boolean,
        scope: ContextInitAction,
    ) {
        val adContainer = binding.adContainer

        // A newer showAd on the same container overwrites its token: the first call stores 1 and a
        // second stores 2, so work still holding 1 fails isCurrentLoad.
        val token = ++tokenCounter
        loadTokens[adContainer] = token

        // The config and the monitor share this one mutable state object, so a change to loaded
        // made through either is seen by the other.
        val renderState = AssetRenderState(loaded = false)
        val config = SourceConfig(source, renderState)

        controller.renderInto(adContainer, config)

        // Loading state is applied after rendering starts, so the container stays hidden and the
        // click view inert until content is bound.
        showLoading(binding)

        // The coroutine belongs to the owner's lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed.
        owner.lifecycleScope.launch {
            NativeAssetRenderMonitor(
                adContainer,
                owner,
                controller,
                token,
                validOwner,
                renderState,
                binding,
                task,
                config,
                scope,
            )
        }
    }

    /**
     * 隐藏广告视图。
     */
    internal fun hideAd(
        binding: NativeAdBinding,
    ) {

        binding.rootView.visibility = View.GONE

        val adContainer = binding.adContainer
        adContainer.visibility = View.GONE

        binding.loadingView.visibility = View.GONE
        binding.title.visibility = View.GONE
        binding.subtitle.visibility = View.GONE
        binding.callToAction.visibility = View.GONE
        binding.clickView.visibility = View.GONE

        // Removing the child views and the listener leaves a hidden slot with no ad content or
        // click behaviour.
        adContainer.removeAllViews()
        clearClickListener(binding)
    }

    /**
     * 显示文本信息
     *
     * @param clearContainerOnZeroHeight 是否显示广告容器，为 false 时清空容器内容
     * @param clickListener 点击事件
     * @param title 标题
     * @param subtitle 文本
     * @param callToAction 次级文本
     */
    internal fun bindContent(
        binding: NativeAdBinding,
        title: String,
        subtitle: String,
        callToAction: String?,
        clearContainerOnZeroHeight: Boolean,
        clickListener: ClickHandler?,
    ) {
        val adContainer = binding.adContainer
        // True shows the container and keeps its children; false hides it and removes them.
        adContainer.visibility =
            if (clearContainerOnZeroHeight) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (clearContainerOnZeroHeight.not()) {
            adContainer.removeAllViews()
        }

        val titleView = binding.title
        val subtitleView = binding.subtitle
        val ctaView = binding.callToAction
        val clickView = binding.clickView

        titleView.text = title
        subtitleView.text = subtitle
        // A null call to action becomes empty text here, and its view is hidden below.
        ctaView.text = callToAction.orEmpty()

        binding.loadingView.visibility = View.GONE
        // The title is shown even when blank, while the subtitle and call to action are shown only
        // with non-blank text.
        titleView.visibility = View.VISIBLE
        subtitleView.visibility = if (subtitle.isBlank().not()) View.VISIBLE else View.GONE
        ctaView.visibility =
            if (callToAction != null && callToAction.isBlank().not()) View.VISIBLE else View.GONE
        clickView.visibility = View.VISIBLE

        // Without a handler the click view stays visible but is neither clickable nor focusable.
        if (clickListener == null) {
            clearClickListener(binding)
        } else {
            clickView.isClickable = true
            clickView.isFocusable = true
            clickView.setOnClickListener(ClickListener(clickListener))
        }

        binding.rootView.visibility = View.VISIBLE
    }

    /**
     * 是否当前加载（生命周期至少为 STARTED，容器仍被同一 controller 持有且 token 未变化）
     *
     * @param controller 广告控制器
     * @param expectedToken 期望 token
     * @param validOwner 容器与 controller 是否仍一致的谓词
     */
    internal fun isCurrentLoad(
        adContainer: ViewGroup,
        owner: LifecycleOwner,
        controller: NativeAdController,
        expectedToken: Long,
        validOwner: (ViewGroup, NativeAdController) -> Boolean,
    ): Boolean = owner.lifecycle.currentState >= Lifecycle.State.STARTED
            && validOwner(adContainer, controller)
            && loadTokens[adContainer]?.let { it == expectedToken } ?: false

    /* 显示加载中状态，并清除点击事件 */
    internal fun showLoading(binding: NativeAdBinding) {
        binding.rootView.visibility = View.VISIBLE
        binding.adContainer.visibility = View.GONE
        binding.title.visibility = View.GONE
        binding.subtitle.visibility = View.GONE
        binding.callToAction.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        binding.clickView.visibility = View.VISIBLE
        clearClickListener(binding)
    }

    /**
     * Shared by hideAd, showLoading and bindContent when it has no handler; clearing the listener
     * and both flags together stops the view from reacting to taps.
     */
    internal fun clearClickListener(binding: NativeAdBinding) {
        val clickView = binding.clickView
        clickView.setOnClickListener(null)
        clickView.isClickable = false
        clickView.isFocusable = false
    }

    /**
     * A data class with a var, so its equality and hash change when loaded is updated.
     */
    data class AssetRenderState(var loaded: Boolean)
}
