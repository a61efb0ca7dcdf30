/*
 * Acts as one of two functions chosen by mode. Mode 0 tests whether a string is exactly three
 * digits; any other mode installs the timeout plugin, configured from the scope's settings.
 */
package unnamed;

import java.util.regex.Pattern;

public final class ModeFunction implements Function1 {
  public final int mode;

  public ModeFunction(int i) {
    this.mode = i;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.mode) {
      case 0:
        String str = (String) obj;
        str.getClass();
        // matches() needs the whole string to fit, so "123" gives true while "1234" and "12a" give
        // false; the pattern is compiled anew on each call.
        Pattern pattern = Pattern.compile("[0-9]{3}");
        pattern.getClass();
        return Boolean.valueOf(pattern.matcher(str).matches());
      default:
        PluginConfigScope scope = (PluginConfigScope) obj;
        scope.getClass();
        // settings must be a TimeoutValues, and its three fields go into the config in the same
        // order.
        TimeoutValues values = (TimeoutValues) scope.settings;
        scope.install(
            PluginInstaller.INSTANCE,
            new TimeoutPlugin$Config(values.first, values.second, values.third, null));
        return Unit.INSTANCE;
    }
  }
}
