/*
 * Function1 that dispatches on a kind tag. Kind 0 forwards a Throwable argument with the stored ad
 * player to a static AndroidFullscreenWebViewAdPlayer helper. Any other kind treats the stored
 * object as a plugin definition and installs it into the PluginHost argument.
 */
package unnamed;

import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer;

public final class TaggedDispatcher implements Function1 {
    public final int kind;
    public final Object target;

    public TaggedDispatcher(Object initial, int type) {
        this.kind = type;
        this.target = initial;
    }

    @Override
    public final Object invoke(Object safeArg0) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return AndroidFullscreenWebViewAdPlayer.b((AndroidFullscreenWebViewAdPlayer) target, (Throwable) safeArg0);
            default: {
                PluginDefinition plugin = (PluginDefinition) target;
                PluginHost host = (PluginHost) safeArg0;
                // Gets the host's installed-plugins store, creating it on first use.
                AttributeStore installedPlugins = host.attributes.computeIfAbsent(PluginKeys.installedPlugins, new DefaultValueProvider(0));
                Object configuration = host.config.pluginConfigurations.get(plugin.getKey());
                // a configuration must have been registered for this plugin
                configuration.getClass();
                // The plugin is prepared from its registered configuration and installed into the
                // host. The prepared instance is then recorded under the plugin's key, so a repeat
                // install with the same key replaces the earlier entry.
                Object prepared = plugin.prepare((Function1) configuration);
                plugin.install(prepared, host);
                installedPlugins.put(plugin.getKey(), prepared);
                return Unit.INSTANCE;
            }
        }
    }
}
