package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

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
    private var productSource: LiveData<List<ProductInfo2>>? = null
    private val productsObserver = Observer<List<ProductInfo2>> { products.value = it }

    /** Follows the billing products; [ids] are positional: 0 weekly, 2 yearly. */
    fun loadProducts(source: LiveData<List<ProductInfo2>>, ids: List<String>) {
        productIds = ids
        products.value = source.value ?: emptyList()
        productSource?.removeObserver(productsObserver)
        productSource = source
        source.observeForever(productsObserver)
        selectPeriod(selectedPeriod.value ?: PlanPeriod.WEEKLY)
    }

    fun selectPeriod(period: PlanPeriod) {
        selectedPeriod.value = period
        selectedProduct.value = productIds.getOrNull(if (period == PlanPeriod.WEEKLY) 0 else 2)
    }

    fun onClose() {
        handleBackPress(this)
    }

    override fun onCleared() {
        productSource?.removeObserver(productsObserver)
        productSource = null
        super.onCleared()
    }
}
