/*
 * Listener event that passes the owning PlayerController's availableCommands to each
 * Player.Listener it receives. The value is read when invoke runs, not when the event is built.
 */
package unnamed;

import androidx.media3.common.Player;

public final class AvailableCommandsNotifier implements ListenerDispatcher.Event {
    public final PlayerController owner;

    public AvailableCommandsNotifier(PlayerController owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onAvailableCommandsChanged(this.owner.availableCommands);
    }
}
