/*
 * Hands each key event passed to superDispatchKeyEvent to the wrapped delegate and returns the
 * delegate's result unchanged.
 */
package unnamed;

import android.view.KeyEvent;

/**
 * 将按键事件转交给 {@link androidx.appcompat.app.b} 处理
 */
public final class KeyEventDispatcherAdapter implements KeyEventDispatchHelper.KeyEventSuperDispatcher
{
    public final androidx.appcompat.app.b delegate;

    public KeyEventDispatcherAdapter(androidx.appcompat.app.b delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event)
    {
        return delegate.e(event);
    }
}
