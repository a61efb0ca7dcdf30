/*
 * Helpers for message parsing: a default value for each supported field type code, and readMap,
 * which reads one length-delimited map entry from a CodedInput into a map and fills in type
 * defaults for a missing key or value.
 */
package com.kwai.network.core;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import unnamed.ErrorThrower;
import unnamed.TextUtil;

public final class ProtoUtil {

  public static final Charset UTF8 = Charset.forName("UTF-8");
  public static final Object LOCK;

  static {
    Charset.forName("ISO-8859-1");
    LOCK = new Object();
  }

  // 对指定类型的field.type返回默认值
  public static Object defaultValueForType(int valueType) {
    switch (valueType) {
      case 1: return 0D;
      case 2: return 0F;
      case 7: return 0;
      case 12: return Wire.DEFAULT;
      case 13: return 0;
      case 18: return 0L;
      case 16: return 0L;
      case 17: return 0;
      case 3: return 0L;
      case 6: return 0L;
      case 14: return 0;
      case 15: return 0;
      case 5: return 0;
      case 9: return "";
      case 8: return Boolean.FALSE;
      case 4: return 0L;
    }
    // Codes without a case, such as 10 or 11, go to ErrorThrower.fail; null is returned only if
    // that call returns.
    ErrorThrower.fail(TextUtil.surround(valueType, "Type: ", " is not a primitive type."));
    return null;
  }

  /** Reads one map entry from the input and puts it into the map. */
  public static final <K, V> Map<K, V> readMap(CodedInput input,
                                               Map<K, V> inMap,
                                               MapMetadata.MapEntryType type,
                                               int keyType,
                                               int valueType,
                                               V defaultValue,
                                               int keyFieldNumber,
                                               int valueFieldNumber) throws ParseError {
    if (inMap == null) inMap = new HashMap<K, V>();
    K key = null;
    V value = null;
    // pushLimit bounds reading to the entry's length and returns the previous limit. That limit is
    // restored after the loop, so the caller continues past this entry.
    int length = input.pushLimit(input.readRawVarint32());
    while (true) {
      int tag = input.readTag();
      if (tag == 0) {
        break;
      }
      if (tag == keyFieldNumber) {
        key = (K) input.readValue(keyType);
      } else if (tag == valueFieldNumber) {
        // message-typed value
        if (valueType == 11) {
          Message2 message = (Message2) defaultValue;
          input.readMessage(message);
          value = (V) message;
        } else {
          value = (V) input.readValue(valueType);
        }
      } else {
        // Unknown tags are skipped; a false result from skipField ends the entry early.
        if (!input.skipField(tag)) {
          break;
        }
      }
    }

    input.setLastTag(0);
    input.currentLimit = length;
    input.recomputeLimit();

    if (key == null) {
      key = (K) defaultValueForType(keyType);
    }
    // For a message type, an absent value reaches defaultValueForType(11), which has no case for
    // it.
    if (value == null) {
      value = (V) defaultValueForType(valueType);
    }
    inMap.put(key, value);
    return inMap;
  }

}
