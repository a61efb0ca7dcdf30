package unnamed

class CountingViewModel(viewModelScope: ViewModelScope) : BaseViewModel(viewModelScope) {

    // 添加一个 LiveData 来存储选中的项目数量
    private val _counter = MainThreadLiveData(0)
    val counterLiveData: MainThreadLiveData<Int> = _counter

    // LiveData to hold the list of items
    private val _items = MainThreadLiveData(arrayListOf<ListItem>())

    // Function to update checked items count
    fun updateCheckedCount() {
        // A null item list leaves the count at 0. Three checked items set the value 0, 1, 2, then
        // 3.
        _counter.value = 0  // Initialize count to 0
        _items.value?.forEach {
            if (it.checked) {
                _counter.value = _counter.value!! + 1
            }
        }
    }
}
