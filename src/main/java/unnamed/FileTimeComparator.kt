package unnamed

import java.io.File
import java.util.Comparator

/**
 * Сравниватель для сортировки файлов по дате изменения.
 *
 * Параметры order:
 *  - 0 = сортировать по возрастанию (старые файлы первыми)
 *  - любое другое значение = сортировать по убыванию (новые файлы первыми)
 */
internal class FileTimeComparator(private val order: Int) : Comparator<File> {
    /**
     * A null argument throws NullPointerException through the !! operator.
     */
    override fun compare(first: File?, second: File?): Int {
        // Сортировка по возрастанию времени: старые → более новые.
        if (order == 0) {
            return compareValues(first!!.lastModified(), second!!.lastModified())
        } else {
            // Сортировка по убыванию времени: новые → более старые.
            val diff = second!!.lastModified() - first!!.lastModified()
            // Reduces the difference to -1, 0 or 1: second 2000, first 1000 gives 1, so newer
            // files come first.
            return if (diff == 0L) 0 else if (diff < 0L) -1 else 1
        }
    }
}
