package unnamed;

import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;

public final class UnderlineFormatter
{
    /**
     * 为 {@code builder} 中 {@code start} 到 {@code end} 的内容添加下划线
     *
     * @param builder 待设置效果的 {@link SpannableStringBuilder} 实例
     * @param start   生效的开始位置
     * @param end     生效的结束位置
     * @param flag    传给 {@code setSpan} 的标识
     */
    public static void applyUnderline(SpannableStringBuilder builder, int start, int end, int flag)
    {
        builder.setSpan(new UnderlineSpan(), start, end, flag);
    }
}
