package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Paywall state: the plan period picked (weekly by default), the product id it stands for and the
 * products the billing client returned.
 */
class PayWallViewModel(eventBus: ViewModelScope) : BaseViewModel(eventBus) {
    enum class PlanPeriod { WEEKLY, YEARLY }

    @JvmField val selectedPeriod = MutableLiveData(PlanPeriod.WEEKLY)
    val selectedProduct = MutableLiveData<String?>(null)
    val products = MutableLiveData<List<ProductInfo2>>(emptyList())
    private var productIds: List<String> = emptyList()

    /** Follows the billing products; [ids] are positional: 0 weekly, 2 yearly. */
    fun loadProducts(source: LiveData<List<ProductInfo2>>, ids: List<String>) {
        productIds = ids
        products.value = source.value ?: emptyList()
        source.observeForever { products.value = it }
        selectPeriod(selectedPeriod.value ?: PlanPeriod.WEEKLY)
    }

    fun selectPeriod(period: PlanPeriod) {
        selectedPeriod.value = period
        selectedProduct.value = productIds.getOrNull(if (period == PlanPeriod.WEEKLY) 0 else 2)
    }

    fun onClose() {
        handleBackPress(this)
    }
}
