package unnamed

import androidx.lifecycle.MutableLiveData

class CountingViewModel(viewModelScope: ViewModelScope) : BaseViewModel(viewModelScope) {

    // 添加一个 LiveData 来存储选中的项目数量
    private val _counter = MutableLiveData(0)
    val counterLiveData: MutableLiveData<Int> = _counter

    // LiveData to hold the list of items
    val items = MutableLiveData(arrayListOf<TrustedItem>())

    // Function to update checked items count
    fun updateCheckedCount() {
        // A null item list leaves the count at 0. Three checked items set the value 0, 1, 2, then
        // 3.
        _counter.value = 0  // Initialize count to 0
        items.value?.forEach {
            if (it.selected) {
                _counter.value = _counter.value!! + 1
            }
        }
    }
}
