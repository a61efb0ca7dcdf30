/*
 * Renders an AsyncPicture inside a restartable composition group. It takes its PictureLoader from
 * the composition local, or builds one from the current context when none is provided. After
 * render it ends the group, and when a restart scope comes back it stores a PictureRestartBlock
 * holding the same arguments.
 */
package unnamed

import android.content.Context

import androidx.compose.ui.platform.LocalContext

fun composeWithLocals(model: ImageModel?, host: EventHost?, options: DisplayOptions?, composerHost: ComposerHost, flags: Int) {
    val groupComposer = composerHost.startGroup(-941517612)
    val composer = LayoutDefaults.standard
    val maskedFlags = flags and 0x8fffe3ff.toInt()
    val value = groupComposer.consume(PictureLoaderLocal.key) as PictureLoader?
    // Fall back to a loader built from the current context when none is provided.
    val valueOrDefault =
        if (value == null) PictureLoaderFactory.create(groupComposer.consume(LocalContext) as Context) else value
    // The flags passed to render are derived from the caller's flags by masking and shifting.
    AsyncPicture.render(model, valueOrDefault, host, composer, options, groupComposer, (flags and 112) or 520 or ((maskedFlags shl 3) and 7168) or (458752 and (maskedFlags shl 3)) or (3670016 and (maskedFlags shl 3)) or (29360128 and (maskedFlags shl 3)) or (234881024 and (maskedFlags shl 3)) or ((maskedFlags shl 3) and 1879048192), 0)
    val key2 = groupComposer.endGroup()
    // Without a restart scope, no update block is stored.
    if (key2 == null) {
        return
    }
    key2.updateBlock = PictureRestartBlock(model, host, composer, options, flags)
}
