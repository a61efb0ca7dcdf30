package unnamed;

import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;

import java.util.List;

/**
 * Serves as both an ID3 frame predicate and a parameter check that delegates to yads.ga1.
 */
public final class MeasurementFunctions implements Id3Parser.FramePredicate, yads.c03 {

  @Override
  public boolean a(List parameters) {
    return yads.ga1.b(parameters);
  }

  /** Accepts the "COMM" and "MLLT" frames, matching on three id characters for version 2. */
  @Override
  public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
    // For version 2 the fourth id is ignored, so any frame that starts with COM or MLL matches.
    return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2))
          || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
  }

  /**
   * Validates the parameters of a given function.
   *
   * @param functionName the function name.
   * @param maxParametersCount   the maximum number of function parameters.
   * @param parameters         function parameter values.
   * @param parameterIndex       index to be accessed inside the parameter list.
   * @return returns the object present at {@code parameters[parameterIndex]}.
   */
  public static Object argumentAt(
      zzbk functionName, int maxParametersCount, List parameters, int parameterIndex) {
    // Count checks go through zzh.zza first. parameterIndex is not bounded here, and List.get
    // throws if it is out of range.
    zzh.zza(functionName.name(), maxParametersCount, parameters);
    return parameters.get(parameterIndex);
  }

  /** Appends 4 strings to a StringBuilder. */
  public static void appendFour(
      StringBuilder stringBuilder, String part1, String part2, String part3, String part4) {
    // A null part is appended as "null".
    stringBuilder.append(part1).append(part2).append(part3).append(part4);
  }
}
