package unnamed;

/**
 * Lớp này giữ tham chiếu đến đối tượng AdsImpl và cung cấp phương thức để lấy
 * một bản sao cục bộ (snapshot) của trạng thái hiện tại.
 */
public final class StateSnapshotHolder {
    public final AdsImpl state;

    /**
     * Khởi tạo StateSnapshotHolder với tham chiếu đến đối tượng AdsImpl.
     * @param state Đối tượng AdsImpl mà từ đó snapshot sẽ được lấy.
     */
    public StateSnapshotHolder(AdsImpl state) {
        this.state = state;
    }

    /**
     * All five fields are read under one hold of state.lock, so writers using that lock cannot
     * interleave between the reads.
     */
    public final AdsLocalConfig snapshot() {
        AdsImpl state = this.state;
        synchronized (state.lock) {
            AdsListener listener = state.listener;
            return new AdsLocalConfig(listener.startMs, listener.count, listener.limit, listener.durationMs, listener.enabled);
        }
    }
}
